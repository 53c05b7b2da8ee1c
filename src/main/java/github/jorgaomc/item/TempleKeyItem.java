package github.jorgaomc.item;

import github.jorgaomc.ModBlocks;
import github.jorgaomc.component.ModDataComponentTypes;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Item that turns a clicked Temple Lock into its activated form and records the lock's position on
 * the key stack.
 */
public class TempleKeyItem extends class_1792 {

    public TempleKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2248 clickedBlock = world.method_8320(pos).method_26204();

        // Check if we're clicking on a Temple Lock
        if (clickedBlock == ModBlocks.TEMPLE_LOCK) {
            // Only the side passing this check swaps the block, plays the sound and writes the
            // coordinates. Both sides return the same result for a lock click.
            if (!world.method_8608()) {
                // Activate the Temple Lock and store its coordinates
                world.method_8501(pos, ModBlocks.TEMPLE_LOCK_ACTIVATED.method_9564());
                world.method_8396(null, pos, class_3417.field_14791, class_3419.field_15245, 1.0f, 1.0f);

                // Store the Temple Lock coordinates in the Temple Key's data component
                context.method_8041().method_57379(ModDataComponentTypes.COORDINATES, pos);
            }
            return class_1269.field_5812;
        }

        // Any block other than the lock returns the other result and changes nothing.
        return class_1269.field_5811;
    }
}
