package github.jorgaomc.blocks;

import github.jorgaomc.blocks.entity.BasePedestalBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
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

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The server decides; the block entity sends the shown item to clients.
        if (world.field_9236) return class_1269.field_5812;
        // With no pedestal block entity here the click passes, so other interactions can still
        // handle it.
        if (!(world.method_8321(pos) instanceof BasePedestalBlockEntity pedestal)) return class_1269.field_5811;

        // The block entity decides what its slot keeps when it summons; the block only uses up the held item.
        class_1799 heldStack = player.method_6047();
        if (pedestal.handleSpecialAction(player, heldStack)) {
            // Creative players keep the offered item; survival players lose one.
            if (!player.method_7337()) {
                heldStack.method_7934(1);
            }
            return class_1269.field_5812;
        }

        class_1799 shownStack = pedestal.method_5438(0);
        // Only one item is placed, even from a larger held stack; the rest stays in hand.
        if (shownStack.method_7960() && !heldStack.method_7960()) {
            pedestal.method_5447(0, heldStack.method_46651(1));
            heldStack.method_7934(1);
            return class_1269.field_5812;
        }
        // The shown stack goes to the empty main hand first; clear then swaps in an empty stack
        // and leaves the handed object intact.
        if (!shownStack.method_7960() && heldStack.method_7960()) {
            player.method_6122(class_1268.field_5808, shownStack);
            pedestal.method_5448();
            return class_1269.field_5812;
        }
        // A full pedestal with a full hand, or both empty, does nothing.
        return class_1269.field_5811;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A broken pedestal drops the item it shows.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof BasePedestalBlockEntity pedestal
                && !pedestal.method_5438(0).method_7960()) {
            // The item entity gets the shown stack object itself, at the block centre.
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    pedestal.method_5438(0)));
        }
        // Runs after the drop, because the super call can remove the block entity the drop reads.
        super.method_9536(state, world, pos, newState, moved);
    }
}
