// Stand-in for Minecraft's ChunkMap: biome resends are left to the game.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkMap {
    /**
     * Does nothing here, whereas Minecraft sends biome updates to players tracking these chunks.
     */
    public void resendBiomesForChunks(List<ChunkAccess> chunks) {
    }
}
