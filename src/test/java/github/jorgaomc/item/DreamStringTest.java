package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** D6: a wild faint at night within 32 blocks drops Dream String 10% of the time; its tooltip. */
class DreamStringTest {
    private static int faints(TestGame game, class_3222 player, UUID owner, int times) {
        for (int i = 0; i < times; i++) {
            Pokemon pokemon = new Pokemon(new Species("hoothoot", ElementalTypes.NORMAL, ElementalTypes.FLYING));
            pokemon.setOwnerUUID(owner);
            PokemonEntity entity = new PokemonEntity(game.world, pokemon, CobblemonEntities.POKEMON);
            entity.method_5814(0, 64, 0);
            game.world.method_8649(entity);
            CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(pokemon));
        }
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            n += stack.method_31574(ModItems.DREAM_STRING) ? stack.method_7947() : 0;
        }
        return n;
    }

    @Test
    void wildFaintsAtNightSometimesDropDreamString() {
        TestGame game = new TestGame();
        class_3222 player = game.join("DreamHunter");
        player.method_5814(32, 64, 0);
        game.world.setTimeOfDay(24000 * 3 + 18000);

        int drops = faints(game, player, null, 150);

        assertTrue(drops > 0 && drops < 150, "10% of 150 rolls: " + drops);
        assertEquals("item.legendarymonuments.dream_string.drop", TestGame.lastMessage(player));
        List<class_2561> tooltip = new ArrayList<>();
        ModItems.DREAM_STRING.method_7851(new class_1799(ModItems.DREAM_STRING), class_1792.class_9635.DEFAULT, tooltip, class_1836.field_41070);
        assertEquals("tooltip.legendarymonuments.dream_string", tooltip.get(0).getString());
    }

    @Test
    void noDropByDayOutOfRangeOrForTamePokemon() {
        TestGame game = new TestGame();
        class_3222 player = game.join("DreamDay");
        player.method_5814(10, 64, 0);
        game.world.setTimeOfDay(12999);
        assertEquals(0, faints(game, player, null, 100));
        game.world.setTimeOfDay(23001);
        assertEquals(0, faints(game, player, null, 100));

        game.world.setTimeOfDay(13000);
        assertEquals(0, faints(game, player, UUID.randomUUID(), 100));
        player.method_5814(33, 64, 0);
        assertEquals(0, faints(game, player, null, 100));
        assertTrue(player.messages.isEmpty());

        player.method_5814(10, 64, 0);
        game.world.setTimeOfDay(23000);
        assertTrue(faints(game, player, null, 150) > 0, "the last night tick still counts");
    }
}
