/*
 * Item used on blocks like bone meal. It first tries to fertilize the clicked block, and if that
 * fails, the block against the clicked face, but only when that face is solid. applyBoneMeal
 * checks, grows and consumes. On the server it also scatters three custom particle types over a
 * 3x3 area and plays a sound. method_7884 then raises world event 1505 at the chosen position and
 * returns a result built from the client flag.
 */
package github.jorgaomc.item;

import github.jorgaomc.particles.ModParticles;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class GalarParticleItem extends class_1792 {

    public GalarParticleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        // neighborPos is one step out through the clicked face, so clicking the top of a block at
        // y=64 gives y=65.
        class_2338 neighborPos = blockPos.method_10093(context.method_8038());

        // The clicked block is tried first. The neighbour is only considered when the clicked
        // block does not qualify.
        if (applyBoneMeal(context.method_8041(), world, blockPos)) {
            if (!world.field_9236) {
                // The world event is raised only on the server. Passing the client flag to
                // method_29236 makes the returned result differ between the two sides.
                world.method_20290(1505, blockPos, 0);
            }
            return class_1269.method_29236(world.field_9236);
        }

        class_2680 blockState = world.method_8320(blockPos);
        // The neighbour is tried only when method_26206 reports the clicked face as solid.
        boolean sideSolid = blockState.method_26206(world, blockPos, context.method_8038());
        if (sideSolid && applyBoneMeal(context.method_8041(), world, neighborPos)) {
            if (!world.field_9236) {
                world.method_20290(1505, neighborPos, 0);
            }
            return class_1269.method_29236(world.field_9236);
        }

        // Neither position qualified, so this constant is returned and no item is used.
        return class_1269.field_5811;
    }

    /**
     * Returns false unless the block is a class_2256 and method_9651 accepts it. On a non-server
     * world it returns true without growing or consuming. On the server, growth, particles and
     * sound need method_9650 to pass as well.
     */
    public static boolean applyBoneMeal(class_1799 stack, class_1937 world, class_2338 pos) {
        class_2680 blockState = world.method_8320(pos);

        // Check if the block can be fertilized
        if (blockState.method_26204() instanceof class_2256 fertilizable && fertilizable.method_9651(world, pos, blockState)) {
            if (!(world instanceof class_3218)) {
                // Client side - don't actually grow, just check if it can
                return true;
            }

            // Server side - actually apply the growth
            if (fertilizable.method_9650(world, world.field_9229, pos, blockState)) {
                fertilizable.method_9652((class_3218) world, world.field_9229, pos, blockState);

                // Spawn Galar particles
                spawnGalarParticles((class_3218) world, pos);

                world.method_8396(null, pos, class_3417.field_33433, class_3419.field_15245, 1.0F, 1.0F);
            }

            // One item is used whenever method_9651 passed on the server, whether or not
            // method_9650 let the growth happen.
            stack.method_7934(1);
            return true;
        }

        return false;
    }

    /**
     * Visits the 9 columns at pos's height around pos. A column whose block above returns true
     * from method_26225 is skipped. Each open column gets 2 particles of each of the three types,
     * so at most 54 in all.
     */
    private static void spawnGalarParticles(class_3218 world, class_2338 pos) {
        // Spawn particles in a 3x3 area centered on the planted block
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                class_2338 particlePos = pos.method_10069(offsetX, 0, offsetZ);
                if (!world.method_8320(particlePos.method_10084()).method_26225()) {
                    // Spawn 2 particles of each type per column
                    for (int i = 0; i < 2; i++) {
                        // Each velocity is a random sample scaled by 0.02. Positions fall within
                        // 0.25 of the column centre on x and z, and between 0.2 and 1.2 above its
                        // base.
                        double velX = world.field_9229.method_43059() * 0.02;
                        double velY = world.field_9229.method_43059() * 0.02;
                        double velZ = world.field_9229.method_43059() * 0.02;

                        world.method_14199(ModParticles.GROW1,
                                particlePos.method_10263() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                particlePos.method_10264() + 0.2 + world.field_9229.method_43058(),
                                particlePos.method_10260() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                1, velX, velY, velZ, 0);
                    }
                    for (int i = 0; i < 2; i++) {
                        double velX = world.field_9229.method_43059() * 0.02;
                        double velY = world.field_9229.method_43059() * 0.02;
                        double velZ = world.field_9229.method_43059() * 0.02;
                        world.method_14199(ModParticles.GROW2,
                                particlePos.method_10263() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                particlePos.method_10264() + 0.2 + world.field_9229.method_43058(),
                                particlePos.method_10260() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                1, velX, velY, velZ, 0);
                    }
                    for (int i = 0; i < 2; i++) {
                        double velX = world.field_9229.method_43059() * 0.02;
                        double velY = world.field_9229.method_43059() * 0.02;
                        double velZ = world.field_9229.method_43059() * 0.02;
                        world.method_14199(ModParticles.GROW3,
                                particlePos.method_10263() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                particlePos.method_10264() + 0.2 + world.field_9229.method_43058(),
                                particlePos.method_10260() + 0.5 + world.field_9229.method_43058() * 0.5 - 0.25,
                                1, velX, velY, velZ, 0);
                    }
                }
            }
        }
    }
}
