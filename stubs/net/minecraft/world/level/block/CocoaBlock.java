package net.minecraft.world.level.block;

/** Stand-in for Minecraft's CocoaBlock. */
public class CocoaBlock extends Block {
}
