package github.jorgaomc.component;

import github.jorgaomc.LegendaryMonuments;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3902;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Holds the mod's data component types: the pedestal dummy item tag (a class_3902 value), urn
 * progress and a key's lock coordinates.
 */
public class ModDataComponentTypes {
    // Simple dummy component for identifying pedestal dummy items
    public static final class_9331<class_3902> PEDESTAL_DUMMY_ITEM = class_9331.method_57873()
            .method_57881(class_3902.field_51563).method_57880();

    // Charge of an urn stack; UrnItem gives every new stack a zero default
    public static final class_9331<UrnProgressComponent> URN_PROGRESS_COMPONENT = class_9331.<UrnProgressComponent>method_57873()
            .method_57881(UrnProgressComponent.CODEC).method_57880();

    // Position of the lock a key was last used on
    public static final class_9331<class_2338> COORDINATES = class_9331.<class_2338>method_57873()
            .method_57881(class_2338.field_25064).method_57880();

    public static void registerComponentTypes() {
        // Registers each type under legendarymonuments:<lowercase name>. Run this once during mod
        // setup, before any stack carries a component.
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("legendarymonuments", "pedestal_dummy_item"), PEDESTAL_DUMMY_ITEM);
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("legendarymonuments", "urn_progress_component"), URN_PROGRESS_COMPONENT);
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("legendarymonuments", "coordinates"), COORDINATES);
        LegendaryMonuments.LOGGER.info("Registered data component types for Legendary Monuments");
    }
}
