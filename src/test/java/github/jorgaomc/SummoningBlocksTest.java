/*
 * Exercises the interactive summoning blocks by placing them on a block at GROUND and clicking
 * with chosen stacks. It then reads world state, messages, recorded commands and block entity
 * data. The whole class runs under a German default locale, set before all tests and restored
 * after, so decimals in spawn commands are checked against that locale. Spawn tests swap the
 * world's random for fixedRandom to pin the shiny roll: 0.5 is never shiny and 0.01 is shiny.
 * Saved data is checked by writing one block entity and loading that data into a fresh one.
 */
package github.jorgaomc;

import github.jorgaomc.blocks.IlexShrineBlock;
import github.jorgaomc.blocks.MultiBlockBase;
import github.jorgaomc.blocks.entity.EternatusCocoonBlockEntity;
import github.jorgaomc.blocks.entity.MeltanBoxBlockEntity;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.effect.ModEffects;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** C6-C10, C13: locks and keys, Ilex Shrine, Eternatus cocoon, Meltan box, dream catcher, Galarian torches. */
class SummoningBlocksTest {
    private static final class_2338 GROUND = new class_2338(4, 64, 4);
    private static final class_2350 UP = class_2350.field_11036;
    /**
     * Read when the class loads, before commaDecimalLocale runs, so restoreLocale can put the
     * original back.
     */
    private static final Locale LOCALE = Locale.getDefault();

    /** The server runs where decimals are written with a comma; the spawn commands must not be. */
    @BeforeAll
    static void commaDecimalLocale() {
        Locale.setDefault(Locale.GERMANY);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(LOCALE);
    }

    /** A random whose floats and doubles are all the given value (below 0.02 is a shiny roll). */
    private static class_5819 fixedRandom(float value) {
        // method_43048 always returns 0 and method_43059 returns 0, so only the other two draws
        // carry value.
        return new class_5819() {
            public int method_43048(int bound) { return 0; }
            public float method_43057() { return value; }
            public double method_43058() { return value; }
            public double method_43059() { return 0; }
        };
    }

    private static TestGame gameOnGround() {
        TestGame game = new TestGame();
        // Every test built on this uses GROUND's top face as the place to use items.
        game.place(GROUND, class_2246.field_23869);
        return game;
    }

    private static class_1269 clickWith(TestGame game, class_3222 player, class_1799 stack, class_2338 pos, class_2350 side) {
        // Overwrites slot 0 with stack, and the same object stays in the inventory, so its count
        // can be checked after the click.
        player.method_31548().method_5447(0, stack);
        return game.rightClick(player, pos, side);
    }

    /** The server's block breaking: the block's onBreak, then the world removes it. */
    private static void breakAs(TestGame game, class_3222 player, class_2338 pos) {
        class_2680 state = game.world.method_8320(pos);
        // The state is read before removal and handed to the hook, in the server's order: hook
        // first, then removal.
        state.method_26204().method_9576(game.world, pos, state, player);
        game.world.method_8650(pos, false);
    }

    private static class_2680 at(TestGame game, class_2338 pos) {
        return game.world.method_8320(pos);
    }

    private static String lastCommand(TestGame game) {
        // Returns the most recent command; it throws if nothing has been recorded.
        return game.commands().get(game.commands().size() - 1).command();
    }

    private static int cocoonBlocks(TestGame game, class_2338 base) {
        int count = 0;
        // Scans a 3 x 3 area at heights 0 to 2 above base, the 27 positions a full cocoon fills.
        for (int y = 0; y <= 2; y++) for (int z = -1; z <= 1; z++) for (int x = -1; x <= 1; x++) {
            if (at(game, base.method_10069(x, y, z)).method_27852(ModBlocks.ETERNATUS_COCOON)) count++;
        }
        return count;
    }

    private static boolean dreaming(class_1657 player) {
        // True if any active effect's entry is the mod's lucid dreaming effect.
        return player.method_6088().keySet().stream().anyMatch(e -> e.comp_349() == ModEffects.LUCID_DREAMING);
    }

