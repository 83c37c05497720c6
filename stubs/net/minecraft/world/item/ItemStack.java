// Stand-in for Minecraft's ItemStack (not the real game): one item held or dropped.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    @Override
    public String toString() {
        return item == null ? "nothing" : String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }
}
