/*
 * Drives footprint, cosmic dust and summon behaviour through a TestGame. Each check places a
 * collectible block at one fixed position and right-clicks it. It then reads the player's
 * messages, the block left in the world, the recorded sounds and the command lines the game
 * recorded. The collect helper repeats place-then-click, so each call adds its times argument to
 * the counter under test. The commands helper filters the recorded commands by prefix, so spawn
 * lines and give lines are checked apart. Counters complete at 50 and then start over, which the
 * tests show with one further click after a completion.
 */
package github.jorgaomc;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import java.util.List;

import static github.jorgaomc.TestGame.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** C1 footprints, C2 cosmic dust, C3 the Cosmic Bag's report, A5 spawnLegendaryPokemon. */
class FootprintTest {
    /**
     * One spot is reused for every placement; a successful click leaves air there, as the first
     * test asserts, so each loop round places the block anew.
     */
    private static final class_2338 POS = new class_2338(4, 64, 4);

    /**
     * Runs place-then-click times times, so with times 0 nothing happens; placing first matters
     * because a counted click removes the block.
     */
    private static void collect(TestGame game, class_1657 player, class_2248 block, int times) {
        for (int i = 0; i < times; i++) {
            game.place(POS, block);
            game.rightClick(player, POS);
        }
    }

    /**
     * Keeps only command texts that start with prefix, in recorded order, so get(0) is the
     * earliest match and an empty list means none ran.
     */
    private static List<String> commands(TestGame game, String prefix) {
        return game.commands().stream().map(c -> c.command()).filter(c -> c.startsWith(prefix)).toList();
    }

    @Test
    void fiftiethFootprintSummonsGivesTheBerryAndResets() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4Tracker");
        // These coordinates are floored per axis in the spawn command, so 10.5, 64, -3.5 becomes
        // 10 64 -4, as checked after the fiftieth click.
        player.method_5814(10.5, 64, -3.5);

        collect(game, player, ModBlocks.TERRAKION_FOOTPRINTS, 49);
        assertEquals("49/50 Terrakion footprints found", lastMessage(player));
        // The latest message, the 49/50 line, must go to the action bar rather than chat.
        assertTrue(player.messages.get(player.messages.size() - 1).actionBar());
        assertTrue(game.world.method_8320(POS).method_26215(), "footprint removed");
        // At 49 of 50 nothing may be summoned yet.
        assertTrue(commands(game, "pokespawnat").isEmpty());

        collect(game, player, ModBlocks.TERRAKION_FOOTPRINTS, 1);
        // The fiftieth footprint spawns Terrakion at level 40; whether it is shiny is random, so
        // the pattern accepts the flag or its absence.
        assertTrue(commands(game, "pokespawnat").get(0).matches("pokespawnat 10 64 -4 Terrakion lvl=40( shiny)?"));
        assertEquals(List.of("give i4Tracker legendarymonuments:terraberry 1"), commands(game, "give"));
        assertTrue(lastMessage(player).startsWith("You have collected all Terrakion footprints! "));
        assertTrue(lastMessage(player).endsWith("You received a special berry from Terrakion!"));
        assertFalse(game.world.sounds.isEmpty());

