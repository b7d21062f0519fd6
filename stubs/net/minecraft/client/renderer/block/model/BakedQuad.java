package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** Stand-in for Minecraft's BakedQuad: a face drawn with one sprite. */
public record BakedQuad(TextureAtlasSprite m_173410_) {
}
