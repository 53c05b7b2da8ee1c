/*
 * Tests pedestal blocks by placing them in a fresh TestGame server, right-clicking them with
 * players holding chosen stacks, and then checking the spawned Pokémon, chat, effects, rewards,
 * inventories and block-entity state. The rows from singles() and duals() drive the parameterized
 * tests and are reused by the loop tests, which read each row's fields by position and tell a
 * single kind from a dual kind by the row's length. The config tests rewrite pedestals.json on
 * disk and reload PedestalConfig, restoring the original text in a finally block, because that
 * file and the loaded values are shared by every test. Each test builds its own TestGame, so
 * entities, executed commands, sounds and player messages start empty in each one.
 */
package github.jorgaomc.blocks;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.yajatkaul.mega_showdown.item.FormeChangeItems;
import github.jorgaomc.ModBlocks;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.blocks.entity.BasePedestalBlockEntity;
import github.jorgaomc.blocks.entity.EnteiPedestalBlockEntity;
import github.jorgaomc.config.PedestalConfig;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/** B1-B5: pedestals from the right-click the game sends to the block. */
class PedestalTest {
    /**
     * Pedestal spot for the single tests; a single summon is expected at (0.5, 65.0, 0.5), one
     * block above it and centred on the block.
     */
    private static final class_2338 POS = new class_2338(0, 64, 0);

    /**
     * Takes a fresh snapshot of every Pokémon entity in the world; the loop tests measure a
     * successful summon as this list growing by exactly one.
     */
    private static List<PokemonEntity> pokemon(TestGame game) {
        return game.world.getEntities().stream().filter(e -> e instanceof PokemonEntity).map(e -> (PokemonEntity) e).toList();
    }

    /**
     * Counts world entities of the given type; the tests count class_1538 entities as strikes and
     * class_1531 entities as the stand between dual pedestals.
     */
    private static <T extends class_1297> long count(TestGame game, Class<T> type) {
        return game.world.getEntities().stream().filter(type::isInstance).count();
    }

    /**
     * Adds the sizes of every slot whose item matches, with non-matching or empty slots adding 0;
     * for example, a held stack of 2 treats after one summon gives 1.
     */
    private static int count(class_1657 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            n += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return n;
    }

    /**
     * The cast fails if the block entity at pos is not a pedestal, so callers only pass positions
     * where a pedestal block was placed.
     */
    private static BasePedestalBlockEntity pedestal(TestGame game, class_2338 pos) {
        return (BasePedestalBlockEntity) game.world.method_8321(pos);
    }

    /**
     * Overwrites slot 0, the slot TestGame treats as the main hand, and discards whatever was
     * there.
     */
    private static void hold(class_1657 player, class_1799 stack) {
        player.method_31548().method_5447(0, stack);
    }

