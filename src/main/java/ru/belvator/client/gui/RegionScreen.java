/*
 * Client screen for managing the region tied to one block position, with a members tab and a flags
 * tab. Initialisation builds two tab buttons, a name field with an add button, and two lists
 * filled from the member and flag maps; switchTab keeps only one list among the screen's children
 * and shows the add controls only on the members tab. Adding, removing or toggling only sends a
 * packet to the server and leaves local state alone; the lists change when the server's answer
 * reaches updateData, which refills the shared maps and rebuilds both lists.
 */
package ru.belvator.client.gui;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

import ru.belvator.common.region.flags.RegionFlag;
import ru.belvator.network.PacketHandler;
import ru.belvator.network.packet.C2SAddMemberPacket;
import ru.belvator.network.packet.C2SRemoveMemberPacket;
import ru.belvator.network.packet.C2SSetFlagPacket;

public class RegionScreen extends Screen {

    private final BlockPos blockPos;
    /**
     * Held by reference and refilled in place by updateData, so the caller must pass a mutable
     * map; clear on an immutable one throws UnsupportedOperationException.
     */
    private Map<UUID, String> members;
    private Map<RegionFlag, Boolean> flags;
    /**
     * Flags outside this set are shown with a grey dash and ignore clicks; the set is never
     * changed after construction.
     */
    private final Set<RegionFlag> modifiableFlags;

    private EditBox addMemberBox;
    private Button addMemberButton;
    private MemberListWidget memberListWidget;
    private FlagListWidget flagListWidget;
    private Button membersButton;
    private Button flagsButton;

    public RegionScreen(BlockPos blockPos, String ownerName, Map<UUID, String> members, Map<RegionFlag, Boolean> flags, Set<RegionFlag> modifiableFlags) {
        super(Component.m_237113_("Управление регионом"));
        this.blockPos = blockPos;
        this.members = members;
        this.flags = flags;
        this.modifiableFlags = modifiableFlags;
    }
    
