package net.minecraft.world.level.block;

/** Stand-in for Minecraft's SkullBlock. */
public class SkullBlock extends Block {
}
