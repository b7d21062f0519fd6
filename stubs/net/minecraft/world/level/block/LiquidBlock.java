package net.minecraft.world.level.block;

/** Stand-in for Minecraft's LiquidBlock. */
public class LiquidBlock extends Block {
}
