/*
 * A wearable trinket that adds one attribute modifier on top of those from the superclass:
 * class_5134.field_23724 gets a value of 3.0 with operation field_6328, under the id supplied by
 * the caller.
 */
package github.jorgaomc.item;

import com.google.common.collect.Multimap;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class SteelPauldron extends TrinketItem {
    public SteelPauldron(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Multimap<class_6880<class_1320>, class_1322> getModifiers(
            class_1799 stack, SlotReference slot, class_1309 entity, class_2960 id) {

        // The multimap from super is added to and returned, so its existing entries stay, and the
        // new modifier carries the id the caller passed in for this slot.
        Multimap<class_6880<class_1320>, class_1322> modifiers =
                super.getModifiers(stack, slot, entity, id);

        // Add +3 armor
        modifiers.put(
                class_5134.field_23724,
                new class_1322(
                        id,
                        3.0, // +3 armor points
                        class_1322.class_1323.field_6328
                )
        );

        return modifiers;
    }
}
