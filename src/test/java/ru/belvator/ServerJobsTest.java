/*
 * Runs the mod's server side through Game sessions and checks several things. These are the
 * startup log, the creative tab, the server config, claim creation and overlap, and who may build,
 * break, use entities or spawn mobs inside a claim. It also checks that claims, members and flags
 * survive restarts and a damaged save file. Coordinates are picked against the claim box, which,
 * as the expected boxes show, reaches chunks×8 blocks each way from the guard block, plus one on
 * the high side.
 */
package ru.belvator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest {
    /**
     * Box of a one-chunk iron claim at 0 64 0: x and z from -8 to 9, y from -64 to 321.
     */
    private static final String IRON_BOX = "line box -8.0 -64.0 -8.0 to 9.0 321.0 9.0";

    @TempDir
    Path dir;

    @Test
    void modLoadsAndLocalPlayerJoins() throws Exception {
        try (Game game = new Game(dir)) {
            assertTrue(game.startLog.contains("Finished registering 7 packets."), game.startLog);
            assertTrue(game.startLog.contains("Server started") && game.startLog.contains("alice joined the game"), game.startLog);
            assertFalse(game.startLog.contains("ERROR") || game.startLog.contains("Exception"), game.startLog);
        }
    }

    @Test
    void creativeTabListsTheGuardBlocksAndTheVisualizer() throws Exception {
        try (Game game = new Game(dir)) {
            assertEquals("tab belvator:belvator_tab \"BelvaTor\" icon belvator:region_visualizer\n"
                    + "  belvator:iron_guard_block\n  belvator:gold_guard_block\n  belvator:diamond_guard_block\n"
                    + "  belvator:netherite_guard_block\n  belvator:region_visualizer\n> ", game.send("creative"));
        }
    }

    @Test
    void serverConfigIsWrittenWithDefaultsAndSetsTheClaimSize() throws Exception {
        // Starting and closing a game once only serves to write the config with its defaults.
        new Game(dir).close();
        Path config = dir.resolve("world/serverconfig/belvator-server.toml");
        String written = Files.readString(config);
        for (String line : new String[]{"iron_guard_chunks = 1", "gold_guard_chunks = 2", "diamond_guard_chunks = 4",
                "netherite_guard_chunks = 8", "#Размер защиты для Золотого блока-хранителя в чанках."}) {
            assertTrue(written.contains(line), written);
        }
        // Three chunks widen the gold box to 24 blocks each way, -24 to 25, where the default of
        // two would give -16 to 17.
        Files.writeString(config, written.replace("gold_guard_chunks = 2", "gold_guard_chunks = 3"));
        try (Game game = new Game(dir)) {
            String placed = game.send("place alice belvator:gold_guard_block 0 64 0\nframe");
            assertTrue(placed.contains("line box -24.0 -64.0 -24.0 to 25.0 321.0 25.0"), placed);
        }
    }

    @Test
    void guardBlockClaimsLandAndTellsPlayersNearby() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("join bob\njoin carol\ntp bob 0 64 60\ntp carol 70 64 0");
            String placed = game.send("place alice belvator:iron_guard_block 0 64 0\nframe");
            assertTrue(placed.contains("[alice] Регион успешно создан!") && placed.contains(IRON_BOX), placed);
            // bob, 60 blocks away, is sent the animation packet, but carol, 70 blocks away, is
            // not.
            assertTrue(placed.contains("-> bob: S2CBlockAnimationPacket") && !placed.contains("-> carol"), placed);

            // bob's diamond claim at x 40 would reach down to x 8, into alice's box. Alice's
            // second block at x 16 would cover 8 to 25 and overlap her first. Both placements are
            // refused.
            String overlap = game.send("place bob belvator:diamond_guard_block 40 64 0\nplace alice belvator:iron_guard_block 16 64 0");
            assertTrue(overlap.contains("[bob] Вы не можете разместить этот блок здесь, так как он пересекается с другим регионом."), overlap);
            assertTrue(overlap.contains("[alice] Вы не можете разместить этот блок здесь"), overlap);
            assertFalse(overlap.contains("placed"), overlap);
            // x 16 is outside the claim, so an ordinary block may go there.
            assertTrue(game.send("place carol minecraft:stone 16 64 0").contains("carol placed minecraft:stone at 16 64 0"));
        }
    }

    @Test
    void onlyOwnerAndMembersBuildInsideTheClaim() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("join bob\njoin carol\nplace alice belvator:iron_guard_block 0 64 0");
            game.addMember("bob");
            // 8 64 -8 is just inside the box, while 9 64 0 below is just outside it.
            String stranger = game.send("place carol minecraft:stone 8 64 -8\nplace alice minecraft:stone 3 70 3\nbreak carol 3 70 3");
            assertTrue(stranger.contains("[carol] Вы не можете строить в этом регионе.") && !stranger.contains("carol placed"), stranger);
            assertTrue(stranger.contains("[carol] Вы не можете ломать блоки в этом регионе.") && !stranger.contains("carol broke"), stranger);
            // 4 -64 4 sits at the bottom of the world yet is still inside the claim, which spans
            // all heights.
            String allowed = game.send("place bob minecraft:stone 4 -64 4\nbreak bob 3 70 3\nbreak alice 4 -64 4\nplace carol minecraft:stone 9 64 0");
            assertTrue(allowed.contains("bob placed") && allowed.contains("bob broke") && allowed.contains("alice broke"), allowed);
            assertTrue(allowed.contains("carol placed minecraft:stone at 9 64 0"), allowed);
        }
    }

    @Test
    void onlyTheOwnerBreaksTheGuardBlockAndThatRemovesTheClaim() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("join bob\nplace alice belvator:iron_guard_block 0 64 0");
            String refused = game.send("break bob 0 64 0");
            // The whole reply is compared, so bob gets the refusal and no break line at all.
            assertEquals("[bob] Вы не можете сломать этот блок, так как вы не владелец.\n> ", refused);
            String removed = game.send("break alice 0 64 0\nplace bob minecraft:stone 1 64 1");
            assertTrue(removed.contains("[alice] Регион успешно удален.") && removed.contains("alice broke belvator:iron_guard_block"), removed);
            assertTrue(removed.contains("drop belvator:iron_guard_block at 0 64 0") && removed.contains("bob placed"), removed);
            // After the break, the saved regions file no longer lists the block's position.
            assertFalse(Files.readString(dir.resolve("config/belvator/sh_guard_block.json")).contains("0,64,0"));
        }
    }

    @Test
    void strangersCannotInteractWithEntitiesInsideButMembersCan() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("join bob\njoin carol\nspawn cow minecraft:cow 2 64 2\nplace alice belvator:iron_guard_block 0 64 0");
            game.addMember("bob");
            String used = game.send("interact carol cow\ninteract bob cow");
            assertTrue(used.contains("[carol] Вы не можете взаимодействовать с сущностями в этом регионе."), used);
            assertTrue(used.contains("bob interacts with cow") && !used.contains("carol interacts"), used);
        }
    }

    @Test
    void mobsSpawnInsideOnlyWhenTheOwnerAllowsIt() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("op alice\nplace alice belvator:iron_guard_block 0 64 0");
            String before = game.send("spawn z1 minecraft:zombie 3 64 3\nspawn z2 minecraft:zombie 30 64 3");
            // z1 inside the claim is dropped without a message, so its command returns a bare
            // prompt. z2 at x 30 is outside and spawns.
            assertEquals("> spawned z2 (minecraft:zombie) at 30 64 3\n> ", before);
            game.toggleFlag("Разрешить спавн мобов");
            assertTrue(game.send("spawn z3 minecraft:zombie 3 64 3").contains("spawned z3"));
        }
    }

    @Test
    void claimsMembersAndFlagsAreKeptAcrossARestart() throws Exception {
        try (Game game = new Game(dir)) {
            game.send("join bob\njoin carol\nop alice\nplace alice belvator:iron_guard_block 0 64 0\nplace bob belvator:iron_guard_block 80 64 80");
            game.addMember("bob");
            game.toggleFlag("Разрешить PvP");
        }
        String saved = Files.readString(dir.resolve("config/belvator/sh_guard_block.json"));
        assertTrue(saved.contains("\"ownerName\": \"alice\"") && saved.contains("\"bob\"") && saved.contains("\"PVP\": true"), saved);
        // With the user cache gone, later sessions cannot look names up there, so owner and member
        // names must come from the regions file.
        Files.delete(dir.resolve("usercache.json"));
        try (Game game = new Game(dir)) {
            // A second session adds carol's claim and saves again, yet the third must still hold
            // the first session's claims, member and PvP flag.
            game.send("join carol\nplace carol belvator:iron_guard_block 40 64 40");
        }
        try (Game game = new Game(dir)) {
            // bob as a member builds in alice's claim, and carol is turned away from bob's claim
            // at 80 64 80. The PvP flag from the first session still lets carol hit bob.
            String after = game.send("join bob\njoin carol\nplace bob minecraft:stone 8 64 8\nplace carol minecraft:stone 80 64 81\ntp bob 1 64 1\nattack carol bob");
            assertTrue(after.contains("bob placed") && after.contains("[carol] Вы не можете строить в этом регионе."), after);
            assertTrue(after.contains("carol hits bob"), after);
            // 9 64 9 lies just past the edge of alice's claim.
            assertTrue(game.send("place carol minecraft:stone 9 64 9").contains("carol placed"));
            assertTrue(game.send("use alice 0 64 0\nscreen").contains("text \"bob\""));
            assertTrue(game.send("break alice 0 64 0").contains("[alice] Регион успешно удален."));
        }
        // A regions file that is not valid JSON must not stop startup or new claims, and its
        // broken text is kept in a .bak copy.
        Files.writeString(dir.resolve("config/belvator/sh_guard_block.json"), "[{");
        try (Game game = new Game(dir)) {
            assertTrue(game.send("place alice belvator:iron_guard_block 0 64 0").contains("[alice] Регион успешно создан!"));
        }
        assertEquals("[{", Files.readString(dir.resolve("config/belvator/sh_guard_block.json.bak")));
    }
}
