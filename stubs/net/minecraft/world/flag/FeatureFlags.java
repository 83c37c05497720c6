// Stand-in for Minecraft's FeatureFlags (not the real game): the registry of experimental features.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry();
}
