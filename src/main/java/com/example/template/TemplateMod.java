/*
 * Registers the wand item and a creative tab holding it through deferred registers, then at common
 * setup builds the block colour group registry and passes it overrides read from a bundled JSON
 * resource. The constructor attaches both deferred registers and the setup listener to the mod
 * event bus; without that, nothing is registered. The tab's suppliers call COLOR_WAND.get() only
 * when the tab is built. In setup, ColorGroupRegistry.init runs before applyOverrides, and any
 * failure while loading or applying the overrides is caught and dropped so setup continues.
 */
package com.example.template;

import com.example.template.colorwand.BlockColorUtil;
import com.example.template.colorwand.ColorGroup;
import com.example.template.colorwand.ColorGroupJsonLoader;
import com.example.template.colorwand.ColorGroupRegistry;
import com.example.template.colorwand.ColorWandItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(TemplateMod.MOD_ID)
public class TemplateMod {
    public static final String MOD_ID = "colorwand";

    /**
     * Both registers use MOD_ID as namespace, so the item's ID is colorwand:wand and the tab's is
     * colorwand:colorwand.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, MOD_ID);

    public static final RegistryObject<Item> COLOR_WAND = ITEMS.register(
            "wand",
            () -> new ColorWandItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<CreativeModeTab> COLORWAND_TAB = TABS.register(
            "colorwand",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.colorwand"))
                    .m_257737_(() -> new ItemStack(COLOR_WAND.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(COLOR_WAND.get());
                    })
                    .m_257652_()
    );

    public TemplateMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        TABS.register(modBus);
        modBus.addListener(TemplateMod::onCommonSetup);
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // The Forge block registry and BlockColorUtil::safeGetMapColorRgb are handed to init
            // as the block source and colour function.
            ColorGroupRegistry.init(ForgeRegistries.BLOCKS, BlockColorUtil::safeGetMapColorRgb);
            // Declared outside the try so the finally block can close it.
            java.io.InputStream in = null;
            try {
                in = TemplateMod.class.getClassLoader()
                    .getResourceAsStream("data/colorwand/block_color_groups_vanilla.json");
                java.util.Map<ResourceLocation, java.util.EnumSet<ColorGroup>> data =
                    ColorGroupJsonLoader.load(in);
                ColorGroupRegistry.applyOverrides(data, id -> ForgeRegistries.BLOCKS.getValue(id));
            } catch (Exception ignored) {
            } finally {
                if (in != null) {
                    try { in.close(); } catch (Exception ignored) {}
                }
            }
        });
    }
}
