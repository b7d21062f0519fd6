package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's BlockRenderDispatcher: the models the host gave the block states. */
public class BlockRenderDispatcher {
    public final Map<BlockState, BakedModel> models = new HashMap<>();

    public BakedModel m_110910_(BlockState state) {
        // An unknown state gives null here; Minecraft gives the missing model.
        return models.get(state);
    }
}
