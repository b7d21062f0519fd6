package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Player: a bounded inventory, one stack a slot, and what it dropped. */
public class Player {
    public final List<ItemStack> inventory = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final int slots;

    public Player(int slots) {
        this.slots = slots;
    }

    /** Adds the stack to the inventory; false when it is full. */
    public boolean m_36356_(ItemStack stack) {
        // One stack per slot and no merging into equal stacks, unlike Minecraft's inventory.
        return inventory.size() < slots && inventory.add(stack);
    }

    /** Drops the stack. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }
}
