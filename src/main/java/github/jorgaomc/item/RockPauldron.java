/*
 * A wearable trinket that, on the server, keeps re-applying one status effect to a player wearing
 * it, and adds one translated tooltip line before the superclass's lines.
 */
package github.jorgaomc.item;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class RockPauldron extends TrinketItem {
    public RockPauldron(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            if (!player.method_37908().field_9236) {
                // The effect is re-added whenever field_6012 is a multiple of 40 with a duration
                // of 60, so each new copy arrives 20 before the previous one would run out;
                // non-player wearers are skipped by the instanceof check above.
                if (player.field_6012 % 40 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5917, 60, 0, false, false));
                }
            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.effect.minecraft.haste").method_27692(class_124.field_1078));
        super.method_7851(stack, context, tooltip, type);
    }
}
