// Stand-in for Forge's ModelFile (not the real Forge): a model by location, with its parent and textures.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelFile {
    private final ResourceLocation location;
    ResourceLocation parent;
    final Map<String, String> textures = new LinkedHashMap<>();

    public ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Throws when no parent was set, where Forge's model builder leaves the parent out.
        json.addProperty("parent", parent.toString());
        if (!textures.isEmpty()) {
            JsonObject texturesJson = new JsonObject();
            textures.forEach(texturesJson::addProperty);
            json.add("textures", texturesJson);
        }
        return json;
    }
}
