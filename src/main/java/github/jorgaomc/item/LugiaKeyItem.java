/*
 * Using the item on a block swaps a LUGIA_LOCK for the default state of LUGIA_LOCK_ACTIVATED,
 * plays a sound and records the lock's position on the used stack under the COORDINATES component.
 * The swap, sound and record happen only when world.method_8608() is false, while both sides
 * return the same result for a lock. Any other block gets a different result and no change.
 */
package github.jorgaomc.item;

import github.jorgaomc.ModBlocks;
import github.jorgaomc.component.ModDataComponentTypes;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LugiaKeyItem extends class_1792 {
    public LugiaKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2248 clickedBlock = world.method_8320(pos).method_26204();

        // Only interact with the LUGIA Lock Block
        if (clickedBlock == ModBlocks.LUGIA_LOCK) {
            if (!world.method_8608()) {
                world.method_8501(pos, ModBlocks.LUGIA_LOCK_ACTIVATED.method_9564());
                world.method_8396(null, pos, class_3417.field_14791, class_3419.field_15245, 1.0f, 1.0f);
                class_1799 mainHandItem = context.method_8041();
                mainHandItem.method_57379(ModDataComponentTypes.COORDINATES, pos);
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
