// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap chunkMap = new ChunkMap();

    /**
     * Empty here; Minecraft changes the view distance.
     */
    public void setViewDistance(int viewDistance) {
    }
}
