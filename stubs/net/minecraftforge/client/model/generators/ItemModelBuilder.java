// Stand-in for Forge's ItemModelBuilder (not the real Forge): an item model being described.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder extends ModelFile {
    public ItemModelBuilder(ResourceLocation location) {
        super(location);
    }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }
}
