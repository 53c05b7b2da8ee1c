/*
 * Each summon test uses the item from (10.5, 64, 20.5) facing +X and expects exactly one Pokémon
 * at level 50 at (13.5, 65, 20.5), three blocks ahead and one up. It also expects a silent effect
 * command run from that x, a chat message, and an empty hand. A separate test runs the server's
 * task queue until the delayed new moon ground rings have all been issued.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** D1-D3: a whistle or the dango summons its Pokémon at level 50 three blocks ahead, with its effect, and is used up. */
class WhistleTest {
    private static PokemonEntity summon(class_1792 item, String player, String species, String message, String effect) {
        TestGame game = new TestGame();
        class_3222 user = game.joinHolding(player, new class_1799(item));
        user.method_5808(10.5, 64, 20.5, -90, 0); // facing +X
        game.use(user);

        // The box covers the whole area around the user, so a second spawn anywhere near would
        // fail the size check.
        List<PokemonEntity> spawned = game.world.method_8390(PokemonEntity.class, new class_238(0, 0, 0, 40, 100, 40), e -> true);
        assertEquals(1, spawned.size());
        PokemonEntity entity = spawned.get(0);
        assertEquals(species, entity.getPokemon().getSpecies().getName());
        assertEquals(50, entity.getPokemon().getLevel());
        assertEquals(13.5, entity.method_23317(), 1e-6);
        assertEquals(65, entity.method_23318(), 1e-6);
        assertEquals(20.5, entity.method_23321(), 1e-6);
        // The effect command is matched by prefix, must be silent, and must run from the summon's
        // x of 13.5.
        assertTrue(game.commands().stream().anyMatch(c -> c.command().startsWith(effect)
                && c.source().isSilent() && c.source().getPosition().field_1352 == 13.5), effect);
        // The first message goes to chat, not the action bar.
        assertFalse(user.messages.get(0).actionBar());
        assertTrue(TestGame.lastMessage(user).endsWith(message), TestGame.lastMessage(user));
        assertTrue(user.method_6047().method_7960(), "used up");
        return entity;
    }

    @Test
    void fullmoonWhistleSummonsCresselia() {
        summon(ModItems.FULLMOON_WHISTLE, "Fullmoon", "cresselia", "Cresselia appears!", "particle minecraft:dust{color:[0.7,0.5,0.9],scale:1.5} ~ ~1 ~");
    }

    @Test
    void newmoonWhistleSummonsDarkrai() {
        summon(ModItems.NEWMOON_WHISTLE, "Newmoon", "darkrai", "Darkrai appears!", "particle minecraft:sculk_soul");
    }

    private static long groundRings(TestGame game) {
        // Counts commands that end with this suffix; each one is a single ring point.
        return game.commands().stream().filter(c -> c.command().endsWith(" 0.0 0.0 0.0 0 1 force")).count();
    }

    @Test
    void newmoonGroundRingsComeLaterFromTheServerQueue() throws InterruptedException {
        TestGame game = new TestGame();
        game.use(game.joinHolding("Dusk", new class_1799(ModItems.NEWMOON_WHISTLE)));
        assertEquals(0, groundRings(game), "the use returns before the delayed rings");
        // Polls every 20 ms for up to 10 seconds and runs the queued server tasks each time,
        // stopping once all 180 points have appeared.
        for (long end = System.currentTimeMillis() + 10_000; groundRings(game) < 180 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            game.server.runTasks();
        }
        // 5 rings times 36 points makes 180.
        assertEquals(180, groundRings(game), "5 rings of 36 points");
    }

    @Test
    void keldeoDangoSummonsKeldeo() {
        summon(ModItems.KELDEO_DANGO, "Dango", "keldeo", "Keldeo appears!", "particle minecraft:bubble_column_up");
    }
}
