/*
 * Exercises gear items in a TestGame: Galar Particle used on blocks next to a counting test plant,
 * pauldrons equipped through the chest/back trinket slot together with their attribute modifiers
 * and timed effects, hero sword and shield properties, and the Fabric loot-table hook for the
 * warden and wither. The pauldron helpers equip through joinWearing and confirm the item left the
 * hand, then copy getModifiers into an ImmutableListMultimap so that comparisons depend on entry
 * order. The loot helper calls the MODIFY event directly on a fresh builder and returns only the
 * pools the handler added.
 */
package github.jorgaomc.item;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;
import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;
import github.jorgaomc.ModBlocks;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.particles.ModParticles;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_44;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_77;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** D7-D10: Galar Particle, pauldrons worn as trinkets, hero gear, the warden and wither loot. */
class GearTest {
    /** A plant bone meal can grow; it counts its growths. */
    private static class Sprout extends class_2248 implements class_2256 {
        /**
         * Goes up by one each time the grow hook runs, which lets the test count how many uses
         * actually grew the plant.
         */
        int grown;

        Sprout() {
            super(class_4970.class_2251.method_9637().method_9634());
        }

        /**
         * Both boolean hooks return true unconditionally, so the plant never refuses growth and
         * only the item decides.
         */
        public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) { return true; }

