package net.minecraft.world.level.block;

/** Stand-in for Minecraft's BushBlock. */
public class BushBlock extends Block {
}
