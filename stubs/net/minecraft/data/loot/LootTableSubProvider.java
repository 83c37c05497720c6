// Stand-in for Minecraft's LootTableSubProvider (not the real game): hands its loot tables, by id, to the loot table provider.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;

public interface LootTableSubProvider {
    /**
     * Receives JSON here, whereas Minecraft hands over LootTable.Builder objects.
     */
    void generate(BiConsumer<ResourceLocation, JsonObject> output);
}
