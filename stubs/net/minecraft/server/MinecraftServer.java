// Stand-in for Minecraft's MinecraftServer (not the real game): the integrated server, its folder, world and known players.
package net.minecraft.server;

import java.io.File;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;

public class MinecraftServer {
    private final File serverDirectory;
    private final GameProfileCache profileCache;
    private final ServerLevel overworld;

    public MinecraftServer(File serverDirectory) {
        this.serverDirectory = serverDirectory;
        this.profileCache = new GameProfileCache(new File(serverDirectory, "usercache.json"));
        this.overworld = new ServerLevel(this);
    }

    public GameProfileCache m_129927_() {
        return profileCache;
    }

    public File m_6237_() {
        return serverDirectory;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
