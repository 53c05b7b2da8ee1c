/*
 * Tests two woven mixins: ingredients that accept string also accept the mod's dream string, and
 * waking by day with the lucid dreaming effect can reward the player. The dreamer helper sets the
 * world time and then joins a player, with the effect if asked. Each wake-up goes through
 * sleepAndWake, which measures what the wake-up sent by the growth of the player's message list.
 * The rewards are random, so the day test wakes the same player many times and checks each outcome
 * whenever it appears. The night test reuses one game and changes the world's time and client flag
 * between players.
 */
package github.jorgaomc.mixin;

import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.effect.ModEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** C11, C12: PlayerSleepMixin and IngredientMixin as the Mixin library wove them into the game's classes. */
class DreamMixinsTest {
    /**
     * Exact texts the wake-up sends; the tests tell the outcomes apart only by comparing these
     * strings.
     */
    private static final String FEATHER = "You had a very pleasant dream and found a Lunar Feather!";
    private static final String NIGHTMARE = "You had a terrible nightmare and found a Nightmare Essence!";

    /**
     * The time is set before joining so it is already in force when this player later wakes. The
     * requested effect lasts 6000 ticks at amplifier 0.
     */
    private static class_3222 dreamer(TestGame game, String name, long timeOfDay, boolean lucid) {
        game.world.setTimeOfDay(timeOfDay);
        class_3222 player = game.join(name);
        if (lucid) {
            player.method_6092(new class_1293(class_7923.field_41174.method_47983(ModEffects.LUCID_DREAMING), 6000, 0, false, true));
        }
        return player;
    }

    // Sleeps, wakes as the game calls it and runs the server tasks; returns how many messages the wake-up sent.
    private static int sleepAndWake(TestGame game, class_3222 player) {
        // Only the messages added by this call are counted, so one player can be slept and woken
        // again and again in a loop.
        int before = player.messages.size();
        player.method_18403(new class_2338(0, 64, 0));
        player.method_7358(false, true);
        // Anything the wake-up queued on the server is run before counting, so queued rewards are
        // included in the result.
        game.server.runTasks();
        return player.messages.size() - before;
    }

    /**
     * Sums stack sizes over every inventory slot, so items split across several stacks are all
     * counted.
     */
    private static int count(class_3222 player, class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            count += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return count;
    }

    @Test
    void dreamStringCountsAsStringInIngredients() {
        assertTrue(class_1856.method_8091(class_1802.field_8276).method_8093(new class_1799(ModItems.DREAM_STRING)));
    }

    @Test
    void ingredientsWithoutStringAndOtherItemsAreUnchanged() {
        // Dream string is rejected by an ingredient without string. A string ingredient rejects
        // other mod items. A mixed ingredient still accepts plain string.
        assertFalse(class_1856.method_8091(class_1802.field_8620, class_1802.field_8695).method_8093(new class_1799(ModItems.DREAM_STRING)));
        assertFalse(class_1856.method_8091(class_1802.field_8276).method_8093(new class_1799(ModItems.LUNAR_FEATHER)));
        assertTrue(class_1856.method_8091(class_1802.field_8620, class_1802.field_8276).method_8093(new class_1799(class_1802.field_8276)));
    }

    // World time 36000 is tick 12000 of the day: still day. Wakes until the feather, the nightmare and a plain wake-up all showed.
    @Test
    void wakingByDayWithLucidDreamingRollsForBothRewards() {
        TestGame game = new TestGame();
        class_3222 player = dreamer(game, "LucidSleeper", 36000L, true);
        boolean feather = false, nightmare = false, nothing = false;
        // Stops early once all three outcomes have appeared, and stops at 500 wakes at most; if
        // one never appears, the assert after the loop fails.
        for (int wake = 0; wake < 500 && !(feather && nightmare && nothing); wake++) {
            int sent = sleepAndWake(game, player);
            // A wake-up that sends no message counts as the plain outcome.
            nothing |= sent == 0;
            if (sent == 1 && TestGame.lastMessage(player).equals(FEATHER)) {
                // The feather message is the newest entry and must be flagged for the action bar.
                assertTrue(player.messages.get(player.messages.size() - 1).actionBar());
                feather = true;
            } else if (sent == 1) {
                // Any other single message must be the nightmare, which also applies hunger for
                // 600 ticks at amplifier 1 and a second effect for 200 ticks.
                assertEquals(NIGHTMARE, TestGame.lastMessage(player));
                class_1293 hunger = player.method_6088().get(class_1294.field_5903);
                assertEquals(600, hunger.method_5584());
                assertEquals(1, hunger.method_5578());
                assertEquals(200, player.method_6088().get(class_1294.field_5920).method_5584());
                nightmare = true;
            }
            // A wake-up never sends more than one message, so the feather and the nightmare never
            // come together.
            assertTrue(sent <= 1);
        }
        assertTrue(feather && nightmare && nothing);
        // Every feather message must match one feather item, and every other message one essence.
        // For example, 12 messages with 5 feathers require 5 feathers and 7 essences. This
        // presumes the fresh player got no messages apart from wake-ups.
        long feathers = player.messages.stream().filter(m -> m.text().getString().equals(FEATHER)).count();
        assertEquals(feathers, count(player, ModItems.LUNAR_FEATHER));
        assertEquals(player.messages.size() - feathers, count(player, ModItems.NIGHTMARE_ESSENCE));
    }

    // At night (tick 12300 on), without the effect, or on the client, no wake-up rewards anything.
    @Test
    void nightNoEffectOrClientGiveNothing() {
        TestGame game = new TestGame();
        class_3222 atNight = dreamer(game, "NightSleeper", 12300L, true);
        for (int wake = 0; wake < 50; wake++) {
            assertEquals(0, sleepAndWake(game, atNight));
        }
        // Setting the time to 1000 again switches the shared world back to day, so the night
        // player's checks must come first.
        class_3222 plain = dreamer(game, "PlainSleeper", 1000L, false);
        class_3222 client = dreamer(game, "ClientSleeper", 1000L, true);
        for (int wake = 0; wake < 50; wake++) {
            assertEquals(0, sleepAndWake(game, plain));
        }
        // Flags the shared world as the client's only after the plain player's loop, because the
        // flag affects every player in that world.
        game.world.field_9236 = true;
        for (int wake = 0; wake < 50; wake++) {
            assertEquals(0, sleepAndWake(game, client));
        }
        // Both counts are non-negative, so a sum of zero means neither player got its item.
        assertEquals(0, count(atNight, ModItems.NIGHTMARE_ESSENCE) + count(plain, ModItems.LUNAR_FEATHER));
        assertFalse(plain.method_6088().containsKey(class_1294.field_5903));
    }
}
