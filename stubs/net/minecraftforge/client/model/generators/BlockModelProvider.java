// Stand-in for Forge's BlockModelProvider (not the real Forge): block models, written to assets/<ns>/models/block.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

public class BlockModelProvider extends ModelProvider<ModelFile> {
    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "block", ModelFile::new, existingFileHelper);
    }

    @Override
    protected void registerModels() {
    }
}
