/*
 * Handles a client request to add a player, given by name, to the region whose guard block sits at
 * the sent position. handle queues all work onto the server's main thread. There it finds the
 * region through RegionManager and acts only when region.isOwner accepts the sender. On success
 * the region is saved and an S2CUpdateRegionDataPacket with the new member map and flags goes back
 * to the sender, so the open screen can refresh.
 */
package ru.belvator.network.packet;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import ru.belvator.BelvaTor;
import ru.belvator.common.region.Region;
import ru.belvator.common.region.RegionManager;
import ru.belvator.network.PacketHandler;

public class C2SAddMemberPacket {
    private final BlockPos blockPos;
    private final String playerName;

    public C2SAddMemberPacket(BlockPos blockPos, String playerName) {
        this.blockPos = blockPos;
        this.playerName = playerName;
    }

    /**
     * Writes the position first and the name second, and decode must read them back in this same
     * order.
     */
    public static void encode(C2SAddMemberPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        buf.m_130070_(msg.playerName);
    }

    public static C2SAddMemberPacket decode(FriendlyByteBuf buf) {
        return new C2SAddMemberPacket(buf.m_130135_(), buf.m_130277_());
    }

    public static void handle(C2SAddMemberPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Both early returns end the task silently, with no chat reply. The server is needed
            // below for the name lookup and for getMembersWithNames.
            if (sender == null) return;

            MinecraftServer server = sender.m_20194_();
            if (server == null) return;

            RegionManager manager = BelvaTor.getRegionManager();
            Optional<Region> regionOpt = manager.getRegionByGuardBlock(msg.blockPos);

            // If no region has its guard block at this position, nothing happens. A sender who
            // fails isOwner also gets no reply, because this branch simply ends.
            regionOpt.ifPresent(region -> {
                if (region.isOwner(sender.m_20148_())) {
                    // The typed name is resolved to an optional profile. The member list only
                    // changes when a profile is found, and the stored value is its id, not the
                    // name.
                    server.m_129927_().m_10996_(msg.playerName).ifPresentOrElse(gameProfile -> {
                        // Добавляем участника
                        region.addMember(gameProfile.getId());

                        // Обновляем файл на диске СРАЗУ
                        manager.saveRegions();

                        sender.m_213846_(Component.m_237113_("Игрок " + msg.playerName + " добавлен в регион."));

                        // Отправляем ОБНОВЛЕННЫЕ данные клиенту для GUI
                        Map<UUID, String> memberMap = region.getMembersWithNames(server);
                        // The map is built after addMember, so it already includes the new member.
                        PacketHandler.sendToPlayer(new S2CUpdateRegionDataPacket(msg.blockPos, memberMap, region.getFlags()), sender);

                    }, () -> sender.m_213846_(Component.m_237113_("Игрок " + msg.playerName + " не найден.")));
                }
            });
        });
        // The packet is marked handled right away, before the queued task runs.
        ctx.get().setPacketHandled(true);
    }
}
