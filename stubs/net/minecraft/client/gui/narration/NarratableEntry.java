// Stand-in for Minecraft's NarratableEntry (not the real game): an element the narrator can read out.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
