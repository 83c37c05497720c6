// Stand-in for Minecraft's Camera (not the real game): the view from the local player's eyes.
package net.minecraft.client;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        ServerPlayer player = Minecraft.m_91087_().player;
        return new Vec3(player.getX(), player.getY() + 1.62, player.getZ());
    }
}
