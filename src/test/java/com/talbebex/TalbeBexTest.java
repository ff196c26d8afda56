/*
 * Drives the mod only through events posted on NeoForge.EVENT_BUS, then inspects the chunks and
 * the recorded broadcasts. Each test starts with chunkFrequency 0.0, spawnProtectionRadius 0 and a
 * fresh level Load, under which chunk (1,0) is expected to be emptied. The mod and its container
 * are static, so their listeners and registered config persist across tests, while the server and
 * level are new for each test.
 */
package com.talbebex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TalbeBexTest {
    private static final ModContainer container = new ModContainer();
    private static final TalbeBex mod = new TalbeBex(container);
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server);

    @BeforeEach
    void loadWorld() {
        Config.CONFIG.chunkFrequency.set(0.0);
        Config.CONFIG.spawnProtectionRadius.set(0);
        // Posted after the resets so that each test starts with no chunks judged in this level.
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }

    private static LevelChunk chunk(int x, int z) {
        return new LevelChunk(new ChunkPos(x, z), Blocks.STONE.defaultBlockState());
    }

    private static <C extends ChunkAccess> C load(LevelAccessor level, C chunk) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level, chunk));
        return chunk;
    }

    private static boolean emptied(LevelChunk chunk) {
        // chunk() fills all four sections with stone, so air here means the mod cleared it.
        return chunk.getSections()[3].hasOnlyAir();
    }

    @Test
    void registersConfigAndEmptiesFreshChunkOutsideSpawn() {
        assertSame(Config.CONFIG_SPEC, container.configs.get(ModConfig.Type.COMMON));
        LevelChunk chunk = chunk(1, 0);
        chunk.blockEntities.add(new BlockPos(0, 0, 0));
        load(level, chunk);
        assertTrue(emptied(chunk));
        assertTrue(chunk.blockEntities.isEmpty());
        assertTrue(chunk.isUnsaved());
        // The resend should be the first broadcast packet, and it should carry this same chunk
        // object.
        assertSame(chunk, server.getPlayerList().broadcast.get(0).chunk());
    }

    @Test
    void keepsChunkWhenRollIsBelowFrequency() {
        Config.CONFIG.chunkFrequency.set(1.0);
        LevelChunk kept = load(level, chunk(1, 0));
        Config.CONFIG.chunkFrequency.set(0.0);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        assertFalse(emptied(load(level, kept)));
    }

    @Test
    void protectsSquareAroundSpawn() {
        // Radius 2 protects chunk coordinates -2..2 on both axes: the corner (2,-2) is kept, while
        // (3,0) and (0,-3) fall just outside.
        Config.CONFIG.spawnProtectionRadius.set(2);
        assertFalse(emptied(load(level, chunk(2, -2))));
        assertTrue(emptied(load(level, chunk(3, 0))));
        assertTrue(emptied(load(level, chunk(0, -3))));
    }

    @Test
    void leavesInhabitedChunk() {
        LevelChunk chunk = chunk(1, 0);
        chunk.setInhabitedTime(1);
        assertFalse(emptied(load(level, chunk)));
    }

    @Test
    void judgesEachChunkOncePerServerLevelLoad() {
        // Records are kept per ServerLevel, so a second level empties (1,0) too. A Load of a level
        // that is not a ServerLevel clears nothing, so (1,0) counts as judged until this level
        // loads again.
        assertTrue(emptied(load(level, chunk(1, 0))));
        assertTrue(emptied(load(new ServerLevel(server), chunk(1, 0))));
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(new LevelAccessor() {}));
        assertFalse(emptied(load(level, chunk(1, 0))));
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        assertTrue(emptied(load(level, chunk(1, 0))));
    }

    @Test
    void skipsChunkLoadedDuringSaveWithoutRecordingIt() {
        LevelChunk duringSave = chunk(1, 0);
        // A chunk loaded during a save is neither changed nor recorded, so (1,0) is still emptied
        // afterwards.
        Consumer<LevelEvent.Save> saveListener = event -> load(level, duringSave);
        NeoForge.EVENT_BUS.addListener(LevelEvent.Save.class, saveListener);
        NeoForge.EVENT_BUS.post(new LevelEvent.Save(level));
        NeoForge.EVENT_BUS.unregister(saveListener);
        assertFalse(emptied(duringSave));
        assertTrue(emptied(load(level, chunk(1, 0))));
    }

    @Test
    void ignoresOtherLevelsAndChunkKinds() {
        assertFalse(emptied(load(new LevelAccessor() {}, chunk(1, 0))));
        load(level, new ChunkAccess() {});
        assertTrue(server.getPlayerList().broadcast.isEmpty());
    }

    @Test
    void swallowsResendFailureAndStillRecordsChunk() {
        // The resend fails on the null server without escaping the post; the chunk is still
        // emptied and recorded, so the second load keeps it.
        ServerLevel serverless = new ServerLevel(null);
        assertTrue(emptied(load(serverless, chunk(1, 0))));
        assertFalse(emptied(load(serverless, chunk(1, 0))));
    }
}
