/*
 * Generates blockstate and model files under the belvator namespace for the four guard blocks.
 * Each block gets a cube model named after its registry path, with the texture from blockTexture
 * for that block on every face. simpleBlockWithItem then writes the blockstate and a matching
 * block item model that point at that cube model.
 */
package ru.belvator.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import ru.belvator.core.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "belvator", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each call repeats one registry object three times: for the block, for the model name and
        // for the texture. Copying it for a new block means changing all three, or two blocks end
        // up sharing one model file.
        simpleBlockWithItem(ModBlocks.IRON_GUARD_BLOCK.get(), models().cubeAll(
                ModBlocks.IRON_GUARD_BLOCK.getId().m_135815_(),
                blockTexture(ModBlocks.IRON_GUARD_BLOCK.get())));

        simpleBlockWithItem(ModBlocks.GOLD_GUARD_BLOCK.get(), models().cubeAll(
                ModBlocks.GOLD_GUARD_BLOCK.getId().m_135815_(),
                blockTexture(ModBlocks.GOLD_GUARD_BLOCK.get())));

        simpleBlockWithItem(ModBlocks.DIAMOND_GUARD_BLOCK.get(), models().cubeAll(
                ModBlocks.DIAMOND_GUARD_BLOCK.getId().m_135815_(),
                blockTexture(ModBlocks.DIAMOND_GUARD_BLOCK.get())));

        simpleBlockWithItem(ModBlocks.NETHERITE_GUARD_BLOCK.get(), models().cubeAll(
                ModBlocks.NETHERITE_GUARD_BLOCK.getId().m_135815_(),
                blockTexture(ModBlocks.NETHERITE_GUARD_BLOCK.get())));
    }
    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }

}
