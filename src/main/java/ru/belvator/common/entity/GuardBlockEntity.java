/*
 * Block entity created for every guard block. It declares no fields of its own and only ties the
 * position and state to GUARD_BLOCK_ENTITY from ModBlockEntities.
 */
package ru.belvator.common.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import ru.belvator.core.ModBlockEntities;

public class GuardBlockEntity extends BlockEntity {
    public GuardBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.GUARD_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
