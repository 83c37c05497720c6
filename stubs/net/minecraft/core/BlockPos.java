// Stand-in for Minecraft's BlockPos (not the real game): a block's integer coordinates.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
