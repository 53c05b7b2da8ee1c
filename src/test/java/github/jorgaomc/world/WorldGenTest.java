/*
 * Tests the world generation that the booted mod registers: three surface features, the ten ore
 * features built by the datagen entrypoint, the shipped worldgen JSON, and the nether open-area
 * placement modifier and structure processor. Tests build terrain with fill and then run a
 * feature, a modifier or a processor. They read the results back from the world's blockUpdates
 * log, sliced from a remembered mark. Biome additions are checked against the static
 * BiomeModifications.FEATURE_ADDITIONS list, which is filled when the mod boots. Each test works
 * in its own z band, so the terrain built for one case stays apart from the others.
 */
package github.jorgaomc.world;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import github.jorgaomc.ModBlocks;
import github.jorgaomc.TestGame;
import github.jorgaomc.world.processor.NetherOpenAreaProcessor;
import github.jorgaomc.world.worldgen.NetherOpenAreaPlacementModifier;
import host.StandInHost;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3124;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3798;
import net.minecraft.class_5321;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6792;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6817;
import net.minecraft.class_6862;
import net.minecraft.class_7877;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.*;

/** E1-E6 and A3: the world generation the booted mod registers, run on the stand-in world. */
class WorldGenTest {
    private static final class_2893.class_2895 SURFACE = class_2893.class_2895.field_13178;
    private static final class_2893.class_2895 ORES = class_2893.class_2895.field_13176;
    /**
     * A new world for each test instance. fill writes into it, and generate and kept read from it.
     */
    private final class_3218 world = new TestGame().world;

