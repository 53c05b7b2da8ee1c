/*
 * Tracks progress toward 500 Galar particles fed into a cocoon block and whether that total has
 * been reached. consumeGalarParticles takes particles from a player's inventory up to the
 * remaining need and sets the ready flag once, with a message. It then saves the state and pushes
 * it to clients. Both fields go into NBT and into the client sync data, and reset clears them.
 */
package github.jorgaomc.blocks.entity;

import github.jorgaomc.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class EternatusCocoonBlockEntity extends class_2586 {
    private static final int REQUIRED_PARTICLES = 500;
    private int particlesConsumed = 0;
    private boolean isReady = false;

    public EternatusCocoonBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ETERNATUS_COCOON_BE, pos, state);
    }

    public boolean consumeGalarParticles(class_1657 player) {
        // A ready cocoon takes nothing and returns true; every other path returns false, even the
        // call that completes the total.
        if (isReady) return true;

        // The first pass totals every matching stack, so the amount to take can be capped before
        // anything is removed.
        int particleCount = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(ModItems.GALAR_PARTICLE)) {
                particleCount += player.method_31548().method_5438(i).method_7947();
            }
        }

        if (particleCount == 0) return false;

        // Consume particles up to the required amount
        int particlesToConsume = Math.min(particleCount, REQUIRED_PARTICLES - particlesConsumed);
        int remaining = particlesToConsume;

        for (int i = 0; i < player.method_31548().method_5439() && remaining > 0; i++) {
            if (player.method_31548().method_5438(i).method_31574(ModItems.GALAR_PARTICLE)) {
                int stackSize = player.method_31548().method_5438(i).method_7947();
                int toRemove = Math.min(stackSize, remaining);
                // Stacks are drained in slot order until the capped amount is gone.
                player.method_31548().method_5438(i).method_7934(toRemove);
                remaining -= toRemove;
            }
        }

        particlesConsumed += particlesToConsume;

        // Check if we've reached the required amount and mark as ready
        boolean justReachedMax = particlesConsumed >= REQUIRED_PARTICLES && !isReady;

        if (justReachedMax) {
            isReady = true;
            // Send message to player when the block is ready to be broken
            player.method_7353(
                    class_2561.method_43470("The cocoon is ready to break").method_27692(class_124.field_1076),
                    false
            );
        }

        method_5431();

        if (field_11863 != null && !field_11863.field_9236) {
            // Passing the unchanged state with flag 3 pushes the new data to clients through the
            // update packet below.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }

        return false;
    }

    public int getParticlesConsumed() {
        return particlesConsumed;
    }

    public boolean isReady() {
        return isReady;
    }

    public void reset() {
        particlesConsumed = 0;
        isReady = false;
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("particlesConsumed", particlesConsumed);
        nbt.method_10556("isReady", isReady);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Missing keys read as 0 and false, so a fresh cocoon starts empty.
        particlesConsumed = nbt.method_10550("particlesConsumed");
        isReady = nbt.method_10577("isReady");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Sends every saved field, so clients receive both the count and the ready flag.
        return method_38244(registryLookup);
    }
}
