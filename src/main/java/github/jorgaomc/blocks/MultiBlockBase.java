/*
 * Keeps a group of same-block positions acting as one structure, where one position carries MAIN =
 * true as the anchor and the others are fillers. The placement check at method_9558 tests every
 * position the anchor would occupy, method_9567 then writes the fillers around a freshly placed
 * anchor, and method_9576 works back from any broken position to the anchor and removes the rest.
 * Subclasses supply the layout through getOccupiedPositions, but ShrineBlock and
 * EternatusCocoonBlock are routed to their state-aware getOccupiedPositionsWithState instead.
 * After placement the cocoon also moves its anchor one block up. findMainBlock is how a filler
 * locates its anchor, so fillers must stay within its search range.
 */
package github.jorgaomc.blocks;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Shared base for blocks that fill several neighbouring positions. The
 * {@code MAIN} property distinguishes the block that anchors the structure
 * from the filler blocks placed around it.
 */
public abstract class MultiBlockBase extends class_2248 {

    /**
     * Boolean state property, true on the anchor; fillers written by method_9567 get false, except
     * the cocoon's raised anchor.
     */
    public static final class_2746 MAIN = class_2746.method_11825("main");

    public MultiBlockBase(class_4970.class_2251 settings) {
        super(settings);
        // The base default has MAIN false, so method_9564() yields a filler unless MAIN is set;
        // ShrineBlock replaces this default with MAIN true.
        method_9590(method_9595().method_11664().method_11657(MAIN, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // MAIN must be registered here, because reading or setting an unregistered property on a
        // state throws; subclasses that add properties call super first.
        builder.method_11667(MAIN);
    }

    /**
     * Get all positions this multi-block occupies, including the main position itself.
     */
    public abstract class_2338[] getOccupiedPositions(class_2338 mainPos);

    /**
     * Only an anchor state is checked, and it passes only if every occupied position, its own
     * included, is replaceable. A shrine state without FACING is given north so its layout can
     * still be computed. Filler states always pass, since fillers are written directly by
     * method_9567.
     */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        if (state.method_11654(MAIN)) {
            class_2338[] positions;
            if (this instanceof ShrineBlock shrineBlock) {
                // shrines need a facing to work out which positions they cover
                class_2680 stateWithFacing = state;
                if (!state.method_28498(class_2741.field_12481)) {
                    stateWithFacing = state.method_11657(class_2741.field_12481, class_2350.field_11043);
                }
                positions = shrineBlock.getOccupiedPositionsWithState(world, pos, stateWithFacing);
            } else {
                positions = getOccupiedPositions(pos);
            }
            for (class_2338 blockPos : positions) {
                if (!world.method_8320(blockPos).method_45474()) return false;
            }
        }
        return true;
    }

    /**
     * Runs on the server only and only for an anchor state, so a filler never spreads further
     * blocks. Facing falls back to north for states without horizontal facing and is copied onto
     * every filler that has the property.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        if (world.field_9236 || !state.method_11654(MAIN)) return;

        class_2350 facing = class_2350.field_11043;
        if (state.method_28498(class_2741.field_12481)) {
            facing = state.method_11654(class_2741.field_12481);
        }

        class_2338[] positions;
        if (this instanceof ShrineBlock shrineBlock) {
            positions = shrineBlock.getOccupiedPositionsWithState(world, pos, state);
        } else if (this instanceof EternatusCocoonBlock cocoonBlock) {
            positions = cocoonBlock.getOccupiedPositionsWithState(world, pos, state);
        } else {
            positions = getOccupiedPositions(pos);
        }

        // the cocoon moves its main block one position up from where it was placed
        class_2338 visiblePos = null;
        if (this instanceof EternatusCocoonBlock) {
            visiblePos = pos.method_10084();
        }

        for (class_2338 blockPos : positions) {
            // The anchor's own position is skipped, and an occupied position holding something
            // that is not replaceable is left as it is.
            if (!blockPos.equals(pos) && world.method_8320(blockPos).method_45474()) {
                // Only the cocoon turns a filler into an anchor: the position straight above the
                // placed block, when it is in the layout and replaceable. For example, a cocoon
                // placed at y 64 gets its anchor written at y 65.
                boolean isMain = visiblePos != null && blockPos.equals(visiblePos);
                class_2680 newState = method_9564().method_11657(MAIN, isMain);
                if (newState.method_28498(class_2741.field_12481)) {
                    newState = newState.method_11657(class_2741.field_12481, facing);
                }
                world.method_8501(blockPos, newState);
            }
        }
        // The originally placed cocoon block is then rewritten with MAIN false, so the anchor ends
        // up one block above the placement.
        if (visiblePos != null) {
            class_2680 newState = world.method_8320(pos).method_11657(MAIN, false);
            if (newState.method_28498(class_2741.field_12481)) {
                newState = newState.method_11657(class_2741.field_12481, facing);
            }
            world.method_8501(pos, newState);
        }
    }

    /**
     * On the server, picks a reference position for the structure, recomputes the layout from the
     * reference's current state, and removes each occupied position that still holds this block.
     * The broken position itself is left to the super call. When a filler finds no anchor, only
     * the broken block goes.
     */
    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (world.field_9236) return super.method_9576(world, pos, state, player);

        class_2338 referencePos;
        if (this instanceof EternatusCocoonBlock) {
            class_2338 mainVisiblePos;
            if (state.method_11654(MAIN)) {
                mainVisiblePos = pos;
            } else {
                Optional<class_2338> mainBlock = findMainBlock(world, pos, state);
                if (mainBlock.isEmpty()) return super.method_9576(world, pos, state, player);
                mainVisiblePos = mainBlock.get();
            }
            // look for the cocoon's base below the visible main block
            referencePos = mainVisiblePos.method_10074();
            // If the block straight below is not this block, the 3x3 layer below is scanned, x
            // first and then z, and the first match is used. With no match, the visible anchor
            // itself becomes the reference.
            if (!world.method_8320(referencePos).method_27852(this)) {
                boolean found = false;
                for (int x = -1; x <= 1 && !found; x++) {
                    for (int z = -1; z <= 1 && !found; z++) {
                        class_2338 checkPos = mainVisiblePos.method_10074().method_10069(x, 0, z);
                        if (world.method_8320(checkPos).method_27852(this)) {
                            referencePos = checkPos;
                            found = true;
                        }
                    }
                }
                if (!found) referencePos = mainVisiblePos;
            }
        } else if (state.method_11654(MAIN)) {
            referencePos = pos;
        } else {
            Optional<class_2338> mainBlock = findMainBlock(world, pos, state);
            if (mainBlock.isEmpty()) return super.method_9576(world, pos, state, player);
            referencePos = mainBlock.get();
        }

        // The layout is taken from the reference's stored state, so a shrine's fillers are found
        // with the facing it was actually placed with.
        class_2680 referenceState = world.method_8320(referencePos);
        class_2338[] positions;
        if (this instanceof ShrineBlock shrineBlock) {
            positions = shrineBlock.getOccupiedPositionsWithState(world, referencePos, referenceState);
        } else if (this instanceof EternatusCocoonBlock cocoonBlock) {
            positions = cocoonBlock.getOccupiedPositionsWithState(world, referencePos, referenceState);
        } else {
            positions = getOccupiedPositions(referencePos);
        }

        // Locates the anchor among the occupied positions; the value stays null when none of them
        // holds MAIN.
        class_2338 mainBlockPos = null;
        for (class_2338 blockPos : positions) {
            class_2680 blockState = world.method_8320(blockPos);
            if (blockState.method_27852(this) && blockState.method_11654(MAIN)) {
                mainBlockPos = blockPos;
                break;
            }
        }

        for (class_2338 blockPos : positions) {
            // A position already replaced by a different block is not touched.
            if (world.method_8320(blockPos).method_27852(this)) {
                boolean dropItems = blockPos.equals(mainBlockPos) && blockPos.equals(pos);
                if (!blockPos.equals(pos)) world.method_8650(blockPos, dropItems);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    /**
     * Scans the 7x7x7 cube centred on pos (offsets -3 to 3 on each axis, 343 positions) in x, then
     * y, then z order. It returns the first block of this type with MAIN true, whether or not that
     * is the nearest, and empty when there is none.
     */
    public Optional<class_2338> findMainBlock(class_1937 world, class_2338 pos, class_2680 state) {
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    class_2680 checkState = world.method_8320(checkPos);
                    if (checkState.method_27852(this) && checkState.method_11654(MAIN)) return Optional.of(checkPos);
                }
            }
        }
        return Optional.empty();
    }
}
