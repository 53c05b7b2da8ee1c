package github.jorgaomc.blocks;

import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Common base of every pedestal block: a full-height column drawn with its own model; each
 * subclass supplies its codec and block entity.
 */
public abstract class BasePedestalBlock extends class_2237 {
    /**
     * Column of 12x16x12 in sixteenths; the renderers show the held item on its top face.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 16, 14);

    public BasePedestalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // BlockWithEntity renders nothing by default; pedestals have a block model.
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
