// Stand-in for Minecraft's ItemLike (not the real game): anything that has an item form.
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
