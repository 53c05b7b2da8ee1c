package github.jorgaomc.world;

import java.util.List;

import net.minecraft.class_6792;
import net.minecraft.class_6793;
import net.minecraft.class_6797;
import net.minecraft.class_6817;

/**
 * Placement modifier lists for the mod's ores: a fixed number of attempts per chunk, each spread
 * over the chunk, raised to a height from the given modifier, and kept to the feature's biomes.
 */
public class ModOrePlacement {
    public static List<class_6797> modifiersWithCount(int count, class_6797 heightModifier) {
        // Count gives attempts per chunk, not guaranteed ores; each spread and raised copy is
        // dropped outside the feature's biomes.
        return List.of(class_6793.method_39623(count), class_6792.method_39639(), heightModifier, class_6817.method_39614());
    }
}
