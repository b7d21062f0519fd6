package net.minecraft.world.level.block;

/** Stand-in for Minecraft's LeverBlock. */
public class LeverBlock extends Block {
}
