package net.minecraft.world.level.block;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/** Stand-in for Minecraft's Block: the host sets its map colour, collision and item. */
public class Block {
    public MapColor mapColor = new MapColor(0);
    public boolean hasCollision = true;
    public Item item = Items.f_41852_;
    private final BlockState defaultState = new BlockState(this);

    public BlockState m_49966_() {
        return defaultState;
    }

    public Item m_5456_() {
        return item;
    }

    /** Puts the stack into the level at that position. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Kept even on the client here; Minecraft drops nothing client-side.
        level.drops.computeIfAbsent(pos, p -> new ArrayList<>()).add(stack);
    }
}
