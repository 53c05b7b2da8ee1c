/*
 * Holds one lucid dreaming effect instance with its namespaced identifier, and binds the two in a
 * registry when registerEffects is called.
 */
package github.jorgaomc.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEffects {
    // Registry identifiers
    public static final class_2960 LUCID_DREAMING_ID = class_2960.method_60655("legendarymonuments", "lucid_dreaming");

    // Effects
    public static final class_1291 LUCID_DREAMING = new LucidDreamingEffect();

    public static void registerEffects() {
        // Registers the same instance built at class load, so code that reads LUCID_DREAMING gets
        // the registered object.
        class_2378.method_10230(class_7923.field_41174, LUCID_DREAMING_ID, LUCID_DREAMING);
    }
}
