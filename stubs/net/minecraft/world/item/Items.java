package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: the air item, meaning "no item". */
public final class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());

    private Items() {}
}
