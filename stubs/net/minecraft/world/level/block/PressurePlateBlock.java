package net.minecraft.world.level.block;

/** Stand-in for Minecraft's PressurePlateBlock. */
public class PressurePlateBlock extends Block {
}
