/*
 * Holds the mod's item register: the region visualizer, a plain item with default properties, plus
 * the block items that ModBlocks adds; register attaches it to the mod bus so Forge creates them.
 */
package ru.belvator.core;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "belvator");

    public static final RegistryObject<Item> REGION_VISUALIZER = ITEMS.register("region_visualizer",
            () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
