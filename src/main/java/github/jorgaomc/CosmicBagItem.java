/*
 * Shows a player their collection progress when the bag is used. method_7836 reads the held stack
 * and, only when world.field_9236 is false, calls displayFootprintProgress. That method gets the
 * per-type count map from FootprintTracker and sends a header, then one line per FootprintType.
 * The COSMIC_DUST line always comes first and counts particles; every other type follows in enum
 * order and counts footprints, each shown against PROGRESS_MAX. method_7851 adds one translated
 * tooltip line.
 */
package github.jorgaomc;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class CosmicBagItem extends class_1792 {
    public CosmicBagItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // The same stack is handed back through method_22427, so using the bag never consumes or
        // alters it.
        class_1799 stack = player.method_5998(hand);

        if (!world.field_9236) {
            // Display player's current dust/footprint count
            displayFootprintProgress(player);
        }

        return class_1271.method_22427(stack);
    }

    private void displayFootprintProgress(class_1657 player) {
        UUID playerUUID = player.method_5667();
        Map<FootprintTracker.FootprintType, Integer> playerProgress =
                FootprintTracker.getPlayerProgress(playerUUID, player.method_37908());

        // A null map and an empty map both mean nothing is recorded yet; returning early keeps the
        // header and the all-zero per-type lines from printing.
        if (playerProgress == null || playerProgress.isEmpty()) {
            player.method_7353(class_2561.method_43470("Your cosmic bag is empty. Find cosmic dust to fill it!")
                    .method_27692(class_124.field_1076), false);
            return;
        }

        player.method_7353(class_2561.method_43470("✧ Your Cosmic Dust / Footprint Collection Status ✧")
                .method_27695(class_124.field_1065, class_124.field_1067), false);

        // Track cosmic dust
        FootprintTracker.FootprintType cosmicDustType = FootprintTracker.FootprintType.COSMIC_DUST;
        // getOrDefault supplies 0 for a missing entry, so a player who has only found footprints
        // still sees a dust line such as "0/PROGRESS_MAX particles".
        int cosmicDustProgress = playerProgress.getOrDefault(cosmicDustType, 0);
        // The target is only shown here and sets no completion rule.
        int dustNeeded = FootprintTracker.PROGRESS_MAX; // Same amount needed for dust as footprints

        player.method_7353(class_2561.method_43470(" • " + cosmicDustType.getDisplayName() +
                ": " + cosmicDustProgress + "/" + dustNeeded + " particles")
                .method_27692(class_124.field_1076), false);

        // Display footprint progress
        for (FootprintTracker.FootprintType type : FootprintTracker.FootprintType.values()) {
            // Skipping COSMIC_DUST stops it from being listed twice; every other enum constant
            // gets a line even when the map holds no entry for it.
            if (type == FootprintTracker.FootprintType.COSMIC_DUST) continue; // Already displayed

            int progress = playerProgress.getOrDefault(type, 0);
            int needed = FootprintTracker.PROGRESS_MAX; // Number of footprints needed per type

            player.method_7353(class_2561.method_43470(" • " + type.getDisplayName() +
                    ": " + progress + "/" + needed + " footprints")
                    .method_27692(class_124.field_1075), false);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.legendarymonuments.cosmic_bag.tooltip.1")
                .method_27692(class_124.field_1076));

        // The custom line is added before the super call, so it sits above anything the superclass
        // appends.
        super.method_7851(stack, context, tooltip, type);
    }
}
