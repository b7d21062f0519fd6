package net.minecraft.world.level.block;

/** Stand-in for Minecraft's TorchBlock. */
public class TorchBlock extends Block {
}
