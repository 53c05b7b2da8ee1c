/*
 * A shrine is nine same-block positions forming an upright 3x3 wall centred on the anchor and
 * turned by FACING. Placement points the anchor back at the player, and MultiBlockBase writes the
 * other eight from getOccupiedPositionsWithState. Using any of the nine on the server finds the
 * anchor and reads the player's progress through the abstract hooks. Once progress reaches
 * ShrineTracker.PROGRESS_MAX it spawns, deducts the cost, plays the effects and removes the
 * structure; otherwise it shows the current progress. Subclasses supply progress storage, a
 * display name and the spawn.
 */
package github.jorgaomc.blocks;

import github.jorgaomc.ShrineTracker;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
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
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Base class for Shrine blocks that spawn a Pokémon once the player has collected enough progress.
 * Shrine is a 3x3 multiblock structure where the main block is the one you interact with.
 */
public abstract class ShrineBlock extends MultiBlockBase {
    /**
     * Same property object as the game's horizontal facing, so the facing checks in MultiBlockBase
     * also find it on shrine states.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Full unit cube, used as the outline of every shrine position.
     */
    private static final class_265 SHAPE = class_259.method_1077();
    
    private final ShrineType shrineType;

    public enum ShrineType {
        FIRESCOURGE, GRASSWITHER, ICEREND, GROUNDBLIGHT
    }
    
    public ShrineBlock(class_4970.class_2251 settings, ShrineType shrineType) {
        // Settings are marked non-opaque before the super constructor uses them. The default state
        // is replaced with MAIN true facing north, overriding the base default of MAIN false;
        // method_9567 still writes fillers with MAIN false explicitly.
        super(settings.method_22488());
        this.shrineType = shrineType;
        method_9590(method_9595().method_11664().method_11657(MAIN, true).method_11657(FACING, class_2350.field_11043));
    }
    
