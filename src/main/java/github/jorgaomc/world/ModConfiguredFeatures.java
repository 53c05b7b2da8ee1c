/*
 * Defines ten feature keys, five plain ore variants and five deepslate ones, and fills each in at
 * bootstrap. bootstrap builds a one-entry target list per ore that pairs a replaceable-block test
 * with that ore block's state. It then hands each list and its key to register, which wraps
 * feature and config and passes them to the bootstrap context. The keys are static fields created
 * at class load, so other code can reference them before bootstrap runs.
 */
package github.jorgaomc.world;

import github.jorgaomc.ModBlocks;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3124;
import net.minecraft.class_3481;
import net.minecraft.class_3798;
import net.minecraft.class_3825;
import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModConfiguredFeatures {
    // Register keys for our configured features
    public static final class_5321<class_2975<?, ?>> REGISTONE_ORE_KEY = registerKey("registone_ore");
    /**
     * Each key comes from registerKey, so "regiglace_ore" becomes a key with id
     * legendarymonuments:regiglace_ore; repeating a name would make two fields name the same
     * entry.
     */
    public static final class_5321<class_2975<?, ?>> REGIGLACE_ORE_KEY = registerKey("regiglace_ore");
    public static final class_5321<class_2975<?, ?>> REGIMETAL_ORE_KEY = registerKey("regimetal_ore");
    public static final class_5321<class_2975<?, ?>> REGIVOLT_ORE_KEY = registerKey("regivolt_ore");
    public static final class_5321<class_2975<?, ?>> REGIDRAC_ORE_KEY = registerKey("regidrac_ore");
    
    /**
     * These differ from the plain keys only by the "deepslate_" prefix, which keeps each pair
     * distinct.
     */
    public static final class_5321<class_2975<?, ?>> DEEPSLATE_REGISTONE_ORE_KEY = registerKey("deepslate_registone_ore");
    public static final class_5321<class_2975<?, ?>> DEEPSLATE_REGIGLACE_ORE_KEY = registerKey("deepslate_regiglace_ore");
    public static final class_5321<class_2975<?, ?>> DEEPSLATE_REGIMETAL_ORE_KEY = registerKey("deepslate_regimetal_ore");
    public static final class_5321<class_2975<?, ?>> DEEPSLATE_REGIVOLT_ORE_KEY = registerKey("deepslate_regivolt_ore");
    public static final class_5321<class_2975<?, ?>> DEEPSLATE_REGIDRAC_ORE_KEY = registerKey("deepslate_regidrac_ore");
    
    /**
     * Each of the ten keys gets exactly one register call here; a key declared above but left out
     * would have no configuration behind it.
     */
    public static void bootstrap(class_7891<class_2975<?, ?>> context) {
        // The two tests come from different tags; every plain list below uses stoneReplaceables
        // and every deepslate list uses deepslateReplaceables, so these decide which existing
        // blocks each variant may replace.
        class_3825 stoneReplaceables = new class_3798(class_3481.field_28992);
        class_3825 deepslateReplaceables = new class_3798(class_3481.field_28993);
        
        // Create the ore target lists
        List<class_3124.class_5876> registoneOres = List.of(
            class_3124.method_33994(stoneReplaceables, ModBlocks.REGISTONE_ORE.method_9564())
        );
        
        // List.of gives an immutable one-element list, so each configuration targets a single ore
        // block state.
        List<class_3124.class_5876> regiglaceOres = List.of(
            class_3124.method_33994(stoneReplaceables, ModBlocks.REGIGLACE_ORE.method_9564())
        );
        
        List<class_3124.class_5876> regimetalOres = List.of(
            class_3124.method_33994(stoneReplaceables, ModBlocks.REGIMETAL_ORE.method_9564())
        );
        
        List<class_3124.class_5876> regivoltOres = List.of(
            class_3124.method_33994(stoneReplaceables, ModBlocks.REGIVOLT_ORE.method_9564())
        );
        
        List<class_3124.class_5876> regidracOres = List.of(
            class_3124.method_33994(stoneReplaceables, ModBlocks.REGIDRAC_ORE.method_9564())
        );
        
        // From here on, the lists pair the deepslate test with the deepslate ore blocks.
        List<class_3124.class_5876> deepslateRegistoneOres = List.of(
            class_3124.method_33994(deepslateReplaceables, ModBlocks.DEEPSLATE_REGISTONE_ORE.method_9564())
        );
        
        List<class_3124.class_5876> deepslateRegiglaceOres = List.of(
            class_3124.method_33994(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIGLACE_ORE.method_9564())
        );
        
        List<class_3124.class_5876> deepslateRegimetalOres = List.of(
            class_3124.method_33994(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIMETAL_ORE.method_9564())
        );
        
        List<class_3124.class_5876> deepslateRegivoltOres = List.of(
            class_3124.method_33994(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIVOLT_ORE.method_9564())
        );
        
        List<class_3124.class_5876> deepslateRegidracOres = List.of(
            class_3124.method_33994(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIDRAC_ORE.method_9564())
        );
        
        // Register all configured features with single ore block veins
        register(context, REGISTONE_ORE_KEY, class_3031.field_13517, new class_3124(registoneOres, 1));
        // Every call uses the same feature, class_3031.field_13517; only the key and the target
        // list change from line to line.
        register(context, REGIGLACE_ORE_KEY, class_3031.field_13517, new class_3124(regiglaceOres, 1));
        register(context, REGIMETAL_ORE_KEY, class_3031.field_13517, new class_3124(regimetalOres, 1));
        register(context, REGIVOLT_ORE_KEY, class_3031.field_13517, new class_3124(regivoltOres, 1));
        register(context, REGIDRAC_ORE_KEY, class_3031.field_13517, new class_3124(regidracOres, 1));
        
        // Key and list must match on each line, because passing a plain list under a deepslate key
        // would register the wrong block under that name.
        register(context, DEEPSLATE_REGISTONE_ORE_KEY, class_3031.field_13517, new class_3124(deepslateRegistoneOres, 1));
        register(context, DEEPSLATE_REGIGLACE_ORE_KEY, class_3031.field_13517, new class_3124(deepslateRegiglaceOres, 1));
        register(context, DEEPSLATE_REGIMETAL_ORE_KEY, class_3031.field_13517, new class_3124(deepslateRegimetalOres, 1));
        register(context, DEEPSLATE_REGIVOLT_ORE_KEY, class_3031.field_13517, new class_3124(deepslateRegivoltOres, 1));
        register(context, DEEPSLATE_REGIDRAC_ORE_KEY, class_3031.field_13517, new class_3124(deepslateRegidracOres, 1));
    }
    
    /**
     * Joins the fixed "legendarymonuments" namespace with the given path. It runs from the static
     * field initializers, so it must not depend on other state.
     */
    private static class_5321<class_2975<?, ?>> registerKey(String name) {
        return class_5321.method_29179(class_7924.field_41239, class_2960.method_60655("legendarymonuments", name));
    }
    
    /**
     * The bounds tie FC to the config type that F accepts, so a config that doesn't fit the
     * feature fails at compile time.
     */
    private static <FC extends class_3037, F extends class_3031<FC>> void register(
            class_7891<class_2975<?, ?>> context, 
            class_5321<class_2975<?, ?>> key, 
            F feature, 
            FC config
    ) {
        // Wraps feature and config in a new class_2975 and registers it with the context under
        // key.
        context.method_46838(key, new class_2975<>(feature, config));
    }
}
