/*
 * Equips as a Trinkets accessory that adds three flat attribute modifiers while worn and, on the
 * server side, keeps two status effects topped up from tick. The tooltip writes the same bonuses
 * out by hand, so its text and the values in getModifiers have to be changed together.
 */
package github.jorgaomc.item;

import com.google.common.collect.Multimap;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class TitanPauldron extends TrinketItem {

    public TitanPauldron(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Multimap<class_6880<class_1320>, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, class_2960 slotId) {
        // The three extras are added on top of whatever the Trinkets base returns. They share
        // slotId as their identifier but stay separate because each is filed under a different
        // attribute key.
        Multimap<class_6880<class_1320>, class_1322> modifiers = super.getModifiers(stack, slot, entity, slotId);

        // +3 Armor points
        modifiers.put(class_5134.field_23724,
                new class_1322(slotId, 3.0, class_1322.class_1323.field_6328));

        // +20% Movement Speed
        modifiers.put(class_5134.field_23719,
                new class_1322(slotId, 0.2, class_1322.class_1323.field_6331));

        // +3 Attack Damage
        modifiers.put(class_5134.field_23721,
                new class_1322(slotId, 3.0, class_1322.class_1323.field_6328));

        return modifiers;
    }

    @Override
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            // Effects are reapplied whenever field_6012 is a multiple of 40, each with a length of
            // 60. Since 60 outlasts the 40-step gap, every application is renewed before the
            // previous one can run out.
            if (!player.method_37908().field_9236 && player.field_6012 % 40 == 0) {
                player.method_6092(new class_1293(class_1294.field_5926, 60, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 60, 0, false, false));
            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Attribute bonuses
        tooltip.add(class_2561.method_43471("attribute.name.generic.armor")
                .method_27693(": +3").method_27692(class_124.field_1078));
        // Keep these suffixes in step with getModifiers: 0.2 there is shown as +20% here, and both
        // 3.0 values as +3.
        tooltip.add(class_2561.method_43471("attribute.name.generic.movement_speed")
                .method_27693(": +20%").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43471("attribute.name.generic.attack_damage")
                .method_27693(": +3").method_27692(class_124.field_1061));

        // Passive effects
        tooltip.add(class_2561.method_43471("item.effect.minecraft.luck").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43471("item.effect.minecraft.haste").method_27692(class_124.field_1065));

        // The hand-written lines are added first, so anything the base class adds appears below
        // them.
        super.method_7851(stack, context, tooltip, type);
    }
}
