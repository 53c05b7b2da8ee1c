// Stand-in for Fabric API's BiomeSelectors: named predicates over BiomeSelectionContext.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

import java.util.function.Predicate;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return new Selector("foundInOverworld", context -> context.canGenerateIn("minecraft:overworld"));
    }

    public static Predicate<BiomeSelectionContext> foundInTheNether() {
        return new Selector("foundInTheNether", context -> context.canGenerateIn("minecraft:the_nether"));
    }

    public static Predicate<BiomeSelectionContext> foundInTheEnd() {
        return new Selector("foundInTheEnd", context -> context.canGenerateIn("minecraft:the_end"));
    }

    public static Predicate<BiomeSelectionContext> tag(class_6862<class_1959> tag) {
        return new Selector("tag(" + tag + ")", context -> context.hasTag(tag));
    }

    // A selector that prints what it selects, so recorded biome modifications can be told apart.
    public record Selector(String description, Predicate<BiomeSelectionContext> test) implements Predicate<BiomeSelectionContext> {
        @Override
        public boolean test(BiomeSelectionContext context) {
            return test.test(context);
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
