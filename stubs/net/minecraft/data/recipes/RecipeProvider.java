// Stand-in for Minecraft's RecipeProvider (not the real game): writes the recipes a mod builds to data/<ns>/recipes.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    @Override
    public void run() throws IOException {
        List<FinishedRecipe> recipes = new ArrayList<>();
        // Duplicate ids overwrite silently and no advancements are written, unlike Minecraft,
        // which throws and saves both.
        m_245200_(recipes::add);
        for (FinishedRecipe recipe : recipes) {
            DataProvider.save(output.getOutputFolder().resolve("data/" + recipe.getId().namespace() + "/recipes/"
                    + recipe.getId().path() + ".json"), recipe.serializeRecipe());
        }
    }
}
