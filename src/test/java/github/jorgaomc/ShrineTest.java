/*
 * Covers stakes, which raise a per-shrine counter, and multi-block shrines that are placed, used
 * and broken as one unit. Stakes are collected by place-then-click at STAKE. Shrines are placed by
 * building a wall block beside MAIN and using the shrine item on the wall face toward MAIN. The
 * shrineBlocks helper counts shrine blocks in a box around MAIN, showing whether a placement or
 * break affected all nine blocks or none of them. Summoning needs eight of the shrine's own stakes
 * and leaves any surplus.
 */
package github.jorgaomc;

import github.jorgaomc.blocks.MultiBlockBase;
import github.jorgaomc.blocks.ShrineBlock;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import static github.jorgaomc.TestGame.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** C4 stakes and C5 shrines. */
class ShrineTest {
    /**
     * Lies outside the x and z range that shrineBlocks scans, so stake placements never affect
     * shrine counts.
     */
    private static final class_2338 STAKE = new class_2338(-6, 64, -6);
    // The shrine goes on a face of a wall block next to (0, 64, 0), its main block.
    private static final class_2338 MAIN = new class_2338(0, 64, 0);

    /**
     * Place-then-click times times; each round adds one to that stake kind's counter.
     */
    private static void stakes(TestGame game, class_1657 player, class_2248 stake, int times) {
        for (int i = 0; i < times; i++) {
            game.place(STAKE, stake);
            game.rightClick(player, STAKE);
        }
    }

    /** Places the shrine as the player would: its item used on the wall's face toward MAIN. */
    private static class_1269 placeShrine(TestGame game, class_3222 player, class_2248 shrine, class_2350 side) {
        class_2338 wall = MAIN.method_10093(side.method_10153());
        game.place(wall, class_2246.field_10515);
        // Slot 0 is overwritten with a single shrine item on every call, so a test can check
        // afterwards whether it was used or kept.
        player.method_31548().method_5447(0, new class_1799(shrine.method_8389()));
        // Returns the click's result so a caller can assert a refused placement.
        return game.rightClick(player, wall, side);
    }

    private static int shrineBlocks(TestGame game, class_2248 shrine) {
        int count = 0;
        // x and z from -2 to 2 and y from 62 to 66 make 125 positions; the nine blocks placed in
        // these tests, such as the corner at (0, 63, 1) and the filler at (0, 65, -1), fall
        // inside.
        for (int x = -2; x <= 2; x++) {
            for (int y = 62; y <= 66; y++) {
                for (int z = -2; z <= 2; z++) {
                    count += game.world.method_8320(new class_2338(x, y, z)).method_27852(shrine) ? 1 : 0;
                }
            }
        }
        return count;
    }

    @Test
    void stakeAddsOneToItsShrineAndIsRemoved() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4StakeFinder");

        // Two stakes of the same kind, so the message shows the running total 2/8.
        stakes(game, player, ModBlocks.FIRESCOURGE_STAKE, 2);
        assertEquals("The Firescourge Seal Weakens. Progress: 2/8", lastMessage(player));
        // Index 1 is the second stake's message, and it goes to the action bar.
        assertTrue(player.messages.get(1).actionBar());
        assertTrue(game.world.method_8320(STAKE).method_26215(), "stake removed");
        var particles = game.commands().get(0);
        // The particle command runs half a block above its source; the source is one block above
        // the stake, at y 65 with the stake's x and z.
        assertEquals("particle minecraft:end_rod ~ ~0.5 ~ 0.5 0.5 0.5 0.05 20 force", particles.command());
        assertEquals(new class_243(-6, 65, -6), particles.source().getPosition());