        public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }

        public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) { grown++; }
    }

    @Test
    void galarParticleGrowsLikeBoneMealAndBurns() {
        TestGame game = new TestGame();
        Sprout sprout = new Sprout();
        class_2338 soil = new class_2338(0, 63, 0);
        game.place(soil, class_2246.field_10515);
        game.place(soil.method_10084(), sprout);
        // This block sits above the column at x 1, next to the plant's column.
        game.place(new class_2338(1, 65, 0), class_2246.field_10515); // covers one column: no particles there
        class_3222 player = game.joinHolding("Gardener", new class_1799(ModItems.GALAR_PARTICLE, 3));
        game.place(new class_2338(5, 63, 0), class_2246.field_10515);
        // Stone at x 5 has no plant on it, so the use passes and the particle stays in the stack.
        assertEquals(class_1269.field_5811, game.rightClick(player, new class_2338(5, 63, 0))); // nothing to grow: kept

        // Clicking the plant and clicking the soil under it both grow the same sprout, which takes
        // the stack from 3 down to 1.
        game.rightClick(player, soil.method_10084());
        game.rightClick(player, soil); // the plant on the clicked face

        assertEquals(2, sprout.grown);
        assertEquals(1, player.method_6047().method_7947());
        for (class_2400 type : List.of(ModParticles.GROW1, ModParticles.GROW2, ModParticles.GROW3)) {
            // Each of the three particle types is counted on its own and must appear 32 times
            // across the two growths.
            assertEquals(2 * 8 * 2, game.world.particles.stream().filter(p -> p.effect() == type).count());
        }
        // Exactly one world event with id 1505 is expected for each growth, placed at the plant
        // and not at the clicked soil.
        assertEquals(2, game.world.worldEvents.stream().filter(e -> e.eventId() == 1505 && e.pos().equals(soil.method_10084())).count());
        // The block burns ten times as long as a single particle: 16000 against 1600.
        assertEquals(1600, FuelRegistry.INSTANCE.get(ModItems.GALAR_PARTICLE));
        assertEquals(16000, FuelRegistry.INSTANCE.get(ModBlocks.GALAR_PARTICLE_BLOCK));
    }

    /**
     * BACK and ID name the single slot the pauldrons are worn in; ID is also the modifier id the
     * expected modifiers are built with.
     */
    private static final SlotReference BACK = new SlotReference("chest", "back", 0);
    private static final class_2960 ID = class_2960.method_60655("trinkets", "chest/back");

    /** A player who put the pauldron on through its use: it left the hand and is worn in chest/back. */
    private static class_3222 wearer(TestGame game, class_1792 item) {
        class_3222 player = game.joinWearing("Wearer_" + item, item);
        assertTrue(player.method_6047().method_7960());
        // The key set must be exactly BACK, so the pauldron may not land in any other trinket
        // slot.
        assertEquals(Set.of(BACK), TrinketItem.worn(player).keySet());
        assertEquals(item, TrinketItem.worn(player).get(BACK).method_7909());
        return player;
    }

    private static Multimap<class_6880<class_1320>, class_1322> modifiers(TestGame game, class_1792 item) {
        class_3222 player = wearer(game, item);
        // A copy of the modifiers is taken at the moment of the call, and its equality checks the
        // order of entries.
        return ImmutableListMultimap.copyOf(((TrinketItem) item).getModifiers(TrinketItem.worn(player).get(BACK), BACK, player, ID));
    }

    private static Set<class_6880<class_1291>> effects(class_1309 wearer) {
        return wearer.method_6088().keySet();
    }

    @Test
    void pauldronsAddModifiersAndRenewEffectsEvery40Ticks() {
        TestGame game = new TestGame();
        class_1322 plus3 = new class_1322(ID, 3.0, class_1322.class_1323.field_6328);
        class_1322 faster = new class_1322(ID, 0.2, class_1322.class_1323.field_6331);
        assertEquals(ImmutableListMultimap.of(class_5134.field_23721, plus3), modifiers(game, ModItems.DRAGON_PAULDRON));
        assertEquals(ImmutableListMultimap.of(class_5134.field_23719, faster), modifiers(game, ModItems.ELECTRIC_PAULDRON));
        assertEquals(ImmutableListMultimap.of(class_5134.field_23724, plus3), modifiers(game, ModItems.STEEL_PAULDRON));
        // The titan pauldron combines the steel, electric and dragon modifiers, and they must come
        // in that order.
        assertEquals(ImmutableListMultimap.of(class_5134.field_23724, plus3, class_5134.field_23719, faster, class_5134.field_23721, plus3),
                modifiers(game, ModItems.TITAN_PAULDRON));

        class_3222 ice = wearer(game, ModItems.ICE_PAULDRON);
        class_3222 rock = wearer(game, ModItems.ROCK_PAULDRON);
        class_3222 titan = game.joinWearing("Titan", ModItems.TITAN_PAULDRON);
        // Ticks the server until ice's field_6012 counter reaches 39; no effect may be present
        // yet, and the next tick must apply it.
        while (ice.field_6012 < 39) {
            game.server.tick();
        }
        assertEquals(Set.of(), effects(ice));
        game.server.tick();
        assertEquals(Set.of(class_1294.field_5926), effects(ice));
        assertEquals(Set.of(class_1294.field_5917), effects(rock));
        assertEquals(Set.of(class_1294.field_5926, class_1294.field_5917), effects(titan));
        // Each effect lasts 60 ticks, longer than the 40-tick renewal, so a worn pauldron keeps it
        // active without a gap.
        assertEquals(60, titan.method_6088().get(class_1294.field_5917).method_5584());

        class_1531 stand = new class_1531(class_1299.field_6131, game.world); // not a player
        ((TrinketItem) ModItems.TITAN_PAULDRON).tick(new class_1799(ModItems.TITAN_PAULDRON), BACK, stand);
        assertEquals(Set.of(), effects(stand));
        class_3222 client = game.joinWearing("ClientWearer", ModItems.TITAN_PAULDRON);
        // With the world's field_9236 flag set (the client case the test names), 40 ticks of a
        // worn titan pauldron must give no effects.
        game.world.field_9236 = true;
        for (int i = 0; i < 40; i++) {
            game.server.tick();
        }
        assertEquals(Set.of(), effects(client));
    }

    @Test
    void heroSwordAndShield() {
        new TestGame();
        class_1829 sword = (class_1829) ModItems.HERO_SWORD;
        assertEquals(1500, new class_1799(sword).method_7936());
        // Repairs are checked both ways: one material is accepted and darkstone is rejected.
        assertTrue(sword.method_7878(new class_1799(sword), new class_1799(class_1802.field_8620)));
        assertFalse(sword.method_7878(new class_1799(sword), new class_1799(ModItems.DARKSTONE)));
        List<class_9285.class_9287> hits = new class_1799(sword).method_57824(class_9334.field_49636).comp_2393();
        // The attack modifiers come in this order, with values 6.0 and -2.4, checked by index
        // below.
        assertEquals(List.of(class_5134.field_23721, class_5134.field_23723), hits.stream().map(class_9285.class_9287::comp_2395).toList());
        assertEquals(6.0, hits.get(0).comp_2396().value());
        assertEquals(-2.4, hits.get(1).comp_2396().value(), 1e-6);
        assertTrue(ModItems.HERO_SHIELD instanceof class_1819);
        assertEquals(1, ModItems.HERO_SHIELD.method_7882());
    }

    private static List<class_55> loot(String namespace, String table) {
        class_52.class_53 builder = new class_52.class_53();
        // Builds the registry key of the given table under minecraft:loot_table, which is how the
        // handler receives vanilla tables.
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table")),
                class_2960.method_60655(namespace, table));
        // The event is invoked directly with a vanilla source and null registries, so only pools
        // added by the mod's handler show up in the builder.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, null);
        return builder.getPools();
    }

    @Test
    void wardenAndWitherLootGetOneShardPool() {
        new TestGame();
        for (String table : List.of("entities/warden", "entities/wither")) {
            List<class_55> pools = loot("minecraft", table);
            assertEquals(1, pools.size(), table);
            // A pool with a constant single roll whose entries are the two shards, in this order.
            assertEquals(class_44.method_32448(1.0f), pools.get(0).getRolls());
            assertEquals(List.of(ModItems.DARKSTONE_SHARD, ModItems.LIGHTSTONE_SHARD),
                    pools.get(0).getEntries().stream().map(e -> ((class_77) e).getItem()).toList());
        }
        // A different vanilla table gets nothing, and so does the warden path in the mod's own
        // namespace, which means the handler matches the full key.
        assertTrue(loot("minecraft", "entities/zombie").isEmpty());
        assertTrue(loot("legendarymonuments", "entities/warden").isEmpty());
    }
}
