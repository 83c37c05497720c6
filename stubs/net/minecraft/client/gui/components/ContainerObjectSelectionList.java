// Stand-in for Minecraft's ContainerObjectSelectionList (not the real game): a list of rows of equal height; a click goes to the row under the pointer.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> implements GuiEventListener, Renderable, NarratableEntry {
    public int f_93388_;
    public int f_93389_;
    public int f_93390_;
    public int f_93391_;
    public int f_93393_;
    public int f_93392_;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private boolean renderBackground = true;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93392_ = width;
        this.itemHeight = itemHeight;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void m_93516_() {
        entries.clear();
    }

    public void m_93488_(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public List<E> m_6702_() {
        return entries;
    }

    protected int m_5756_() {
        return f_93392_ - 6;
    }

    public int m_5759_() {
        return 220;
    }

    protected void m_7733_(GuiGraphics graphics) {
    }

    private int rowLeft() {
        return f_93393_ + (f_93388_ - m_5759_()) / 2;
    }

    private int rowTop(int index) {
        // There is no scroll offset: rows always start 4 pixels below the top edge, where the game
        // also subtracts the scroll amount, so long lists overflow rather than scroll.
        return f_93390_ + 4 + index * itemHeight;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (renderBackground) {
            m_7733_(graphics);
        }
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            boolean hovering = mouseX >= rowLeft() && mouseX < rowLeft() + m_5759_() && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).m_6311_(graphics, i, top, rowLeft(), m_5759_(), itemHeight - 4, mouseX, mouseY, hovering, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int index = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
        // Any x inside the whole list picks a row here, whereas the game also requires the pointer
        // to be within the centred row width.
        boolean inside = mouseX >= f_93393_ && mouseX < f_93392_ && mouseY >= f_93390_ && mouseY < f_93391_;
        return inside && index >= 0 && index < entries.size() && entries.get(index).m_6375_(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovering, float partialTick);

        public abstract List<? extends GuiEventListener> m_6702_();

        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
