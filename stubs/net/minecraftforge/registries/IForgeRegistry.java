// Stand-in for Forge's IForgeRegistry (not the real Forge): a registry of named game objects.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation name, V value);

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation name);

    Map<ResourceLocation, V> getEntries();
}
