package net.minecraft.world.level.block;

/** Stand-in for Minecraft's SweetBerryBushBlock. */
public class SweetBerryBushBlock extends Block {
}