        stakes(game, player, ModBlocks.ICEREND_STAKE, 1);
        assertEquals("The Icerend Seal Weakens. Progress: 1/8", lastMessage(player));
        // Each stake kind has its own counter, so the Icerend stake leaves Firescourge at 2.
        assertEquals(2, ShrineTracker.getProgress(player, ShrineTracker.ShrineType.FIRESCOURGE));
    }

    @Test
    void shrineIsPlacedWholeFacingThePlayerAndBrokenWhole() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4Builder");
        player.method_36456(90f); // looking west, so the shrine faces east

        // This block takes a spot the shrine needs, so the first placement must fail.
        game.place(new class_2338(0, 65, -1), class_2246.field_10515);
        // The refused click returns this result, places no shrine block and keeps the single item.
        assertEquals(class_1269.field_5814, placeShrine(game, player, ModBlocks.GRASSWITHER_SHRINE, class_2350.field_11039));
        assertEquals(0, shrineBlocks(game, ModBlocks.GRASSWITHER_SHRINE), "refused where blocked");
        assertEquals(1, player.method_6047().method_7947(), "item kept");

        // With the obstacle cleared, the same placement succeeds.
        game.world.method_8650(new class_2338(0, 65, -1), false);
        placeShrine(game, player, ModBlocks.GRASSWITHER_SHRINE, class_2350.field_11039);
        assertEquals(9, shrineBlocks(game, ModBlocks.GRASSWITHER_SHRINE));
        assertTrue(player.method_6047().method_7960(), "item used");
        // A non-main block carries the same facing but has MAIN false; only the block at MAIN
        // reports true.
        class_2680 corner = game.world.method_8320(new class_2338(0, 63, 1));
        assertEquals(class_2350.field_11034, corner.method_11654(ShrineBlock.FACING));
        assertFalse(corner.method_11654(MultiBlockBase.MAIN));
        assertTrue(game.world.method_8320(MAIN).method_11654(MultiBlockBase.MAIN));

        // The server's break: the block's onBreak, then the block is removed.
        class_2338 filler = new class_2338(0, 65, -1);
        class_2680 state = game.world.method_8320(filler);
        // The break hook runs while the block is still present, and the removal follows; the hook
        // is what clears the other eight blocks.
        state.method_26204().method_9576(game.world, filler, state, player);
        game.world.method_8650(filler, false);
        assertEquals(0, shrineBlocks(game, ModBlocks.GRASSWITHER_SHRINE), "broken whole");
    }

    @Test
    void shrineSummonsWithEightAndKeepsTheRest() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4ShrineKeeper");
        // Nine stakes give 9; a summon spends 8, so 1 should remain afterwards.
        stakes(game, player, ModBlocks.FIRESCOURGE_STAKE, 9);
        placeShrine(game, player, ModBlocks.FIRESCOURGE_SHRINE, class_2350.field_11043);
        // Clears the stake particle commands so the search below finds only the summon.
        game.commands().clear();

        // The click goes to a non-main shrine block, and the summon still happens.
        game.rightClick(player, new class_2338(1, 63, 0));
        var spawn = game.commands().stream().filter(c -> c.command().startsWith("pokespawnat")).findFirst().orElseThrow();
        // Spawns one block above MAIN, at 0 65 0, as Chi-yu at level 50.
        assertTrue(spawn.command().matches("pokespawnat 0 65 0 chi-yu lvl=50( shiny)?"));
        assertEquals(new class_243(0, 65, 0), spawn.source().getPosition());
        // Exactly 100 particles of this effect must reach the world's particle list.
        assertEquals(100, game.world.particles.stream().filter(p -> p.effect() == class_2398.field_11240).count(), "the flames are sent");
        assertTrue(lastMessage(player).matches("The Firescourge Shrine has summoned a (SHINY )?Chi-yu!"));
        // 9 - 8 = 1 left over.
        assertEquals(1, ShrineTracker.getProgress(player, ShrineTracker.ShrineType.FIRESCOURGE));
        assertEquals(0, shrineBlocks(game, ModBlocks.FIRESCOURGE_SHRINE), "shrine removed");
    }

    @Test
    void shrineBelowEightSaysWhatIsMissing() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4Impatient");
        stakes(game, player, ModBlocks.GROUNDBLIGHT_STAKE, 7);
        // The Icerend stake does not count toward Groundblight, so its progress stays at 7, not 8.
        stakes(game, player, ModBlocks.ICEREND_STAKE, 1);
        placeShrine(game, player, ModBlocks.GROUNDBLIGHT_SHRINE, class_2350.field_11043);
        game.commands().clear();

        // Below eight, the click spends nothing, spawns nothing and leaves all nine shrine blocks.
        game.rightClick(player, MAIN);
        assertEquals("You need to collect more power from Groundblight stakes. Current progress: 7/8", lastMessage(player));
        assertTrue(game.commands().isEmpty());
        assertEquals(9, shrineBlocks(game, ModBlocks.GROUNDBLIGHT_SHRINE), "shrine stays");
        assertEquals(7, ShrineTracker.getProgress(player, ShrineTracker.ShrineType.GROUNDBLIGHT));
    }
}
