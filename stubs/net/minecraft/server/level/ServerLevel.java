// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ServerLevel implements LevelAccessor {
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private final MinecraftServer server;

    /**
     * Accepts a null server in this stub; Minecraft's ServerLevel always has one.
     */
    public ServerLevel(MinecraftServer server) { this.server = server; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public LevelLightEngine getLightEngine() { return lightEngine; }
    public MinecraftServer getServer() { return server; }
}
