/*
 * Builds the mod's config specification once, in a static initializer, and exposes both the spec
 * for registration and the holder whose fields read the current values. The configure call runs
 * the private constructor, which defines three entries: a keep probability clamped to 0.0–1.0, a
 * protection radius in chunks clamped to 0–100, and a debug logging flag.
 */
package com.talbebex;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
public static final Config CONFIG;
    public static final ModConfigSpec CONFIG_SPEC;

    static {
        final Pair<Config, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Config::new);
        CONFIG = specPair.getLeft();
        CONFIG_SPEC = specPair.getRight();
    }

    public final ModConfigSpec.DoubleValue chunkFrequency;
    public final ModConfigSpec.IntValue spawnProtectionRadius;
    public final ModConfigSpec.BooleanValue debugMode;
    private Config(ModConfigSpec.Builder builder) {
        builder
            .comment("Chunks are missing - configuration\n");

        // The chance a new chunk is kept; 1.0 keeps every chunk, 0.0 empties every unprotected one.
        chunkFrequency = builder
            .comment("Chunk frequency sets how long the chunks will remain. (0.0 ~ 1.0)")
            .translation("talbebex.config.chunkFrequency")
            .defineInRange("chunkFrequency", 0.02, 0.0, 1.0);

            // The radius is counted in chunks on each axis from chunk 0,0, so a value of 2
            // protects the 5x5 square of chunks from -2 to 2.
            spawnProtectionRadius = builder
            .comment("Spawn protection radius sets the chunk around the spawning player to be protected. 0 protects only the spawn chunk.")
            .translation("talbebex.config.spawn_protection_radius")
            .defineInRange("spawnProtectionRadius", 0, 0, 100);

            debugMode = builder
            .comment("Debug mode prints some messages to the log that are necessary for debugging.")
            .translation("talbebex.config.debug_mode")
            .define("debugMode", false);
    }
}
