// Stand-in for Minecraft's FeatureFlagSet (not the real game): a set of enabled features.
package net.minecraft.world.flag;

public class FeatureFlagSet {
}
