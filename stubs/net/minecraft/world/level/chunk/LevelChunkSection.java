// Stand-in for Minecraft's LevelChunkSection: 16x16x16 block states.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final BlockState[] states = new BlockState[16 * 16 * 16];

    public LevelChunkSection(BlockState fill) { Arrays.fill(states, fill); }

    public void setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
        states[(y * 16 + z) * 16 + x] = state;
    }

    /**
     * Empty here; hasOnlyAir scans every state, whereas Minecraft reads counts that this method
     * updates.
     */
    public void recalcBlockCounts() {
    }

    public boolean hasOnlyAir() {
        return Arrays.stream(states).allMatch(s -> s == Blocks.AIR.defaultBlockState());
    }
}
