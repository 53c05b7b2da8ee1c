package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.component.UrnProgressComponent;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** D4: wild faints fill a matching urn; a full urn summons its bird and gives its stone. */
class UrnTest {
    /** The text as en_us.json shows it, arguments put in as the game does. */
    private static String render(class_2561 text) {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(UrnTest.class.getResourceAsStream(
                "/assets/legendarymonuments/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        class_5250 t = (class_5250) text;
        StringBuilder out = new StringBuilder(t.getTranslationKey() == null ? t.getLiteral()
                : String.format(lang.get(t.getTranslationKey()).getAsString(), t.getArgs()));
        t.method_10855().forEach(sibling -> out.append(render(sibling)));
        return out.toString();
    }

    private static class_1799 urn(class_1792 item, int progress) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(progress));
        return stack;
    }

    private static int progress(class_1799 stack) {
        return stack.method_57824(ModDataComponentTypes.URN_PROGRESS_COMPONENT).progress();
    }

    /** A Pokémon of the species and types standing at (x, 64, 0.5) faints, as Cobblemon emits it. */
    private static void faint(TestGame game, UUID owner, double x, String species, ElementalType... types) {
        Pokemon pokemon = new Pokemon(new Species(species, types));
        pokemon.setOwnerUUID(owner);
        PokemonEntity entity = new PokemonEntity(game.world, pokemon, CobblemonEntities.POKEMON);
        entity.method_5814(x, 64, 0.5);
        game.world.method_8649(entity);
        CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(pokemon));
    }

    private static class_3222 joinAt(TestGame game, String name, class_1799 urn) {
        class_3222 player = game.joinHolding(name, urn);
        player.method_5808(0, 64, 0.5, -90, 0); // facing +X
        return player;
    }

    private static int count(class_3222 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            n += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return n;
    }

    @Test
    void wildFaintFillsUrnThenFullUrnSummonsMoltres() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.MOLTRES_URN, 49);
        class_3222 player = joinAt(game, "UrnFiller", urn);

        faint(game, null, 10, "charmander", ElementalTypes.FIRE);

        assertEquals(50, progress(urn));
        assertEquals(new class_3222.SentMessage(class_2561.method_43469("item.legendarymonuments.urn.update", "charmander", 50, 50)
                .method_27692(UrnItem.getTypeFormatting("fire")), true), player.messages.get(0));
        assertEquals("charmander defeated! Urn charge: 50/50", render(player.messages.get(0).text()));
        assertEquals("The urn is fully charged! Use it to call its legendary bird.", render(player.messages.get(1).text()));
        List<class_2561> tooltip = new ArrayList<>();
        ModItems.MOLTRES_URN.method_7851(urn, class_1792.class_9635.DEFAULT, tooltip, class_1836.field_41070);
        assertEquals(List.of("Charged by wild fire-type Pokémon", "Charge: 50/50", "Fully charged! Use it to summon."),
                tooltip.stream().map(UrnTest::render).toList());

        game.use(player);

        PokemonEntity moltres = game.world.method_8390(PokemonEntity.class, new class_238(-5, 0, -5, 5, 100, 5), e -> true).get(0);
        assertEquals("moltres", moltres.getPokemon().getSpecies().getName());
        assertEquals(40, moltres.getPokemon().getLevel());
        assertEquals(3, moltres.method_23317(), 1e-6);
        assertTrue(game.commands().stream().anyMatch(c -> c.command().startsWith("particle minecraft:flame")));
        assertEquals(1, count(player, ModItems.MOLTEN_STONE));
        assertTrue(player.method_6047().method_7960(), "urn used up");
        assertTrue(render(player.messages.get(2).text()).endsWith("Moltres answers the urn's call!"));
        assertEquals("You received a Molten Stone!", render(player.messages.get(3).text()));
    }

    @Test
    void galarianUrnNeeds75AndSummonsByCommand() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.GALARIAN_MOLTRES_URN, 74);
        class_3222 player = joinAt(game, "GalarUrn", urn);

        faint(game, null, 5, "zorua", ElementalTypes.DARK);
        faint(game, null, 5, "zorua", ElementalTypes.DARK); // a full urn takes no more

        assertEquals(75, progress(urn));
        assertEquals("item.legendarymonuments.urn.complete", TestGame.lastMessage(player));
        game.use(player);
        assertTrue(game.commands().stream().anyMatch(c -> c.command().startsWith("pokespawnat 3 65 0 moltres galarian lvl=50 move1=!memento")));
        assertTrue(render(player.messages.get(player.messages.size() - 2).text()).endsWith("Galarian Moltres answers the urn's call!"));
        assertEquals(1, count(player, ModItems.MOLTEN_STONE));
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void onlyWildFaintsOfTheUrnsTypeWithin32BlocksCount() {
        TestGame game = new TestGame();
        class_1799 urn = urn(ModItems.ZAPDOS_URN, 0);
        class_3222 player = joinAt(game, "UrnRules", urn);

        faint(game, UUID.randomUUID(), 5, "pikachu", ElementalTypes.ELECTRIC); // tame
        faint(game, null, 5, "squirtle", ElementalTypes.WATER);               // wrong type
        faint(game, null, 33, "pikachu", ElementalTypes.ELECTRIC);             // out of range
        assertEquals(0, progress(urn));
        assertTrue(player.messages.isEmpty());

        faint(game, null, 32, "rotom", ElementalTypes.GHOST, ElementalTypes.ELECTRIC); // second type, at the edge
        assertEquals(1, progress(urn));

        game.use(player); // not full: shows progress only
        assertEquals(new class_3222.SentMessage(class_2561.method_43469("item.legendarymonuments.urn.progress", 1, 50)
                .method_27692(UrnItem.getTypeFormatting("electric")), true), player.messages.get(player.messages.size() - 1));
        assertEquals("The urn is charged 1/50", render(player.messages.get(player.messages.size() - 1).text()));
        assertSame(urn, player.method_6047());
        assertEquals(1, urn.method_7947());
    }

    @Test
    void trackedUrnIsFilledBeforeOthersUntilItLeavesTheInventory() {
        TestGame game = new TestGame();
        class_1799 first = urn(ModItems.ARTICUNO_URN, 0);
        class_3222 player = joinAt(game, "UrnTracker", first);
        faint(game, null, 5, "snorunt", ElementalTypes.ICE);

        class_1799 second = urn(ModItems.ARTICUNO_URN, 0);
        player.method_31548().method_5447(0, second);
        player.method_31548().method_5447(8, first);
        faint(game, null, 5, "snorunt", ElementalTypes.ICE);
        assertEquals(2, progress(first));
        assertEquals(0, progress(second));

        player.method_31548().method_5447(8, class_1799.field_8037);
        faint(game, null, 5, "snorunt", ElementalTypes.ICE);
        assertEquals(1, progress(second));
    }
}
