package net.minecraft.world.level.block;

/** Stand-in for Minecraft's LeavesBlock. */
public class LeavesBlock extends Block {
}
