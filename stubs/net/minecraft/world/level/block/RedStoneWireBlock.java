package net.minecraft.world.level.block;

/** Stand-in for Minecraft's RedStoneWireBlock. */
public class RedStoneWireBlock extends Block {
}
