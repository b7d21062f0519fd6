package net.minecraft.world.level.block;

/** Stand-in for Minecraft's CropBlock. */
public class CropBlock extends Block {
}
