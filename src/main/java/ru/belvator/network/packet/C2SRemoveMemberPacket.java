/*
 * Handles a client request to remove one member, given by UUID, from the region whose guard block
 * is at the sent position. Unlike the add request, it answers every outcome in chat: missing
 * region, non-owner sender and success. It also logs each step. On success the region is saved and
 * the refreshed member map and flags are sent back in an S2CUpdateRegionDataPacket.
 */
package ru.belvator.network.packet;

import com.mojang.logging.LogUtils;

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

import org.slf4j.Logger;

import ru.belvator.BelvaTor;
import ru.belvator.common.region.Region;
import ru.belvator.common.region.RegionManager;
import ru.belvator.network.PacketHandler;

public class C2SRemoveMemberPacket {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final BlockPos blockPos;
    private final UUID memberToRemove;

    public C2SRemoveMemberPacket(BlockPos blockPos, UUID memberToRemove) {
        this.blockPos = blockPos;
        this.memberToRemove = memberToRemove;
    }

    /**
     * The position goes first, then the member id, and decode reads them in the same order.
     */
    public static void encode(C2SRemoveMemberPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        buf.m_130077_(msg.memberToRemove);
    }

    public static C2SRemoveMemberPacket decode(FriendlyByteBuf buf) {
        return new C2SRemoveMemberPacket(buf.m_130135_(), buf.m_130259_());
    }

    public static void handle(C2SRemoveMemberPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // handle itself only queues the work and logs. All region access happens inside the queued
        // task on the main thread.
        LOGGER.info("Server: C2SRemoveMemberPacket handle() method invoked on network thread.");
        ctx.get().enqueueWork(() -> {
            LOGGER.info("Server: C2SRemoveMemberPacket task running on main server thread.");
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) {
                LOGGER.warn("Sender was null in C2SRemoveMemberPacket handler.");
                return;
            }

            RegionManager manager = BelvaTor.getRegionManager();
            Optional<Region> regionOpt = manager.getRegionByGuardBlock(msg.blockPos);

            // ifPresentOrElse gives the missing-region case its own warning log and chat reply.
            regionOpt.ifPresentOrElse(region -> {
                // === ГЛАВНАЯ ПРОВЕРКА ПРАВ ДОСТУПА ===
                if (region.isOwner(sender.m_20148_())) {
                    // The UUID comes straight from the client and is passed to removeMember
                    // without checking that it is a current member. The success message is sent
                    // either way.
                    LOGGER.info("Sender IS owner. Removing member {}", msg.memberToRemove);
                    // 1. Удаляем участника из данных на сервере
                    region.removeMember(msg.memberToRemove);

                    // 2. Сохраняем регионы на диск
                    manager.saveRegions();

                    // 3. Сообщаем игроку об успехе
                    sender.m_213846_(Component.m_237113_("Участник удален из региона."));

                    // 4. Обновляем GUI у клиента
                    MinecraftServer server = sender.m_20194_();
                    // The chat reply has already gone out, so a null server skips only the screen
                    // refresh. The removal is already saved.
                    if (server != null) {
                        Map<UUID, String> memberMap = region.getMembersWithNames(server);
                        PacketHandler.sendToPlayer(new S2CUpdateRegionDataPacket(msg.blockPos, memberMap, region.getFlags()), sender);
                    }
                } else {
                    // A non-owner gets a warning log with both ids and a chat refusal, and the
                    // region is left untouched.
                    LOGGER.warn("Sender IS NOT owner. Owner is {}. Sender is {}.", region.getOwner(), sender.m_20148_());
                    sender.m_213846_(Component.m_237113_("Вы не владелец этого региона."));
                }
            }, () -> {
                LOGGER.warn("Region not found at pos: {}", msg.blockPos);
                sender.m_213846_(Component.m_237113_("Регион не найден."));
            });
        });
        // The packet is marked handled right after queueing, without waiting for the task.
        ctx.get().setPacketHandled(true);
    }
}
