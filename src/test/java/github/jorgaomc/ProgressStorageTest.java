/*
 * Checks that per-player progress is written to disk when the server stops and is read back by a
 * later TestGame on the same run directory. It also checks that starting a game logs one
 * ingredient substitution. The restart test works in a required order: the first game earns
 * counts, the player leaves, the server stops and its autosave thread is awaited. Then the
 * in-memory counts are cleared and a second game on the same directory must resume from the saved
 * files.
 */
package github.jorgaomc;

import host.StandInHost;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import static github.jorgaomc.TestGame.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A4 progress saved with the server and read back after a restart, also with the spawn moved; D11 the substitution logged on start. */
class ProgressStorageTest {
    private static final class_2338 POS = new class_2338(2, 64, 9);

    /**
     * Same place-then-click loop as in the footprint tests; each round adds one to the clicked
     * block's counter.
     */
    private static void click(TestGame game, class_3222 player, class_2248 block, int times) {
        for (int i = 0; i < times; i++) {
            game.place(POS, block);
            game.rightClick(player, POS);
        }
    }

    @Test
    void progressSurvivesAStopAndStart() throws Exception {
        Path run = Files.createTempDirectory("legendarymonuments-restart");
        // A snapshot of live threads, so that the autosave thread started by this game can be told
        // apart from any that existed before.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        TestGame first = new TestGame(run);
        // The thread is matched by its name and by being new; orElseThrow fails the test if the
        // game started no such thread.
        Thread autosave = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("LegendaryMonuments-Autosave") && !before.contains(t)).findFirst().orElseThrow();
        class_3222 player = first.join("i4Returning");
        click(first, player, ModBlocks.FIRESCOURGE_STAKE, 3);
        click(first, player, ModBlocks.TERRAKION_FOOTPRINTS, 2);
        StandInHost.leave(first.server, player);
        StandInHost.stopServer(first.server);
        // Waits at most five seconds, so a loop that never ends shows up as the failed assertion
        // below rather than a hang.
        autosave.join(5000);
        assertFalse(autosave.isAlive(), "the stopped server's autosave loop ends");

        Path data = run.resolve("legendary-monuments-data");
        String uuid = player.method_5667().toString();
        // Both files must mention the player's UUID once the server has stopped.
        assertTrue(Files.readString(data.resolve("shrine_progress.json")).contains(uuid));
        assertTrue(Files.readString(data.resolve("footprint_progress.json")).contains(uuid));
        // A new process starts with nothing in memory: forget this player's counts.
        ShrineTracker.getPlayerProgress(player.method_5667(), first.world).clear();
        FootprintTracker.getPlayerProgress(player.method_5667(), first.world).clear();

        TestGame second = new TestGame(run);
        // The saved counts must still apply after the world spawn has moved.
        second.world.setSpawnPos(new class_2338(120, 70, -45)); // an operator moved the world spawn
        class_3222 again = second.join("i4Returning");
        click(second, again, ModBlocks.FIRESCOURGE_STAKE, 1);
        // Three saved stakes plus this one give 4/8, which is only possible if the count was read
        // back from disk.
        assertEquals("The Firescourge Seal Weakens. Progress: 4/8", lastMessage(again));
        click(second, again, ModBlocks.TERRAKION_FOOTPRINTS, 1);
        // Likewise, 2 saved footprints + 1 = 3.
        assertEquals("3/50 Terrakion footprints found", lastMessage(again));
    }

    @Test
    void serverStartLogsDreamStringAsStringSubstitute() {
        // Keeps the real stderr so the finally block restores it even if startup throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before it is read.
        System.setErr(new PrintStream(log, true));
        try {
            new TestGame();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains(
                "Registered ingredient substitution: legendarymonuments:dream_string can be used in place of minecraft:string"));
    }
}
