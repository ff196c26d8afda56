// Stand-in for Minecraft's LevelChunk, filled with one block.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final ChunkPos pos;
    /**
     * Always four sections here; Minecraft sizes this by the level height.
     */
    private final LevelChunkSection[] sections = new LevelChunkSection[4];
    private long inhabitedTime;
    private boolean unsaved;
    public final Set<BlockPos> blockEntities = new HashSet<>();

    public LevelChunk(ChunkPos pos, BlockState fill) {
        this.pos = pos;
        Arrays.setAll(sections, i -> new LevelChunkSection(fill));
    }

    public ChunkPos getPos() { return pos; }
    public LevelChunkSection[] getSections() { return sections; }
    public long getInhabitedTime() { return inhabitedTime; }
    public void setInhabitedTime(long inhabitedTime) { this.inhabitedTime = inhabitedTime; }
    public boolean isUnsaved() { return unsaved; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
    public Set<BlockPos> getBlockEntitiesPos() { return new HashSet<>(blockEntities); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
}
