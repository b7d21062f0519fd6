/*
 * Starts the mod once through ColorWandHost.start() and then checks what that load leaves in
 * shared statics: the registered wand and its tab, the blocks sorted into groups, the groups read
 * from textures, the English texts and the platform name. The wand tests call ColorWandHost.use
 * with stub Player and Level objects. They then read where the block went: the player's inventory,
 * its dropped list or the level's drop map.
 */
package com.example.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import com.example.template.colorwand.ColorGroup;
import com.example.template.colorwand.ColorGroupRegistry;
import com.example.template.colorwand.HsvSamplingClassifier;
import host.ColorWandHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import architectury_inject_Colorwand_common_f6aeab2ef2514e46b3aa225de75108f1_244a09f84bb38cb1c0fafaf19ff09f53a7ff38e2a37f104e0c8295ea087c083eColorwandcommon105devjar.PlatformMethods;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Each job of the mod, loaded and fired as the start does it, then the wand's branches. */
class JobsTest {
    /**
     * JUnit runs this static method once before all tests in the class, so every test shares the
     * one loaded mod; if the load throws, every test in the class fails.
     */
    @BeforeAll
    static void loadMod() throws IOException {
        ColorWandHost.start();
    }

    /**
     * An id the host never registered gives null from the stub registry, and the callers then fail
     * on that null.
     */
    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /**
     * The stub ItemStack is a record holding only its item, so comparing with this list checks
     * that exactly one stack of the block's item arrived.
     */
    private static List<ItemStack> stackOf(String id) {
        return List.of(new ItemStack(block(id).m_5456_()));
    }

    @Test
    void modLoadingRegistersTheWandAndItsTab() {
        // The registry must hold the very object the mod's RegistryObject returns, and the wand
        // must stack to one.
        Item wand = TemplateMod.COLOR_WAND.get();
        assertSame(wand, ForgeRegistries.ITEMS.getValue(new ResourceLocation("colorwand:wand")));
        assertEquals(1, wand.maxStackSize);
        CreativeModeTab tab = TemplateMod.COLORWAND_TAB.get();
        assertEquals(new ItemStack(wand), tab.icon().get());
        // In the stub, entries() runs the tab's generator anew, so this checks that the wand is
        // the tab's only entry.
        assertEquals(List.of(new ItemStack(wand)), tab.entries());
    }

    @Test
    void commonSetupSortsBlocksByMapColourThenAppliesTheJson() {
        // List equality depends on order, so this pins both the members of BLUE and their order.
        assertEquals(List.of(block("minecraft:blue_wool"), block("minecraft:lapis_block")),
                ColorGroupRegistry.getBlocksInGroup(ColorGroup.BLUE));
        Block ore = block("minecraft:redstone_ore");
        assertTrue(ColorGroupRegistry.hasJsonOverride(ore));
        assertEquals(EnumSet.of(ColorGroup.RED), ColorGroupRegistry.getGroups(ore));
    }

    @Test
    void clientSetupTakesGroupsFromTheTexture() {
        // its map colour is stone gray; the red specks of its texture decide
        assertEquals(EnumSet.of(ColorGroup.RED), HsvSamplingClassifier.classifyBlock(block("minecraft:redstone_ore")));
    }

    @Test
    void wandGivesAnotherBlockOfTheSameGroup() {
        // With 36 slots the stub inventory has room, so the stone's group-mate is expected in the
        // inventory rather than dropped.
        Player player = new Player(36);
        assertEquals(InteractionResult.SUCCESS, ColorWandHost.use(block("minecraft:stone"), player, new Level(false)));
        assertEquals(stackOf("minecraft:obsidian"), player.inventory);
    }

    @Test
    void tooltipAndTabTitleReadInEnglish() {
        List<Component> lines = new ArrayList<>();
        // The stack and level passed are null, so the wand's tooltip must come out without reading
        // them.
        TemplateMod.COLOR_WAND.get().m_7373_(null, null, lines, TooltipFlag.NORMAL);
        // The stub's getString falls back to the raw key, so a missing translation fails here
        // showing the key.
        assertEquals("For creative mode only", lines.get(0).getString());
        assertEquals("Color Wand", TemplateMod.COLORWAND_TAB.get().title().getString());
    }

    @Test
    void platformIsForge() {
        assertEquals("forge", PlatformMethods.getCurrentTarget());
    }

    @Test
    void wandGivesNothingOnTheClientOrToANonBuildingBlock() {
        Player player = new Player(36);
        assertEquals(InteractionResult.SUCCESS, ColorWandHost.use(block("minecraft:red_wool"), player, new Level(true)));
        assertEquals(InteractionResult.PASS, ColorWandHost.use(block("minecraft:torch"), player, new Level(false)));
        assertEquals(InteractionResult.PASS, ColorWandHost.use(block("minecraft:air"), player, new Level(false)));
        // The same player takes all three uses, so an empty inventory shows that none of them gave
        // a block.
        assertEquals(List.of(), player.inventory);
    }

    @Test
    void wandDropsTheBlockWhenTheInventoryIsFullOrNoOneUsesIt() {
        // With zero slots the stub refuses every stack, since 0 < 0 is false, so the block must
        // end up in the dropped list.
        Player full = new Player(0);
        assertEquals(InteractionResult.SUCCESS, ColorWandHost.use(block("minecraft:stone"), full, new Level(false)));
        assertEquals(stackOf("minecraft:obsidian"), full.dropped);
        Level level = new Level(false);
        // With no player, the block is expected in the level's drop map under the position one
        // above ColorWandHost.POS.
        assertEquals(InteractionResult.SUCCESS, ColorWandHost.use(block("minecraft:stone"), null, level));
        assertEquals(stackOf("minecraft:obsidian"), level.drops.get(ColorWandHost.POS.m_7494_()));
    }

    @Test
    void wandPassesWhenNoOtherBlockSharesTheGroup() {
        // purple on the map, cyan in its texture: the texture wins, and nothing else here is cyan
        Block lonely = ColorWandHost.block("test:lonely", new Block(), 0xCC33CC, 0x00C0C0, 0x00C0C0);
        Player player = new Player(36);
        assertEquals(InteractionResult.PASS, ColorWandHost.use(lonely, player, new Level(false)));
        assertEquals(List.of(), player.inventory);
    }
}
