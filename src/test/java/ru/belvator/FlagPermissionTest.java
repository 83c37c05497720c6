/*
 * Checks who may change a region flag when the right comes from a LuckPerms node rather than
 * operator status. A non-op owner holding the PvP node can toggle only that flag in the screen,
 * and the server refuses a set-flag packet from an owner with neither op nor node.
 */
package ru.belvator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.luckperms.api.LuckPermsStandIn;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.belvator.common.region.flags.RegionFlag;
import ru.belvator.network.PacketHandler;
import ru.belvator.network.packet.C2SSetFlagPacket;

class FlagPermissionTest {
    @TempDir
    Path dir;

    @Test
    void luckPermsNodeLetsANonOpOwnerSetOnlyThatFlag() throws Exception {
        try (Game game = new Game(dir, "--luckperms")) {
            game.send("perm alice belvator.flag.pvp\nplace alice belvator:iron_guard_block 0 64 0");
            // 380,85 falls inside the flags tab button, which screen dumps show at 330,75 with
            // size 100x20.
            String flags = game.send("use alice 0 64 0\nclick 380 85\nscreen");
            // Split pieces minus one gives the match count. The expected result is one editable ✗
            // toggle for PvP and three dashes for the locked flags.
            assertEquals(1, flags.split("text \"✗\"").length - 1, flags);
            assertEquals(3, flags.split("text \"—\"").length - 1, flags);
            assertTrue(game.send(Game.clickOn(flags, "Разрешить PvP")).contains("[alice] Флаг PVP установлен в true"));
        }
    }

    @Test
    void serverRefusesAFlagToAnOwnerWithoutOpOrNode() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The game runs inside this JVM, so its chat is caught by pointing System.out at a buffer.
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
        try {
            Main.boot(dir.toFile());
            Main.startServer(dir.toFile(), "alice");
            Main.command("place alice belvator:iron_guard_block 0 64 0");
            PacketHandler.sendToServer(new C2SSetFlagPacket(new BlockPos(0, 64, 0), RegionFlag.PVP, true));
            // The same packet is sent both before and after this load, so the refusal must appear
            // twice.
            LuckPermsStandIn.load();
            PacketHandler.sendToServer(new C2SSetFlagPacket(new BlockPos(0, 64, 0), RegionFlag.PVP, true));
            Main.stopServer();
        } finally {
            // Restored in finally, so later tests print to the real console even when this one
            // fails.
            System.setOut(console);
        }
        String chat = output.toString(StandardCharsets.UTF_8);
        assertEquals(2, chat.split("\\[alice] У вас нет прав для изменения этого флага.").length - 1, chat);
    }
}
