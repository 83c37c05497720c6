/*
 * Handles a client request to turn one RegionFlag on or off in the region whose guard block is at
 * the sent position. Two checks must pass, in order. First the sender must be the region owner.
 * Then the sender must hold permission for that flag, either through m_20310_(2) or, when the
 * luckperms mod is loaded, through the LuckPerms node returned by flag.getPermission(). Only then
 * is the flag set, the regions saved and an S2CUpdateRegionDataPacket sent back with the current
 * members and flags.
 */
package ru.belvator.network.packet;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;

import ru.belvator.BelvaTor;
import ru.belvator.common.region.Region;
import ru.belvator.common.region.RegionManager;
import ru.belvator.common.region.flags.RegionFlag;
import ru.belvator.network.PacketHandler;

public class C2SSetFlagPacket {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final BlockPos blockPos;
    private final RegionFlag flag;
    private final boolean value;

    public C2SSetFlagPacket(BlockPos blockPos, RegionFlag flag, boolean value) {
        this.blockPos = blockPos;
        this.flag = flag;
        this.value = value;
    }

    /**
     * On the wire the order is position, flag, boolean, and decode reads them in that order.
     * Adding a field means changing both methods together.
     */
    public static void encode(C2SSetFlagPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.blockPos);
        buf.m_130068_(msg.flag);
        buf.writeBoolean(msg.value);
    }

    public static C2SSetFlagPacket decode(FriendlyByteBuf buf) {
        // The flag is read by its class, so client and server must share the same RegionFlag
        // definition.
        return new C2SSetFlagPacket(buf.m_130135_(), buf.m_130066_(RegionFlag.class), buf.readBoolean());
    }

    public static void handle(C2SSetFlagPacket msg, Supplier<NetworkEvent.Context> ctx) {
        LOGGER.info("Server: C2SSetFlagPacket handle() method invoked on network thread.");
        ctx.get().enqueueWork(() -> {
            LOGGER.info("Server: C2SSetFlagPacket task running on main server thread.");
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) {
                LOGGER.warn("Sender was null in C2SSetFlagPacket handler.");
                return;
            }

            RegionManager manager = BelvaTor.getRegionManager();
            Optional<Region> regionOpt = manager.getRegionByGuardBlock(msg.blockPos);

            regionOpt.ifPresentOrElse(region -> {
                if (region.isOwner(sender.m_20148_())) {
                    LOGGER.info("Sender IS owner. Setting flag {} to {}", msg.flag, msg.value);
                    // Security check: Can this player change this specific flag?
                    boolean hasPermission = sender.m_20310_(2); // OP has all perms
                    // LuckPerms is asked only when the first check failed and the mod is loaded.
                    // Without it, an owner who fails m_20310_(2) is always refused. Example: an
                    // owner failing m_20310_(2) on a server running LuckPerms changes the flag
                    // only if their cached permission data grants flag.getPermission().
                    if (!hasPermission && ModList.get().isLoaded("luckperms")) {
                        // Check with LuckPerms
                        User user = LuckPermsProvider.get().getPlayerAdapter(ServerPlayer.class).getUser(sender);
                        // asBoolean maps an undefined node to false, so only an explicit grant
                        // allows the change.
                        hasPermission = user.getCachedData().getPermissionData().checkPermission(msg.flag.getPermission()).asBoolean();
                    }

                    if (hasPermission) {
                        region.setFlag(msg.flag, msg.value);
                        manager.saveRegions();
                        // The flag is set and saved before the reply is sent. The reply shows the
                        // constant's name and the new value.
                        sender.m_213846_(Component.m_237113_("Флаг " + msg.flag.name() + " установлен в " + msg.value));

                        // Send updated data back to the client so the GUI can refresh
                        MinecraftServer server = sender.m_20194_();
                        // A null server skips only the screen refresh; the flag is already changed
                        // and saved.
                        if (server != null) {
                            Map<UUID, String> memberMap = region.getMembersWithNames(server);
                            PacketHandler.sendToPlayer(new S2CUpdateRegionDataPacket(msg.blockPos, memberMap, region.getFlags()), sender);
                        }
                    } else {
                        LOGGER.warn("Sender does not have permission for flag {}", msg.flag);
                        sender.m_213846_(Component.m_237113_("У вас нет прав для изменения этого флага."));
                    }
                } else {
                    // A non-owner is only logged here. Unlike the other refusals in these
                    // handlers, no chat message goes to the sender.
                    LOGGER.warn("Sender IS NOT owner. Owner is {}. Sender is {}.", region.getOwner(), sender.m_20148_());
                }
            }, () -> {
                LOGGER.warn("Region not found at pos: {}", msg.blockPos);
                sender.m_213846_(Component.m_237113_("Регион не найден."));
            });
        });
        // The packet is marked handled immediately after queueing.
        ctx.get().setPacketHandled(true);
    }
}
