// Stand-in for Forge's BlockStateProvider (not the real Forge): writes block states with their block and item models.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, ModelFile> states = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.blockModels = new BlockModelProvider(output, modid, existingFileHelper);
        this.itemModels = new ItemModelProvider(output, modid, existingFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(block);
        return ResourceLocation.fromNamespaceAndPath(name.namespace(), "block/" + name.path());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(ForgeRegistries.BLOCKS.getKey(block).path(), blockTexture(block));
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        states.put(block, model);
        itemModels.getBuilder(ForgeRegistries.BLOCKS.getKey(block).path()).parent = model.getLocation();
    }

    @Override
    public void run() throws IOException {
        registerStatesAndModels();
        for (Map.Entry<Block, ModelFile> state : states.entrySet()) {
            ResourceLocation name = ForgeRegistries.BLOCKS.getKey(state.getKey());
            JsonObject model = new JsonObject();
            model.addProperty("model", state.getValue().getLocation().toString());
            JsonObject variants = new JsonObject();
            variants.add("", model);
            JsonObject json = new JsonObject();
            json.add("variants", variants);
            DataProvider.save(output.getOutputFolder().resolve("assets/" + name.namespace() + "/blockstates/" + name.path() + ".json"), json);
        }
        blockModels.run();
        itemModels.run();
    }
}
