// Stand-in for Minecraft's PlayerList: keeps what it broadcasts.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;

public class PlayerList {
    public final List<ClientboundLevelChunkWithLightPacket> broadcast = new ArrayList<>();

    /**
     * Fixed at 10 here; Minecraft returns the configured view distance.
     */
    public int getViewDistance() { return 10; }
    public void broadcastAll(ClientboundLevelChunkWithLightPacket packet) { broadcast.add(packet); }
}
