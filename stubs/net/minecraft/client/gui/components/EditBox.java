// Stand-in for Minecraft's EditBox (not the real game): a text box that takes typing while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    public void m_94194_(boolean visible) {
        f_93624_ = visible;
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (!m_93696_() || !f_93624_) {
            return false;
        }
        // No filter or length cap here, whereas the game filters characters and stops at 32 by
        // default.
        value += character;
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        printWidget("edit box", value);
    }
}
