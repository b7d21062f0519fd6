package net.minecraft.world.level.block;

/** Stand-in for Minecraft's StemBlock. */
public class StemBlock extends Block {
}
