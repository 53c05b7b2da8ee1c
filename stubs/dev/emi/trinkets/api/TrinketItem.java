// Stand-in for Trinkets' TrinketItem: an item worn in a trinket slot.
package dev.emi.trinkets.api;

import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

public class TrinketItem extends class_1792 {
    public TrinketItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // Called every tick while the item is worn.
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
    }

    // Modifiers applied while worn; a new mutable map each call.
    public Multimap<class_6880<class_1320>, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, class_2960 slotIdentifier) {
        return Multimaps.newMultimap(new LinkedHashMap<>(), ArrayList::new);
    }
}
