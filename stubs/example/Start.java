// Example doing the NeoForge loader's part. Arguments: chunkFrequency spawnProtectionRadius debugMode R
package example;

import com.talbebex.Config;
import com.talbebex.TalbeBex;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

public class Start {
    public static void main(String[] args) {
        new TalbeBex(new ModContainer());
        Config.CONFIG.chunkFrequency.set(Double.parseDouble(args[0]));
        Config.CONFIG.spawnProtectionRadius.set(Integer.parseInt(args[1]));
        Config.CONFIG.debugMode.set(Boolean.parseBoolean(args[2]));
        int radius = Integer.parseInt(args[3]);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        String map = "";
        for (int z = -radius; z <= radius; z++, map += "\n") {
            for (int x = -radius; x <= radius; x++) {
                LevelChunk chunk = new LevelChunk(new ChunkPos(x, z), Blocks.STONE.defaultBlockState());
                NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level, chunk));
                map += chunk.getSections()[0].hasOnlyAir() ? '.' : '#';
            }
        }
        System.out.print(map + "packets sent: " + server.getPlayerList().broadcast.size() + "\n");
    }
}
