/*
 * Counts points toward a target of 50 and latches a ready flag once the total reaches it.
 * addPoints adds to the total, marks the entity for saving and pushes the new state to clients.
 * Both fields go through NBT, and the update packet carries that NBT.
 */
package github.jorgaomc.blocks.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class MeltanBoxBlockEntity extends class_2586 {
    private static final int REQUIRED_POINTS = 50;
    private int pointsCollected = 0;
    private boolean isReady = false;

    public MeltanBoxBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MELTAN_BOX_BE, pos, state);
    }

    /**
     * Returns true on the call that reaches the target and on every call after, since a ready box
     * ignores further points. For example, 45 plus 10 gives 55 and true, and a further 3 leaves 55
     * and still returns true. Nothing clamps the total, so negative points lower it.
     */
    public boolean addPoints(int points) {
        if (isReady) {
            return true; // Already ready
        }
        
        pointsCollected += points;
        boolean justReachedMax = pointsCollected >= REQUIRED_POINTS && !isReady;
        
        if (justReachedMax) {
            isReady = true;
        }
        
        // Mark the block entity as dirty for saving
        method_5431();
        
        // Sync with client
        if (field_11863 != null && !field_11863.field_9236) {
            // Old and new state are the same cached state, so the call only pushes the changed
            // data out, with flag 3.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
        
        return justReachedMax; // Return true if we just reached max points
    }

    public int getPointsCollected() {
        return pointsCollected;
    }

    public boolean isReady() {
        return isReady;
    }

    public void reset() {
        pointsCollected = 0;
        isReady = false;
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("pointsCollected", pointsCollected);
        nbt.method_10556("isReady", isReady);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Missing keys read as 0 and false, so a box saved without them starts empty.
        pointsCollected = nbt.method_10550("pointsCollected");
        isReady = nbt.method_10577("isReady");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Built from method_11007's output, so chunk data and update packets carry the points and
        // the ready flag.
        return method_38244(registryLookup);
    }
}
