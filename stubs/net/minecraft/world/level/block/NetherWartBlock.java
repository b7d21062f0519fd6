package net.minecraft.world.level.block;

/** Stand-in for Minecraft's NetherWartBlock. */
public class NetherWartBlock extends Block {
}
