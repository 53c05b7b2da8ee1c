/*
 * Defines a stake block that breaks when used and counts each break toward a per-player progress
 * total that subclasses store. The constructor marks the block non-opaque and sets four position
 * predicates to false, and both shape overrides return one fixed union of boxes. On the server,
 * method_55766 reads the count through getPlayerProgress, writes it back one higher through
 * setPlayerProgress, plays a sound, spawns particles by command, removes the block and shows the
 * new count.
 */
package github.jorgaomc.blocks;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public abstract class StakeBlock extends class_2248 {
    /**
     * Ten boxes in sixteenth-of-a-block units are joined into one shape; the crossbar reaches
     * y=30, so the shape rises 30/16 = 1.875 blocks, above its own block space.
     */
    protected static final class_265 STAKE_SHAPE = class_259.method_17786(

            class_2248.method_9541(7.0D, 0.0D, 7.0D, 9.0D, 22.0D, 9.0D),      // tall vertical center
            class_2248.method_9541(6.0D, 0.0D, 6.0D, 10.0D, 19.0D, 10.0D),    // lower base
            class_2248.method_9541(4.0D, 17.0D, 4.0D, 12.0D, 23.0D, 12.0D),   // mid-upper collar
            class_2248.method_9541(7.0D, 22.0D, 7.0D, 9.0D, 23.0D, 9.0D),     // top tip (thin)
            class_2248.method_9541(5.0D, 18.0D, 6.0D, 6.0D, 22.0D, 10.0D),     // left outer, matches collar
            class_2248.method_9541(10.0D, 18.0D, 6.0D, 11.0D, 22.0D, 10.0D),   // right outer
            class_2248.method_9541(5.0D, 18.0D, 5.0D, 11.0D, 22.0D, 6.0D),     // front outer
            class_2248.method_9541(5.0D, 18.0D, 10.0D, 11.0D, 22.0D, 11.0D),   // back outer
            class_2248.method_9541(4.75D, 17.75D, 4.75D, 11.25D, 19.25D, 11.25D), // lower joint to fill
            class_2248.method_9541(4.0D, 23.0D, 7.5D, 12.0D, 30.0D, 8.5D)       // horizontal crossbar

    );

    public enum StakeType {
        FIRESCOURGE,
        GRASSWITHER,
        ICEREND,
        GROUNDBLIGHT
    }

    private final StakeType stakeType;

    public StakeBlock(class_4970.class_2251 settings, StakeType stakeType) {
        // Each of the four predicate setters gets a lambda that returns false for any state,
        // world, position or entity.
        super(settings.method_22488()
                .method_26235((state,world,pos,entity) -> false)
                .method_26236((state,world,pos) -> false)
                .method_26243((state,world,pos) -> false)
                .method_26245((state,world,pos) -> false));
        this.stakeType = stakeType;
    }

    public StakeType getStakeType() {
        return stakeType;
    }

    public boolean isTranslucent(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return STAKE_SHAPE;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return STAKE_SHAPE;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // On the client world, success is returned at once, so progress, sound, particles and
        // removal run only on the server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // Progress is read once and the message below reuses progress + 1, so a stored 3 is saved
        // as 4 and shown as "Progress: 4/8".
        int progress = getPlayerProgress(player);
        setPlayerProgress(player, progress + 1);

        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3417.field_14627, class_3419.field_15245, 0.5f, 1.5f);
        // The command source is placed at (x, y + 1, z) of pos and made silent, so the ~
        // coordinates put 20 end_rod particles around y + 1.5 with a 0.5 spread on each axis.
        if (world instanceof class_3218 serverWorld) {
            world.method_8503().method_3734()
                    .method_44252(world.method_8503().method_3739().method_9227(serverWorld)
                                    .method_9208(new class_243(pos.method_10263(), pos.method_10264() + 1, pos.method_10260())).
                                    method_9217(),
                            "particle minecraft:end_rod ~ ~0.5 ~ 0.5 0.5 0.5 0.05 20 force"
                    );
        }
        world.method_8650(pos, false);

        // Passing true shows the gold text on the action bar instead of in chat.
        player.method_7353(class_2561.method_43470("The " + getStakeTypeName() + " Seal Weakens. Progress: " + (progress + 1) + "/8")
                .method_27692(class_124.field_1065), true);

        return class_1269.field_5812;
    }

    protected abstract int getPlayerProgress(class_1657 player);
    protected abstract void setPlayerProgress(class_1657 player, int progress);
    protected abstract String getStakeTypeName();
}
