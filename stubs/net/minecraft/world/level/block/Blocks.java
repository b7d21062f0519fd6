package net.minecraft.world.level.block;

/** Stand-in for Minecraft's Blocks: f_50016_ is air, the others are plain blocks. */
public final class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_50627_ = new Block(), f_50626_ = new Block(), f_50272_ = new Block(), f_50448_ = new Block(),
            f_50447_ = new Block(), f_50677_ = new Block(), f_50454_ = new Block(), f_50375_ = new Block(),
            f_152480_ = new Block(), f_50257_ = new Block(), f_50446_ = new Block(), f_50678_ = new Block();

    private Blocks() {}
}
