/*
 * Runs the data generator in a separate JVM and checks what it writes into a temporary folder. It
 * checks the number of asset files, a few lines of the generated block state, block model and item
 * models, the block loot tables, and that no recipes folder is written.
 */
package ru.belvator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    @TempDir
    Path dir;

    @Test
    void providersWriteStatesModelsAndLootTables() throws Exception {
        Process runner = Game.start("net.minecraft.data.Main", List.of("--output", dir.toString(), "--gameDir", dir.resolve("run").toString()));
        // A nonzero exit fails the test, and the child's combined output becomes the failure
        // message.
        assertEquals(0, runner.waitFor(), new String(runner.getInputStream().readAllBytes()));
        try (Stream<Path> files = Files.walk(dir.resolve("assets"))) {
            // Every regular file under assets is counted, in any subfolder, so adding or dropping
            // a single model or block state changes this count.
            assertEquals(13, files.filter(Files::isRegularFile).count());
        }
        Path assets = dir.resolve("assets/belvator");
        assertTrue(Files.readString(assets.resolve("blockstates/gold_guard_block.json")).contains("\"model\": \"belvator:block/gold_guard_block\""));
        assertTrue(Files.readString(assets.resolve("models/block/gold_guard_block.json")).contains("\"all\": \"belvator:block/gold_guard_block\""));
        assertTrue(Files.readString(assets.resolve("models/item/gold_guard_block.json")).contains("\"parent\": \"belvator:block/gold_guard_block\""));
        assertTrue(Files.readString(assets.resolve("models/item/region_visualizer.json")).contains("\"layer0\": \"belvator:item/region_visualizer\""));
        // Files.list sees only direct entries of blocks, so exactly four table files must sit
        // there.
        try (Stream<Path> tables = Files.list(dir.resolve("data/belvator/loot_tables/blocks"))) {
            assertEquals(4, tables.count());
        }
        assertTrue(Files.readString(dir.resolve("data/belvator/loot_tables/blocks/netherite_guard_block.json"))
                .contains("\"name\": \"belvator:netherite_guard_block\""));
        assertTrue(Files.notExists(dir.resolve("data/belvator/recipes")));
    }
}
