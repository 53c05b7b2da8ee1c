// Stand-in for Minecraft's PlacedFeature (net.minecraft.class_6796): a configured feature and its placement modifiers.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_6796(class_6880<class_2975<?, ?>> feature, List<class_6797> placementModifiers) {
    // Runs the modifiers in order from the origin, then the feature at each resulting position; true if any placed.
    public boolean generate(class_5281 world, class_5819 random, class_2338 origin) {
        class_5444 context = new class_5444(world);
        Stream<class_2338> positions = Stream.of(origin);
        for (class_6797 modifier : placementModifiers) {
            positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
        }
        class_2975<?, ?> configured = feature.comp_349();
        boolean placed = false;
        for (class_2338 pos : positions.toList()) {
            placed |= configured.generate(world, random, pos);
        }
        return placed;
    }
}
