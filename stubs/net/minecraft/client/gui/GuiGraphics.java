// Stand-in for Minecraft's GuiGraphics (not the real game): prints each string a screen draws; fills draw nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        System.out.println("text \"" + text + "\" at " + x + "," + y);
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color);
    }
}
