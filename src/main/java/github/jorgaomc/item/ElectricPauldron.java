/*
 * Trinket item whose equipped modifiers are the base Trinkets modifiers plus a 0.2 modifier of
 * operation class_1322.class_1323.field_6331 on the attribute class_5134.field_23719.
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

public class ElectricPauldron extends TrinketItem {
    public ElectricPauldron(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Multimap<class_6880<class_1320>, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, class_2960 slotId) {
        // The parent's map is extended rather than replaced, so its entries survive. Keying the
        // new modifier by slotId keeps its id distinct for each slot the item sits in.
        Multimap<class_6880<class_1320>, class_1322> modifiers = super.getModifiers(stack, slot, entity, slotId);
        // +20% multiplier on the attribute
        modifiers.put(class_5134.field_23719,
                new class_1322(slotId, 0.2, class_1322.class_1323.field_6331));
        return modifiers;
    }
}
