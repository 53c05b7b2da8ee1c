/*
 * Drives the mod's faint handlers by spawning a Pokémon entity into the TestGame world and
 * emitting Cobblemon's fainted event for it, then reading back urn progress, inventory counts and
 * the player's recorded messages. Every message and tooltip line is rendered through the
 * en_us.json lang file, held once in LANG, so each assertion compares the English text a player
 * would see and also checks that no translation argument is dropped. Helpers build urns with a set
 * progress, place players facing +X at a chosen x, and add level-30 party members. Each test
 * builds its own TestGame, so no state carries between tests.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.component.UrnProgressComponent;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.cobblemon.mod.common.api.types.ElementalTypes.*;
import static org.junit.jupiter.api.Assertions.*;

/** D4-D6 and the lang file: urns, Sacred Ash and Dream String, filled and dropped by Cobblemon's faint event. */
class FaintTest {
    /**
     * Loaded once when the class initialises, so every test renders against the same lang data,
     * and a missing resource fails the whole class rather than one test.
     */
    private static final JsonObject LANG = JsonParser.parseReader(new InputStreamReader(FaintTest.class.getResourceAsStream(
            "/assets/legendarymonuments/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    /** The text as en_us.json shows it; every argument must show. */
    private static String render(class_2561 text) {
        // The cast means every text passed in must be a class_5250, whose literal, translation key
        // and arguments are read below.
        class_5250 t = (class_5250) text;
        // A literal is used as it stands; otherwise the key's English pattern is filled by
        // String.format, so lang entries must use format specifiers such as %s. A key absent from
        // LANG makes get return null and fails the test.
        StringBuilder out = new StringBuilder(t.getLiteral() != null ? t.getLiteral()
                : String.format(LANG.get(t.getTranslationKey()).getAsString(), t.getArgs()));
        // String.format silently ignores surplus arguments, so this loop is what catches a lang
        // pattern that leaves an argument out.
        for (Object arg : t.getArgs()) {
            assertTrue(out.toString().contains(String.valueOf(arg)), out.toString());
        }
        // Siblings are rendered recursively and appended in order, so each one gets the same
        // argument check.
        t.method_10855().forEach(sibling -> out.append(render(sibling)));
        return out.toString();
    }

    /** The back-th message from the end, as shown. */
    private static String last(class_3222 player, int back) {
        // back counts from the end: 1 is the newest message and 2 the one before it.
        return render(player.messages.get(player.messages.size() - back).text());
    }

    /** A Pokémon standing at (x, 64, 0.5) faints, as Cobblemon emits it. */
    private static void faint(TestGame game, UUID owner, double x, String species, ElementalType... types) {
        // The tests pass a null owner for a wild Pokémon and a random UUID for a tame one.
        Pokemon pokemon = new Pokemon(new Species(species, types));
        pokemon.setOwnerUUID(owner);
        PokemonEntity entity = new PokemonEntity(game.world, pokemon, CobblemonEntities.POKEMON);
        // Players from joinAt stand at the same y and z, so the distance to this Pokémon is just
        // the x difference; a player at 0 and a faint at 32 are 32 blocks apart.
        entity.method_5814(x, 64, 0.5);
        game.world.method_8649(entity);
        // Tests assert straight after this returns, so the mod's handler has to do its work during
        // the emit.
        CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(pokemon));
    }

    /**
     * Adds up the counts of every matching stack in all inventory slots, so an item split across
     * several stacks is still counted in full.
     */
    private static int count(class_3222 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            n += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return n;
    }

    /**
     * Tests keep this exact stack and read its progress after faints, which only works because the
     * handler updates the component on the stack in the inventory.
     */
    private static class_1799 urn(class_1792 item, int progress) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(progress));
        return stack;
    }

    private static int progress(class_1799 urn) {
        // A stack without the urn component would throw here, so this is only used on stacks made
        // by urn().
        return urn.method_57824(ModDataComponentTypes.URN_PROGRESS_COMPONENT).progress();
    }

    private static class_3222 joinAt(TestGame game, String name, double x, class_1799 held) {
        class_3222 player = game.joinHolding(name, held);
        // Facing +X puts summons ahead on the x axis; from x 0 at y 64, the Galarian command below
        // spawns at 3 65.
        player.method_5808(x, 64, 0.5, -90, 0); // facing +X
        return player;
    }

