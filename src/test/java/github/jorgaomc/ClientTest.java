/*
 * Checks the client-side pieces against one TestGame booted for the whole class: block render
 * layers, the four mod particles, the pedestal block-entity renderers and the pauldron trinket
 * renderers. Each check drives mod code and then inspects what was recorded, such as particle
 * position, alpha and scale after ticks, or the particle requests made by torches. Other checks
 * look at the stack, mode, light and matrix handed to the item renderer. That renderer's list
 * keeps growing across tests, so each test reads only the entries added after its own starting
 * size.
 */
package github.jorgaomc;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;
import dev.emi.trinkets.api.client.TrinketRendererRegistry;
import github.jorgaomc.blocks.entity.BasePedestalBlockEntity;
import github.jorgaomc.particles.ModParticles;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1944;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_5819;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** F1-F4: render layers, particles, pedestal item renderers and pauldron renderers on the stand-in client. */
class ClientTest {
    /**
     * The renderers translate relative to the block origin, so the expected item positions do not
     * depend on where this position is.
     */
    private static final class_2338 PEDESTAL_POS = new class_2338(3, 70, -5);
    /**
     * Worked: sin(4.5) is about -0.97753, so the bob is 0.75 × -0.097753, about -0.07331, and 1.05
     * - 0.07331 gives 0.97669.
     */
    private static final float BOBBED_Y = 0.97669f; // 1.05 + 0.75 * sin(45 / 10) * 0.1
    /**
     * Packed light is sky << 20 | block << 4, so this is sky 4 and block 12, which comes to
     * 4194304 + 192 = 4194496.
     */
    private static final int SHADED = 4 << 20 | 12 << 4; // the light the game hands the renderer
    private static final List<class_2400> PARTICLES =
            List.of(ModParticles.GALARIAN_FLAME, ModParticles.GROW1, ModParticles.GROW2, ModParticles.GROW3);
    /**
     * Shared by every test: its server-side world records particles too, and joinWearing adds
     * wearers to it.
     */
    private static TestGame game;

    @BeforeAll
    static void boot() {
        game = new TestGame();
    }

    private static class_918 items() {
        // The item renderer records every draw in its rendered list, and tests compare against the
        // size taken just before their own call.
        return class_310.method_1551().method_1480();
    }

    private static void assertVector(Vector3f expected, Vector3f actual) {
        // Vectors match within a distance of 0.001, so float rounding in matrix products and the
        // rounded expected values still pass.
        assertTrue(expected.distance(actual) < 1e-3f, () -> "expected " + expected + " but was " + actual);
    }