    /**
     * Row fields are block, summon item, species, level, reward (null when none) and the item the
     * summoned Pokémon must hold (null for an empty hand). The Latias and Eleki-Drago pedestals
     * each appear twice, so the item alone chooses the species for them. These rows have six
     * fields and the dual rows have five, which the loop tests rely on.
     */
    static Stream<Arguments> singles() {
        return Stream.of(
                Arguments.of(ModBlocks.ENTEI_PEDESTAL, ModItems.ENTEI_TREAT, "entei", 40, ModItems.RED_FEATHER, null),
                Arguments.of(ModBlocks.RAIKOU_PEDESTAL, ModItems.RAIKOU_TREAT, "raikou", 40, ModItems.YELLOW_FEATHER, null),
                Arguments.of(ModBlocks.SUICUNE_PEDESTAL, ModItems.SUICUNE_TREAT, "suicune", 40, ModItems.BLUE_FEATHER, null),
                Arguments.of(ModBlocks.REGICE_PEDESTAL, ModItems.REGIGLACE, "regice", 40, ModItems.REGICESOUL, null),
                Arguments.of(ModBlocks.REGIROCK_PEDESTAL, ModItems.REGISTONE, "regirock", 40, ModItems.REGIROCKSOUL, null),
                Arguments.of(ModBlocks.REGISTEEL_PEDESTAL, ModItems.REGIMETAL, "registeel", 40, ModItems.REGISTEELSOUL, null),
                Arguments.of(ModBlocks.REGIGIGAS_PEDESTAL, ModItems.REGIGIGASSOUL, "regigigas", 70, ModItems.TITAN_CORE, null),
                Arguments.of(ModBlocks.HEATRAN_PEDESTAL, ModItems.MAGMA_STONE, "heatran", 50, null, null),
                Arguments.of(ModBlocks.HO_OH_PEDESTAL, ModItems.RAINBOW_FEATHER, "hooh", 60, null, ModItems.SACRED_ASH),
                Arguments.of(ModBlocks.LUGIA_PEDESTAL, ModItems.VORTEX_STONE, "lugia", 60, ModItems.LUGIA_KEY, ModItems.SILVER_WING),
                Arguments.of(ModBlocks.LATIAS_PEDESTAL, ModItems.LATIAS_TREAT, "latias", 50, null, null),
                Arguments.of(ModBlocks.LATIAS_PEDESTAL, ModItems.LATIOS_TREAT, "latios", 50, null, null),
                Arguments.of(ModBlocks.ELEKI_DRAGO_PEDESTAL, ModItems.REGIVOLT, "regieleki", 40, ModItems.REGIELEKISOUL, null),
                Arguments.of(ModBlocks.ELEKI_DRAGO_PEDESTAL, ModItems.REGIDRAC, "regidrago", 40, ModItems.REGIDRAGOSOUL, null));
    }

    /**
     * The player holds a stack of 2, so finding exactly 1 left afterwards shows that one item was
     * used up.
     */
    @ParameterizedTest
    @MethodSource("singles")
    void singlePedestalSummons(class_2248 block, class_1792 item, String species, int level, class_1792 reward, class_1792 held) {
        TestGame game = new TestGame();
        game.place(POS, block);
        class_3222 player = game.joinHolding("Single_" + species, new class_1799(item, 2));

        assertEquals(class_1269.field_5812, game.rightClick(player, POS));

        List<PokemonEntity> spawned = pokemon(game);
        assertEquals(1, spawned.size());
        PokemonEntity entity = spawned.get(0);
        assertEquals(species, entity.getPokemon().getSpecies().getName());
        assertEquals(level, entity.getPokemon().getLevel());
        assertEquals(List.of(0.5, 65.0, 0.5), List.of(entity.method_23317(), entity.method_23318(), entity.method_23321()));
        assertTrue(held == null ? entity.getPokemon().heldItem().method_7960() : entity.getPokemon().heldItem().method_31574(held));
        // The first message that is not on the action bar is the announcement; it must end in
        // "appears!" and contain "SHINY" exactly when the summon is shiny.
        String chat = player.messages.stream().filter(m -> !m.actionBar()).map(m -> m.text().getString()).findFirst().orElseThrow();
        assertTrue(chat.endsWith("appears!"), chat);
        assertEquals(entity.getPokemon().getShiny(), chat.contains("SHINY"));
        assertFalse(game.world.sounds.isEmpty(), "effect sounds");
        // Particles may arrive either as executed commands or as world particles, so this fails
        // only when both lists are empty.
        assertFalse(game.commands().isEmpty() && game.world.particles.isEmpty(), "effect particles");
        if (reward != null) {
            assertEquals(1, count(player, reward));
        }
        assertEquals(1, count(player, item), "one item used up");
        assertTrue(pedestal(game, POS).hasPlayerUsed(player));
    }

    /**
     * Counts executed particle commands with this exact prefix; the test below expects five of
     * them.
     */
    private static long sparkRings(TestGame game) {
        return game.commands().stream().filter(c -> c.command().startsWith("particle minecraft:electric_spark ~ ~0.2 ~")).count();
    }

