/*
 * Defines a one-block box that faces the placing player's horizontal direction and gathers metal
 * value from items used on it until its block entity reports it ready. Clicks are handled on the
 * server: each accepted item adds a fixed value, only as many items as are needed are taken from
 * the stack, and progress goes to the action bar. Once the box is ready, the next click plays
 * effects, runs a spawn command above the box with a 2% shiny chance and resets the block entity.
 * The outline and collision shape is modelled facing north and turned in quarter steps for the
 * other facings.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.MeltanBoxBlockEntity;
import github.jorgaomc.util.LegendaryEffects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import java.util.Locale;

public class MeltanBoxBlock extends class_2248 implements class_2343 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final com.mojang.serialization.MapCodec<MeltanBoxBlock> CODEC = com.mojang.serialization.MapCodec.unit(() -> null);

    @Override
    public com.mojang.serialization.MapCodec<? extends class_2248> method_53969() {
        // Returns a unit codec that always decodes to this same block instance.
        return com.mojang.serialization.MapCodec.unit(this);
    }

    /**
     * Modelled facing north in 1/16-block units: two 18-high walls at z 0-6 and z 10-16, joined by
     * a z 6-10 band that is solid up to y 6 and, above that, filled except for 1-wide notches at x
     * 0-1 and x 15-16. The shape is taller than one block.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(0, 0, 0, 16, 18, 6),
            class_2248.method_9541(0, 0, 10, 16, 18, 16),
            class_2248.method_9541(0, 0, 6, 3, 6, 10),
            class_2248.method_9541(1, 6, 6, 3, 18, 10),
            class_2248.method_9541(13, 0, 6, 16, 6, 10),
            class_2248.method_9541(13, 6, 6, 15, 18, 10),
            class_2248.method_9541(3, 0, 6, 13, 18, 10)
    );

    public MeltanBoxBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Takes the player's horizontal facing as it is; there is no space check, so this method
        // never rejects a placement.
        return this.method_9564().method_11657(FACING, ctx.method_8042());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision uses the same rotated shape as the outline.
        return method_9530(state, world, pos, context);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // East, south and west are turned from the north model, and north (the default branch)
        // uses SHAPE unchanged.
        return switch (state.method_11654(FACING)) {
            case field_11034 -> rotateShape(class_2350.field_11043, class_2350.field_11034, SHAPE);
            case field_11035 -> rotateShape(class_2350.field_11043, class_2350.field_11035, SHAPE);
            case field_11039 -> rotateShape(class_2350.field_11043, class_2350.field_11039, SHAPE);
            default -> SHAPE;
        };
    }

    private class_265 rotateShape(class_2350 from, class_2350 to, class_265 shape) {
        if (from == to) {
            return shape;
        }

        // A lambda cannot reassign a local variable, so the shape being read and the one being
        // built sit in a two-slot array; slot 1 collects the turned boxes.
        class_265[] buffer = new class_265[]{shape, class_259.method_1073()};
        // Quarter turns needed, from the horizontal index difference wrapped into 0-3. With
        // indices south 0, west 1, north 2 and east 3, north to east gives (3 - 2 + 4) % 4 = 1, to
        // south 2 and to west 3.
        int times = (to.method_10161() - from.method_10161() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box turns a quarter about the vertical axis through the block centre: x becomes
            // 1 - maxZ to 1 - minZ, and z becomes minX to maxX. For example, the north wall at z
            // 0-0.375 ends up at x 0.625-1, on the east side.
            buffer[0].method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = class_259.method_1084(
                            buffer[1],
                            class_259.method_1081(
                                    1 - maxZ, minY, minX,
                                    1 - minZ, maxY, maxX
                            )
                    )
            );
            // The turned result becomes the input for the next pass, and the collector starts
            // empty again.
            buffer[0] = buffer[1];
            buffer[1] = class_259.method_1073();
        }
        return buffer[0];
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MeltanBoxBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client only reports success; the server cast in spawnMeltan relies on this early
        // return.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_1799 handStack = player.method_5998(class_1268.field_5808);

        class_2586 blockEntity = world.method_8321(pos);
        // Without the expected block entity, the click is passed on (field_5811) rather than
        // consumed.
        if (blockEntity instanceof MeltanBoxBlockEntity meltanBox) {

            // A ready box spawns on any click, whatever is held, and reset returns it to an empty
            // state.
            if (meltanBox.isReady()) {
                spawnMeltan((class_3218) world, pos, player);
                meltanBox.reset();
                return class_1269.field_5812;
            }

            if (handStack.method_7960()) {
                player.method_7353(class_2561.method_43470("You need to fill the box with metals to summon Meltan!")
                        .method_27692(class_124.field_1080), true);
                return class_1269.field_5812;
            }

            // Value per item: the four accepted items give 1, 2, 3 or 50 points, and anything else
            // is refused with a message and nothing taken.
            int pointsToAdd = 0;
            if (handStack.method_31574(class_1802.field_27022)) {
                pointsToAdd = 1;
            } else if (handStack.method_31574(class_1802.field_8620)) {
                pointsToAdd = 2;
            } else if (handStack.method_31574(class_1802.field_8695)) {
                pointsToAdd = 3;
            } else if (handStack.method_31574(class_1802.field_22020)) {
                pointsToAdd = 50;
            } else {
                player.method_7353(class_2561.method_43470("This box only accepts metal ingots")
                        .method_27692(class_124.field_1080), true);
                return class_1269.field_5812;
            }

            int pointsNeeded = 50 - meltanBox.getPointsCollected();
            // Takes only as many items as needed to reach 50, rounding up. For example, with 45
            // stored, 2-point items and 10 held, the need is 5, so (5 + 2 - 1) / 2 = 3 items are
            // taken, adding 6. One 50-point item fills an empty box.
            int itemsToConsume = Math.min(handStack.method_7947(), (pointsNeeded + pointsToAdd - 1) / pointsToAdd);

            // At 50 or more stored the rounded need is zero or less, so nothing is taken and no
            // sound plays.
            if (itemsToConsume <= 0) {
                return class_1269.field_5812;
            }

            world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_14833, class_3419.field_15245, 0.3F, 1.5F);

            // Items are removed before the points are stored, and addPoints reports whether the
            // box is now ready.
            handStack.method_7934(itemsToConsume);
            boolean ready = meltanBox.addPoints(pointsToAdd * itemsToConsume);

            if (!ready) {
                // Progress is shown in the action bar as stored/50.
                player.method_7353(class_2561.method_43470(meltanBox.getPointsCollected() + "/50 metal value stored")
                        .method_27692(class_124.field_1080), true);
            } else {
                player.method_7353(class_2561.method_43470("The Meltan Box is ready to summon Meltan!")
                        .method_27692(class_124.field_1080), true);
            }

            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private void spawnMeltan(class_3218 world, class_2338 pos, class_1657 player) {
        // Visual and sound effects are delegated to LegendaryEffects at the box position.
        LegendaryEffects.spawnMeltanEffect(world, pos);

        // A random float in [0, 1) below 0.02 gives a 2% shiny chance.
        boolean isShiny = world.method_8409().method_43057() < 0.02f;
        // For example, pos (10, 64, -3) gives "pokespawnat 10 65.200000 -3 meltan lvl=5";
        // Locale.ROOT keeps '.' as the decimal point.
        String command = String.format(Locale.ROOT, "pokespawnat %d %f %d meltan lvl=5", pos.method_10263(), pos.method_10264() + 1.2, pos.method_10260());

        if (isShiny) {
            command += " shiny";
        }

        // Runs the text as a command from the server's command source, placed in this world at the
        // command's own coordinates.
        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739().method_9227(world).method_9208(
                        new class_243(pos.method_10263(), pos.method_10264() + 1.2, pos.method_10260())
                ), command);

        // The shiny outcome changes only the wording and colour; the message goes to chat, not the
        // action bar.
        class_2561 message = isShiny
                ? class_2561.method_43470("A SHINY Meltan has appeared from the box!")
                .method_27692(class_124.field_1065)
                : class_2561.method_43470("A Meltan has appeared from the box!")
                .method_27692(class_124.field_1080);
        player.method_7353(message, false);
    }
}
