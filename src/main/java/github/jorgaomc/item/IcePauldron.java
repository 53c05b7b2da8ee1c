/*
 * Trinket that, while a player wears it on the server, keeps the status effect
 * class_1294.field_5926 active by refreshing it on a timer. It also puts a green line in the
 * item's tooltip.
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

public class IcePauldron extends TrinketItem {
    public IcePauldron(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
        // A player's age is a multiple of 40 once every 40 ticks, and each application lasts 60.
        // Applied at age 40, it runs to 100 and is refreshed at 80, so it does not lapse while
        // worn. Amplifier 0 applies it at its base level, and the two false flags make it
        // non-ambient and hide its particles.
        if (entity instanceof class_1657 player && !player.method_37908().field_9236 && player.field_6012 % 40 == 0)
            player.method_6092(new class_1293(class_1294.field_5926, 60, 0, false, false));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The key is shown as translated text in green, ahead of the parent's tooltip lines.
        tooltip.add(class_2561.method_43471("item.effect.minecraft.luck").method_27692(class_124.field_1060));
        super.method_7851(stack, context, tooltip, type);
    }
}