    @Test
    void renderLayers() {
        // A block missing from the layer map gives null from Map.get and fails the comparison, so
        // every listed block must be registered with that layer.
        for (class_2248 block : List.of(ModBlocks.GALARIAN_TORCH, ModBlocks.GALARIAN_WALL_TORCH, ModBlocks.DREAM_CATCHER)) {
            assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.blocks.get(block));
        }
        for (class_2248 block : List.of(ModBlocks.FIRESCOURGE_STAKE, ModBlocks.GRASSWITHER_STAKE, ModBlocks.ICEREND_STAKE,
                ModBlocks.GROUNDBLIGHT_STAKE, ModBlocks.FIRESCOURGE_SHRINE, ModBlocks.GRASSWITHER_SHRINE,
                ModBlocks.ICEREND_SHRINE, ModBlocks.GROUNDBLIGHT_SHRINE, ModBlocks.ILEX_SHRINE)) {
            assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.blocks.get(block));
        }
    }

    private static class_703 spawn(class_2400 type) {
        // Builds the particle through the factory registered for its type, at (1, 2, 3) with
        // velocity (0.1, -0.2, 0.1), in a fresh client world.
        return ParticleFactoryRegistry.getInstance().get(type).create(class_4002.of())
                .method_3090(type, new class_638(), 1, 2, 3, 0.1, -0.2, 0.1);
    }

    @Test
    void particlesMoveResizeAndFade() throws Exception {
        for (class_2400 type : PARTICLES) {
            class_703 particle = spawn(type);
            float scale = ((class_3940) particle).getScale();
            particle.method_3070();
            // After one tick the age is 1, so alpha is 1 - 1/maxAge; a max age of 20 would give
            // 0.95.
            float fade = 1f - 1f / particle.getMaxAge();
            assertEquals(fade, particle.getAlpha(), 1e-5f, type.toString());
            // The flame ignores its velocity and shrinks, while the grow particles move and grow.
            // Worked for x: 0.05 × 0.99 = 0.0495 added to 1. For y, |-0.2 × 0.3| + 0.05 = 0.11,
            // and 0.11 × 0.98 = 0.1078 added to 2.
            if (type == ModParticles.GALARIAN_FLAME) {
                assertVector(new Vector3f(1, 2, 3), new Vector3f((float) particle.getX(), (float) particle.getY(), (float) particle.getZ()));
                assertEquals(scale * (1f - 0.5f / particle.getMaxAge()), ((class_3940) particle).getScale(), 1e-6f);
                assertEquals(0.3f, particle.getGreen() / particle.getRed(), 1e-5f);
                assertEquals(0.8f, particle.getBlue() / particle.getRed(), 1e-5f);
            } else {
                // Velocity (0.05, |-0.2 * 0.3| + 0.05, 0.05) damped by 0.99 / 0.98 / 0.99, then moved.
                assertVector(new Vector3f(1.0495f, 2.1078f, 3.0495f), new Vector3f((float) particle.getX(), (float) particle.getY(), (float) particle.getZ()));
                // Grow particles expand by 0.3/maxAge of their scale per tick, while the flame
                // shrinks by 0.5/maxAge.
                assertEquals(scale * (1f + 0.3f / particle.getMaxAge()), ((class_3940) particle).getScale(), 1e-6f);
            }
        }
    }

    @Test
    void galarianTorchesAskForFlameAndSmoke() {
        class_638 world = new class_638();
        // The fixed seed 9 makes the random rolls repeatable, so the counts and positions checked
        // below stay the same between runs.
        class_5819 random = class_5819.method_43049(9);
        class_2680 floor = ModBlocks.GALARIAN_TORCH.method_9564();
        // The wall torch needs an explicit facing, because its particle offset depends on it; the
        // position checked below belongs to this facing.
        class_2680 wall = ModBlocks.GALARIAN_WALL_TORCH.method_9564().method_11657(class_2555.field_11731, class_2350.field_11034);
        // 30 ticks of two torches make 60 calls, so fewer than 60 requests of an effect means some
        // calls asked for none.
        for (int i = 0; i < 30; i++) {
            floor.method_26204().method_9496(floor, world, new class_2338(10, 64, 10), random);
            wall.method_26204().method_9496(wall, world, new class_2338(20, 64, 20), random);
        }
        for (var effect : List.of(class_2398.field_11251, ModParticles.GALARIAN_FLAME)) {
            var asked = world.particles.stream().filter(p -> p.effect() == effect).toList();
            assertTrue(asked.size() < 60, "each 80% roll also fails");
            // The standing torch's particles sit at the block centre, 0.7 above its base: (10.5,
            // 64.7, 10.5).
            assertTrue(asked.stream().anyMatch(p -> new Vector3f(10.5f, 64.7f, 10.5f).distance((float) p.x(), (float) p.y(), (float) p.z()) < 1e-4f));
            // Facing east, the wall torch's particles sit 0.27 west of the centre, at its tilted tip.
            assertTrue(asked.stream().anyMatch(p -> new Vector3f(20.23f, 64.92f, 20.5f).distance((float) p.x(), (float) p.y(), (float) p.z()) < 1e-4f));
            assertTrue(asked.stream().allMatch(p -> p.dx() == 0 && p.dy() == 0 && p.dz() == 0));
        }
        // A tick in the server-side world must add nothing, so the torch asks for particles only
        // in a client world.
        int onServer = game.world.particles.size();
        floor.method_26204().method_9496(floor, game.world, new class_2338(10, 64, 10), random);
        assertEquals(onServer, game.world.particles.size());
    }

    static Stream<Arguments> pedestals() {
        // Light values unpack as sky << 20 | block << 4. The plain pedestal's 12583024 is 12 << 20
        // | 7 << 4, read from the light set above it, while most others report fixed values, for
        // example 15728880 = 15 << 20 | 15 << 4. HEATRAN passes on the SHADED light it was given
        // and draws higher and larger.
        return Stream.of(
                Arguments.of(ModBlocks.PEDESTAL, 12583024, 1.0f, 0.75f), // block 7 / sky 12 above it
                Arguments.of(ModBlocks.ENTEI_PEDESTAL, 15728672, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.RAIKOU_PEDESTAL, 15728880, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.SUICUNE_PEDESTAL, 5243120, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.HEATRAN_PEDESTAL, SHADED, 1.25f, 0.8f),
                Arguments.of(ModBlocks.HO_OH_PEDESTAL, 15728848, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.LUGIA_PEDESTAL, 14680288, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.LATIAS_PEDESTAL, 5243120, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.REGICE_PEDESTAL, 8388800, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.REGIROCK_PEDESTAL, 15728800, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.REGISTEEL_PEDESTAL, 12583104, BOBBED_Y, 0.75f),
                Arguments.of(ModBlocks.REGIGIGAS_PEDESTAL, 15728864, BOBBED_Y, 0.75f),
                // Pulse 1 + sin(45 / 5) * 0.1; colour shift r 15, g 9 at 45 % 100 / 100.
                Arguments.of(ModBlocks.ELEKI_DRAGO_PEDESTAL, 15 << 20 | 9 << 4 | 15, BOBBED_Y, 0.75f * 1.0412118f),
                Arguments.of(ModBlocks.HOOPA_PEDESTAL, 15728880, BOBBED_Y, 0.75f));
    }

    /** Places the pedestal in a client world at time 45 (a quarter turn), shows the stack and renders it as the game does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_4587 renderPedestal(class_2248 block, class_1799 shown) {
        class_638 world = new class_638();
        // Time 45 drives both the bob height in BOBBED_Y and the quarter turn checked on the
        // item's x axis.
        world.setTime(45);
        // Light is set on the block above the pedestal, which is where the plain pedestal reads
        // it.
        world.setLightLevel(class_1944.field_9282, PEDESTAL_POS.method_10084(), 7);
        world.setLightLevel(class_1944.field_9284, PEDESTAL_POS.method_10084(), 12);
        // Placing the block creates its block entity, and the cast below relies on that entity
        // being a pedestal.
        world.method_8652(PEDESTAL_POS, block.method_9564(), 3);
        BasePedestalBlockEntity pedestal = (BasePedestalBlockEntity) world.method_8321(PEDESTAL_POS);
        pedestal.method_5447(0, shown);
        // Looks up the renderer factory registered for this block-entity type and builds the
        // renderer with a default-constructed context.
        class_827 renderer = ((class_5614) class_5616.FACTORIES.get(pedestal.method_11017())).create(new class_5614.class_5615());
        class_4587 matrices = new class_4587();
        // Renders at tick delta 0 with SHADED light and the no-overlay value; pedestals that
        // report their own light do not use SHADED.
        renderer.method_3569(pedestal, 0f, matrices, new class_4597() {
        }, SHADED, class_4608.field_21444);
        return matrices;
    }

    @ParameterizedTest
    @MethodSource("pedestals")
    void pedestalRendererDrawsTheShownItem(class_2248 block, int light, float y, float scale) {
        // Counting from the current size keeps draws made by earlier tests on the shared renderer
        // out of this check.
        int before = items().rendered.size();
        class_4587 matrices = renderPedestal(block, new class_1799(ModItems.REGISTONE, 2));
        assertEquals(before + 1, items().rendered.size());
        class_918.RenderedItem drawn = items().rendered.get(before);
        assertEquals(ModItems.REGISTONE, drawn.stack().method_7909());
        // The whole stack of two is passed to the item renderer, not a single copy.
        assertEquals(2, drawn.stack().method_7947());
        assertEquals(class_811.field_4318, drawn.mode());
        assertEquals(light, drawn.light());
        assertEquals(class_4608.field_21444, drawn.overlay());
        // The item is centred at 0.5 on x and z at each pedestal's own height.
        assertVector(new Vector3f(0.5f, y, 0.5f), drawn.matrix().getTranslation(new Vector3f()));
        // A quarter turn about Y takes the item's X axis to -Z, at the item's scale.
        assertVector(new Vector3f(0, 0, -scale), drawn.matrix().transformDirection(new Vector3f(1, 0, 0)));
        assertTrue(matrices.isEmpty(), "every push popped");
    }

    @ParameterizedTest
    @MethodSource("pedestals")
    void emptyPedestalDrawsNothing(class_2248 block) {
        int before = items().rendered.size();
        // An empty slot draws nothing and leaves the matrix stack as it was.
        assertTrue(renderPedestal(block, class_1799.field_8037).isEmpty());
        assertEquals(before, items().rendered.size());
    }

    static Stream<Arguments> pauldrons() {
        // Each row gives the offset before the body pivot is added, and where the item's x and y
        // axes end up: their length is the scale, their sign and axis the flips and turns.
        return Stream.of(
                Arguments.of(ModItems.DRAGON_PAULDRON, new Vector3f(0, 0.7f, 0), new Vector3f(1.2f, 0, 0), new Vector3f(0, -1.2f, 0)),
                Arguments.of(ModItems.ELECTRIC_PAULDRON, new Vector3f(0, -0.09f, -0.3f), new Vector3f(-1.2f, 0, 0), new Vector3f(0, 0, -1.2f)),
                Arguments.of(ModItems.ICE_PAULDRON, new Vector3f(0, -0.6f, 0), new Vector3f(-1.25f, 0, 0), new Vector3f(0, -1.25f, 0)),
                Arguments.of(ModItems.ROCK_PAULDRON, new Vector3f(0, -0.4f, 0.15f), new Vector3f(-1.2f, 0, 0), new Vector3f(0, -1.2f, 0)),
                Arguments.of(ModItems.STEEL_PAULDRON, new Vector3f(0, 0.15f, 0.7f), new Vector3f(-1.2f, 0, 0), new Vector3f(0, 0, -1.2f)),
                Arguments.of(ModItems.TITAN_PAULDRON, new Vector3f(0, -0.08f, 0), new Vector3f(-1.1f, 0, 0), new Vector3f(0, -1.1f, 0)));
    }

    @ParameterizedTest
    @MethodSource("pauldrons")
    void pauldronRendererDrawsTheWornItemOnTheBody(class_1792 pauldron, Vector3f offset, Vector3f xAxis, Vector3f yAxis) {
        class_1309 wearer = game.joinWearing("Wearer_" + pauldron, pauldron);
        // The wearer carries one trinket, so the first worn slot is the pauldron's.
        SlotReference slot = TrinketItem.worn(wearer).keySet().iterator().next();
        assertEquals(new SlotReference("chest", "back", 0), slot);
        class_630 body = new class_630();
        // A pivot of (2, 4, 0) in sixteenths is (0.125, 0.25, 0) in blocks, which is added to each
        // expected offset below.
        body.setPivot(2, 4, 0);
        class_1799 worn = TrinketItem.worn(wearer).get(slot);
        class_4587 matrices = new class_4587();
        int before = items().rendered.size();
        TrinketRendererRegistry.getRenderer(pauldron).orElseThrow().render(worn, slot,
                new class_572<>(body), matrices, null, SHADED, wearer, 0, 0, 0, 0, 0, 0);
        class_918.RenderedItem drawn = items().rendered.get(before);
        assertEquals(pauldron, drawn.stack().method_7909());
        assertEquals(class_811.field_4315, drawn.mode());
        assertEquals(SHADED, drawn.light());
        assertEquals(wearer.method_37908(), drawn.world());
        Matrix4f matrix = drawn.matrix();
        assertVector(offset.add(0.125f, 0.25f, 0, new Vector3f()), matrix.getTranslation(new Vector3f()));
        assertVector(xAxis, matrix.transformDirection(new Vector3f(1, 0, 0)));
        assertVector(yAxis, matrix.transformDirection(new Vector3f(0, 1, 0)));
        assertTrue(matrices.isEmpty());

        // A model that is not a biped has no body to hang the pauldron on: nothing is drawn.
        TrinketRendererRegistry.getRenderer(pauldron).orElseThrow().render(worn, slot,
                new class_583<class_1309>() {
                }, matrices, null, SHADED, wearer, 0, 0, 0, 0, 0, 0);
        // Still only the draw from the first call: the non-biped model added nothing.
        assertEquals(before + 1, items().rendered.size());
        assertTrue(matrices.isEmpty());
    }

    @Test
    void particleRemovedAtMaxAge() {
        for (class_2400 type : PARTICLES) {
            class_703 particle = spawn(type);
            // The particle must survive exactly maxAge ticks and disappear on the next one; with a
            // max age of 20, ticks 1 to 20 leave it alive and tick 21 removes it.
            for (int i = 0; i < particle.getMaxAge(); i++) {
                particle.method_3070();
            }
            assertTrue(particle.isAlive(), type + " lives through its max age");
            particle.method_3070();
            assertFalse(particle.isAlive(), type + " is removed once its age reached its max age");
        }
    }
}
