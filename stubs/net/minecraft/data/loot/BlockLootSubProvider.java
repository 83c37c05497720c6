// Stand-in for Minecraft's BlockLootSubProvider (not the real game): block loot tables, one for each known block.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceLocation, JsonObject> tables = new HashMap<>();

    /**
     * Ignores both arguments, so every table gets the survives-explosion condition, which
     * Minecraft leaves off for items in the explosion-resistant set.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
    }

    protected abstract void m_245660_();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void m_245724_(Block block) {
        tables.put(lootTable(block), JsonParser.parseString("{\"type\": \"minecraft:block\", \"pools\": [{\"rolls\": 1.0, "
                + "\"bonus_rolls\": 0.0, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"" + ForgeRegistries.ITEMS.getKey(block.m_5456_())
                + "\"}], \"conditions\": [{\"condition\": \"minecraft:survives_explosion\"}]}]}").getAsJsonObject());
    }

    private static ResourceLocation lootTable(Block block) {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(block);
        return ResourceLocation.fromNamespaceAndPath(name.namespace(), "blocks/" + name.path());
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, JsonObject> output) {
        m_245660_();
        // Every known block needs a table here, while Minecraft skips blocks that have no loot
        // table.
        for (Block block : getKnownBlocks()) {
            JsonObject table = tables.remove(lootTable(block));
            if (table == null) {
                throw new IllegalStateException("Missing loot table for " + ForgeRegistries.BLOCKS.getKey(block));
            }
            output.accept(lootTable(block), table);
        }
        if (!tables.isEmpty()) {
            throw new IllegalStateException("Loot tables made for blocks that are not known: " + tables.keySet());
        }
    }
}
