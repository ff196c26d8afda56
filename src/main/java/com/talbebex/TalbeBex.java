/*
 * On server chunk loads, decides once per chunk whether a freshly generated chunk is kept or
 * emptied to air. Level load events reset the per-level set of handled chunk keys, and save events
 * toggle a flag that makes chunk loads be ignored while it is set. Each chunk is checked in order:
 * already handled, inside the spawn square, not new (nonzero inhabited time), then a random roll
 * against chunkFrequency. A chunk that fails the roll has every section filled with air and its
 * block entities removed, and a full chunk packet is then broadcast to all players.
 */
package com.talbebex;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TalbeBex.MODID)
public class TalbeBex {
    public static final String MODID = "talbebex";
    private static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    /**
     * Chunk keys already handled in each server level since its last load; a key here is never
     * examined again, so each chunk is judged at most once per session.
     */
    private final Map<ServerLevel, LongOpenHashSet> processedChunksByLevel = new WeakHashMap<>();
    private final RandomSource random = RandomSource.create();
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    /**
     * Set by the highest-priority save handler and cleared by the lowest-priority one, so it is
     * true only while the other save listeners run. One flag is shared by every level.
     */
    private boolean isWorldSaving = false;
    public TalbeBex(ModContainer container) {
        NeoForge.EVENT_BUS.register(this);
        container.registerConfig(ModConfig.Type.COMMON, Config.CONFIG_SPEC);
        LOGGER.info("Chunks are missing - initialized. Be careful when loading worlds.");
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // A fresh set on each load means a reloaded level examines its chunks again, though
            // only chunks with zero inhabited time can be emptied.
            processedChunksByLevel.put(level, new LongOpenHashSet());
            isWorldSaving = false;
            if(Config.CONFIG.debugMode.get() == true){
                LOGGER.info("World loaded, void chunk generation activated");
            }
        }
    }
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onWorldSave(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel) {
            isWorldSaving = true;
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onWorldSaveComplete(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel) {
            isWorldSaving = false;
        }
    }
    /**
     * Tests a square around chunk 0,0, not the level's actual spawn point; with radius 1, chunk
     * (1,-1) is protected and chunk (2,0) is not.
     */
    private boolean isSpawnArea(ChunkPos pos) {
        return Math.abs(pos.x) <= Config.CONFIG.spawnProtectionRadius.get() &&
                Math.abs(pos.z) <= Config.CONFIG.spawnProtectionRadius.get();
    }
    private boolean isNewlyGeneratedChunk(LevelChunk chunk) {
        // Kept chunks are given an inhabited time of 1 so that they fail this test on later loads.
        return chunk.getInhabitedTime() == 0;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onChunkLoad(ChunkEvent.Load event) {
        // Loads during a save return before the key is recorded, so such a chunk is judged on a
        // later load.
        if (isWorldSaving) return;

        // 检查事件是否来自服务器级别
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // 检查是否是 LevelChunk
        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }

        ChunkPos pos = chunk.getPos();
        long chunkKey = pos.toLong();
        // computeIfAbsent covers a level whose load event was not seen.
        LongOpenHashSet processedChunks = processedChunksByLevel.computeIfAbsent(level, key -> new LongOpenHashSet());
        if (processedChunks.contains(chunkKey)) {
            return;
        }
        //简易保护出生点附近的区块
        if (isSpawnArea(pos)) {
            processedChunks.add(chunkKey);
            if(Config.CONFIG.debugMode.get() == true){
                LOGGER.info("Protected spawn area chunk at: {}, {}", pos.x, pos.z);
            }
            return;
        }
        //跳过已经存在的区块
        if (!isNewlyGeneratedChunk(chunk)) {
            processedChunks.add(chunkKey);
            if(Config.CONFIG.debugMode.get() == true){
                LOGGER.info("Skipping existing chunk at: {}, {}", pos.x, pos.z);
            }
            return;
        }

        // nextFloat is in [0,1), so with the default of 0.02 about two chunks in a hundred are
        // kept; 1.0 keeps every chunk and 0.0 keeps none.
        if(random.nextFloat() < Config.CONFIG.chunkFrequency.get()){
            processedChunks.add(chunkKey);
            // Kept chunks stop reading as fresh, so no later load rolls them again.
            chunk.setUnsaved(true);
            chunk.setInhabitedTime(1);
            if(Config.CONFIG.debugMode.get() == true){
                LOGGER.info("Keeping normal chunk at: {}, {}", pos.x, pos.z);
            }
            return;
        }
        // 破坏性操作，删除新生成的区块中的所有内容
        for (LevelChunkSection section : chunk.getSections()) {
            if (section != null) {
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        for (int z = 0; z < 16; z++) {
                            section.setBlockState(x, y, z, AIR, false);
                        }
                    }
                }
                // Refreshes the section's cached block counts after the bulk write to air.
                section.recalcBlockCounts();
            }
        }
        // Block entities of the cleared blocks go too.
        chunk.getBlockEntitiesPos().forEach(chunk::removeBlockEntity);

        chunk.setUnsaved(true);
        // An emptied chunk still reads as new, so a later session may clear it again, which
        // changes nothing on an all-air chunk.
        chunk.setInhabitedTime(0); // 重置 InhabitedTime
        ServerChunkCache chunkSource = level.getChunkSource();
        // 通知客户端更新区块
        if (chunkSource != null) {
            // Failures while resyncing are swallowed and logged only in debug mode; the chunk
            // stays emptied and is still recorded below.
            try {
                chunkSource.chunkMap.resendBiomesForChunks(List.of(chunk));
                level.getChunkSource().setViewDistance(level.getServer().getPlayerList().getViewDistance());
                chunk.setUnsaved(true);
            
                ClientboundLevelChunkWithLightPacket updatePacket = new ClientboundLevelChunkWithLightPacket(
                    chunk,
                    level.getLightEngine(),
                    new BitSet(),
                    new BitSet()
                );
                // broadcastAll sends the packet to every connected player, not only to players in
                // this level.
                level.getServer().getPlayerList().broadcastAll(updatePacket);
            } catch (Exception e) {
                if(Config.CONFIG.debugMode.get() == true){
                    LOGGER.error("Error synchronizing chunk data", e);
                }
            }
        }

        // The key is recorded last, so an emptied chunk is not processed again this session.
        processedChunks.add(chunkKey);
        if(Config.CONFIG.debugMode.get() == true){
            LOGGER.info("Created void chunk at: {}, {}", pos.x, pos.z);
        }
    }
}
