// Stand-in for Minecraft's Mob (not the real game): a creature that spawns in the world.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level, String name) {
        super(level, name, UUID.randomUUID());
    }
}
