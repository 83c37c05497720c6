// Stand-in for Minecraft's Entity (not the real game): a named thing with a position in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Entity {
    public final String name;
    public int permissionLevel;
    private final UUID uuid;
    private final Level level;
    private double x;
    private double y;
    private double z;

    public Entity(Level level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public void m_213846_(Component message) {
        System.out.println("[" + name + "] " + message.getString());
    }

    /**
     * Compares a settable field, unlike Minecraft's Entity, which returns false and leaves
     * permissions to players.
     */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }
}
