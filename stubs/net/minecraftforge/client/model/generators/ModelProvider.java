// Stand-in for Forge's ModelProvider (not the real Forge): writes the models it describes to assets/<ns>/models/<folder>.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelFile> implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final String folder;
    private final Function<ResourceLocation, T> factory;
    private final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    /**
     * Ignores the file helper, so parents and textures are never checked to exist as Forge does.
     */
    protected ModelProvider(PackOutput output, String modid, String folder, Function<ResourceLocation, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
    }

    protected abstract void registerModels();

    /**
     * Always adds the folder and mod namespace, while Forge accepts a namespaced path and skips
     * the folder when the path holds a slash.
     */
    public T getBuilder(String path) {
        return generatedModels.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(modid, folder + "/" + path), factory);
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        T model = getBuilder(name);
        model.parent = parent;
        return model;
    }

    public T cubeAll(String name, ResourceLocation texture) {
        T model = withExistingParent(name, ResourceLocation.parse("block/cube_all"));
        model.textures.put("all", texture.toString());
        return model;
    }

    @Override
    public void run() throws IOException {
        registerModels();
        for (T model : generatedModels.values()) {
            DataProvider.save(output.getOutputFolder().resolve("assets/" + model.getLocation().namespace() + "/models/"
                    + model.getLocation().path() + ".json"), model.toJson());
        }
    }
}
