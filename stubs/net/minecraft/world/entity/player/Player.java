// Stand-in for Minecraft's Player (not the real game): a player with a game profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level, GameProfile profile) {
        super(level, profile.getName(), profile.getId());
    }
}
