/*
 * Generates item model files under the belvator namespace, and only the region visualizer gets
 * one. simpleItem writes a model named after the item's registry path. It inherits item/generated
 * and sets layer0 to belvator:item/<path>, so a texture must exist at exactly that path.
 */
package ru.belvator.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import ru.belvator.core.ModItems;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "belvator", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        simpleItem(ModItems.REGION_VISUALIZER);
    }

    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        // Parsing a location with no namespace gives minecraft:item/generated.
        return withExistingParent(item.getId().m_135815_(),
                ResourceLocation.parse("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("belvator", "item/" + item.getId().m_135815_()));
    }
}
