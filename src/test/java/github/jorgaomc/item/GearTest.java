package github.jorgaomc.item;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;
import github.jorgaomc.ModBlocks;
import github.jorgaomc.ModItems;
import github.jorgaomc.TestGame;
import github.jorgaomc.particles.ModParticles;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** D7-D10: Galar Particle, pauldrons worn as trinkets, hero gear, the warden and wither loot. */
class GearTest {
    /** A plant bone meal can grow; it counts its growths. */
    private static class Sprout extends class_2248 implements class_2256 {
        boolean ready = true;
        int grown;

        Sprout() {
            super(class_4970.class_2251.method_9637().method_9634());
        }

        public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
            return true;
        }

        public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
            return ready;
        }

        public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            grown++;
        }
    }

    private static long particles(TestGame game, class_2394 type) {
        return game.world.particles.stream().filter(p -> p.effect() == type).count();
    }

    @Test
    void galarParticleGrowsLikeBoneMealAndBurns() {
        TestGame game = new TestGame();
        Sprout sprout = new Sprout();
        class_2338 soil = new class_2338(0, 63, 0);
        game.place(soil, class_2246.field_10515);
        game.place(soil.method_10084(), sprout);
        game.place(new class_2338(1, 65, 0), class_2246.field_10515); // covers one column: no particles there
        class_3222 player = game.joinHolding("Gardener", new class_1799(ModItems.GALAR_PARTICLE, 3));

        game.rightClick(player, soil.method_10084());
        game.rightClick(player, soil); // the plant on the clicked face

        assertEquals(2, sprout.grown);
        assertEquals(1, player.method_6047().method_7947());
        for (class_2400 type : List.of(ModParticles.GROW1, ModParticles.GROW2, ModParticles.GROW3)) {
            assertEquals(2 * 8 * 2, particles(game, type));
        }
        assertEquals(2, game.world.worldEvents.stream().filter(e -> e.eventId() == 1505 && e.pos().equals(soil.method_10084())).count());
        assertEquals(1600, FuelRegistry.INSTANCE.get(ModItems.GALAR_PARTICLE));
        assertEquals(16000, FuelRegistry.INSTANCE.get(ModBlocks.GALAR_PARTICLE_BLOCK));
    }

    @Test
    void galarParticleOnlyTakesFertilizableBlocks() {
        TestGame game = new TestGame();
        Sprout sprout = new Sprout();
        sprout.ready = false;
        game.place(new class_2338(5, 64, 5), sprout);
        game.place(new class_2338(7, 64, 5), class_2246.field_10515);
        class_3222 player = game.joinHolding("BarrenGardener", new class_1799(ModItems.GALAR_PARTICLE, 2));

        assertEquals(class_1269.field_5811, game.rightClick(player, new class_2338(7, 64, 5)));
        assertEquals(2, player.method_6047().method_7947());

        game.rightClick(player, new class_2338(5, 64, 5)); // accepted but not ready: used up, nothing grows
        assertEquals(0, sprout.grown);
        assertEquals(1, player.method_6047().method_7947());
        assertTrue(game.world.particles.isEmpty());
    }

    @Test
    void pauldronsAddModifiersAndRenewEffectsEvery40Ticks() {
        TestGame game = new TestGame();
        class_3222 player = game.join("Wearer");
        SlotReference slot = new SlotReference("chest", "back", 0);
        class_2960 id = class_2960.method_60655("trinkets", "chest/back");
        Map<class_1792, Map<class_6880<class_1320>, class_1322>> expected = Map.of(
                ModItems.DRAGON_PAULDRON, Map.of(class_5134.field_23721, new class_1322(id, 3.0, class_1322.class_1323.field_6328)),
                ModItems.ELECTRIC_PAULDRON, Map.of(class_5134.field_23719, new class_1322(id, 0.2, class_1322.class_1323.field_6331)),
                ModItems.STEEL_PAULDRON, Map.of(class_5134.field_23724, new class_1322(id, 3.0, class_1322.class_1323.field_6328)),
                ModItems.TITAN_PAULDRON, Map.of(class_5134.field_23721, new class_1322(id, 3.0, class_1322.class_1323.field_6328),
                        class_5134.field_23719, new class_1322(id, 0.2, class_1322.class_1323.field_6331),
                        class_5134.field_23724, new class_1322(id, 3.0, class_1322.class_1323.field_6328)));
        expected.forEach((item, modifiers) -> {
            var got = ((TrinketItem) item).getModifiers(new class_1799(item), slot, player, id);
            assertEquals(modifiers.size(), got.size(), item.toString());
            modifiers.forEach((attribute, modifier) -> assertEquals(List.of(modifier), List.copyOf(got.get(attribute)), item.toString()));
        });

        Map<class_1792, List<class_6880<class_1291>>> effects = Map.of(ModItems.ICE_PAULDRON, List.of(class_1294.field_5926),
                ModItems.ROCK_PAULDRON, List.of(class_1294.field_5917),
                ModItems.TITAN_PAULDRON, List.of(class_1294.field_5926, class_1294.field_5917));
        effects.forEach((item, given) -> {
            class_3222 wearer = game.join("Wearer" + item);
            wearer.field_6012 = 79;
            ((TrinketItem) item).tick(new class_1799(item), slot, wearer);
            assertTrue(wearer.method_6088().isEmpty());
            wearer.field_6012 = 80;
            ((TrinketItem) item).tick(new class_1799(item), slot, wearer);
            assertEquals(given.size(), wearer.method_6088().size());
            given.forEach(effect -> assertEquals(60, wearer.method_6088().get(effect).method_5584()));
        });
    }

    @Test
    void pauldronEffectsOnlyForPlayersOnTheServerAndTheirTooltips() {
        TestGame game = new TestGame();
        class_3222 player = game.join("ClientWearer");
        player.field_6012 = 40;
        class_1531 stand = new class_1531(class_1299.field_6131, game.world);
        game.world.field_9236 = true;
        ((TrinketItem) ModItems.TITAN_PAULDRON).tick(new class_1799(ModItems.TITAN_PAULDRON), new SlotReference("chest", "back", 0), player);
        game.world.field_9236 = false;
        ((TrinketItem) ModItems.TITAN_PAULDRON).tick(new class_1799(ModItems.TITAN_PAULDRON), new SlotReference("chest", "back", 0), stand);
        assertTrue(player.method_6088().isEmpty());
        assertTrue(stand.method_6088().isEmpty());

        assertEquals(List.of("item.effect.minecraft.luck"), tooltip(ModItems.ICE_PAULDRON));
        assertEquals(List.of("item.effect.minecraft.haste"), tooltip(ModItems.ROCK_PAULDRON));
        assertEquals(List.of("attribute.name.generic.armor: +3", "attribute.name.generic.movement_speed: +20%",
                "attribute.name.generic.attack_damage: +3", "item.effect.minecraft.luck", "item.effect.minecraft.haste"),
                tooltip(ModItems.TITAN_PAULDRON));
    }

    private static List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(new class_1799(item), class_1792.class_9635.DEFAULT, lines, class_1836.field_41070);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void heroSwordAndShield() {
        class_1829 sword = (class_1829) ModItems.HERO_SWORD;
        assertSame(ModToolMaterials.CUSTOM_MATERIAL, sword.method_8022());
        assertEquals(1500, new class_1799(sword).method_7936());
        assertTrue(sword.method_7878(new class_1799(sword), new class_1799(class_1802.field_8620)));
        assertFalse(sword.method_7878(new class_1799(sword), new class_1799(ModItems.DARKSTONE)));
        assertTrue(ModItems.HERO_SHIELD instanceof class_1819);
        assertEquals(1, ModItems.HERO_SHIELD.method_7882());
    }

    private static List<class_55> loot(String namespace, String table) {
        class_52.class_53 builder = new class_52.class_53();
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table")),
                class_2960.method_60655(namespace, table));
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, null);
        return builder.getPools();
    }

    @Test
    void wardenAndWitherLootGetOneShardPool() {
        new TestGame();
        for (String table : List.of("entities/warden", "entities/wither")) {
            List<class_55> pools = loot("minecraft", table);
            assertEquals(1, pools.size(), table);
            assertEquals(class_44.method_32448(1.0f), pools.get(0).getRolls());
            assertEquals(List.of(ModItems.DARKSTONE_SHARD, ModItems.LIGHTSTONE_SHARD),
                    pools.get(0).getEntries().stream().map(e -> ((class_77) e).getItem()).toList());
        }
        assertTrue(loot("minecraft", "entities/zombie").isEmpty());
        assertTrue(loot("legendarymonuments", "entities/warden").isEmpty());
    }
}
