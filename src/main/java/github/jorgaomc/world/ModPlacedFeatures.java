/*
 * Defines ten keys under the "legendarymonuments" namespace, five for regular ore placements and
 * five for deepslate ones, and fills them in when bootstrap receives its context. For each key,
 * bootstrap looks up the matching key from ModConfiguredFeatures and pairs it with modifiers built
 * by ModOrePlacement. It hands both to register, which stores a new class_6796 under the placement
 * key. The keys are static and are created when the class loads, so classes such as
 * ModOreGeneration can use them without calling bootstrap.
 */
package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5843;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModPlacedFeatures {
    // Regular ore placements
    public static final class_5321<class_6796> REGISTONE_ORE_PLACED_KEY = registerKey("registone_ore_placed");
    public static final class_5321<class_6796> REGIGLACE_ORE_PLACED_KEY = registerKey("regiglace_ore_placed");
    public static final class_5321<class_6796> REGIMETAL_ORE_PLACED_KEY = registerKey("regimetal_ore_placed");
    public static final class_5321<class_6796> REGIVOLT_ORE_PLACED_KEY = registerKey("regivolt_ore_placed");
    public static final class_5321<class_6796> REGIDRAC_ORE_PLACED_KEY = registerKey("regidrac_ore_placed");

    // Deepslate ore placements
    public static final class_5321<class_6796> DEEPSLATE_REGISTONE_ORE_PLACED_KEY = registerKey("deepslate_registone_ore_placed");
    /**
     * The deepslate keys follow the regular pattern with a "deepslate_" prefix. In bootstrap they
     * get the same count and bounds as the regular placements.
     */
    public static final class_5321<class_6796> DEEPSLATE_REGIGLACE_ORE_PLACED_KEY = registerKey("deepslate_regiglace_ore_placed");
    public static final class_5321<class_6796> DEEPSLATE_REGIMETAL_ORE_PLACED_KEY = registerKey("deepslate_regimetal_ore_placed");
    public static final class_5321<class_6796> DEEPSLATE_REGIVOLT_ORE_PLACED_KEY = registerKey("deepslate_regivolt_ore_placed");
    public static final class_5321<class_6796> DEEPSLATE_REGIDRAC_ORE_PLACED_KEY = registerKey("deepslate_regidrac_ore_placed");

    /**
     * Each configured-feature key from ModConfiguredFeatures is passed to method_46747 on the
     * lookup taken from this context. The ten register calls write under ten distinct keys, so no
     * entry overwrites another.
     */
    public static void bootstrap(class_7891<class_6796> context) {
        // The lookup for class_7924.field_41239 is fetched once and reused for all ten placements
        // below.
        class_7871<class_2975<?, ?>> configuredFeatureRegistry = context.method_46799(class_7924.field_41239);

        // Regular ore placements
        register(context, REGISTONE_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.REGISTONE_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        // Like the call above, this passes 7 as the vein count, and passes bounds -80 and 80
        // through class_5843.method_33841 into class_6795.method_39634. No shared constant holds
        // these numbers, so tuning one ore means editing its own call.
        register(context, REGIGLACE_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.REGIGLACE_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, REGIMETAL_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.REGIMETAL_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, REGIVOLT_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.REGIVOLT_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, REGIDRAC_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.REGIDRAC_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        // Deepslate ore placements
        register(context, DEEPSLATE_REGISTONE_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.DEEPSLATE_REGISTONE_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        // The deepslate placements point at the DEEPSLATE_ configured features but reuse the same
        // count of 7 and the same -80 to 80 bounds as the regular ones.
        register(context, DEEPSLATE_REGIGLACE_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.DEEPSLATE_REGIGLACE_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, DEEPSLATE_REGIMETAL_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.DEEPSLATE_REGIMETAL_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, DEEPSLATE_REGIVOLT_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.DEEPSLATE_REGIVOLT_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));

        register(context, DEEPSLATE_REGIDRAC_ORE_PLACED_KEY, configuredFeatureRegistry.method_46747(ModConfiguredFeatures.DEEPSLATE_REGIDRAC_ORE_KEY),
                ModOrePlacement.modifiersWithCount(7, // Vein count
                        class_6795.method_39634(class_5843.method_33841(-80), class_5843.method_33841(80))));
    }

    /**
     * Only writes three log lines. Calling it still forces the class to load, which runs the
     * static registerKey calls that create all ten keys.
     */
    public static void registerPlacedFeatures() {
        LegendaryMonuments.LOGGER.info("Registering ModPlacedFeatures for legendarymonuments");
        // Log ore registrations
        LegendaryMonuments.LOGGER.info("Registering regular ore placed features");
        LegendaryMonuments.LOGGER.info("Registering deepslate ore placed features");
    }

    /**
     * Builds a key in class_7924.field_41245, the same place StakePlacement puts its key, under
     * the fixed namespace "legendarymonuments". For example, registerKey("regidrac_ore_placed")
     * gives the key for legendarymonuments:regidrac_ore_placed.
     */
    private static class_5321<class_6796> registerKey(String name) {
        return class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("legendarymonuments", name));
    }

    private static void register(class_7891<class_6796> context,
                               class_5321<class_6796> key,
                               class_6880<class_2975<?, ?>> configuration,
                               List<class_6797> modifiers) {
        // List.copyOf yields an unmodifiable list that later changes to the caller's list cannot
        // reach. A null modifier makes it throw NullPointerException before anything is stored.
        context.method_46838(key, new class_6796(configuration, List.copyOf(modifiers)));
    }
}
