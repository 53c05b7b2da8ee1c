package github.jorgaomc.item;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** D5: Sacred Ash heals the whole party; a wild faint near a Ho-Oh trainer drops it 5% of the time. */
class SacredAshTest {
    private static Pokemon party(class_3222 player, String species, int level) {
        Pokemon pokemon = new Pokemon(new Species(species, ElementalTypes.FIRE));
        pokemon.setLevel(level);
        Cobblemon.INSTANCE.getStorage().getParty(player).add(pokemon);
        return pokemon;
    }

    private static void faint(TestGame game, UUID owner) {
        Pokemon pokemon = new Pokemon(new Species("rattata", ElementalTypes.NORMAL));
        pokemon.setOwnerUUID(owner);
        PokemonEntity entity = new PokemonEntity(game.world, pokemon, CobblemonEntities.POKEMON);
        entity.method_5814(0, 64, 0);
        game.world.method_8649(entity);
        CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(pokemon));
    }

    private static int ash(class_3222 player) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            n += stack.method_31574(ModItems.SACRED_ASH) ? stack.method_7947() : 0;
        }
        return n;
    }

    @Test
    void useRestoresHpAndPpOfTheWholeParty() {
        TestGame game = new TestGame();
        class_3222 player = game.joinHolding("AshHealer", new class_1799(ModItems.SACRED_ASH, 2));
        Pokemon hurt = party(player, "charizard", 30);
        hurt.setCurrentHealth(5);
        Pokemon tired = party(player, "arcanine", 40);
        Move ember = new Move("ember", 25);
        ember.setCurrentPp(3);
        tired.getMoveSet().setMove(0, ember);
        Pokemon fainted = party(player, "ponyta", 20);
        fainted.setCurrentHealth(0);

        assertEquals(class_1269.field_21466, game.use(player).method_5467());

        assertEquals(hurt.getMaxHealth(), hurt.getCurrentHealth());
        assertEquals(25, ember.getCurrentPp());
        assertEquals(fainted.getMaxHealth(), fainted.getCurrentHealth());
        assertEquals(new class_3222.SentMessage(net.minecraft.class_2561.method_43471("item.legendarymonuments.sacred_ash.heal_success"), true),
                player.messages.get(0));
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void nothingToHealKeepsTheAshAndCreativeNeverUsesItUp() {
        TestGame game = new TestGame();
        class_3222 player = game.joinHolding("AshIdle", new class_1799(ModItems.SACRED_ASH));
        Pokemon healthy = party(player, "vulpix", 10);
        assertEquals(class_1269.field_5814, game.use(player).method_5467());
        assertEquals("item.legendarymonuments.sacred_ash.no_effect", TestGame.lastMessage(player));
        assertEquals(1, player.method_6047().method_7947());

        player.method_31549().field_7477 = true;
        healthy.setCurrentHealth(1);
        game.use(player);
        assertEquals(healthy.getMaxHealth(), healthy.getCurrentHealth());
        assertEquals("item.legendarymonuments.sacred_ash.heal_success", TestGame.lastMessage(player));
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void wildFaintsNearAHoOhTrainerSometimesDropIt() {
        TestGame game = new TestGame();
        class_3222 trainer = game.join("AshTrainer");
        trainer.method_5814(15, 64, 0);
        party(trainer, "ho-oh", 50);
        class_3222 far = game.join("AshFar");
        far.method_5814(0, 64, 16);
        party(far, "Ho-Oh", 50);
        class_3222 noHoOh = game.join("AshNoHoOh");
        party(noHoOh, "moltres", 50);

        for (int i = 0; i < 50; i++) {
            faint(game, trainer.method_5667()); // tame: nothing
        }
        assertEquals(0, ash(trainer));
        for (int i = 0; i < 200; i++) {
            faint(game, null);
        }

        int drops = ash(trainer);
        assertTrue(drops > 0 && drops < 200, "5% of 200 rolls: " + drops);
        assertEquals(drops, trainer.messages.stream()
                .filter(m -> m.text().getString().equals("item.legendarymonuments.sacred_ash.drop")).count());
        assertEquals(0, ash(far));
        assertEquals(0, ash(noHoOh));
    }
}