    /**
     * Every feature, modifier and processor id here lives in the legendarymonuments namespace.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("legendarymonuments", path);
    }

    /**
     * A selector sees only the dimension id and one biome tag. For example, ("the_nether",
     * "is_nether") gives dimension minecraft:the_nether and the tag minecraft:is_nether.
     */
    private static BiomeSelectionContext biome(String dimension, String tag) {
        return new BiomeSelectionContext("minecraft:" + dimension,
                Set.of(class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("minecraft", tag))));
    }

    /** The one biome addition of the placed feature: its step and the dimensions (overworld, nether, end) it selects. */
    private static void assertAdded(String placed, class_2893.class_2895 step, boolean... dimensions) {
        // Matches additions by the placed feature's id; exactly one must match, so a feature added
        // twice or never fails with its name as the message.
        List<BiomeModifications.FeatureAddition> found = BiomeModifications.FEATURE_ADDITIONS.stream()
                .filter(a -> a.placedFeature().method_29177().equals(id(placed))).toList();
        assertEquals(1, found.size(), placed);
        assertEquals(step, found.get(0).step());
        // dimensions needs three values in the order overworld, nether, end; fewer values throw an
        // index error.
        assertEquals(dimensions[0], found.get(0).selector().test(biome("overworld", "is_overworld")));
        assertEquals(dimensions[1], found.get(0).selector().test(biome("the_nether", "is_nether")));
        assertEquals(dimensions[2], found.get(0).selector().test(biome("the_end", "is_end")));
    }

    /**
     * Fills a square of (2*radius+1)^2 columns from fromY to toY inclusive. For example, radius 1
     * at y 63 sets 9 blocks, using update flag 2.
     */
    private void fill(class_2338 center, int radius, int fromY, int toY, class_2248 block) {
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++)
                for (int y = fromY; y <= toY; y++)
                    world.method_8652(new class_2338(center.method_10263() + x, y, center.method_10260() + z), block.method_9564(), 2);
    }

    /** Runs the feature the way the game does and returns the blocks it placed. */
    private List<class_1937.BlockUpdate> generate(class_3031<class_3111> feature, class_2338 origin, long seed) {
        // Remembers the log length so that only the updates of this call are returned.
        int mark = world.blockUpdates.size();
        // A seeded random makes each run repeatable: the same seed at the same origin gives the
        // same placement.
        boolean result = feature.method_13151(new class_5821<>(world, class_5819.method_43049(seed), origin, class_3111.field_13603));
        // Copied because subList is a live view of a log that later calls keep extending.
        List<class_1937.BlockUpdate> placed = List.copyOf(world.blockUpdates.subList(mark, world.blockUpdates.size()));
        // The feature's boolean result must agree with whether it placed anything.
        assertEquals(result, !placed.isEmpty());
        return placed;
    }

    @Test
    void footprintFeaturePlacesEachFootprintOnTheGround() {
        assertSame(FootprintFeature.INSTANCE, class_7923.field_41144.method_10223(id("footprint_feature")));
        assertAdded("footprint_placed", SURFACE, true, false, false);
        Set<class_2248> kinds = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            // Origins lie 10 blocks apart along x, each on a 3x3 stone pad at y 63, so the
            // footprint lands at y 64. Seeds 0 to 29 must between them produce all three footprint
            // kinds.
            class_2338 origin = new class_2338(i * 10, 0, 1000);
            fill(origin, 1, 63, 63, class_2246.field_10340);
            List<class_1937.BlockUpdate> placed = generate(FootprintFeature.INSTANCE, origin, i);
            assertEquals(1, placed.size());
            assertEquals(64, placed.get(0).pos().method_10264());
            kinds.add(placed.get(0).newState().method_26204());
        }
        assertEquals(Set.of(ModBlocks.TERRAKION_FOOTPRINTS, ModBlocks.COBALION_FOOTPRINTS, ModBlocks.VIRIZION_FOOTPRINTS), kinds);
    }

    @Test
    void footprintSnapsToTheTopSolidSurface() {
        // The origin is at y -50 and is moved up 250 to y 200, above two pads at 63 and 90. The
        // footprint must land at 91, on the higher pad, not at 64.
        class_2338 origin = new class_2338(0, -50, 1100);
        fill(origin, 1, 63, 63, class_2246.field_10340);
        fill(origin, 1, 90, 90, class_2246.field_10340);
        assertEquals(91, generate(FootprintFeature.INSTANCE, origin.method_10069(0, 250, 0), 2).get(0).pos().method_10264());
    }

    @Test
    void stakeFeaturePlacesEachStakeOnNetherGround() {
        assertSame(StakeFeature.INSTANCE, class_7923.field_41144.method_10223(id("stake_feature")));
        assertAdded("stake_placed", SURFACE, false, true, false);
        Set<class_2248> kinds = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            // Each origin sits on a 7x7 netherrack pad at y 63. Forty seeds must between them
            // produce all four stakes, each at y 64.
            class_2338 origin = new class_2338(i * 10, 64, 1200);
            fill(origin, 3, 63, 63, class_2246.field_10515);
            List<class_1937.BlockUpdate> placed = generate(StakeFeature.INSTANCE, origin, i);
            assertEquals(1, placed.size());
            assertEquals(64, placed.get(0).pos().method_10264());
            kinds.add(placed.get(0).newState().method_26204());
        }
        assertEquals(Set.of(ModBlocks.FIRESCOURGE_STAKE, ModBlocks.GRASSWITHER_STAKE, ModBlocks.ICEREND_STAKE,
                ModBlocks.GROUNDBLIGHT_STAKE), kinds);
    }

    @Test
    void cosmicDustFeaturePlacesDustOnEndStoneObsidianOrPurpur() {
        assertSame(CosmicDustFeature.INSTANCE, class_7923.field_41144.method_10223(id("cosmic_dust_feature")));
        assertAdded("cosmic_dust_placed", SURFACE, false, false, true);
        // One origin for each ground, 20 blocks apart. The seeds are tried in turn, up to 20,
        // until the feature places something, since a single seed may place nothing.
        class_2248[] grounds = {class_2246.field_10471, class_2246.field_10540, class_2246.field_10286};
        for (int i = 0; i < grounds.length; i++) {
            class_2338 origin = new class_2338(i * 20, 64, 1300);
            fill(origin, 3, 63, 63, grounds[i]);
            List<class_1937.BlockUpdate> placed = List.of();
            for (int seed = 0; placed.isEmpty() && seed < 20; seed++) {
                placed = generate(CosmicDustFeature.INSTANCE, origin, seed);
            }
            assertEquals(1, placed.size());
            assertSame(ModBlocks.COSMIC_DUST_BLOCK, placed.get(0).newState().method_26204());
            // The dust must rest on the same ground block the pad was filled with.
            assertSame(grounds[i], world.method_8320(placed.get(0).pos().method_10074()).method_26204());
        }
    }

    @Test
    void featuresWithNowhereValidPlaceNothing() {
        class_2338 origin = new class_2338(0, 64, 1400);
        // Five cases, each at its own origin 20 blocks apart along x; the messages name why
        // nothing may be placed.
        assertTrue(generate(FootprintFeature.INSTANCE, origin, 1).isEmpty(), "no ground at all");
        fill(origin, 3, 63, 63, class_2246.field_10340);
        // Covers the layer just above the stone, so no free surface spot remains for a new
        // footprint.
        fill(origin, 3, 64, 64, ModBlocks.TERRAKION_FOOTPRINTS);
        assertTrue(generate(FootprintFeature.INSTANCE, origin, 2).isEmpty(), "surface already taken");
        assertTrue(generate(StakeFeature.INSTANCE, origin.method_10069(20, 0, 0), 3).isEmpty(), "air only");
        fill(origin.method_10069(40, 0, 0), 3, 63, 63, class_2246.field_10340);
        assertTrue(generate(StakeFeature.INSTANCE, origin.method_10069(40, 0, 0), 4).isEmpty(), "stone is not nether ground");
        // A netherrack slab from y 60 to 66 encloses the origin; none of ten seeds may place dust
        // on it.
        fill(origin.method_10069(60, 0, 0), 3, 60, 66, class_2246.field_10515);
        for (int seed = 0; seed < 10; seed++) {
            assertTrue(generate(CosmicDustFeature.INSTANCE, origin.method_10069(60, 0, 0), seed).isEmpty(), "netherrack");
        }
    }

    private static Map<class_5321<?>, Map<class_5321<?>, Object>> datagenRegistries() throws Exception {
        // boot returns the mod's metadata JSON. The first fabric-datagen entrypoint is built
        // through its no-argument constructor and fills a new registry builder. An empty
        // entrypoint array makes get(0) throw.
        String entrypoint = StandInHost.boot().getAsJsonObject("entrypoints").getAsJsonArray("fabric-datagen").get(0).getAsString();
        class_7877 builder = new class_7877();
        ((DataGeneratorEntrypoint) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).buildRegistry(builder);
        return builder.build();
    }

    @Test
    void datagenEntrypointBuildsTheOreFeatures() throws Exception {
        Map<class_5321<?>, Map<class_5321<?>, Object>> registries = datagenRegistries();
        Map<class_5321<?>, Object> configured = registries.get(class_7924.field_41239);
        // Ten configured and ten placed features. Each placed key whose path is x_placed must
        // point to the very configured object stored under x.
        assertEquals(10, configured.size());
        assertEquals(10, registries.get(class_7924.field_41245).size());
        registries.get(class_7924.field_41245).forEach((key, placed) -> assertSame(configured.get(class_5321.method_29179(
                class_7924.field_41239, id(key.method_29177().method_12832().replace("_placed", "")))),
                ((class_6796) placed).feature().comp_349()));
    }

    @Test
    void oresAreSingleBlockVeinsSevenPerChunkInOverworldStone() throws Exception {
        // Placement context over the test world, used to run the count modifier.
        class_5444 context = new class_5444(world);
        Map<class_5321<?>, Object> placedFeatures = datagenRegistries().get(class_7924.field_41245);
        for (Object value : placedFeatures.values()) {
            class_6796 placed = (class_6796) value;
            // Every placed feature must use the same feature type with a vein size of 1.
            class_3124 config = (class_3124) placed.feature().comp_349().config();
            assertSame(class_3031.field_13517, placed.feature().comp_349().feature());
            assertEquals(1, config.size);
            // The ore name comes from the registry path of the target block. A name starting with
            // deepslate_ must target one tag and any other name the other tag. Its addition under
            // name + "_placed" must be in the ores step and in the overworld only.
            String ore = class_7923.field_41175.method_10221(config.targets.get(0).state.method_26204()).method_12832();
            assertEquals(ore.startsWith("deepslate_") ? class_3481.field_28993 : class_3481.field_28992,
                    ((class_3798) config.targets.get(0).target).getTag());
            assertAdded(ore + "_placed", ORES, true, false, false);
            List<class_6797> modifiers = placed.placementModifiers();
            // Seed 1 at the origin must yield 7 positions from the first modifier. The third
            // modifier is a height range from -80 to 80, and the second and fourth are fixed
            // types.
            assertEquals(7, modifiers.get(0).method_14452(context, class_5819.method_43049(1), class_2338.field_10980).count());
            assertInstanceOf(class_6792.class, modifiers.get(1));
            assertEquals(-80, ((class_6795) modifiers.get(2)).getMinInclusive().getY());
            assertEquals(80, ((class_6795) modifiers.get(2)).getMaxInclusive().getY());
            assertInstanceOf(class_6817.class, modifiers.get(3));
        }
        // Radius 8 around (7, 2007) covers x -1..15 and z 1999..2015, so the whole chunk at (0,
        // 2000) is stone from y -64 to 80.
        fill(new class_2338(7, 0, 2007), 8, -64, 80, class_2246.field_10340);
        class_2338 chunk = new class_2338(0, 0, 2000);
        int mark = world.blockUpdates.size();
        // The deepslate variant finds no target in plain stone and places nothing. The plain
        // variant places at most 7 blocks, all registone ore, since each vein is one block.
        assertFalse(((class_6796) placedFeatures.get(ModPlacedFeatures.DEEPSLATE_REGISTONE_ORE_PLACED_KEY))
                .generate(world, class_5819.method_43049(3), chunk), "stone is no deepslate target");
        assertTrue(((class_6796) placedFeatures.get(ModPlacedFeatures.REGISTONE_ORE_PLACED_KEY))
                .generate(world, class_5819.method_43049(3), chunk));
        List<class_1937.BlockUpdate> ores = world.blockUpdates.subList(mark, world.blockUpdates.size());
        assertTrue(ores.size() <= 7);
        ores.forEach(u -> assertSame(ModBlocks.REGISTONE_ORE, u.newState().method_26204()));
    }

    private static JsonObject json(String kind, String path) throws Exception {
        // Resources are read from the classpath. A missing file fails with its kind and path as
        // the message.
        var in = WorldGenTest.class.getResourceAsStream("/data/legendarymonuments/worldgen/" + kind + "/" + path + ".json");
        assertNotNull(in, kind + " " + path);
        try (var reader = new InputStreamReader(in)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void everyPlacedFeatureTheBiomesNameShipsAsJsonMatchingTheCode() throws Exception {
        // Booting fills the addition list. Each placed JSON's feature id leads to a configured
        // JSON whose type must be a registered feature. Only the path of that feature id is used
        // to find the file, so it is always looked up in the mod's folder.
        StandInHost.boot();
        for (BiomeModifications.FeatureAddition addition : BiomeModifications.FEATURE_ADDITIONS) {
            String path = addition.placedFeature().method_29177().method_12832();
            JsonObject placed = json("placed_feature", path);
            class_2960 feature = class_2960.method_60654(placed.get("feature").getAsString());
            JsonObject configured = json("configured_feature", feature.method_12832());
            assertTrue(class_7923.field_41144.method_10250(class_2960.method_60654(configured.get("type").getAsString())));
        }
    }

    private static NetherOpenAreaPlacementModifier modifier(int horizontal, int vertical, int minOpen) {
        // Decodes through the registered codec from a plain field map, so the field names match
        // those a JSON file would use.
        return (NetherOpenAreaPlacementModifier) class_7923.field_41148.method_10223(id("nether_open_area")).codec()
                .decode(Map.of("horizontal_radius", horizontal, "vertical_radius", vertical, "min_open_blocks", minOpen));
    }

    private boolean kept(NetherOpenAreaPlacementModifier modifier, class_2338 pos) {
        // The output must be empty or exactly the input position: the modifier only keeps or drops
        // a spot and never moves it.
        List<class_2338> out = modifier.method_14452(new class_5444(world), class_5819.method_43049(1), pos).toList();
        assertTrue(out.isEmpty() || out.equals(List.of(pos)));
        return !out.isEmpty();
    }

    @Test
    void netherOpenAreaModifierKeepsOpenAreasAndDropsCrampedOnes() {
        // With radii 3 and 2 and at least 5 open blocks, an empty area keeps the spot. A single
        // netherrack block 2 aside and 1 up is enough to drop it.
        NetherOpenAreaPlacementModifier modifier = modifier(3, 2, 5);
        class_2338 pos = new class_2338(0, 64, 3000);
        assertTrue(kept(modifier, pos));
        world.method_8652(pos.method_10069(2, 1, -2), class_2246.field_10515.method_9564(), 3);
        assertFalse(kept(modifier, pos), "netherrack next to the spot");
    }

    @Test
    void modifierRulesForLavaTerrainAndOpenShare() {
        NetherOpenAreaPlacementModifier modifier = modifier(3, 2, 10);
        class_2338 pos = new class_2338(0, 64, 3100);
        // Lava at (2,-1,0) and netherrack at (3,0,0) and (0,2,0) must not drop the spot, but lava
        // at (0,-2,0) must.
        world.method_8652(pos.method_10069(2, -1, 0), class_2246.field_10164.method_9564(), 3);
        world.method_8652(pos.method_10069(3, 0, 0), class_2246.field_10515.method_9564(), 3);
        world.method_8652(pos.method_10069(0, 2, 0), class_2246.field_10515.method_9564(), 3);
        assertTrue(kept(modifier, pos), "lava two blocks aside, netherrack outside the 5x5x3 core");
        world.method_8652(pos.method_10069(0, -2, 0), class_2246.field_10164.method_9564(), 3);
        assertFalse(kept(modifier, pos), "lava under the spot");

        // Radii of 1 give 3x3x3 = 27 blocks. The stone pad fills the bottom 9, leaving 18 open.
        // One more stone leaves 17 and the spot is kept; a second leaves 16 and it is dropped.
        NetherOpenAreaPlacementModifier small = modifier(1, 1, 1);
        class_2338 share = new class_2338(100, 64, 3100);
        fill(share, 1, 63, 63, class_2246.field_10340);
        world.method_8652(share.method_10069(1, 0, 0), class_2246.field_10340.method_9564(), 3);
        assertTrue(kept(small, share), "17 of 27 open");
        world.method_8652(share.method_10069(-1, 0, 0), class_2246.field_10340.method_9564(), 3);
        assertFalse(kept(small, share), "16 of 27 open");
    }

    @Test
    void netherOpenAreaProcessorPassesTheBlockThroughAfterItsCheck() {
        var codec = class_7923.field_41161.method_10223(id("nether_open_area")).codec();
        // The open pivot stands in empty air. The closed pivot is buried in a 5x5x3 netherrack
        // block from y 63 to 65.
        Map<String, Object> fields = Map.of("horizontal_radius", 2, "vertical_radius", 1, "min_open_percentage", 0.6);
        class_2338 open = new class_2338(0, 64, 3200);
        class_2338 closed = new class_2338(50, 64, 3200);
        fill(closed, 2, 63, 65, class_2246.field_10515);
        for (class_2338 pivot : List.of(open, closed)) {
            // Each pivot gets its own decoded processor.
            class_3491 processor = (NetherOpenAreaProcessor) codec.decode(fields);
            class_3499.class_3501 original = new class_3499.class_3501(pivot, class_2246.field_10515.method_9564(), null);
            class_3499.class_3501 current = new class_3499.class_3501(pivot.method_10084(), ModBlocks.FIRESCOURGE_STAKE.method_9564(), null);
            // Both at the pivot and one block above it, the processor must return the very current
            // block info, whether the area is open or closed.
            assertSame(current, processor.method_15110(world, pivot, pivot, original, current, new class_3492()));
            assertSame(current, processor.method_15110(world, pivot.method_10084(), pivot, original, current, new class_3492()));
        }
    }
}
