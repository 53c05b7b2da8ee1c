// Stand-in for Fabric API's BiomeSelectionContext: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

import java.util.Set;

public class BiomeSelectionContext {
    private final String dimension;
    private final Set<class_6862<class_1959>> tags;

    // dimension is the dimension id, e.g. "minecraft:overworld", "minecraft:the_nether", "minecraft:the_end".
    public BiomeSelectionContext(String dimension, Set<class_6862<class_1959>> tags) {
        this.dimension = dimension;
        this.tags = Set.copyOf(tags);
    }

    /**
     * Fabric API takes a dimension RegistryKey, not a String.
     */
    public boolean canGenerateIn(String dimension) {
        return this.dimension.equals(dimension);
    }

    public boolean hasTag(class_6862<class_1959> tag) {
        return tags.contains(tag);
    }
}