    /**
     * Right after the click there are no strikes and no rings yet. The loop then runs queued
     * server tasks every 20 ms until 14 have appeared (9 strikes plus 5 rings) or 10 seconds have
     * passed, and the asserts report any shortfall.
     */
    @Test
    void raikouStrikesAndRingsArriveLaterWithoutHoldingTheServer() throws InterruptedException {
        TestGame game = new TestGame();
        game.place(POS, ModBlocks.RAIKOU_PEDESTAL);
        game.rightClick(game.joinHolding("Storm", new class_1799(ModItems.RAIKOU_TREAT)), POS);
        assertEquals(0, count(game, class_1538.class) + sparkRings(game), "strikes and rings come later");
        for (long end = System.currentTimeMillis() + 10_000; count(game, class_1538.class) + sparkRings(game) < 14
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            game.server.runTasks();
        }
        assertEquals(9, count(game, class_1538.class), "8 strikes and the centre strike");
        assertEquals(5, sparkRings(game));
    }

    /**
     * The first player's summon must strike. A creative player may still use the same pedestal and
     * keeps its item. A second click by the first player spawns nothing, adds exactly one message
     * and does not hand the soul out again.
     */
    @Test
    void singlePedestalOncePerPlayerAndCreativeKeepsTheItem() {
        TestGame game = new TestGame();
        game.place(POS, ModBlocks.REGIROCK_PEDESTAL);
        class_3222 first = game.joinHolding("Once_First", new class_1799(ModItems.REGISTONE, 3));
        game.rightClick(first, POS);
        assertTrue(count(game, class_1538.class) > 0, "lightning");

        class_3222 creative = game.joinHolding("Once_Creative", new class_1799(ModItems.REGISTONE));
        // This is the flag the test sets to make the player creative before the click.
        creative.method_31549().field_7477 = true;
        assertEquals(class_1269.field_5812, game.rightClick(creative, POS));
        assertEquals(2, pokemon(game).size(), "another player can still use it");
        assertEquals(1, count(creative, ModItems.REGISTONE), "creative keeps the item");

        // The message count is taken before the repeat click to prove that the refusal sends
        // exactly one message.
        int messages = first.messages.size();
        game.rightClick(first, POS);
        assertEquals(2, pokemon(game).size());
        assertEquals(messages + 1, first.messages.size());
        assertEquals("This pedestal has already been used by you.", TestGame.lastMessage(first));
        assertEquals(1, count(first, ModItems.REGIROCKSOUL));
    }

    /**
     * A wrong item must leave no trace: no Pokémon, messages, commands or sounds, and no used
     * mark. The follow-up with the right item proves the player's turn was not spent.
     */
    @Test
    void wrongItemSummonsNothing() {
        TestGame game = new TestGame();
        game.place(POS, ModBlocks.ENTEI_PEDESTAL);
        class_3222 player = game.joinHolding("Wrong_Item", new class_1799(ModItems.RAIKOU_TREAT));

        game.rightClick(player, POS);
        assertTrue(pokemon(game).isEmpty());
        assertTrue(player.messages.isEmpty());
        assertTrue(game.commands().isEmpty() && game.world.sounds.isEmpty());
        assertFalse(pedestal(game, POS).hasPlayerUsed(player));

        hold(player, new class_1799(ModItems.ENTEI_TREAT));
        game.rightClick(player, POS);
        assertEquals(1, pokemon(game).size(), "the wrong item did not use up the player's turn");
    }

