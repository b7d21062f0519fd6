package net.minecraft.world.level.block;

/** Stand-in for Minecraft's AbstractBannerBlock. */
public class AbstractBannerBlock extends Block {
}
