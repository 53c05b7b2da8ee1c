package github.jorgaomc;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Item that shows one translated tooltip line, taken from the key given to its constructor.
 */
public class TooltipItem extends class_1792 {
    private final String tooltipKey;

    public TooltipItem(class_1792.class_1793 settings, String tooltipKey) {
        super(settings);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Added before the superclass lines, so it shows first; a key without a translation
        // displays as the raw key.
        tooltip.add(class_2561.method_43471(tooltipKey));
        super.method_7851(stack, context, tooltip, type);
    }
}
