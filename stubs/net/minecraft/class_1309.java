// Stand-in for Minecraft's LivingEntity (net.minecraft.class_1309): status effects, hand stacks, attribute modifiers, sleeping.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new HashMap<>();
    private final class_1799[] handStacks = {class_1799.field_8037, class_1799.field_8037};
    private final Map<class_6880<class_1320>, Double> attributeBaseValues = new HashMap<>();
    private final Map<class_6880<class_1320>, Map<class_2960, class_1322>> attributeModifiers = new HashMap<>();
    private class_2338 sleepingPosition;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return activeStatusEffects;
    }

    // A new effect is added; an active one of the same type is upgraded (stronger, or longer at the same level).
    public boolean method_6092(class_1293 effect) {
        // Unlike the game, no check on whether the entity can take the effect runs here, and no
        // applied or upgraded callback fires.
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

    public double method_45326(class_6880<class_1320> attribute) {
        // An attribute the entity was never given yields the attribute's default value here,
        // whereas the game's attribute container throws for an attribute the entity lacks.
        return attributeBaseValues.getOrDefault(attribute, attribute.comp_349().method_6169());
    }

    public void setAttributeBaseValue(class_6880<class_1320> attribute, double value) {
        attributeBaseValues.put(attribute, value);
    }

    public Map<class_2960, class_1322> getAttributeModifiers(class_6880<class_1320> attribute) {
        return attributeModifiers.computeIfAbsent(attribute, a -> new LinkedHashMap<>());
    }

    // Like EntityAttributeInstance.addTemporaryModifier: one modifier per id on an attribute.
    public void addAttributeModifier(class_6880<class_1320> attribute, class_1322 modifier) {
        if (getAttributeModifiers(attribute).putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public boolean removeAttributeModifier(class_6880<class_1320> attribute, class_2960 id) {
        return getAttributeModifiers(attribute).remove(id) != null;
    }

    // Base value plus ADD_VALUE modifiers, then multiplied by (1 + each ADD_MULTIPLIED_TOTAL amount).
    public double method_45325(class_6880<class_1320> attribute) {
        double value = method_45326(attribute);
        for (class_1322 modifier : getAttributeModifiers(attribute).values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                value += modifier.value();
            }
        }
        for (class_1322 modifier : getAttributeModifiers(attribute).values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) {
                value *= 1.0 + modifier.value();
            }
        }
        // The result is returned unclamped, whereas the game clamps the computed value to the
        // attribute's range.
        return value;
    }

    public void method_18403(class_2338 pos) {
        sleepingPosition = pos;
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    public void method_18400() {
        sleepingPosition = null;
    }
}
