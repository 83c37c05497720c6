/*
 * Declares four guard blocks in the mod's block register, each a GuardBlock built from the same
 * properties. registerBlock pairs each one with a block item of the same name in ModItems.ITEMS.
 * Only the block register is attached here; ModItems.register attaches the items register.
 */
package ru.belvator.core;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.belvator.common.block.GuardBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "belvator");

    public static final RegistryObject<Block> IRON_GUARD_BLOCK = registerBlock("iron_guard_block",
            () -> new GuardBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> GOLD_GUARD_BLOCK = registerBlock("gold_guard_block",
            () -> new GuardBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> DIAMOND_GUARD_BLOCK = registerBlock("diamond_guard_block",
            () -> new GuardBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> NETHERITE_GUARD_BLOCK = registerBlock("netherite_guard_block",
            () -> new GuardBlock(BlockBehaviour.Properties.m_284310_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registryObject = BLOCKS.register(name, block);
        // The supplier calls get only when items are registered, which Forge does after blocks, so
        // the block exists by then; for example, iron_guard_block yields belvator:iron_guard_block
        // as both a block and an item.
        ModItems.ITEMS.register(name, () -> new BlockItem(registryObject.get(), new Item.Properties()));
        return registryObject;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
