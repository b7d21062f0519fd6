package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's TextureAtlasSprite: one 16x16 frame of pixels packed as ABGR. */
public class TextureAtlasSprite {
    private final int[] pixels;

    public TextureAtlasSprite(int[] pixels) {
        this.pixels = pixels;
    }

    public int getPixelRGBA(int frame, int x, int y) {
        // The frame is ignored and rows are fixed at 16 pixels, unlike Minecraft.
        return pixels[y * 16 + x];
    }
}
