/*
 * Creates the mod's single SimpleChannel and registers seven message types on it, four
 * client-bound and three server-bound. IDs are assigned in registration order, so register() must
 * run the same way on both sides before anything is sent. Client-bound messages have their
 * handling queued onto the main thread and routed to ClientPacketHandler only on the client dist.
 * Server-bound messages use each packet class's own handle method.
 */
package ru.belvator.network;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

import ru.belvator.client.ClientPacketHandler;
import ru.belvator.network.packet.C2SAddMemberPacket;
import ru.belvator.network.packet.C2SRemoveMemberPacket;
import ru.belvator.network.packet.C2SSetFlagPacket;
import ru.belvator.network.packet.S2CBlockAnimationPacket;
import ru.belvator.network.packet.S2COpenRegionScreenPacket;
import ru.belvator.network.packet.S2CShowBoundaryPacket;
import ru.belvator.network.packet.S2CUpdateRegionDataPacket;

/**
 * Обработчик сетевых пакетов для мода.
 * Отвечает за регистрацию пакетов и их отправку между клиентом и сервером.
 */
public class PacketHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Both acceptance checks below require the remote side to report exactly this string, so
     * changing it makes peers still on the old value fail the version check.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * After the channel name come the local version supplier and the version tests applied on the
     * client and on the server.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("belvator", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Only the id++ inside each log call advances this counter, so those log lines are what
        // give each message a distinct ID. Reordering the registrations changes every later ID.
        int id = 0;
        LOGGER.info("Registering packets...");

        INSTANCE.registerMessage(id,
                S2COpenRegionScreenPacket.class,
                S2COpenRegionScreenPacket::encode,
                S2COpenRegionScreenPacket::decode,
                (packet, context) -> {
                    // Handling is deferred to the main game thread instead of running on the
                    // network thread.
                    context.get().enqueueWork(() -> {
                        // The nested supplier keeps ClientPacketHandler unloaded outside the
                        // client dist, so on a dedicated server the queued work does nothing.
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                                () -> {
                            ClientPacketHandler.handleOpenRegionScreen(packet, context);
                        });
                    });
                    // The packet is marked handled right away, before the queued work has run.
                    context.get().setPacketHandled(true);
                });
        // Logs ID 0 and then increments it, so the next message registers with ID 1.
        LOGGER.info("Registered packet {} with ID {}", S2COpenRegionScreenPacket.class.getSimpleName(), id++);

        INSTANCE.registerMessage(id,
                S2CShowBoundaryPacket.class,
                S2CShowBoundaryPacket::encode,
                S2CShowBoundaryPacket::decode,
                (packet, context) -> {
                    context.get().enqueueWork(() -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                                () -> {
                            ClientPacketHandler.handleShowBoundary(packet, context);
                        });
                    });
                    context.get().setPacketHandled(true);
                });
        LOGGER.info("Registered packet {} with ID {}", S2CShowBoundaryPacket.class.getSimpleName(), id++);

        INSTANCE.registerMessage(id,
                S2CUpdateRegionDataPacket.class,
                S2CUpdateRegionDataPacket::encode,
                S2CUpdateRegionDataPacket::decode,
                (packet, context) -> {
                    context.get().enqueueWork(() -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                                () -> {
                            ClientPacketHandler.handleUpdateRegionData(packet, context);
                        });
                    });
                    context.get().setPacketHandled(true);
                });
        LOGGER.info("Registered packet {} with ID {}", S2CUpdateRegionDataPacket.class.getSimpleName(), id++);

        // Register packet for block animation
        INSTANCE.registerMessage(id,
                S2CBlockAnimationPacket.class,
                S2CBlockAnimationPacket::encode,
                S2CBlockAnimationPacket::decode,
                (packet, context) -> {
                    context.get().enqueueWork(() -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                                () -> {
                            ClientPacketHandler.handleBlockAnimation(packet, context);
                        });
                    });
                    context.get().setPacketHandled(true);
                });
        LOGGER.info("Registered packet {} with ID {}", S2CBlockAnimationPacket.class.getSimpleName(), id++);

        // Server-bound messages skip the queued client routing and pass each decoded packet
        // straight to the packet class's handle method.
        INSTANCE.registerMessage(id,
                C2SAddMemberPacket.class,
                C2SAddMemberPacket::encode,
                C2SAddMemberPacket::decode,
                C2SAddMemberPacket::handle);
        LOGGER.info("Registered packet {} with ID {}", C2SAddMemberPacket.class.getSimpleName(), id++);

        INSTANCE.registerMessage(id,
                C2SRemoveMemberPacket.class,
                C2SRemoveMemberPacket::encode,
                C2SRemoveMemberPacket::decode,
                C2SRemoveMemberPacket::handle);
        LOGGER.info("Registered packet {} with ID {}", C2SRemoveMemberPacket.class.getSimpleName(), id++);

        INSTANCE.registerMessage(id,
                C2SSetFlagPacket.class,
                C2SSetFlagPacket::encode,
                C2SSetFlagPacket::decode,
                C2SSetFlagPacket::handle);
        LOGGER.info("Registered packet {} with ID {}", C2SSetFlagPacket.class.getSimpleName(), id++);

        // Each of the seven registrations incremented id once, so this logs 7.
        LOGGER.info("Finished registering {} packets.", id);
    }

    /**
     * The message class must be one of those registered above for the channel to encode it.
     * Delivery goes to this one player only.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Client-side counterpart of sendToPlayer, sending over the same channel.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
