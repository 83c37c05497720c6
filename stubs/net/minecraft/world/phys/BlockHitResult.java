// Stand-in for Minecraft's BlockHitResult (not the real game): where a right click hit a block.
package net.minecraft.world.phys;

public class BlockHitResult {
}