    /**
     * The plain pedestal takes one item from a stack of 3, leaving 2 in the hand, and passes when
     * it already shows an item. An empty-handed player takes the item back, and breaking the block
     * drops what it shows.
     */
    @Test
    void plainPedestalShowsAnItemGivesItBackAndDropsItWhenBroken() {
        TestGame game = new TestGame();
        game.place(POS, ModBlocks.PEDESTAL);
        class_3222 player = game.joinHolding("Plain_Pedestal", new class_1799(ModItems.LIGHTSTONE, 3));

        assertEquals(class_1269.field_5812, game.rightClick(player, POS));
        assertTrue(pedestal(game, POS).method_5438(0).method_31574(ModItems.LIGHTSTONE));
        assertEquals(1, pedestal(game, POS).method_5438(0).method_7947());
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(class_1269.field_5811, game.rightClick(player, POS), "a full pedestal takes nothing more");
        assertEquals(2, player.method_6047().method_7947());

        class_3222 other = game.join("Plain_Other");
        game.rightClick(other, POS);
        assertTrue(other.method_6047().method_31574(ModItems.LIGHTSTONE));
        assertTrue(pedestal(game, POS).method_5438(0).method_7960());

        // The first player puts a stone back first so that the break has something to drop; the
        // break uses the true flag.
        game.rightClick(player, POS);
        game.world.method_22352(POS, true);
        assertTrue(game.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 drop
                && drop.method_6983().method_31574(ModItems.LIGHTSTONE)));
    }

    /**
     * Row fields are block, first item, second item, species and reward. For Hoopa, Zacian and
     * Zamazenta the reward is the second item itself, and Zacian and Zamazenta share the same
     * first item.
     */
    static Stream<Arguments> duals() {
        return Stream.of(
                Arguments.of(ModBlocks.HOOPA_PEDESTAL, ModItems.TEMPLE_KEY, FormeChangeItems.PRISON_BOTTLE, "hoopa", FormeChangeItems.PRISON_BOTTLE),
                Arguments.of(ModBlocks.KYUREM_PEDESTAL, ModItems.TRUTH_BOTTLE, ModItems.IDEALS_BOTTLE, "kyurem", null),
                Arguments.of(ModBlocks.RESHIRAM_PEDESTAL, ModItems.LIGHTSTONE, CobblemonItems.FIRE_GEM, "reshiram", ModItems.TRUTH_BOTTLE),
                Arguments.of(ModBlocks.ZEKROM_PEDESTAL, ModItems.DARKSTONE, CobblemonItems.ELECTRIC_GEM, "zekrom", ModItems.IDEALS_BOTTLE),
                Arguments.of(ModBlocks.ZACIAN_PEDESTAL, class_1802.field_8288, FormeChangeItems.RUSTED_SWORD, "zacian", FormeChangeItems.RUSTED_SWORD),
                Arguments.of(ModBlocks.ZAMAZENTA_PEDESTAL, class_1802.field_8288, FormeChangeItems.RUSTED_SHIELD, "zamazenta", FormeChangeItems.RUSTED_SHIELD));
    }

    /**
     * The two pedestals are 5 blocks apart on x. The first click only shows its item and prompts
     * for another pedestal, and the second click with the second item completes the summon. Each
     * summon is level 60 at (2.0, 65.0, 0.0), the stand is gone, both pedestals are empty and both
     * mark the player as used.
     */
    @ParameterizedTest
    @MethodSource("duals")
    void dualPedestalsSummon(class_2248 block, class_1792 first, class_1792 second, String species, class_1792 reward) {
        TestGame game = new TestGame();
        class_2338 other = new class_2338(5, 64, 0);
        game.place(POS, block);
        game.place(other, block);
        class_3222 player = game.joinHolding("Dual_" + species, new class_1799(first));

        game.rightClick(player, POS);
        assertTrue(pedestal(game, POS).method_5438(0).method_31574(first), "the first pedestal shows its item");
        assertEquals("You sense that another pedestal must be activated nearby...", TestGame.lastMessage(player));

        hold(player, new class_1799(second));
        assertEquals(class_1269.field_5812, game.rightClick(player, other));
        // Queued server tasks run before the checks, since the summon and the removal of the stand
        // are looked for only after them.
        game.server.runTasks();

        PokemonEntity entity = pokemon(game).get(0);
        assertEquals(species, entity.getPokemon().getSpecies().getName());
        assertEquals(60, entity.getPokemon().getLevel());
        assertEquals(List.of(2.0, 65.0, 0.0), List.of(entity.method_23317(), entity.method_23318(), entity.method_23321()), "at the stand between the pedestals");
        assertEquals(0, count(game, class_1531.class), "the summon takes its stand away");
        for (class_2338 pos : List.of(POS, other)) {
            assertTrue(pedestal(game, pos).method_5438(0).method_7960());
            assertTrue(pedestal(game, pos).hasPlayerUsed(player));
        }
        // When the reward is the second item the hand may hold it again, so an empty hand is
        // required only in the other cases.
        assertTrue(player.method_6047().method_7960() || reward == second, "the second item is used up");
        if (reward != null) {
            assertEquals(1, count(player, reward));
        }
        assertEquals(0, count(player, first));
    }

    /**
     * A matching pedestal 11 blocks away and a different kind 3 blocks away both fail to pair,
     * each click gives one "You sense" message (3 in all), and nothing is summoned or marked used.
     * The far pedestal keeps showing its sword.
     */
    @Test
    void dualPedestalAloneOutOfRangeOrOfAnotherKindWaits() {
        TestGame game = new TestGame();
        class_2338 far = new class_2338(11, 64, 0);
        class_2338 otherKind = new class_2338(3, 64, 0);
        game.place(POS, ModBlocks.ZACIAN_PEDESTAL);
        game.place(far, ModBlocks.ZACIAN_PEDESTAL);
        game.place(otherKind, ModBlocks.ZAMAZENTA_PEDESTAL);
        class_3222 player = game.joinHolding("Dual_Alone", new class_1799(class_1802.field_8288));

        game.rightClick(player, POS);
        hold(player, new class_1799(FormeChangeItems.RUSTED_SWORD));
        game.rightClick(player, far);
        hold(player, new class_1799(FormeChangeItems.RUSTED_SHIELD));
        game.rightClick(player, otherKind);
        game.server.runTasks();

        assertEquals(3, player.messages.stream().filter(m -> m.text().getString().startsWith("You sense")).count());
        assertEquals(0, count(game, class_1531.class));
        assertTrue(pokemon(game).isEmpty());
        assertFalse(pedestal(game, POS).hasPlayerUsed(player));
        assertTrue(pedestal(game, far).method_5438(0).method_31574(FormeChangeItems.RUSTED_SWORD));
    }

    @Test
    void pedestalConfigDefaultsEditAndFallback() throws Exception {
        // This is a relative path, so the test expects the file to exist under the working
        // directory before it starts; the readString call throws otherwise.
        Path file = Path.of("config/LegendaryMonuments/pedestals.json");
        String original = Files.readString(file);
        try {
            // Deleting the file makes loadConfig write the defaults, which are then checked both
            // in the file text and in the loaded fields.
            Files.delete(file);
            PedestalConfig.loadConfig();
            String written = Files.readString(file);
            assertTrue(written.contains("\"regirock_pedestal_item\": \"legendarymonuments:registone\""), written);
            assertEquals("legendarymonuments:registone", PedestalConfig.REGIROCK_PEDESTAL_ITEM);
            assertEquals("mega_showdown:prison_bottle", PedestalConfig.HOOPA_PEDESTAL_SECOND_ITEM);

            TestGame game = new TestGame();
            game.place(POS, ModBlocks.ENTEI_PEDESTAL);
            // Only occurrences of the Entei treat id are replaced, so after the reload the Entei
            // pedestal asks for the Raikou treat instead.
            Files.writeString(file, written.replace("legendarymonuments:entei_treat", "legendarymonuments:raikou_treat"));
            PedestalConfig.loadConfig();
            class_3222 edited = game.joinHolding("Config_Edited", new class_1799(ModItems.ENTEI_TREAT));
            game.rightClick(edited, POS);
            assertTrue(pokemon(game).isEmpty(), "the old item no longer summons");
            hold(edited, new class_1799(ModItems.RAIKOU_TREAT));
            // A second Entei pedestal takes the edited player's next try. After that, the fallback
            // player needs to be a new player because this pedestal records each user.
            game.place(new class_2338(0, 64, 5), ModBlocks.ENTEI_PEDESTAL);
            game.rightClick(edited, new class_2338(0, 64, 5));
            assertEquals("entei", pokemon(game).get(0).getPokemon().getSpecies().getName());

            // An id that does not parse must fall back to the default Entei treat, which the new
            // player's summon (the second Pokémon) proves.
            Files.writeString(file, written.replace("legendarymonuments:entei_treat", "Not An Id!"));
            PedestalConfig.loadConfig();
            class_3222 fallback = game.joinHolding("Config_Fallback", new class_1799(ModItems.ENTEI_TREAT));
            game.rightClick(fallback, new class_2338(0, 64, 5));
            assertEquals(2, pokemon(game).size(), "a malformed id falls back to the Entei Treat");
        } finally {
            Files.writeString(file, original);
            PedestalConfig.loadConfig();
        }
    }

    /** The pedestal of the kind at i*12 is used with the held item; a dual kind's second one, 5 blocks on, follows with its item. */
    private static void useKind(TestGame game, Object[] kind, int i, class_3222 player, int count) {
        // Uses the same x = i * 12 layout as the loops that place these pedestals, with each dual
        // partner 5 blocks further along x.
        class_2338 pos = new class_2338(i * 12, 64, 30);
        game.rightClick(player, pos);
        // A five-field row is a dual kind. Its partner (kind[0]) is placed only after the first
        // click, which then runs with no partner. The partner is then clicked with kind[2], using
        // the caller's count so that a count of 2 leaves one in the hand.
        if (kind.length == 5) {
            game.place(pos.method_10069(5, 0, 0), (class_2248) kind[0]);
            hold(player, new class_1799((class_1792) kind[2], count));
            game.rightClick(player, pos.method_10069(5, 0, 0));
            game.server.runTasks();
        }
    }

    /**
     * Every quoted value after a colon in the config is replaced with an id that names no item,
     * and each kind must still summon with its default item. For row i the Pokémon count must stay
     * at i after an empty-handed click and reach i + 1 after the real use.
     */
    @Test
    void unknownConfiguredItemsFallBackToTheDefaults() throws Exception {
        Path file = Path.of("config/LegendaryMonuments/pedestals.json");
        String original = Files.readString(file);
        try {
            Files.writeString(file, original.replaceAll(": \"[^\"]+\"", ": \"legendarymonuments:no_such_item\""));
            PedestalConfig.loadConfig();
            TestGame game = new TestGame();
            List<Arguments> kinds = Stream.concat(singles(), duals()).toList();
            for (int i = 0; i < kinds.size(); i++) {
                Object[] kind = kinds.get(i).get();
                class_2338 pos = new class_2338(i * 12, 64, 30);
                game.place(pos, (class_2248) kind[0]);
                // Each kind gets a new player so that one pedestal's used-by record never blocks
                // another row.
                class_3222 player = game.join("Unknown_" + i);
                game.rightClick(player, pos);
                assertEquals(i, pokemon(game).size(), "an empty hand summons nothing");
                hold(player, new class_1799((class_1792) kind[1]));
                useKind(game, kind, i, player, 1);
                assertEquals(i + 1, pokemon(game).size(), "the default item summons " + kind[3]);
            }
        } finally {
            Files.writeString(file, original);
            PedestalConfig.loadConfig();
        }
    }

    /**
     * Each player holds two of the summon item, and fillInventory fills every other slot with full
     * stacks, so a reward can only be dropped on the ground. A null reward, or one equal to the
     * second item, skips the drop check.
     */
    @Test
    void rewardsForAFullInventoryAreDroppedAndAShownItemStays() {
        TestGame game = new TestGame();
        List<Arguments> kinds = Stream.concat(singles(), duals()).toList();
        for (int i = 0; i < kinds.size(); i++) {
            Object[] kind = kinds.get(i).get();
            class_2338 pos = new class_2338(i * 12, 64, 30);
            game.place(pos, (class_2248) kind[0]);
            class_3222 player = game.joinHolding("Full_" + i, new class_1799((class_1792) kind[1], 2));
            TestGame.fillInventory(player);
            // For single kinds, another player first shows a darkstone on the pedestal, so the
            // summon happens on a pedestal that already displays an item.
            if (kind.length == 6) {
                game.rightClick(game.joinHolding("Shower_" + i, new class_1799(ModItems.DARKSTONE)), pos);
            }
            useKind(game, kind, i, player, 2);
            class_1792 reward = (class_1792) kind[4];
            assertTrue(reward == null || reward == kind[2] || game.dropped(reward), "dropped " + reward);
            assertEquals(i + 1, pokemon(game).size());
        }
        // Only these seven kinds are checked for still showing the darkstone. indexOf finds each
        // block's first row in singles(): Entei is 0, giving (0, 64, 30), and Eleki-Drago is 12,
        // giving (144, 64, 30).
        for (class_2248 keeps : List.of(ModBlocks.ENTEI_PEDESTAL, ModBlocks.RAIKOU_PEDESTAL, ModBlocks.REGICE_PEDESTAL,
                ModBlocks.REGIGIGAS_PEDESTAL, ModBlocks.HEATRAN_PEDESTAL, ModBlocks.HO_OH_PEDESTAL, ModBlocks.ELEKI_DRAGO_PEDESTAL)) {
            int i = singles().map(a -> a.get()[0]).toList().indexOf(keeps);
            assertTrue(pedestal(game, new class_2338(i * 12, 64, 30)).method_5438(0).method_31574(ModItems.DARKSTONE), keeps + " keeps what it shows");
        }
    }

    /**
     * One player summons, which records them as a user, and another shows a stone, which does not.
     * The save is loaded into a new entity at a different position, and then an empty pedestal's
     * save is loaded over it.
     */
    @Test
    void shownItemAndUsedByListSurviveNbt() {
        TestGame game = new TestGame();
        game.place(POS, ModBlocks.ENTEI_PEDESTAL);
        class_3222 user = game.joinHolding("Nbt_User", new class_1799(ModItems.ENTEI_TREAT));
        class_3222 shower = game.joinHolding("Nbt_Shower", new class_1799(ModItems.LIGHTSTONE));
        game.rightClick(user, POS);
        game.rightClick(shower, POS);

        // The tag is written with the empty registry lookup, and the same lookup is used to read
        // it back.
        class_2487 nbt = pedestal(game, POS).method_38244(class_7225.class_7874.EMPTY);
        EnteiPedestalBlockEntity loaded = new EnteiPedestalBlockEntity(new class_2338(9, 64, 9), ModBlocks.ENTEI_PEDESTAL.method_9564());
        loaded.method_58690(nbt, class_7225.class_7874.EMPTY);
        assertTrue(loaded.method_5438(0).method_31574(ModItems.LIGHTSTONE));
        assertEquals(1, loaded.method_5438(0).method_7947());
        assertTrue(loaded.hasPlayerUsed(user));
        assertFalse(loaded.hasPlayerUsed(shower));

        // Loading an empty pedestal's tag must clear the shown slot and replace the used-by list
        // instead of merging with it.
        class_2487 empty = new EnteiPedestalBlockEntity(POS, ModBlocks.ENTEI_PEDESTAL.method_9564()).method_38244(class_7225.class_7874.EMPTY);
        loaded.method_58690(empty, class_7225.class_7874.EMPTY);
        assertTrue(loaded.method_5438(0).method_7960(), "the empty slot's placeholder is dropped on load");
        assertFalse(loaded.hasPlayerUsed(user), "a reload replaces the used-by list");
    }
}
