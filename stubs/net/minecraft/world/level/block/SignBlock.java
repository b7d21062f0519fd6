package net.minecraft.world.level.block;

/** Stand-in for Minecraft's SignBlock. */
public class SignBlock extends Block {
}
