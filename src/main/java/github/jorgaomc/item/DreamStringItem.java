/*
 * Item whose tooltip comes from the key tooltip.legendarymonuments.dream_string, with a static
 * helper that builds the identifier minecraft:string.
 */
package github.jorgaomc.item;

import github.jorgaomc.TooltipItem;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public class DreamStringItem extends TooltipItem{
    public DreamStringItem(class_1792.class_1793 settings) {
        super(settings, "tooltip.legendarymonuments.dream_string");
    }

    /**
     * A new identifier is built from namespace and path on each call.
     */
    public static class_2960 getVanillaStringId() {
        return class_2960.method_60655("minecraft", "string");
    }
}
