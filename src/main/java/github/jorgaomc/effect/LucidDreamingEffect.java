/*
 * Defines the lucid dreaming effect, giving its parent a fixed category and number.
 */
package github.jorgaomc.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class LucidDreamingEffect extends class_1291 {

    public LucidDreamingEffect() {
        super(class_4081.field_18271, 0x5555FF);
    }
}