    public ShrineType getShrineType() {
        return shrineType;
    }
    
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Super runs first so MAIN is registered alongside FACING.
        builder.method_11667(FACING);
    }
    
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 playerFacing = ctx.method_8042();
        // FACING is the opposite of the player's horizontal facing, so a player looking south
        // places a shrine facing north, toward them.
        return this.method_9564().method_11657(MAIN, true).method_11657(FACING, playerFacing.method_10153());
    }
    
    @Override
    public class_2338[] getOccupiedPositions(class_2338 mainPos) {
        // Uses the default state, which faces north, so this form always returns the north layout.
        return getOccupiedPositionsWithState(null, mainPos, method_9564());
    }
    
    /**
     * Index 0 is the anchor, 1 and 2 are its two sideways neighbours, 3 to 5 the row above them
     * and 6 to 8 the row below, giving a wall 3 wide and 3 tall that lies across FACING. Facing
     * comes from state when it has FACING, otherwise from the block stored at mainPos, otherwise
     * north.
     */
    public class_2338[] getOccupiedPositionsWithState(class_4538 world, class_2338 mainPos, class_2680 state) {
        class_2338[] positions = new class_2338[9];
        
        class_2350 facing = class_2350.field_11043;
        if (state != null && state.method_28498(FACING)) {
            facing = state.method_11654(FACING);
        } else if (world != null && world instanceof class_1937) {
            class_1937 worldInstance = (class_1937) world;
            class_2680 worldState = worldInstance.method_8320(mainPos);
            if (worldState.method_28498(FACING)) {
                facing = worldState.method_11654(FACING);
            }
        }
        
        positions[0] = mainPos;
        
        // Example: an anchor at (10, 64, 10) facing north has sides (9, 64, 10) and (11, 64, 10),
        // with the rows at y 65 and y 63, all at z 10. South swaps the two sides, east uses the
        // north and south neighbours, and any other facing reaches the last branch.
        if (facing == class_2350.field_11043) {
            positions[1] = mainPos.method_10067();
            positions[2] = mainPos.method_10078();
        } else if (facing == class_2350.field_11035) {
            positions[1] = mainPos.method_10078();
            positions[2] = mainPos.method_10067();
        } else if (facing == class_2350.field_11034) {
            positions[1] = mainPos.method_10095();
            positions[2] = mainPos.method_10072();
        } else {
            positions[1] = mainPos.method_10072();
            positions[2] = mainPos.method_10095();
        }

        positions[3] = mainPos.method_10084();
        positions[4] = positions[1].method_10084();
        positions[5] = positions[2].method_10084();
        positions[6] = mainPos.method_10074();
        positions[7] = positions[1].method_10074();
        positions[8] = positions[2].method_10074();

        return positions;
    }
    
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
    
    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        // Full ambient-occlusion brightness, so the shrine blocks are not shaded darker.
        return 1.0f;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !state.method_11654(MAIN);
    }
    
    @Override
    public boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    /**
     * Every face of a filler is hidden, and the anchor hides faces that touch another block of
     * this type; only the anchor's remaining faces fall back to the base rule.
     */
    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        if (!state.method_11654(MAIN)) {
            return true;
        }
        if (stateFrom.method_27852(this)) {
            return true;
        }
        return super.method_9522(state, stateFrom, direction);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring change only FACING; MAIN is kept.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client reports success at once, and all progress handling happens on the server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_2338 mainPos;
        if (state.method_11654(MAIN)) {
            mainPos = pos;
        } else {
            Optional<class_2338> mainBlock = findMainBlock(world, pos, state);
            // A filler with no anchor in findMainBlock's range ends the use without reading or
            // changing progress.
            if (mainBlock.isEmpty()) {
                return class_1269.field_5814;
            }
            mainPos = mainBlock.get();
        }

        int progress = getPlayerProgress(player);

        // Exactly PROGRESS_MAX is subtracted, so any surplus carries over: a progress of
        // PROGRESS_MAX + 3 leaves 3. spawnPokemon runs before progress is lowered.
        if (progress >= ShrineTracker.PROGRESS_MAX) {
            spawnPokemon((class_3218) world, mainPos, player);
            setPlayerProgress(player, progress - ShrineTracker.PROGRESS_MAX);

            createParticleExplosion((class_3218) world, mainPos);

            // The layout is read from the anchor's stored state, so all nine positions, the anchor
            // included, are removed after the effects are started.
            class_2338[] positions = getOccupiedPositionsWithState(world, mainPos, world.method_8320(mainPos));
            for (class_2338 blockPos : positions) {
                world.method_8650(blockPos, false);
            }

            return class_1269.field_5812;
        }

        // Below the threshold the player gets only an action-bar message (the true flag), and the
        // shrine stays in place.
        player.method_7353(class_2561.method_43470("You need to collect more power from " + getShrineTypeName() + " stakes. Current progress: " + progress + "/8").method_27692(class_124.field_1065), true);
        return class_1269.field_5812;
    }
    
    
    /**
     * Subclass hooks: per-player progress read and write, the name shown in the progress message,
     * and the spawn at the anchor position.
     */
    protected abstract int getPlayerProgress(class_1657 player);
    protected abstract void setPlayerProgress(class_1657 player, int progress);
    protected abstract String getShrineTypeName();
    protected abstract void spawnPokemon(class_3218 world, class_2338 pos, class_1657 player);

    /**
     * Every effect is centred half a block into the anchor on X and Z. A sound and a forced
     * explosion particle command, run silently through the server's command manager, are placed
     * 1.5 blocks above the anchor's base; 50 drifting particles follow, centred one block up.
     */
    protected void createParticleExplosion(class_3218 world, class_2338 centerPos) {
        world.method_60511(null, centerPos.method_10263() + 0.5, centerPos.method_10264() + 1.5, centerPos.method_10260() + 0.5,
                class_3417.field_15152, class_3419.field_15245, 1.0f, 1.0f);

        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739().method_9227(world).method_9208(
                        new class_243(centerPos.method_10263() + 0.5, centerPos.method_10264() + 1.5, centerPos.method_10260() + 0.5)
                ).method_9217(),
                "particle minecraft:explosion ~ ~ ~ 2 2 2 0.1 10 force"
        );

        for (int i = 0; i < 50; i++) {
            // Offsets lie in [-2, 2) on X and Z and [0, 4) on Y. Because the count passed is 0,
            // the deltas act as a direction scaled by speed 1.0, so each particle drifts outward
            // and upward. Example: offsetX 1.5 spawns at anchor x + 2.0 with X velocity 0.15, and
            // offsetY 2 spawns at base + 3.0 rising at 0.3.
            double offsetX = (world.field_9229.method_43058() * 4) - 2;
            double offsetY = world.field_9229.method_43058() * 4;
            double offsetZ = (world.field_9229.method_43058() * 4) - 2;

            world.method_14199(
                    class_2398.field_11237,
                    centerPos.method_10263() + 0.5 + offsetX,
                    centerPos.method_10264() + 1.0 + offsetY,
                    centerPos.method_10260() + 0.5 + offsetZ, 0,
                    offsetX * 0.1,
                    offsetY * 0.15,
                    offsetZ * 0.1, 1.0
            );
        }
    }
    
}
