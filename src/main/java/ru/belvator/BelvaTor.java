/*
 * Mod entry point that wires the mod into Forge. The constructor queues the block, item, block
 * entity and creative tab registers on the mod bus, adds the server config spec, and subscribes
 * itself to the game bus. Each server start then builds a fresh RegionManager, which other code
 * reads through the static getter; the getter gives null before the first start. The nested
 * subscriber registers packets on common setup and client events on client setup.
 */
package ru.belvator;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ru.belvator.client.ClientEvents;
import ru.belvator.common.region.RegionManager;
import ru.belvator.config.BelvaTorConfig;
import ru.belvator.core.ModBlockEntities;
import ru.belvator.core.ModBlocks;
import ru.belvator.core.ModCreativeModeTabs;
import ru.belvator.core.ModItems;
import ru.belvator.network.PacketHandler;

@Mod(BelvaTor.MOD_ID)
public class BelvaTor {
    public static final String MOD_ID = "belvator";
    private static RegionManager regionManager;

    public BelvaTor() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // ModBlocks goes before ModItems because loading ModBlocks adds each guard block's item to
        // ModItems.ITEMS, so those items are queued before that register is attached on the next
        // line.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, BelvaTorConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static RegionManager getRegionManager() {
        return regionManager;
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        regionManager = new RegionManager(event.getServer());
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            PacketHandler.register();
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ClientEvents.register();
        }
    }
}
