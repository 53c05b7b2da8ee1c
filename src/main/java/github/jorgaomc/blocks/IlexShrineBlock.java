/*
 * Defines a two-block-tall shrine whose lower and upper halves are told apart by HALF and share
 * one FACING. Placement puts the lower half at the clicked spot, and the placement callback then
 * writes the upper half directly above it. The support check, outline shape and break handling
 * each look at the matching half one block up or down. On the server, using it with GS_BALL in the
 * main hand plays effects, runs a spawn command above the shrine with a 2% shiny chance, clears
 * both halves and takes one ball unless the player is in creative.
 */
package github.jorgaomc.blocks;

import github.jorgaomc.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import java.util.Locale;

public class IlexShrineBlock extends class_2248 {

    /**
     * Returns true for every state and position.
     */
    public boolean isTranslucent(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }
    /**
     * Both halves carry the same FACING, and HALF says which of the two block positions a state
     * occupies.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    /**
     * One full cube; the outline joins two copies of it so that it covers both halves.
     */
    private static final class_265 SHAPE = class_259.method_1077();

    public IlexShrineBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664()
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the with(...) calls on HALF and FACING
        // elsewhere in this class would fail at runtime.
        builder.method_11667(HALF, FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_1937 world = ctx.method_8045();

        // There must be room for the upper half: the position must be below the world's top limit
        // minus one, and the block above must be replaceable by this placement. For example,
        // clicking directly under solid stone fails the second check.
        if (blockPos.method_10264() < world.method_31600() - 1 && world.method_8320(blockPos.method_10084()).method_26166(ctx)) {
            // FACING takes the player's horizontal facing as it is, not its opposite.
            return this.method_9564()
                    .method_11657(FACING, ctx.method_8042())
                    .method_11657(HALF, class_2756.field_12607);
        }

        // Returning null rejects the placement, so a lower half never appears without space for
        // its upper half.
        return null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // The space above was already checked during placement, so the upper half is written
        // straight in with flag 3 (neighbour update and client sync), keeping the placed FACING.
        class_2338 blockPos = pos.method_10084();
        world.method_8652(blockPos, state.method_11657(HALF, class_2756.field_12609), 3);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The lower half uses the parent's support check, while the upper half stays valid only
        // while this block's lower half sits directly beneath it.
        if (state.method_11654(HALF) == class_2756.field_12607) {
            return super.method_9558(state, world, pos);
        } else {
            class_2680 blockState = world.method_8320(pos.method_10074());
            return blockState.method_27852(this) && blockState.method_11654(HALF) == class_2756.field_12607;
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Either half gives an outline spanning both blocks: the lower half adds the cube above
        // it, and the upper half adds the cube below it.
        class_2756 half = state.method_11654(HALF);
        if (half == class_2756.field_12607) {
            return class_259.method_1084(SHAPE, SHAPE.method_1096(0, 1.0, 0));
        } else {
            return class_259.method_1084(SHAPE, SHAPE.method_1096(0, -1.0, 0));
        }
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Determine the other half's position
        class_2756 doubleBlockHalf = state.method_11654(HALF);
        class_2338 otherHalfPos = doubleBlockHalf == class_2756.field_12607 ?
                pos.method_10084() : pos.method_10074();
        class_2680 otherHalfState = world.method_8320(otherHalfPos);

        // Break the other half if it is the opposite half of this block (35: notify all, skip drops; 2001: break effect)
        if (otherHalfState.method_27852(this) && otherHalfState.method_11654(HALF) != doubleBlockHalf) {
            world.method_8652(otherHalfPos, class_2246.field_10124.method_9564(), 35);
            world.method_8444(player, 2001, otherHalfPos, class_2248.method_9507(otherHalfState));
        }

        // Continue with the regular break logic
        super.method_9576(world, pos, state, player);
        // Returns the other half's state as it was read before being cleared, not this block's own
        // state.
        return otherHalfState;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The parent is reached only when the block itself changes; a swap to another state of
        // this same block, such as a new HALF or FACING, skips the parent's replacement handling.
        if (!state.method_27852(newState.method_26204())) {
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client only reports success, and all the work below runs on the server, which is why
        // the world can be cast to the server type at the spawn call.
        if (world.field_9236) return class_1269.field_5812;

        class_1799 handStack = player.method_5998(class_1268.field_5808);
        if (handStack.method_31574(ModItems.GS_BALL)) {
            class_2338 spawnPos;
            // The spawn point is always the upper half's position, whichever half was clicked.
            if (state.method_11654(HALF) == class_2756.field_12607) {
                spawnPos = pos.method_10084();
            } else {
                spawnPos = pos;
            }
            playEffectsAndSpawnCelebi((class_3218) world, spawnPos, player);

            // Normalising to the lower half lets both halves be cleared the same way whichever one
            // was clicked.
            class_2338 lowerPos = (state.method_11654(HALF) == class_2756.field_12607) ? pos : pos.method_10074();
            class_2338 upperPos = lowerPos.method_10084();

            // Both positions go straight to air with flag 3, so there are no drops and no break
            // effect, unlike the break path.
            world.method_8652(lowerPos, class_2246.field_10124.method_9564(), 3);
            world.method_8652(upperPos, class_2246.field_10124.method_9564(), 3);

            // Creative players keep the ball.
            if (!player.method_7337()) {
                handStack.method_7934(1);
            }
            return class_1269.field_5812;
        }

        // Any other held item, including an empty hand, only shows this hint in the action bar
        // (overlay flag true) and still reports success.
        player.method_7353(class_2561.method_43470("This ancient Ilex Shrine seems to be awaiting a special pokeball...")
                .method_27692(class_124.field_1060), true);

        return class_1269.field_5812;
    }

    private void playEffectsAndSpawnCelebi(class_3218 world, class_2338 pos, class_1657 player) {
        // Effects are centred in the block: 50 particles spread 0.5 on each axis at speed 0.1.
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3417.field_14703, class_3419.field_15245, 1.0F, 1.0F);
        world.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                pos.method_10260() + 0.5, 50, 0.5, 0.5, 0.5, 0.1);

        // A random float in [0, 1) below 0.02 gives a 2% shiny chance.
        boolean isShiny = world.method_8409().method_43057() < 0.02f;
        // Locale.ROOT keeps '.' as the decimal point. For example, pos (10, 64, -3) gives
        // "pokespawnat 10 65.200000 -3 celebi lvl=40", with y raised by 1.2 and x and z left at
        // the block corner.
        String command = String.format(Locale.ROOT, "pokespawnat %d %f %d celebi lvl=40",
                pos.method_10263(), pos.method_10264() + 1.2, pos.method_10260());
        if (isShiny) {
            command += " shiny";
        }

        // Runs the text as a command from the server's command source, moved into this world at
        // the same point as the command's coordinates.
        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739().method_9227(world).method_9208(
                        new class_243(pos.method_10263(), pos.method_10264() + 1.2, pos.method_10260())
                ), command);

        // The shiny and normal outcomes differ only in text and colour; overlay flag false sends
        // the message to chat.
        if (isShiny) {
            player.method_7353(class_2561.method_43470("The Ilex Shrine crumbles as a SHINY Celebi emerges from the flow of time!")
                    .method_27692(class_124.field_1065), false);
        } else {
            player.method_7353(class_2561.method_43470("The Ilex Shrine crumbles as Celebi emerges from the flow of time!")
                    .method_27692(class_124.field_1060), false);
        }
    }
}
