package net.minecraft.world.level.block;

/** Stand-in for Minecraft's SugarCaneBlock. */
public class SugarCaneBlock extends Block {
}
