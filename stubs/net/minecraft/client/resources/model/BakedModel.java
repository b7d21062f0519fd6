package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's BakedModel: quads by face, the unculled ones under null. */
public class BakedModel {
    public final Map<Direction, List<BakedQuad>> quads = new HashMap<>();

    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        return quads.getOrDefault(side, List.of());
    }
}