    /**
     * Any species name works; the Ho-Oh drop test relies on the name given here.
     */
    private static Pokemon party(class_3222 player, String species) {
        Pokemon pokemon = new Pokemon(new Species(species, FIRE));
        pokemon.setLevel(30);
        Cobblemon.INSTANCE.getStorage().getParty(player).add(pokemon);
        return pokemon;
    }

    @Test
    void wildFaintFillsUrnThenFullUrnSummonsMoltres() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.MOLTRES_URN, 49);
        class_3222 player = joinAt(game, "UrnFiller", 0, urn);

        // 49 plus this single fire-type faint reaches the cap of 50.
        faint(game, null, 10, "charmander", FIRE);

        assertEquals(50, progress(urn));
        // The first message, the charge count, goes to the action bar; the fully charged notice
        // comes after it.
        assertTrue(player.messages.get(0).actionBar());
        assertEquals("charmander defeated! Urn charge: 50/50", last(player, 2));
        assertEquals("The urn is fully charged! Use it to call its legendary bird.", last(player, 1));
        List<class_2561> tooltip = new ArrayList<>();
        ModItems.MOLTRES_URN.method_7851(urn, class_1792.class_9635.DEFAULT, tooltip, class_1836.field_41070);
        assertEquals(List.of("Charged by wild fire-type Pokémon", "Charge: 50/50", "Fully charged! Use it to summon."),
                tooltip.stream().map(FaintTest::render).toList());

        game.use(player);

        // The box spans x -5 to 5, which leaves out the charmander at x 10, so the only Pokémon
        // found is the summoned one.
        PokemonEntity moltres = game.world.method_8390(PokemonEntity.class, new class_238(-5, 0, -5, 5, 100, 5), e -> true).get(0);
        assertEquals("moltres", moltres.getPokemon().getSpecies().getName());
        assertEquals(40, moltres.getPokemon().getLevel());
        assertEquals(1, count(player, ModItems.MOLTEN_STONE));
        assertTrue(player.method_6047().method_7960(), "urn used up");
        assertTrue(last(player, 2).endsWith("Moltres answers the urn's call!"));
        assertEquals("You received a Molten Stone!", last(player, 1));
    }

    @Test
    void galarianUrnNeeds75AndSummonsByCommand() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.GALARIAN_MOLTRES_URN, 74);
        class_3222 player = joinAt(game, "GalarUrn", 0, urn);

        faint(game, null, 5, "zorua", DARK);
        // The urn is already at 75 after the first faint, so this one checks that the charge stops
        // at the cap.
        faint(game, null, 5, "zorua", DARK); // a full urn takes no more
        assertEquals(75, progress(urn));

        game.use(player);
        // Galarian Moltres is spawned through a server command rather than as an entity, so the
        // test looks for the command text by its prefix.
        assertTrue(game.commands().stream().anyMatch(c -> c.command().startsWith("pokespawnat 3 65 0 moltres galarian lvl=50 move1=!memento")));
        assertTrue(last(player, 2).endsWith("Galarian Moltres answers the urn's call!"));
    }

    @Test
    void onlyWildFaintsOfTheUrnsTypeWithin32BlocksCount() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.ZAPDOS_URN, 0);
        class_3222 player = joinAt(game, "UrnRules", 0, urn);

        // Each of these three misses exactly one rule (tame, wrong type, 33 blocks away), and none
        // of them may change progress or send a message.
        faint(game, UUID.randomUUID(), 5, "pikachu", ELECTRIC); // tame
        faint(game, null, 5, "squirtle", WATER);
        faint(game, null, 33, "pikachu", ELECTRIC);
        assertEquals(0, progress(urn));
        assertTrue(player.messages.isEmpty());

        // A faint at exactly 32 blocks counts, so the range check includes its limit.
        faint(game, null, 32, "rotom", GHOST, ELECTRIC); // its second type, at the edge
        assertEquals(1, progress(urn));

        game.use(player); // not full: shows progress only
        // Index 1, because the rotom faint sent message 0; using an urn that is not full reports
        // charge and keeps the urn.
        assertTrue(player.messages.get(1).actionBar());
        assertEquals("The urn is charged 1/50", last(player, 1));
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void trackedUrnIsFilledBeforeOthersUntilItLeavesTheInventory() {
        TestGame game = new TestGame();
        class_1799 first = urn(ModItems.ARTICUNO_URN, 0);
        class_3222 player = joinAt(game, "UrnTracker", 0, first);
        faint(game, null, 5, "snorunt", ICE);

        class_1799 second = urn(ModItems.ARTICUNO_URN, 0);
        // The new urn takes the hand slot and the charged one moves to slot 8; the next faint
        // still goes to the first urn, taking it from 1 to 2.
        player.method_31548().method_5447(0, second);
        player.method_31548().method_5447(8, first);
        faint(game, null, 5, "snorunt", ICE);
        assertEquals(2, progress(first));
        assertEquals(0, progress(second));

        // Emptying slot 8 removes the tracked urn, so the following faint goes to the urn in slot
        // 0.
        player.method_31548().method_5447(8, class_1799.field_8037);
        faint(game, null, 5, "snorunt", ICE);
        assertEquals(1, progress(second));
    }

    @Test
    void sacredAshRestoresHpAndPpOfTheWholeParty() {
        TestGame game = new TestGame();
        class_3222 player = game.joinHolding("AshHealer", new class_1799(ModItems.SACRED_ASH, 2));
        Pokemon hurt = party(player, "charizard");
        // Three kinds of damage are set up: low HP, spent PP (3 of 25) and a fainted member at 0
        // HP; a single use must repair all three.
        hurt.setCurrentHealth(5);
        Move ember = new Move("ember", 25);
        ember.setCurrentPp(3);
        party(player, "arcanine").getMoveSet().setMove(0, ember);
        Pokemon fainted = party(player, "ponyta");
        fainted.setCurrentHealth(0);

        // The use result is compared against the no-effect result expected in the next test.
        assertEquals(class_1269.field_21466, game.use(player).method_5467());

        assertEquals(hurt.getMaxHealth(), hurt.getCurrentHealth());
        assertEquals(25, ember.getCurrentPp());
        assertEquals(fainted.getMaxHealth(), fainted.getCurrentHealth());
        assertEquals("The Sacred Ash restored your whole party!", last(player, 1));
        // One of the two ashes is used up.
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void sacredAshWithNothingToHealIsKeptAndCreativeNeverUsesItUp() {
        TestGame game = new TestGame();
        class_3222 player = game.joinHolding("AshIdle", new class_1799(ModItems.SACRED_ASH));
        Pokemon healthy = party(player, "vulpix");
        // With the whole party at full health, use returns a different result and keeps the ash.
        assertEquals(class_1269.field_5814, game.use(player).method_5467());
        assertEquals("It had no effect. Your party is already in full health.", last(player, 1));
        assertEquals(1, player.method_6047().method_7947());

        // With this abilities flag set (the creative case in the test name), healing still happens
        // but the stack stays at 1.
        player.method_31549().field_7477 = true;
        healthy.setCurrentHealth(1);
        game.use(player);
        assertEquals(healthy.getMaxHealth(), healthy.getCurrentHealth());
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void wildFaintsNearAHoOhTrainerSometimesDropSacredAsh() {
        TestGame game = new TestGame();
        class_3222 trainer = joinAt(game, "AshTrainer", 15, class_1799.field_8037);
        party(trainer, "ho-oh");
        // AshFar stands 16 blocks from the faints, one more than the trainer, and AshNoHoOh has no
        // Ho-Oh; neither may receive ash.
        party(joinAt(game, "AshFar", 16, class_1799.field_8037), "Ho-Oh");
        party(joinAt(game, "AshNoHoOh", 1, class_1799.field_8037), "moltres");

        for (int i = 0; i < 250; i++) {
            // All faints happen at x 0; the first 50 belong to the trainer and must not trigger
            // drops, which leaves 200 wild rolls.
            faint(game, i < 50 ? trainer.method_5667() : null, 0, "rattata", NORMAL); // the first 50 tame: nothing
            assertTrue(i >= 50 || trainer.messages.isEmpty());
        }

        int drops = count(trainer, ModItems.SACRED_ASH);
        // At 5%, about 10 drops are expected from 200 rolls; the wide bounds keep this random test
        // from flaking.
        assertTrue(drops > 0 && drops < 200, "5% of 200 rolls: " + drops);
        // Each drop sends exactly one message, so the message count doubles as the drop count.
        assertEquals(drops, trainer.messages.size());
        assertEquals("Your Ho-Oh's sacred flame left behind some Sacred Ash!", last(trainer, 1));
        game.world.method_18456().forEach(p -> assertEquals(p == trainer ? drops : 0, count(p, ModItems.SACRED_ASH)));

        // Filling the inventory and putting a full stack of lightstone in slot 0 leaves nowhere
        // for the ash, and the loop runs until the next drop's message arrives.
        TestGame.fillInventory(trainer);
        trainer.method_31548().method_5447(0, new class_1799(ModItems.LIGHTSTONE, 64));
        while (trainer.messages.size() == drops) {
            faint(game, null, 0, "rattata", NORMAL);
        }
        assertTrue(game.dropped(ModItems.SACRED_ASH), "a full inventory gets it at the feet");
    }

    /**
     * The return value is the player's total Dream String count, so it adds up across calls on the
     * same player.
     */
    private static int dreamFaints(TestGame game, class_3222 player, UUID owner, int times) {
        for (int i = 0; i < times; i++) {
            faint(game, owner, 0, "hoothoot", NORMAL, FLYING);
        }
        return count(player, ModItems.DREAM_STRING);
    }

    @Test
    void wildFaintsAtNightSometimesDropDreamString() {
        TestGame game = new TestGame();
        // The player is at x 32 and the faints happen at x 0, which is the edge of the range.
        class_3222 player = joinAt(game, "DreamHunter", 32, class_1799.field_8037);
        // 24000 times 3 plus 18000 equals 90000, which is tick 18000 of the fourth day, so the
        // handler has to take the time of day modulo the day length.
        game.world.setTimeOfDay(24000 * 3 + 18000);

        int drops = dreamFaints(game, player, null, 150);

        // At 10%, about 15 drops are expected from 150 rolls.
        assertTrue(drops > 0 && drops < 150, "10% of 150 rolls: " + drops);
        assertEquals("A Dream String was spun from the night's battle!", last(player, 1));

        TestGame.fillInventory(player);
        player.method_31548().method_5447(0, new class_1799(ModItems.LIGHTSTONE, 64));
        // Faints repeat until a new message shows that a drop happened; with the inventory full,
        // the item has to land in the world.
        for (int messages = player.messages.size(); player.messages.size() == messages; ) {
            faint(game, null, 0, "hoothoot", NORMAL, FLYING);
        }
        assertTrue(game.dropped(ModItems.DREAM_STRING), "a full inventory gets it at the feet");
    }

    @Test
    void noDreamStringByDayOutOfRangeOrForTamePokemon() {
        TestGame game = new TestGame();
        class_3222 player = joinAt(game, "DreamDay", 10, class_1799.field_8037);
        game.world.setTimeOfDay(12999);
        // Each check below changes one condition: tick 12999 is still day, at 13000 the Pokémon
        // are tame, and then the player moves to 33 blocks away.
        assertEquals(0, dreamFaints(game, player, null, 100));
        game.world.setTimeOfDay(13000);
        assertEquals(0, dreamFaints(game, player, UUID.randomUUID(), 100));
        player.method_5814(33, 64, 0.5);
        assertEquals(0, dreamFaints(game, player, null, 100));

        player.method_5814(10, 64, 0.5);
        game.world.setTimeOfDay(23000);
        // These drops add to the earlier totals, which were all 0, so any positive count comes
        // from these night faints at tick 23000.
        assertTrue(dreamFaints(game, player, null, 150) > 0, "the last night tick still counts");
    }

    @Test
    void everyTooltipLineOfTheModsItemsHasEnglishText() {
        new TestGame();
        int lines = 0;
        // Loops over every registered item, the game's own included, so adding or changing any
        // tooltip line changes the total.
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            class_1792 item = class_7923.field_41178.method_10223(id);
            List<class_2561> tooltip = new ArrayList<>();
            item.method_7851(new class_1799(item), class_1792.class_9635.DEFAULT, tooltip, class_1836.field_41070);
            for (class_2561 line : tooltip) {
                // Lines whose key starts with attribute.name. are skipped; every other line must
                // have a lang entry, because render looks each one up in LANG.
                if (!((class_5250) line).getTranslationKey().startsWith("attribute.name.")) { // the game's own
                    assertFalse(render(line).isEmpty());
                    lines++;
                }
            }
        }
        // 31 is the total number of non-attribute lines across all items; it must be updated
        // whenever a tooltip gains or loses a line.
        assertEquals(31, lines);
    }
}
