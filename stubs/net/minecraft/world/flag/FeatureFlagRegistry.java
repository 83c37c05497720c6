// Stand-in for Minecraft's FeatureFlagRegistry (not the real game): hands out the set of all features.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet m_247355_() {
        return new FeatureFlagSet();
    }
}
