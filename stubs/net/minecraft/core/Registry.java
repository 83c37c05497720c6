// Stand-in for Minecraft's Registry (not the real game): the type that names a registry's key.
package net.minecraft.core;

public interface Registry<T> {
}
