/*
 * Answers questions about blocks without a world: whether a block counts as a building block, what
 * RGB its map colour gives, and whether it is a plant. All queries use the block's default state
 * against a fixed empty getter and position. isPlant builds on isBuildingBlock, so any exclusion
 * added there also removes blocks from the plant set.
 */
package com.example.template.colorwand;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockColorUtil {
    private BlockColorUtil() {}

    /**
     * Shared empty getter and fixed position, so shape and map-colour results depend only on the
     * block, never on a loaded world.
     */
    private static final BlockGetter EMPTY_LEVEL = EmptyBlockGetter.INSTANCE;
    private static final BlockPos ORIGIN = BlockPos.f_121853_;

    /**
     * Returns false for null; the checks run in order and the first one that matches decides the
     * result.
     */
    public static boolean isBuildingBlock(Block block) {
        if (block == null) return false;
        if (block == Blocks.f_50016_ || block == Blocks.f_50627_ || block == Blocks.f_50626_) return false;
        if (block instanceof LiquidBlock) return false;
        if (block instanceof SkullBlock) return false;
        if (block instanceof TorchBlock || block instanceof RedStoneWireBlock || block instanceof LeverBlock
                || block instanceof ButtonBlock || block instanceof PressurePlateBlock || block instanceof SugarCaneBlock) return false;
        if (block instanceof CropBlock || block instanceof NetherWartBlock || block instanceof StemBlock
                || block instanceof AttachedStemBlock || block instanceof CocoaBlock || block instanceof SweetBerryBushBlock) return false;
        // Signs, banners and bushes are accepted here, before the state and shape tests below, so
        // those later tests never apply to them.
        if (block instanceof SignBlock || block instanceof AbstractBannerBlock) return true;
        if (block instanceof BushBlock) return true;
        // Further specific blocks are rejected by identity after the class-based acceptances
        // above.
        if (block == Blocks.f_50272_ || block == Blocks.f_50448_ || block == Blocks.f_50447_ || block == Blocks.f_50677_
                || block == Blocks.f_50454_ || block == Blocks.f_50375_ || block == Blocks.f_152480_
                || block == Blocks.f_50257_ || block == Blocks.f_50446_ || block == Blocks.f_50678_) return false;
        // For the remaining blocks the default state's m_60795_ and the shape taken at ORIGIN must
        // both return false for the block to count.
        BlockState state = block.m_49966_();
        if (state.m_60795_()) return false;
        VoxelShape shape = state.m_60812_(EMPTY_LEVEL, ORIGIN);
        if (shape.m_83281_()) return false;
        return true;
    }

    /**
     * Throws NullPointerException for a null block instead of returning a fallback.
     */
    public static int safeGetMapColorRgb(Block block) {
        Objects.requireNonNull(block);
        BlockState state = block.m_49966_();
        try {
            MapColor mapColor = state.m_284242_(EMPTY_LEVEL, ORIGIN);
            // Masks off the top byte, for example 0xFF123456 becomes 0x123456.
            return mapColor.f_283871_ & 0xFFFFFF;
        } catch (Throwable t) {
            // Any throwable during lookup yields mid grey, 0x808080, with 128 in each channel.
            return 0x808080;
        }
    }

    /**
     * Accepts only bushes and leaves that already pass isBuildingBlock; a block rejected there,
     * such as a CropBlock, returns false here even if it also extends BushBlock.
     */
    public static boolean isPlant(Block block) {
        if (block == null) return false;
        if (!isBuildingBlock(block)) return false;
        if (block instanceof BushBlock) return true;
        if (block instanceof LeavesBlock) return true;
        return false;
    }
}
