/*
 * Registers a client-side colour sampler that reads a block's model textures and returns a small
 * set of opaque RGB samples from them. Client setup hands sampleBlockTextureColors to
 * HsvSamplingClassifier, which holds it and can call it later with any block. Every failure path
 * inside the sampler returns an empty array rather than throwing.
 */
package com.example.template.client;

import com.example.template.TemplateMod;
import com.example.template.colorwand.HsvSamplingClassifier;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = TemplateMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientInit {
    /**
     * Runs once on the mod event bus during client setup, only on the client distribution, so the
     * sampler is in place before anything uses it through HsvSamplingClassifier.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        HsvSamplingClassifier.setSampler(ClientInit::sampleBlockTextureColors);
    }

    /**
     * Builds its result from the block's default state: it collects quads, takes the distinct
     * sprites they use, then reads a 4x4 grid of pixels from each sprite.
     */
    private static int[] sampleBlockTextureColors(Block block) {
        if (block == null) return new int[0];
        Minecraft mc = Minecraft.m_91087_();
        BlockRenderDispatcher dispatcher = mc.m_91289_();
        BlockState state = block.m_49966_();
        BakedModel model = dispatcher.m_110910_(state);
        if (model == null) return new int[0];
        // The random source is built from the same fixed value 42L on every call, so repeated
        // calls for one block ask the model for quads with an identical seed.
        RandomSource rand = RandomSource.m_216335_(42L);
        List<BakedQuad> topQuads = new ArrayList<>();
        for (BakedQuad q : model.m_213637_(state, Direction.UP, rand)) topQuads.add(q);
        List<BakedQuad> allQuads = new ArrayList<>();
        for (BakedQuad q : model.m_213637_(state, null, rand)) allQuads.add(q);
        for (Direction dir : Direction.values()) {
            for (BakedQuad q : model.m_213637_(state, dir, rand)) allQuads.add(q);
        }
        // Top-facing quads are preferred; only when the model gives none for UP are the unculled
        // quads plus all six directions used instead.
        List<BakedQuad> quads = topQuads.isEmpty() ? allQuads : topQuads;
        if (quads.isEmpty()) return new int[0];
        // LinkedHashSet drops sprites shared by several quads while keeping first-seen order, so
        // each texture is sampled once.
        Set<TextureAtlasSprite> sprites = new LinkedHashSet<>();
        for (BakedQuad q : quads) {
            TextureAtlasSprite s = q.m_173410_();
            if (s != null) sprites.add(s);
        }
        if (sprites.isEmpty()) return new int[0];
        List<Integer> vals = new ArrayList<>();
        for (TextureAtlasSprite sprite : sprites) {
            // Samples coordinates 2, 6, 10 and 14 on each axis, giving 16 pixels per sprite from
            // frame 0; any exception while reading a pixel skips that sample only.
            for (int y = 2; y < 16; y += 4) {
                for (int x = 2; x < 16; x += 4) {
                    int rgba;
                    try { rgba = sprite.getPixelRGBA(0, x, y); } catch (Throwable t) { continue; }
                    // pixel is packed as ABGR: red in the low byte, blue in the third
                    int a = (rgba >>> 24) & 0xFF;
                    // Pixels with alpha below 16 are treated as transparent and ignored.
                    if (a < 16) continue;
                    int r = rgba & 0xFF;
                    int g = (rgba >>> 8) & 0xFF;
                    int b = (rgba >>> 16) & 0xFF;
                    // Repacks as 0xRRGGBB, for example 0xFF3366CC gives r=0xCC, g=0x66, b=0x33 and
                    // rgb 0xCC6633.
                    int rgb = (r << 16) | (g << 8) | b;
                    vals.add(rgb);
                }
            }
        }
        // Empty when every sampled pixel was transparent or unreadable.
        if (vals.isEmpty()) return new int[0];
        int[] out = new int[vals.size()];
        for (int i = 0; i < vals.size(); i++) out[i] = vals.get(i);
        return out;
    }
}
