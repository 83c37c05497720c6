/*
 * Exercises the region screen and the client's drawn boxes through Game sessions. Each test first
 * has alice claim the land around 0 64 0 with an iron guard block, after any other players join.
 * It then opens the management screen, clicks tabs, buttons and text found in the screen dump, and
 * checks chat lines, frames and the saved region file.
 */
package ru.belvator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenJobsTest {
    @TempDir
    Path dir;

    private Game claim(String... players) throws Exception {
        Game game = new Game(dir);
        for (String player : players) {
            game.send("join " + player);
        }
        game.send("place alice belvator:iron_guard_block 0 64 0");
        return game;
    }

    @Test
    void placementAnimationIsDrawnForFortyTicks() throws Exception {
        try (Game game = claim()) {
            // The reply to "tick 39" is a bare prompt, which substring(2) removes, leaving only
            // the frame's box. One more tick leaves both replies empty, so the box lasts exactly
            // forty ticks.
            assertEquals("line box -8.0 -64.0 -8.0 to 9.0 321.0 9.0 colour 1.0 0.8 0.2 0.8\n> ", game.send("tick 39\nframe").substring(2));
            assertEquals("> > ", game.send("tick\nframe"));
        }
    }

    @Test
    void ownerSeesMembersAndFlagsOthersAreTurnedAway() throws Exception {
        try (Game game = claim("bob")) {
            // bob gets the refusal, yet the block use itself still reports SUCCESS.
            assertEquals("[bob] Вы не являетесь владельцем этого региона.\nbob uses belvator:iron_guard_block: SUCCESS\n> ", game.send("use bob 0 64 0"));
            String members = game.send("use alice 0 64 0\nscreen");
            for (String shown : new String[]{"text \"Управление регионом\"", "button [Участники] at 210,75 100x20 inactive",
                    "button [Флаги] at 330,75 100x20\n", "text \"Вы еще не добавили никого в свой регион\"", "edit box []", "button [Добавить]"}) {
                assertTrue(members.contains(shown), members);
            }
            String nonOp = game.send("click 380 85\nscreen");
            // Without op, alice sees flag labels with dashes instead of ✗ toggles. The flags tab
            // also holds none of the member controls.
            assertTrue(nonOp.contains("text \"Разрешить PvP\"") && nonOp.contains("text \"—\"") && !nonOp.contains("✗"), nonOp);
            assertFalse(nonOp.contains("edit box") || nonOp.contains("Добавить"), nonOp);
            // After op and reopening the screen, all four flags show as ✗ toggles and no dash is
            // left.
            String op = game.send("op alice\nuse alice 0 64 0\nclick 380 85\nscreen");
            assertEquals(4, op.split("text \"✗\"").length - 1, op);
            assertFalse(op.contains("—"), op);
        }
    }

    @Test
    void ownerAddsAndRemovesMembersInTheScreen() throws Exception {
        try (Game game = claim("bob", "carol")) {
            assertTrue(game.addMember("bob").contains("[alice] Игрок bob добавлен в регион."));
            assertTrue(game.addMember("carol").contains("[alice] Игрок carol добавлен в регион."));
            assertTrue(game.addMember("zed").contains("[alice] Игрок zed не найден."));
            // Pressing add with an empty box returns only two prompts, so no chat line is sent and
            // no member is added.
            assertEquals("> > ", game.send("click 200 120\nclick 460 120"));
            String saved = Files.readString(dir.resolve("config/belvator/sh_guard_block.json"));
            assertTrue(saved.contains("\"bob\"") && saved.contains("\"carol\"") && !saved.contains("zed"), saved);

            String removed = game.send(Game.clickOn(game.send("screen"), "bob") + "\nscreen");
            assertTrue(removed.contains("[alice] Участник удален из региона."), removed);
            assertTrue(removed.contains("text \"carol\"") && !removed.contains("text \"bob\""), removed);
            assertFalse(Files.readString(dir.resolve("config/belvator/sh_guard_block.json")).contains("\"bob\""));
        }
    }

    @Test
    void opOwnerSetsAFlagInTheScreen() throws Exception {
        try (Game game = claim()) {
            game.send("op alice");
            assertTrue(game.toggleFlag("Разрешить PvP").contains("[alice] Флаг PVP установлен в true"));
            String screen = game.send("screen");
            // The regex matches the PvP label followed by a ✓ at the same y (backreference \1).
            // Deleting that match shortens the text only when the ✓ sits on the label's row.
            assertTrue(screen.replaceAll("\"Разрешить PvP\" at \\d+,(\\d+)\ntext \"✓\" at \\d+,\\1", "").length() < screen.length(), screen);
            assertTrue(Files.readString(dir.resolve("config/belvator/sh_guard_block.json")).contains("\"PVP\": true"));
        }
    }

    @Test
    void flagsOpenUseAndPvpToOthers() throws Exception {
        try (Game game = claim("bob", "carol")) {
            // The chest at 2 64 2, the lever at 2 64 4 and bob at 3 64 3 all lie in the claim box,
            // -8 to 9 on x and z.
            game.send("op alice\nplace alice minecraft:chest 2 64 2\nplace alice minecraft:lever 2 64 4\ntp bob 3 64 3");
            String closed = game.send("use carol 2 64 2\nuse carol 2 64 4\nattack carol bob");
            assertTrue(closed.contains("[carol] Вы не можете использовать контейнеры в этом регионе."), closed);
            assertTrue(closed.contains("[carol] Вы не можете взаимодействовать с блоками в этом регионе."), closed);
            assertTrue(closed.contains("[carol] PVP в этом регионе отключено.") && !closed.contains("uses") && !closed.contains("hits"), closed);
            // At x 30 bob is outside the claim, so the PvP refusal no longer applies.
            assertTrue(game.send("tp bob 30 64 3\nattack carol bob").contains("carol hits bob"));

            game.toggleFlag("Разрешить доступ к сундукам");
            // Only the chest is checked here; the lever opens with the next flag.
            assertTrue(game.send("use carol 2 64 2\nuse carol 2 64 4").contains("carol uses minecraft:chest: PASS"));
            game.toggleFlag("Разрешить взаимодействие (двери, кнопки)");
            game.toggleFlag("Разрешить PvP");
            String open = game.send("use carol 2 64 4\ntp bob 3 64 3\nattack carol bob");
            assertTrue(open.contains("carol uses minecraft:lever: PASS") && open.contains("carol hits bob"), open);
        }
    }

    @Test
    void regionVisualizerShowsTheClaimToItsOwnerOnly() throws Exception {
        try (Game game = claim("bob")) {
            // Forty ticks end the placement animation, so any box drawn below comes from the
            // visualizer, in its own colour.
            game.send("tick 40\nhold alice belvator:region_visualizer\nhold bob belvator:region_visualizer");
            // bob also holds the visualizer, but using alice's block gives him no message and no
            // box.
            assertEquals("bob uses belvator:iron_guard_block: SUCCESS\n> ", game.send("use bob 0 64 0"));
            String shown = game.send("use alice 0 64 0\nframe");
            assertTrue(shown.contains("line box -8.0 -64.0 -8.0 to 9.0 321.0 9.0 colour 0.2 1.0 0.2 1.0") && !shown.contains("Управление"), shown);
        }
    }
}
