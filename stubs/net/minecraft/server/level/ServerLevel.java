// Stand-in for Minecraft's ServerLevel (not the real game): the server's world, with its players and mobs.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Keyed by name, so same-named entities replace each other; Minecraft tracks entities by UUID.
     */
    private final Map<String, Entity> entities = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false, server);
    }

    public List<ServerPlayer> m_6907_() {
        return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public void addEntity(Entity entity) {
        entities.put(entity.name, entity);
    }

    public Entity getEntity(String name) {
        return entities.get(name);
    }
}
