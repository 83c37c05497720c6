/*
 * Client-side handlers for four server-to-client packets. Each one queues its work with
 * enqueueWork so it runs on the game thread rather than the network thread, then marks the packet
 * handled at once. The queued work opens the region screen, hands bounds to BoundaryRenderer or
 * BlockAnimationHandler, or pushes fresh members and flags into an open region screen.
 */
package ru.belvator.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.network.NetworkEvent;

import ru.belvator.client.gui.RegionScreen;
import ru.belvator.network.packet.S2CBlockAnimationPacket;
import ru.belvator.network.packet.S2COpenRegionScreenPacket;
import ru.belvator.network.packet.S2CShowBoundaryPacket;
import ru.belvator.network.packet.S2CUpdateRegionDataPacket;

public class ClientPacketHandler {

    public static void handleOpenRegionScreen(S2COpenRegionScreenPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new RegionScreen(
                    message.getBlockPos(),
                    message.getOwnerName(),
                    message.getMembers(),
                    message.getFlags(),
                    message.getModifiableFlags()
            ));
        });
        ctx.get().setPacketHandled(true);
    }

    public static void handleShowBoundary(S2CShowBoundaryPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            BoundaryRenderer.setBoundary(message.getBounds());
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Data is applied only while a RegionScreen is open for the same block position; otherwise the
     * update is dropped, and a later screen takes its data from the open-screen packet.
     */
    public static void handleUpdateRegionData(S2CUpdateRegionDataPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            Screen currentScreen = mc.f_91080_;
            if (currentScreen instanceof RegionScreen regionScreen) {
                if (regionScreen.getBlockPos().equals(message.getBlockPos())) {
                    regionScreen.updateData(message.getMembers(), message.getFlags());
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * A second packet before the countdown ends replaces the box and restarts the countdown.
     */
    public static void handleBlockAnimation(S2CBlockAnimationPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            BlockAnimationHandler.startAnimation(message.getBounds());
        });
        ctx.get().setPacketHandled(true);
    }
}
