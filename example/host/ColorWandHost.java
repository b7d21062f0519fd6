/*
 * Simulates the Minecraft and Forge host so the Color Wand mod can run as a plain Java program.
 * start fills the block and item registries with example blocks, each with a map colour and a
 * one-quad model, loads the mod's English strings, constructs the mod and posts its events. main
 * must call start first, since the mod's registry objects hold nothing until RegisterEvent is
 * posted. main then prints the platform, tab and tooltip, and for each command-line block id
 * places that block at POS and uses the wand on it.
 */
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.example.template.TemplateMod;
import com.example.template.client.ClientInit;
import com.google.gson.Gson;

import architectury_inject_Colorwand_common_f6aeab2ef2514e46b3aa225de75108f1_244a09f84bb38cb1c0fafaf19ff09f53a7ff38e2a37f104e0c8295ea087c083eColorwandcommon105devjar.PlatformMethods;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The example: it does the host's part, as Minecraft with Forge would, since they can't be had here.
 * It builds a small world of blocks, loads Color Wand, fires its events, prints its tab and tooltip,
 * and uses the wand on each block id given on the command line.
 */
public final class ColorWandHost {
    /**
     * Every use places its block here, replacing whatever the previous id left at this spot in the
     * shared level.
     */
    public static final BlockPos POS = new BlockPos(0, 64, 0);

    public static void main(String[] args) throws IOException {
        start();
        // Only valid after start: until RegisterEvent runs the deferred suppliers, the registry
        // objects return null.
        CreativeModeTab tab = TemplateMod.COLORWAND_TAB.get();
        System.out.println("Platform: " + PlatformMethods.getCurrentTarget());
        System.out.println("Creative tab \"" + tab.title().getString() + "\": " + ids(tab.entries()));
        List<Component> tooltip = new ArrayList<>();
        // The stack comes from the tab's icon supplier, and the tooltip list collects the lines
        // printed below.
        TemplateMod.COLOR_WAND.get().m_7373_(tab.icon().get(), null, tooltip, TooltipFlag.NORMAL);
        for (Component line : tooltip) System.out.println("Tooltip: " + line.getString());
        // One level serves every id, since each use overwrites the block at POS.
        Level level = new Level(false);
        for (String id : args) {
            Block block;
            try {
                // An id with characters outside the stub's allowed set, such as Red_Wool, throws
                // here and is reported like an unknown id.
                block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
            } catch (IllegalArgumentException e) {
                block = null;
            }
            if (block == null) {
                System.out.println(id + ": no such block in this world");
                continue;
            }
            // A fresh player for each id keeps the received and dropped lists to that id's use
            // alone.
            Player player = new Player(36);
            InteractionResult result = use(block, player, level);
            System.out.println(id + ": " + result + ", received " + ids(player.inventory) + ", dropped " + ids(player.dropped));
        }
    }

    /** Builds the world, then loads the mod as Forge does and fires its events. */
    public static void start() throws IOException {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:air"), Blocks.f_50016_);
        // Arguments are map colour, base and speck texture colour; only redstone ore and poppy
        // have specks that differ from their base, so the other textures are a single colour.
        block("minecraft:red_wool", new Block(), 0x993333, 0xA12722, 0xA12722);
        block("minecraft:red_concrete", new Block(), 0x993333, 0x8E2121, 0x8E2121);
        block("minecraft:lime_wool", new Block(), 0x7FCC19, 0x70B919, 0x70B919);
        block("minecraft:emerald_block", new Block(), 0x00D93A, 0x2AC85A, 0x2AC85A);
        block("minecraft:blue_wool", new Block(), 0x334CB2, 0x35399D, 0x35399D);
        block("minecraft:lapis_block", new Block(), 0x4A80FF, 0x1E43A8, 0x1E43A8);
        block("minecraft:white_wool", new Block(), 0xFFFFFF, 0xE9ECEC, 0xE9ECEC);
        block("minecraft:snow_block", new Block(), 0xFFFFFF, 0xF9FEFE, 0xF9FEFE);
        block("minecraft:stone", new Block(), 0x707070, 0x7D7D7D, 0x7D7D7D);
        block("minecraft:obsidian", new Block(), 0x191919, 0x0F0A18, 0x0F0A18);
        // Redstone ore shares stone's map colour and base and differs only by its red specks.
        block("minecraft:redstone_ore", new Block(), 0x707070, 0x7D7D7D, 0xAA0000);
        // The poppy's texture is red with green specks while its map colour is green.
        block("minecraft:poppy", new BushBlock(), 0x007C00, 0xED302C, 0x3F7F1F).hasCollision = false;
        block("minecraft:torch", new TorchBlock(), 0x000000, 0xFFD800, 0xFFD800).hasCollision = false;

        // If the language file is absent, getResourceAsStream returns null and the reader's
        // constructor throws NullPointerException.
        String modId = TemplateMod.class.getAnnotation(Mod.class).value();
        try (Reader lang = new InputStreamReader(
                TemplateMod.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            @SuppressWarnings("unchecked")
            Map<String, String> english = new Gson().fromJson(lang, Map.class);
            Component.LANGUAGE.putAll(english);
        }
        // RegisterEvent is posted first so the deferred entries exist by the setup events;
        // ClientInit is subscribed before any post, and the bus hands each event to listeners in
        // the order they were added.
        new TemplateMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.register(ClientInit.class);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /**
     * Registers a block and its item under the id, with its map colour and a model whose texture
     * is the base colour with specks of another on every other texel that the sampler reads.
     */
    public static Block block(String id, Block block, int mapRgb, int baseRgb, int speckRgb) {
        ResourceLocation location = new ResourceLocation(id);
        block.mapColor = new MapColor(mapRgb);
        block.item = new Item(new Item.Properties());
        ForgeRegistries.BLOCKS.register(location, block);
        ForgeRegistries.ITEMS.register(location, block.item);
        // A 16 by 16 texture, texel i at column i % 16 and row i / 16, specked where column plus
        // row is a multiple of 8: i = 0, 8 and 23 (column 7, row 1) take the speck colour, i = 17
        // (sum 2) the base.
        int[] pixels = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int rgb = (i % 16 + i / 16) % 8 == 0 ? speckRgb : baseRgb;
            // Packs the 0xRRGGBB colour as opaque 0xAABBGGRR, red moved to the low byte: 0xA12722
            // becomes 0xFF2227A1.
            pixels[i] = 0xFF000000 | (rgb & 0xFF) << 16 | rgb & 0xFF00 | rgb >> 16 & 0xFF;
        }
        BakedModel model = new BakedModel();
        // a plant's cross model has no faces of its own: its quads are the unculled ones
        model.quads.put(block instanceof BushBlock ? null : Direction.UP, List.of(new BakedQuad(new TextureAtlasSprite(pixels))));
        // The model is keyed by the same m_49966_() value that use() stores at POS in the level.
        Minecraft.m_91087_().m_91289_().models.put(block.m_49966_(), model);
        return block;
    }

    /** Places the block in the level and has the player (or no one) use the wand on it. */
    public static InteractionResult use(Block block, Player player, Level level) {
        // Only the latest block is in the level when the wand's m_6225_ runs.
        level.blocks.put(POS, block.m_49966_());
        return TemplateMod.COLOR_WAND.get().m_6225_(new UseOnContext(level, player, POS));
    }

    /**
     * Each block's item was registered under the block's id, so a red wool stack prints as
     * minecraft:red_wool.
     */
    private static List<ResourceLocation> ids(List<ItemStack> stacks) {
        return stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.item())).toList();
    }
}
