// Stand-in for NeoForge's chunk events.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkEvent extends LevelEvent {
    private final ChunkAccess chunk;

    public ChunkEvent(LevelAccessor level, ChunkAccess chunk) { super(level); this.chunk = chunk; }
    public ChunkAccess getChunk() { return chunk; }

    /**
     * Lacks NeoForge's isNewChunk flag.
     */
    public static class Load extends ChunkEvent { public Load(LevelAccessor level, ChunkAccess chunk) { super(level, chunk); } }
}
