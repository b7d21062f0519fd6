package net.minecraft.world.phys.shapes;

/** Stand-in for Minecraft's VoxelShape: a full cube or nothing. */
public record VoxelShape(boolean m_83281_) {
}