        // After a completion the count restarts, so one more footprint reads 1/50, not 51/50.
        collect(game, player, ModBlocks.TERRAKION_FOOTPRINTS, 1);
        assertEquals("1/50 Terrakion footprints found", lastMessage(player));
    }

    @Test
    void aSetCompletedInTheNetherSpawnsThere() {
        TestGame game = new TestGame();
        // A second world on the same server; the player is built in it and added to it directly
        // instead of through join.
        class_3218 nether = new class_3218(game.server);
        class_3222 player = new class_3222(game.server, nether, "i4NetherWalker");
        nether.method_8649(player);
        for (int i = 0; i < 50; i++) {
            // Place and click are done here on the nether world itself, 50 times, instead of
            // through the TestGame helpers.
            nether.method_8652(POS, ModBlocks.VIRIZION_FOOTPRINTS.method_9564(), 3);
            nether.method_8320(POS).method_55781(nether, player, new class_3965(POS.method_46558(), class_2350.field_11036, POS, false));
        }
        var spawn = game.commands().stream().filter(c -> c.command().startsWith("pokespawnat")).findFirst().orElseThrow();
        // The spawn command's source world must be the one where the set was completed.
        assertEquals(nether, spawn.source().getWorld());
    }

    @Test
    void cosmicDustNeedsTheBagInTheMainHand() {
        TestGame game = new TestGame();
        // The player starts holding an item other than the Cosmic Bag, so the first click on dust
        // is refused.
        class_3222 player = game.joinHolding("i4Stargazer", new class_1799(class_1802.field_8276));
        player.method_5814(-2.5, 70, 7.5);

        game.place(POS, ModBlocks.COSMIC_DUST_BLOCK);
        game.rightClick(player, POS);
        assertEquals("You need a Cosmic Bag to collect this cosmic dust.", lastMessage(player));
        // A refused click leaves the dust in place and counts nothing toward the 50.
        assertTrue(game.world.method_8320(POS).method_27852(ModBlocks.COSMIC_DUST_BLOCK), "dust stays");

        // Slot 0 now holds the bag, replacing the first item, so the following 49 clicks all
        // count.
        player.method_31548().method_5447(0, new class_1799(ModItems.COSMIC_BAG));
        collect(game, player, ModBlocks.COSMIC_DUST_BLOCK, 49);
        assertEquals("49/50 Cosmic Dust particles collected", lastMessage(player));
        assertTrue(game.world.method_8320(POS).method_26215());

        collect(game, player, ModBlocks.COSMIC_DUST_BLOCK, 1);
        var spawn = game.commands().stream().filter(c -> c.command().startsWith("pokespawnat")).findFirst().orElseThrow();
        // -2.5, 70, 7.5 floors to -3 70 7, and Cosmog spawns at level 5.
        assertTrue(spawn.command().matches("pokespawnat -3 70 7 cosmog lvl=5( shiny)?"));
        // The command source keeps the player's exact, unfloored position.
        assertEquals(new class_243(-2.5, 70, 7.5), spawn.source().getPosition());
        assertTrue(lastMessage(player).startsWith("You have collected all Cosmic Dust particles! "));
        // As with footprints, the count starts over after the summon.
        collect(game, player, ModBlocks.COSMIC_DUST_BLOCK, 1);
        assertEquals("1/50 Cosmic Dust particles collected", lastMessage(player));
    }

    @Test
    void cosmicBagListsTheCountsOrSaysItIsEmpty() {
        TestGame game = new TestGame();
        class_3222 player = game.joinHolding("i4BagOwner", new class_1799(ModItems.COSMIC_BAG));

        // Using the bag while every counter is zero gives only the single empty-bag line.
        game.use(player);
        assertEquals("Your cosmic bag is empty. Find cosmic dust to fill it!", lastMessage(player));

        collect(game, player, ModBlocks.COSMIC_DUST_BLOCK, 2);
        collect(game, player, ModBlocks.COBALION_FOOTPRINTS, 1);
        // Drops earlier progress messages so only the report's lines are compared.
        player.messages.clear();
        game.use(player);
        // The report is a header then one line per counter in a fixed order (dust, Terrakion,
        // Cobalion, Virizion), and counters still at zero are listed too.
        assertEquals(List.of("✧ Your Cosmic Dust / Footprint Collection Status ✧", " • Cosmic Dust: 2/50 particles",
                        " • Terrakion: 0/50 footprints", " • Cobalion: 1/50 footprints", " • Virizion: 0/50 footprints"),
                player.messages.stream().map(m -> m.text().getString()).toList());
    }

    @Test
    void spawnLegendaryPokemonRunsFromTheServerSource() {
        TestGame game = new TestGame();
        class_3222 player = game.join("i4Summoner");
        // The y value 70.9 becomes 70 in the command, so it is floored, not rounded; -7.5 becomes
        // -8.
        player.method_5814(3.2, 70.9, -7.5);

        // The boolean decides whether " shiny" is appended; both calls spawn at level 70.
        LegendaryMonuments.spawnLegendaryPokemon(player, "mew", true);
        LegendaryMonuments.spawnLegendaryPokemon(player, "celebi", false);

        assertEquals("pokespawnat 3 70 -8 mew lvl=70 shiny", game.commands().get(0).command());
        assertEquals("pokespawnat 3 70 -8 celebi lvl=70", game.commands().get(1).command());
        // These summons run with the server's own command source position, not the player's.
        assertEquals(game.server.method_3739().getPosition(), game.commands().get(0).source().getPosition());
    }
}
