/*
 * Sword item built from a tool material and settings, with no behaviour added to the base class.
 */
package github.jorgaomc.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;

public class HeroSword extends class_1829 {

    public HeroSword(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
