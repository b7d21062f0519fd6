package net.minecraft.core;

/** Stand-in for Minecraft's Registry: only named as the type of a registry key here. */
public interface Registry<T> {
}
