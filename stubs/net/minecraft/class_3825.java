// Stand-in for Minecraft's RuleTest (net.minecraft.class_3825).
package net.minecraft;

public abstract class class_3825 {
    public abstract boolean test(class_2680 state, class_5819 random);
}
