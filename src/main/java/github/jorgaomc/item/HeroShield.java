/*
 * Shield item built from the given settings, with no behaviour beyond the base class.
 */
package github.jorgaomc.item;

import net.minecraft.class_1792;
import net.minecraft.class_1819;

public class HeroShield extends class_1819 {

    public HeroShield(class_1792.class_1793 settings) {
        super(settings);
    }
}
