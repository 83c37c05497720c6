/*
 * Declares a config section holding guard block protection sizes, in chunks, for four tiers. Each
 * value is limited to 1 through 64, with defaults doubling from 1 to 8. The static block must
 * define every value between push and pop and before build, because SPEC holds only what was
 * defined when it was built.
 */
package ru.belvator.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class BelvaTorConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue IRON_GUARD_CHUNKS;
    public static final ForgeConfigSpec.IntValue GOLD_GUARD_CHUNKS;
    public static final ForgeConfigSpec.IntValue DIAMOND_GUARD_CHUNKS;
    public static final ForgeConfigSpec.IntValue NETHERITE_GUARD_CHUNKS;

    static {
        BUILDER.push("Настройки блоков-хранителей");

        // At the 64-chunk limit, the ratio stated here gives 1024 blocks per side.
        IRON_GUARD_CHUNKS = BUILDER
                .comment("Размер защиты для Железного блока-хранителя в чанках (1 = 16x16 блоков).")
                .defineInRange("iron_guard_chunks", 1, 1, 64);

        GOLD_GUARD_CHUNKS = BUILDER
                .comment("Размер защиты для Золотого блока-хранителя в чанках.")
                .defineInRange("gold_guard_chunks", 2, 1, 64);

        DIAMOND_GUARD_CHUNKS = BUILDER
                .comment("Размер защиты для Алмазного блока-хранителя в чанках.")
                .defineInRange("diamond_guard_chunks", 4, 1, 64);

        NETHERITE_GUARD_CHUNKS = BUILDER
                .comment("Размер защиты для Незеритового блока-хранителя в чанках.")
                .defineInRange("netherite_guard_chunks", 8, 1, 64);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