    public BlockPos getBlockPos() {
        return blockPos;
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    /**
     * Recreates every widget from the current maps on each call. Example for a 480 by 270 screen:
     * centerX 240, panelX 40, panelHeight 190, tab row at y 75 with buttons at x 130 and 250, add
     * row at y 110, lists at y 145 with height 70 and width 360. The render method repeats the
     * panel numbers, so both places must change together.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        int centerX = this.f_96543_ / 2;
        int panelWidth = 400;
        int panelHeight = this.f_96544_ - 80;
        int panelX = centerX - panelWidth / 2;
        int panelY = 40;
        
        int tabY = panelY + 35;
        int buttonWidth = 100;
        int buttonSpacing = 20;
        int totalButtonsWidth = buttonWidth * 2 + buttonSpacing;
        int buttonsStartX = centerX - totalButtonsWidth / 2;
        
        membersButton = Button.m_253074_(Component.m_237113_("Участники"), button -> switchTab(true))
            .m_252987_(buttonsStartX, tabY, buttonWidth, 20)
            .m_253136_();
        m_142416_(membersButton);
        
        flagsButton = Button.m_253074_(Component.m_237113_("Флаги"), button -> switchTab(false))
            .m_252987_(buttonsStartX + buttonWidth + buttonSpacing, tabY, buttonWidth, 20)
            .m_253136_();
        m_142416_(flagsButton);
        
        int addMemberY = tabY + 35;
        
        // The anonymous subclass paints its own frame before the base class draws: a 2-pixel dark
        // border, a 1-pixel inner ring, the background, then lighter one-pixel lines over the
        // outer ring; when m_93696_ is true a blue ring is added one pixel further out. The base
        // call comes last so the text lands on top of these fills.
        addMemberBox = new EditBox(this.f_96547_, panelX + 20, addMemberY, panelWidth - 120, 20, Component.m_237113_("Ник игрока")) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                int borderColor = 0xFF404040;
                int cornerColor = 0xFF2C2C2C;
                int bgColor = 0xFF1A1A1A;
                int highlightColor = 0xFF555555;
                
                guiGraphics.m_280509_(m_252754_() - 2, m_252907_() - 2, m_252754_() + m_5711_() + 2, m_252907_() + m_93694_() + 2, borderColor);
                guiGraphics.m_280509_(m_252754_() - 1, m_252907_() - 1, m_252754_() + m_5711_() + 1, m_252907_() + m_93694_() + 1, cornerColor);
                guiGraphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), bgColor);
                
                guiGraphics.m_280509_(m_252754_() - 2, m_252907_() - 2, m_252754_() + m_5711_() + 2, m_252907_() - 1, highlightColor);
                guiGraphics.m_280509_(m_252754_() - 2, m_252907_() + m_93694_() + 1, m_252754_() + m_5711_() + 2, m_252907_() + m_93694_() + 2, highlightColor);
                guiGraphics.m_280509_(m_252754_() - 2, m_252907_() - 2, m_252754_() - 1, m_252907_() + m_93694_() + 2, highlightColor);
                guiGraphics.m_280509_(m_252754_() + m_5711_() + 1, m_252907_() - 2, m_252754_() + m_5711_() + 2, m_252907_() + m_93694_() + 2, highlightColor);
                
                if (m_93696_()) {
                    int focusColor = 0xFF55AAFF;
                    guiGraphics.m_280509_(m_252754_() - 3, m_252907_() - 3, m_252754_() + m_5711_() + 3, m_252907_() - 2, focusColor);
                    guiGraphics.m_280509_(m_252754_() - 3, m_252907_() + m_93694_() + 2, m_252754_() + m_5711_() + 3, m_252907_() + m_93694_() + 3, focusColor);
                    guiGraphics.m_280509_(m_252754_() - 3, m_252907_() - 3, m_252754_() - 2, m_252907_() + m_93694_() + 3, focusColor);
                    guiGraphics.m_280509_(m_252754_() + m_5711_() + 2, m_252907_() - 3, m_252754_() + m_5711_() + 3, m_252907_() + m_93694_() + 3, focusColor);
                }
                
                super.m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
            }
        };
        m_142416_(addMemberBox);
        
        // Only a non-empty field sends a request, and the field is cleared at once; the new member
        // appears only after the server's update reaches updateData.
        addMemberButton = Button.m_253074_(Component.m_237113_("Добавить"), button -> {
            if (!addMemberBox.m_94155_().isEmpty()) {
                PacketHandler.sendToServer(new C2SAddMemberPacket(blockPos, addMemberBox.m_94155_()));
                addMemberBox.m_94144_("");
            }
        })
        .m_252987_(panelX + panelWidth - 90, addMemberY, 70, 20)
        .m_253136_();
        m_142416_(addMemberButton);
        
        int listY = addMemberY + 35;
        int listHeight = panelHeight - 120;
        int listWidth = panelWidth - 40;
        
        // Both lists share the same rectangle; switchTab decides which one is a child of the
        // screen.
        memberListWidget = new MemberListWidget(this.f_96541_, listWidth, listHeight, listY, panelX + 20);
        memberListWidget.m_93488_(false);
        // Rows follow the map's iteration order; the same loop is repeated in updateData.
        members.forEach((uuid, name) -> {
            memberListWidget.m_7085_(new MemberListWidget.MemberEntry(name, uuid, blockPos));
        });
        
        flagListWidget = new FlagListWidget(this.f_96541_, listWidth, listHeight, listY, panelX + 20);
        flagListWidget.m_93488_(false);
        flags.forEach((flag, value) -> {
            boolean canModify = modifiableFlags.contains(flag);
            flagListWidget.m_7085_(new FlagListWidget.FlagEntry(flag, value, canModify, blockPos));
        });
        
        // Neither list was added as a child above, so this call is what first attaches the members
        // list; the screen always opens on the members tab.
        switchTab(true);
    }
    
    /**
     * Each tab button gets the opposite of the other's f_93623_ value, so the pair always differ;
     * the name field and add button follow the members tab.
     */
    private void switchTab(boolean showMembers) {
        membersButton.f_93623_ = !showMembers;
        flagsButton.f_93623_ = showMembers;
        
        addMemberBox.m_94194_(showMembers);
        addMemberButton.f_93624_ = showMembers;
        
        // Removing both lists before adding one leaves exactly one list among the children,
        // whichever tab was shown before.
        this.m_169411_(memberListWidget);
        this.m_169411_(flagListWidget);
        
        if (showMembers) {
            this.m_142416_(memberListWidget);
        } else {
            this.m_142416_(flagListWidget);
        }
    }

    /**
     * A null map makes the call a no-op and the old data stays. Otherwise the shared maps are
     * refilled in place and both lists are cleared and rebuilt with fresh entries, whichever tab
     * is shown, so each flag row's displayed value and click target come from the latest server
     * data. The caller has already matched the block position.
     */
    public void updateData(Map<UUID, String> newMembers, Map<RegionFlag, Boolean> newFlags) {
        if (newMembers == null || newFlags == null) {
            return;
        }

        this.members.clear();
        this.members.putAll(newMembers);
        this.flags.clear();
        this.flags.putAll(newFlags);

        this.memberListWidget.m_93516_();
        this.members.forEach((uuid, name) -> {
            this.memberListWidget.m_7085_(new MemberListWidget.MemberEntry(name, uuid, this.blockPos));
        });
        this.flagListWidget.m_93516_();
        this.flags.forEach((flag, value) -> {
            boolean canModify = this.modifiableFlags.contains(flag);
            this.flagListWidget.m_7085_(new FlagListWidget.FlagEntry(flag, value, canModify, this.blockPos));
        });
    }

    /**
     * Replaces the default background with an opaque black fill over the whole screen.
     */
    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
        
        int centerX = this.f_96543_ / 2;
        int panelWidth = 400;
        int panelHeight = this.f_96544_ - 80;
        int panelX = centerX - panelWidth / 2;
        int panelY = 40;
        
        int borderColor = 0xFF2C2C2C;
        int bgColor = 0xFF1A1A1A;
        
        // The panel is an outer fill plus a fill inset by one pixel, then four one-pixel lines in
        // a lighter grey overwrite its edges; with the 480 by 270 example it spans x 40 to 440 and
        // y 40 to 230.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, borderColor);
        guiGraphics.m_280509_(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + panelHeight - 1, bgColor);
        
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFF404040);
        guiGraphics.m_280509_(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFF404040);
        guiGraphics.m_280509_(panelX, panelY, panelX + 1, panelY + panelHeight, 0xFF404040);
        guiGraphics.m_280509_(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF404040);
        
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, centerX, panelY + 15, 0xFFFFFF);
        
        // Children are drawn last so the buttons, field and visible list sit over the panel.
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
    }

    /**
     * Shared layout for both lists: the constructor passes y and y + height with a row height of
     * 24 and sets f_93393_ and f_93392_ from x and width. With the example numbers a list covers y
     * 145 to 215, room for two full rows.
     */
    private abstract static class BaseListWidget<E extends ContainerObjectSelectionList.Entry<E>> extends ContainerObjectSelectionList<E> {

        public BaseListWidget(Minecraft mc, int width, int height, int y, int x) {
            super(mc, width, height, y, y + height, 24);
            this.f_93393_ = x;
            this.f_93392_ = x + width;
        }

        @Override public int m_5756_() { return this.f_93392_ - 6; }
        @Override public int m_5759_() { return this.f_93388_ - 10; }
        /**
         * Overridden with an empty body, so nothing is drawn at this step.
         */
        @Override
        protected void m_7733_(GuiGraphics guiGraphics) { }
    }

    private static class FlagListWidget extends BaseListWidget<FlagListWidget.FlagEntry> {

        public FlagListWidget(Minecraft mc, int width, int height, int y, int x) {
            super(mc, width, height, y, x);
        }

        /**
         * Redeclared public so the enclosing screen can add and clear rows; both overrides only
         * delegate.
         */
        @Override
        public int m_7085_(FlagEntry entry) {
            return super.m_7085_(entry);
        }
        
        @Override
        public void m_93516_() {
            super.m_93516_();
        }

        public static class FlagEntry extends ContainerObjectSelectionList.Entry<FlagEntry> {

            private final String description;
            private final BlockPos blockPos;
            private final RegionFlag flag;
            /**
             * Fixed for the entry's life: a click sends the negation of this value and the row
             * shows the old state until updateData rebuilds the list, so clicking twice before
             * then sends the same value twice.
             */
            private final boolean currentValue;
            private final boolean canModify;
            /**
             * Time of the last accepted click in milliseconds; 0 keeps the flash off until the
             * first click.
             */
            private long lastClickTime = 0;

            public FlagEntry(RegionFlag flag, boolean currentValue, boolean canModify, BlockPos blockPos) {
                this.description = flag.getDescription();
                this.blockPos = blockPos;
                this.flag = flag;
                this.currentValue = currentValue;
                this.canModify = canModify;
            }

            @Override
            public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovering, float partialTicks) {
                long currentTime = System.currentTimeMillis();
                // A row flashes for 200 ms after a click: clicked at 1000 ms, frames up to 1199 ms
                // see it as recent.
                boolean recentlyClicked = (currentTime - lastClickTime) < 200;
                
                // Fill precedence is flash, then hover, then a faint stripe on even rows; odd rows
                // get no fill, and rows that cannot be modified never flash or highlight on hover.
                if (recentlyClicked && canModify) {
                    guiGraphics.m_280509_(left, top, left + width, top + height - 1, 0x60FFFFFF);
                } else if (isHovering && canModify) {
                    guiGraphics.m_280509_(left, top, left + width, top + height - 1, 0x40FFFFFF);
                } else if (index % 2 == 0) {
                    guiGraphics.m_280509_(left, top, left + width, top + height - 1, 0x10FFFFFF);
                }
                
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, description, left + 8, top + 8, 0xFFFFFF);
                
                String stateText = currentValue ? "✓" : "✗";
                int stateColor = currentValue ? 0x55FF55 : 0xFF5555;
                
                // A non-modifiable flag hides its value behind a grey dash, whatever currentValue
                // is.
                if (!canModify) {
                    stateText = "—";
                    stateColor = 0xAAAAAA;
                }

                // During the flash the symbol turns white regardless of state.
                if (recentlyClicked && canModify) {
                    stateColor = 0xFFFFFF;
                }
                
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, stateText, left + width - 20, top + 8, stateColor);
            }

            @Override
            public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
                // Reacts to any mouse button anywhere on the row; returning false for a locked
                // flag leaves the click unconsumed.
                if (canModify) {
                    lastClickTime = System.currentTimeMillis();
                    PacketHandler.sendToServer(new C2SSetFlagPacket(this.blockPos, this.flag, !this.currentValue));
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
                    return true;
                }
                return false;
            }
            
            /**
             * The row has no nested widgets or narration entries; clicks go through the entry's
             * own click method.
             */
            @Override 
            public List<? extends GuiEventListener> m_6702_() { 
                return ImmutableList.of(); 
            }
            
            @Override 
            public List<? extends NarratableEntry> m_142437_() { 
                return ImmutableList.of(); 
            }
        }
    }

    private static class MemberListWidget extends BaseListWidget<MemberListWidget.MemberEntry> {
        public MemberListWidget(Minecraft mc, int width, int height, int y, int x) {
            super(mc, width, height, y, x);
        }
        
        @Override
        public int m_7085_(MemberEntry entry) {
            return super.m_7085_(entry);
        }
        
        @Override
        public void m_93516_() {
            super.m_93516_();
        }
        
        /**
         * Draws the rows first, then a centred grey notice when the list has no rows. Example:
         * f_93393_ 60, f_93388_ 360 and text width 200 give x 140; f_93390_ 145 and f_93389_ 70
         * give y 176.
         */
        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
            
            if (this.m_6702_().isEmpty()) {
                String emptyMessage = "Вы еще не добавили никого в свой регион";
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(emptyMessage);
                int textX = this.f_93393_ + (this.f_93388_ - textWidth) / 2;
                int textY = this.f_93390_ + (this.f_93389_ - 8) / 2;
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, emptyMessage, textX, textY, 0xAAAAAA);
            }
        }

        public static class MemberEntry extends ContainerObjectSelectionList.Entry<MemberEntry> {
            private final String playerName;
            private final BlockPos blockPos;
            private final UUID playerUuid;

            public MemberEntry(String playerName, UUID playerUuid, BlockPos blockPos) {
                this.playerName = playerName;
                this.blockPos = blockPos;
                this.playerUuid = playerUuid;
            }

            @Override
            public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovering, float partialTicks) {
                if (isHovering) {
                    guiGraphics.m_280509_(left, top, left + width, top + height - 1, 0x40FFFFFF);
                } else if (index % 2 == 0) {
                    guiGraphics.m_280509_(left, top, left + width, top + height - 1, 0x10FFFFFF);
                }
                
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, this.playerName, left + 8, top + 8, 0xFFFFFF);
                
                // The ✕ is only drawn; the click handler below does not check where on the row the
                // click falls.
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "✕", left + width - 20, top + 8, 0xFF6666);
            }

            @Override
            public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
                // Any click on the row removes that member by UUID; the row stays until the
                // server's update rebuilds the list.
                PacketHandler.sendToServer(new C2SRemoveMemberPacket(this.blockPos, this.playerUuid));
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
                return true;
            }
            
            @Override 
            public List<? extends GuiEventListener> m_6702_() { 
                return ImmutableList.of(); 
            }
            
            @Override 
            public List<? extends NarratableEntry> m_142437_() { 
                return ImmutableList.of(); 
            }
        }
    }
}
