/*
 * Registers one creative mode tab, belvator_tab, through a deferred register that register()
 * attaches to the mod event bus. The builder gets a supplier that makes a region visualizer stack,
 * a component keyed itemGroup.belvator_tab, and a callback that fills the tab's output.
 */
package ru.belvator.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.f_279569_, "belvator");

    public static final RegistryObject<CreativeModeTab> BELVATOR_TAB = CREATIVE_MODE_TABS.register(
            "belvator_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.REGION_VISUALIZER.get()))
                    .m_257941_(Component.m_237115_("itemGroup.belvator_tab"))
                    .m_257501_((parameters, output) -> {
                        // Entries show in the tab in the order they are added here, so the four
                        // guard blocks come first and the region visualizer comes last.
                        output.m_246326_(ModBlocks.IRON_GUARD_BLOCK.get());
                        output.m_246326_(ModBlocks.GOLD_GUARD_BLOCK.get());
                        output.m_246326_(ModBlocks.DIAMOND_GUARD_BLOCK.get());
                        output.m_246326_(ModBlocks.NETHERITE_GUARD_BLOCK.get());
                        output.m_246326_(ModItems.REGION_VISUALIZER.get());
                    })
                    .m_257652_()
    );

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
