// Stand-in for Minecraft's ResourceKey (not the real game): a typed name.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
