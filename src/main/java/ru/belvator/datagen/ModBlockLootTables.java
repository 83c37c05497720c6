/*
 * Loot subprovider for the mod's blocks. Its override registers a table for each of the four guard
 * blocks through one base-class helper.
 */
package ru.belvator.datagen;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

import ru.belvator.core.ModBlocks;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        m_245724_(ModBlocks.IRON_GUARD_BLOCK.get());
        m_245724_(ModBlocks.GOLD_GUARD_BLOCK.get());
        m_245724_(ModBlocks.DIAMOND_GUARD_BLOCK.get());
        m_245724_(ModBlocks.NETHERITE_GUARD_BLOCK.get());
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Known blocks are every entry in ModBlocks.BLOCKS, so a block added there also needs a
        // table above.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
