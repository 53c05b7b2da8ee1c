// Stand-in for Minecraft's LivingEntity (net.minecraft.class_1309): status effects, hand stacks, attribute modifiers, sleeping.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new HashMap<>();
    private final class_1799[] handStacks = {class_1799.field_8037, class_1799.field_8037};

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return activeStatusEffects;
    }

    // A new effect is added; an active one of the same type is upgraded (stronger, or longer at the same level).
    public boolean method_6092(class_1293 effect) {
        class_1293 active = activeStatusEffects.get(effect.method_5579());
        if (active == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return active.method_5590(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return activeStatusEffects.remove(effect) != null;
    }

    public class_1799 method_5998(class_1268 hand) {
        return handStacks[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        handStacks[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public void method_18403(class_2338 pos) {
    }
}