    @Test
    void keysOpenTheirLocks() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("LockOpener");
        // With the player looking west, the placed lock faces east, and the key click must keep
        // that facing.
        player.method_36456(90f); // looks west
        class_2248[][] locks = {{ModBlocks.TEMPLE_LOCK, ModBlocks.TEMPLE_LOCK_ACTIVATED}, {ModBlocks.LUGIA_LOCK, ModBlocks.LUGIA_LOCK_ACTIVATED}};
        class_1799[] keys = {new class_1799(ModItems.TEMPLE_KEY), new class_1799(ModItems.LUGIA_KEY)};
        for (int i = 0; i < 2; i++) {
            // Each round uses its own ground block, four further along x, so the two locks never
            // overlap.
            class_2338 ground = GROUND.method_10069(4 * i, 0, 0);
            game.place(ground, class_2246.field_23869);
            clickWith(game, player, new class_1799(locks[i][0]), ground, UP);
            class_2338 lock = ground.method_10084();
            assertEquals(class_2350.field_11034, at(game, lock).method_11654(TempleLockBlock.FACING));

            clickWith(game, player, keys[i], lock, UP);
            assertTrue(at(game, lock).method_27852(locks[i][1]));
            assertEquals(class_2350.field_11034, at(game, lock).method_11654(TempleLockBlock.FACING));
            // A matching key is used up by the click.
            assertTrue(keys[i].method_7960());

            // A sneaking player's click goes to the key's useOnBlock, which stores the lock's position.
            class_2338 other = lock.method_10069(0, 0, 3);
            game.place(other, locks[i][0]);
            class_1799 key = new class_1799(i == 0 ? ModItems.TEMPLE_KEY : ModItems.LUGIA_KEY);
            player.method_31548().method_5447(0, key);
            // Called on the item directly, this path still opens the lock and records the lock's
            // position on the key.
            key.method_7909().method_7884(new class_1838(player, class_1268.field_5808, new class_3965(other.method_46558(), UP, other, false)));
            assertTrue(at(game, other).method_27852(locks[i][1]));
            // The stored coordinates equal the clicked lock's position.
            assertEquals(other, key.method_57824(ModDataComponentTypes.COORDINATES));
        }
    }

    @Test
    void wrongKeyLeavesTheLockLocked() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("WrongKey");
        class_2338 lock = GROUND.method_10084();
        game.place(lock, ModBlocks.TEMPLE_LOCK);
        class_1799 lugiaKey = new class_1799(ModItems.LUGIA_KEY);
        // A wrong key returns this result, leaves the lock locked, keeps the key and plays the
        // sound asserted next.
        assertEquals(class_1269.field_5812, clickWith(game, player, lugiaKey, lock, UP));
        assertTrue(at(game, lock).method_27852(ModBlocks.TEMPLE_LOCK));
        assertEquals(1, lugiaKey.method_7947());
        assertEquals(class_3417.field_26980, game.world.sounds.get(game.world.sounds.size() - 1).sound());

        // Through the item path, the wrong key returns a different result and stores no
        // coordinates.
        assertEquals(class_1269.field_5811, lugiaKey.method_7909().method_7884(
                new class_1838(player, class_1268.field_5808, new class_3965(lock.method_46558(), UP, lock, false))));
        assertTrue(at(game, lock).method_27852(ModBlocks.TEMPLE_LOCK));
        assertNull(lugiaKey.method_57824(ModDataComponentTypes.COORDINATES));
    }

    @Test
    void gsBallOnIlexShrineSummonsCelebi() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("ShrineVisitor");
        clickWith(game, player, new class_1799(ModBlocks.ILEX_SHRINE), GROUND, UP);
        class_2338 lower = GROUND.method_10084();
        class_2338 upper = lower.method_10084();
        // Placed on GROUND's top face, the shrine fills two blocks, and the upper and lower ones
        // carry different half values.
        assertEquals(class_2756.field_12607, at(game, lower).method_11654(IlexShrineBlock.HALF));
        assertEquals(class_2756.field_12609, at(game, upper).method_11654(IlexShrineBlock.HALF));
        assertEquals(class_2350.field_11035, at(game, upper).method_11654(IlexShrineBlock.FACING));

        // An empty hand only gets the hint message.
        clickWith(game, player, class_1799.field_8037, upper, UP);
        assertEquals("This ancient Ilex Shrine seems to be awaiting a special pokeball...", TestGame.lastMessage(player));

        // 0.5 is not a shiny roll, so no shiny flag is expected.
        game.world.field_9229 = fixedRandom(0.5f);
        class_1799 ball = new class_1799(ModItems.GS_BALL, 2);
        clickWith(game, player, ball, lower, UP);
        // The y value 67.2 is written with a point and six decimals even under the German locale;
        // x and z are whole numbers.
        assertEquals("pokespawnat 4 67.200000 4 celebi lvl=40", lastCommand(game));
        assertEquals("The Ilex Shrine crumbles as Celebi emerges from the flow of time!", TestGame.lastMessage(player));
        assertTrue(at(game, lower).method_26215() && at(game, upper).method_26215());
        // Only one of the two balls is used.
        assertEquals(1, ball.method_7947());

        // Breaking one half takes the other with it.
        clickWith(game, player, new class_1799(ModBlocks.ILEX_SHRINE), GROUND, UP);
        breakAs(game, player, upper);
        assertTrue(at(game, lower).method_26215() && at(game, upper).method_26215());
    }

    @Test
    void ilexShrineNeedsRoomAbove() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("CrampedShrine");
        // A block two above GROUND leaves no room for the upper half, so nothing is placed and the
        // item stays.
        game.place(GROUND.method_10069(0, 2, 0), class_2246.field_23869);
        class_1799 shrine = new class_1799(ModBlocks.ILEX_SHRINE);
        clickWith(game, player, shrine, GROUND, UP);
        assertTrue(at(game, GROUND.method_10084()).method_26215());
        assertEquals(1, shrine.method_7947());
    }

    @Test
    void fullCocoonReleasesEternatus() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("CocoonFiller");
        clickWith(game, player, new class_1799(ModBlocks.ETERNATUS_COCOON), GROUND, UP);
        class_2338 base = GROUND.method_10084();
        class_2338 main = base.method_10084();
        // 27 blocks form a 3 x 3 x 3 cube starting one above GROUND, and the main block sits at
        // the centre of its middle layer.
        assertEquals(27, cocoonBlocks(game, base));
        assertTrue(at(game, main).method_11654(MultiBlockBase.MAIN));
        EternatusCocoonBlockEntity cocoon = (EternatusCocoonBlockEntity) game.world.method_8321(main);

        for (int slot = 1; slot <= 8; slot++) {
            // Slots 1 to 8 hold 7 x 64 + 52 = 500 particles, exactly the 500 the cocoon takes.
            player.method_31548().method_5447(slot, new class_1799(ModItems.GALAR_PARTICLE, slot == 8 ? 52 : 64));
        }
        // A click on a corner of the bottom layer feeds the cocoon just as a click on its main
        // block would.
        game.rightClick(player, base.method_10069(1, 0, 1));
        assertEquals("500/500 galar particles consumed", TestGame.lastMessage(player));
        assertTrue(player.messages.stream().anyMatch(m -> m.text().getString().equals("The cocoon is ready to break")));
        EternatusCocoonBlockEntity loaded = new EternatusCocoonBlockEntity(main, at(game, main));
        // Data written by the first entity is loaded into a fresh one, with null passed for the
        // registry argument, to show that the count and readiness are saved.
        loaded.method_58690(cocoon.method_38244(null), null);
        assertEquals(500, loaded.getParticlesConsumed());
        assertTrue(loaded.isReady());

        game.world.field_9229 = fixedRandom(0.5f);
        game.rightClick(player, main);
        // The spawn and the message appear only after one world tick following the click.
        game.world.tick();
        // Here y is a whole 67 with no decimals, unlike the shrine and box commands.
        assertEquals("pokespawnat 4 67 4 eternatus lvl=70", lastCommand(game));
        assertEquals("Eternatus is here, brace yourself for annihilation", TestGame.lastMessage(player));
        assertEquals(0, cocoonBlocks(game, base));
    }

    @Test
    void cocoonTakesWhatItHasUpTo500AndBreaksWhole() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("CocoonRules");
        clickWith(game, player, new class_1799(ModBlocks.ETERNATUS_COCOON), GROUND, UP);
        class_2338 base = GROUND.method_10084();
        // A click with no particles anywhere gives this message and consumes nothing.
        game.rightClick(player, base);
        assertEquals("You don't have any galar particles", TestGame.lastMessage(player));

        class_1799 particles = new class_1799(ModItems.GALAR_PARTICLE, 40);
        // 40 is under the 500 limit, so the whole stack is taken.
        clickWith(game, player, particles, base, UP);
        assertEquals("40/500 galar particles consumed", TestGame.lastMessage(player));
        assertTrue(particles.method_7960());

        for (int slot = 0; slot < 9; slot++) {
            player.method_31548().method_5447(slot, new class_1799(ModItems.GALAR_PARTICLE, 64));
        }
        // 9 x 64 = 576 are offered, but only 500 - 40 = 460 more fit, so 116 remain across the
        // nine slots.
        game.rightClick(player, base);
        assertEquals("500/500 galar particles consumed", TestGame.lastMessage(player));
        int left = 0;
        for (int slot = 0; slot < 9; slot++) left += player.method_31548().method_5438(slot).method_7947();
        assertEquals(9 * 64 - 460, left);

        // Breaking a top-layer corner, at (-1, 2, 1) from base, removes all 27 blocks.
        breakAs(game, player, base.method_10069(-1, 2, 1));
        assertEquals(0, cocoonBlocks(game, base));
    }

    @Test
    void filledMeltanBoxSummonsMeltan() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("MetalCollector");
        clickWith(game, player, new class_1799(ModBlocks.MELTAN_BOX), GROUND, UP);
        class_2338 box = GROUND.method_10084();
        // Ten of this item give 30 of the 50 points, which is 3 per item.
        clickWith(game, player, new class_1799(class_1802.field_8695, 10), box, UP);
        assertEquals("30/50 metal value stored", TestGame.lastMessage(player));
        class_1799 iron = new class_1799(class_1802.field_8620, 64);
        // 20 points were missing; 64 were offered and 54 remain, so 10 were taken at 2 points
        // each.
        clickWith(game, player, iron, box, UP);
        assertEquals(54, iron.method_7947());
        assertEquals("The Meltan Box is ready to summon Meltan!", TestGame.lastMessage(player));

        MeltanBoxBlockEntity entity = (MeltanBoxBlockEntity) game.world.method_8321(box);
        // Save-and-load round trip, as for the cocoon, to check the points and readiness.
        MeltanBoxBlockEntity loaded = new MeltanBoxBlockEntity(box, at(game, box));
        loaded.method_58690(entity.method_38244(null), null);
        assertEquals(50, loaded.getPointsCollected());
        assertTrue(loaded.isReady());

        game.world.field_9229 = fixedRandom(0.5f);
        clickWith(game, player, class_1799.field_8037, box, UP);
        assertEquals("pokespawnat 4 66.200000 4 meltan lvl=5", lastCommand(game));
        assertTrue(game.commands().stream().anyMatch(c -> c.command().startsWith("particle minecraft:electric_spark")));
        assertEquals("A Meltan has appeared from the box!", TestGame.lastMessage(player));
        // A summon resets the points to 0 and clears readiness.
        assertEquals(0, entity.getPointsCollected());
        assertFalse(entity.isReady());

        // A shiny roll adds the shiny flag.
        clickWith(game, player, new class_1799(class_1802.field_22020), box, UP);
        // 0.01 is a shiny roll, so the command gains the shiny flag and the message says SHINY.
        game.world.field_9229 = fixedRandom(0.01f);
        clickWith(game, player, class_1799.field_8037, box, UP);
        assertEquals("pokespawnat 4 66.200000 4 meltan lvl=5 shiny", lastCommand(game));
        assertEquals("A SHINY Meltan has appeared from the box!", TestGame.lastMessage(player));
    }

    @Test
    void meltanBoxTakesOnlyTheIngotsItNeedsAndRefusesOtherItems() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("MetalRules");
        class_2338 box = GROUND.method_10084();
        game.place(box, ModBlocks.MELTAN_BOX);
        // An empty hand on an empty box gives the fill hint.
        clickWith(game, player, class_1799.field_8037, box, UP);
        assertEquals("You need to fill the box with metals to summon Meltan!", TestGame.lastMessage(player));
        class_1799 string = new class_1799(class_1802.field_8276, 5);
        clickWith(game, player, string, box, UP);
        assertEquals("This box only accepts metal ingots", TestGame.lastMessage(player));
        // Non-metal items are refused and none are taken.
        assertEquals(5, string.method_7947());

        clickWith(game, player, new class_1799(class_1802.field_27022), box, UP);
        // One of this item adds 1 point.
        assertEquals("1/50 metal value stored", TestGame.lastMessage(player));
    }

    @Test
    void dreamCatcherGivesLucidDreamingEveryHundredTicks() {
        TestGame game = new TestGame();
        class_2338 ceiling = new class_2338(4, 70, 4);
        game.place(ceiling, class_2246.field_23869);
        class_3222 dreamer = game.join("Dreamer");
        dreamer.method_5814(4.5, 64, 4.5);
        // Used on the ceiling block's bottom face, the catcher hangs just below it.
        clickWith(game, dreamer, new class_1799(ModBlocks.DREAM_CATCHER), ceiling, class_2350.field_11033);
        assertTrue(at(game, ceiling.method_10074()).method_27852(ModBlocks.DREAM_CATCHER));

        // Within 20 ticks the effect has been given.
        for (int i = 0; i < 20; i++) game.world.tick();
        assertTrue(dreaming(dreamer));
        dreamer.method_6088().clear();
        // After clearing the effect, 99 more ticks give nothing and the 100th tick gives it again.
        for (int i = 0; i < 99; i++) game.world.tick();
        assertFalse(dreaming(dreamer));
        game.world.tick();
        assertTrue(dreaming(dreamer));
    }

    @Test
    void dreamCatcherReachAndSupport() {
        TestGame game = gameOnGround();
        class_2338 ceiling = new class_2338(4, 70, 4);
        game.place(ceiling, class_2246.field_23869);
        class_3222 near = game.join("NearDreamer");
        class_3222 far = game.join("FarDreamer");
        // The two players differ only in z, 12.9 against 13.1, which puts them on either side of
        // the catcher's reach.
        near.method_5814(4.5, 61, 12.9);
        far.method_5814(4.5, 61, 13.1);
        class_1799 catcher = new class_1799(ModBlocks.DREAM_CATCHER, 2);
        // On a top face the catcher is refused, and both items are kept.
        clickWith(game, near, catcher, GROUND, UP);
        assertTrue(at(game, GROUND.method_10084()).method_26215());
        assertEquals(2, catcher.method_7947());

        clickWith(game, near, catcher, ceiling, class_2350.field_11033);
        for (int i = 0; i < 20; i++) game.world.tick();
        assertTrue(dreaming(near));
        assertFalse(dreaming(far));

        // Breaking the ceiling also removes the catcher beneath it and leaves an item entity of
        // it.
        game.world.method_22352(ceiling, false);
        assertTrue(at(game, ceiling.method_10074()).method_26215());
        assertTrue(game.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(ModBlocks.DREAM_CATCHER.method_8389())));
    }

    @Test
    void galarianTorchStandsOnTopAndHangsOnSides() {
        TestGame game = gameOnGround();
        class_3222 player = game.join("TorchBearer");
        class_1799 torches = new class_1799(ModItems.GALARIAN_TORCH, 2);
        // On a top face the standing torch is placed; on the north face the wall torch is placed,
        // facing north, and the two uses empty the stack.
        clickWith(game, player, torches, GROUND, UP);
        assertTrue(at(game, GROUND.method_10084()).method_27852(ModBlocks.GALARIAN_TORCH));
        class_2338 wall = GROUND.method_10093(class_2350.field_11043);
        clickWith(game, player, torches, GROUND, class_2350.field_11043);
        assertTrue(at(game, wall).method_27852(ModBlocks.GALARIAN_WALL_TORCH));
        assertEquals(class_2350.field_11043, at(game, wall).method_11654(class_2555.field_11731));
        assertTrue(torches.method_7960());

        // Breaking the wall torch leaves a Galarian torch item entity.
        game.world.method_22352(wall, true);
        assertTrue(game.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(ModItems.GALARIAN_TORCH)));
    }

    @Test
    void galarianTorchDoesNotHangOnALadder() {
        TestGame game = gameOnGround();
        class_2338 ladder = GROUND.method_10084();
        // A ladder built from default block settings provides the side face for the click.
        game.place(ladder, new class_2399(class_4970.class_2251.method_9637()));
        class_1799 torches = new class_1799(ModItems.GALARIAN_TORCH);
        // A side click on the ladder places nothing and keeps the single torch.
        clickWith(game, game.join("LadderClimber"), torches, ladder, class_2350.field_11043);
        assertTrue(at(game, ladder.method_10093(class_2350.field_11043)).method_26215());
        assertEquals(1, torches.method_7947());
    }
}
