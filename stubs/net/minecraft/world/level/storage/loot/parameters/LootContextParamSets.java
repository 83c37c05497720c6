// Stand-in for Minecraft's LootContextParamSets (not the real game): the loot contexts, here the one for blocks.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
}
