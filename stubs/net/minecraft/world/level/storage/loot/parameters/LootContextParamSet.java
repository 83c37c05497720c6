// Stand-in for Minecraft's LootContextParamSet (not the real game): the kind of context a loot table is rolled in.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
