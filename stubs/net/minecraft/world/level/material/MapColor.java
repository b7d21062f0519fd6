package net.minecraft.world.level.material;

/** Stand-in for Minecraft's MapColor. */
public class MapColor {
    public final int f_283871_;

    public MapColor(int rgb) {
        f_283871_ = rgb;
    }
}
