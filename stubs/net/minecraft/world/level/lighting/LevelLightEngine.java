// Stand-in for Minecraft's light engine.
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
