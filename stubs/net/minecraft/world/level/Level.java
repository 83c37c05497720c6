// Stand-in for Minecraft's Level (not the real game): the blocks and block entities of a world.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(boolean clientSide, MinecraftServer server) {
        this.clientSide = clientSide;
        this.server = server;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * Returns null for a position never set, unlike Minecraft, which gives air there.
     */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.get(pos);
    }

    public Map<BlockPos, BlockState> blocks() {
        return blocks;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blockEntities.remove(pos);
        // A null state clears the position, where Minecraft expects air.
        if (state == null) {
            blocks.remove(pos);
            return;
        }
        blocks.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
    }
}
