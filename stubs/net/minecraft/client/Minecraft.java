package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;

/** Stand-in for Minecraft's client: just its block renderer. */
public class Minecraft {
    /**
     * Here the instance is made when the class loads, while the game's instance exists only once
     * its client has been built.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }
}
