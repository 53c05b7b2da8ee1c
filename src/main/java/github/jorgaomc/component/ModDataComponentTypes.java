package github.jorgaomc.component;

import github.jorgaomc.LegendaryMonuments;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3902;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Holds the component type used to tag pedestal dummy item stacks; it carries a class_3902 value
 * as its data.
 */
public class ModDataComponentTypes {
    // Simple dummy component for identifying pedestal dummy items
    public static final class_9331<class_3902> PEDESTAL_DUMMY_ITEM = class_9331.method_57873()
            .method_57881(class_3902.field_51563).method_57880();

    public static void registerComponentTypes() {
        // Registers under the id legendarymonuments:pedestal_dummy_item. Run this once during mod
        // setup, before any stack carries the component.
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("legendarymonuments", "pedestal_dummy_item"), PEDESTAL_DUMMY_ITEM);
        LegendaryMonuments.LOGGER.info("Registered data component types for Legendary Monuments");
    }
}
