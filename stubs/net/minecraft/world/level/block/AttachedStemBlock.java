package net.minecraft.world.level.block;

/** Stand-in for Minecraft's AttachedStemBlock. */
public class AttachedStemBlock extends Block {
}
