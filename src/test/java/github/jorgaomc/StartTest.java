/*
 * Boots the mod once through StandInHost, then counts what landed in each registry and in the
 * client-side tables. modIds counts only registry ids whose namespace equals the mod's id, so
 * entries from other namespaces never change the totals. Most checks are exact counts, so adding
 * or removing any registration means updating the matching number here.
 */
package github.jorgaomc;

import dev.emi.trinkets.api.client.TrinketRendererRegistry;
import host.StandInHost;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5616;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A1, A2: the mod booted from fabric.mod.json as the start boots it. */
class StartTest {
    private static long modIds(class_2378<?> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals(LegendaryMonuments.MOD_ID)).count();
    }

    @Test
    void bootRegistersEverything() throws Exception {
        StandInHost.boot();

        assertEquals(3, modIds(class_7923.field_49658), "data components");
        // Blocks are checked with a lower bound of 50, not an exact count.
        assertTrue(modIds(class_7923.field_41175) >= 50, "blocks");
        // Looks the item up by its id and compares it with the public static REGISTONE field, read
        // by reflection; getField throws if the field is absent, which fails the test.
        assertEquals(class_7923.field_41178.method_10223(class_2960.method_60655("legendarymonuments", "registone")),
                ModItems.class.getField("REGISTONE").get(null));
        assertEquals(1, modIds(class_7923.field_41174), "lucid_dreaming effect");
        assertEquals(21, modIds(class_7923.field_41181), "block entity types");
        assertEquals(4, modIds(class_7923.field_41180), "particle types");
        assertEquals(3, modIds(class_7923.field_41144), "features");
        assertEquals(1, modIds(class_7923.field_41148), "placement modifier");
        assertEquals(1, modIds(class_7923.field_41161), "structure processor");
        assertEquals(13, BiomeModifications.FEATURE_ADDITIONS.size(), "biome additions");

        // From here on the checks count entries in the client tables filled during boot.
        assertEquals(12, BlockRenderLayerMap.INSTANCE.blocks.size(), "render layers");
        assertEquals(4, ParticleFactoryRegistry.getInstance().factories.size(), "particle factories");
        assertEquals(19, class_5616.FACTORIES.size(), "block entity renderers");
        assertEquals(6, TrinketRendererRegistry.RENDERERS.size(), "trinket renderers");
    }
}
