// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }
    public long toLong() { return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32; }
}
