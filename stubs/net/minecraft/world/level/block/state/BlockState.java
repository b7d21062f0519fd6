package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stand-in for Minecraft's BlockState: a block's one state. */
public record BlockState(Block m_60734_) {
    /**
     * Only Blocks.f_50016_ counts as air here, while the game also counts cave air and void air.
     */
    public boolean m_60795_() {
        return m_60734_ == Blocks.f_50016_;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return new VoxelShape(m_60795_() || !m_60734_.hasCollision);
    }

    public MapColor m_284242_(BlockGetter level, BlockPos pos) {
        return m_60734_.mapColor;
    }
}
