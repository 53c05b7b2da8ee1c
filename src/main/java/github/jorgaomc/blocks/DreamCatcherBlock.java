/*
 * Gives nearby players a status effect on a repeating timer, and only stays placed while something
 * solid sits directly above it. Placement arms the first scheduled tick in method_9615, and each
 * method_9588 run applies the effect through applyDreamCatcherEffect and then re-arms itself, so
 * the cycle lasts as long as the block does. Neighbour changes go through method_9612, which
 * breaks the block once method_9558 stops finding support.
 */
package github.jorgaomc.blocks;

import github.jorgaomc.effect.ModEffects;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class DreamCatcherBlock extends class_2248 {

    public DreamCatcherBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    // Hides faces shared with other dream catchers
    @Override
    public boolean method_9522(class_2680 state, class_2680 adjacentState, class_2350 side) {
        return adjacentState.method_27852(this) || super.method_9522(state, adjacentState, side);
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }

    // Needs a solid block above to hang from
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 blockAbove = pos.method_10084();
        class_2680 supportingBlock = world.method_8320(blockAbove);

        return supportingBlock.method_51367();
    }

    // Only runs the default replacement handling when the block itself changes
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Blocks are compared here rather than whole states, so a change to this block's own
        // properties skips super, and the default removal handling runs only when a different
        // block takes its place.
        if (!state.method_27852(newState.method_26204())) {
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Re-checks the method_9558 rule after every neighbour change; the true passed to
        // method_22352 is its drop flag.
        if (!method_9558(state, world, pos)) {
            world.method_22352(pos, true);
        }
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!world.method_8608()) {
            // The first run comes 20 after placement, and later runs are spaced by the 100 used in
            // method_9588.
            world.method_39279(pos, this, 20);
        }
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!world.method_8608()) {
            applyDreamCatcherEffect(world, pos);
            // Re-arming is what keeps the cycle going; without this call the effect would be
            // applied only once.
            world.method_39279(pos, this, 100);
        }
    }

    private void applyDreamCatcherEffect(class_3218 world, class_2338 pos) {
        // The one-block box at pos, grown by 8.0 on every side, is 17 blocks across.
        class_238 effectBox = new class_238(pos).method_1014(8.0);

        List<class_1657> playersInRange = world.method_8390(class_1657.class, effectBox, player -> true);

        for (class_1657 player : playersInRange) {
            class_6880<class_1291> entry = class_7923.field_41174.method_47983(ModEffects.LUCID_DREAMING);
            // The duration of 240 is longer than the 100 re-arm gap, so a player who stays in
            // range gets the effect renewed before it ends; the amplifier is 0.
            class_1293 effect = new class_1293(entry, 240, 0, false, true, true);
            player.method_6092(effect);
        }
    }
}
