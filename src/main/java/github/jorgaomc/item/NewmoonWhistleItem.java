package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.util.LegendaryEffects;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Whistle that summons a level 50 Darkrai ahead of the user, with a SHINY_CHANCE shiny roll. The
 * whistle is used up only when the spawn reports success.
 */
public class NewmoonWhistleItem extends class_1792 {
    /**
     * Compared against nextDouble() in [0, 1), so about 2 uses in 100 give a shiny.
     */
    private static final double SHINY_CHANCE = 0.02; // 2% shiny chance

    public NewmoonWhistleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Only work on the server side
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // The sound and consumption follow only a true result, so a refused or failed spawn keeps
        // the whistle.
        boolean successful = spawnDarkrai(world, player);

        // If successful, consume one whistle and play sound
        if (successful) {
            // Play sound
            world.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14703,
                    class_3419.field_15248,
                    1.0F,
                    1.0F
            );

            // Consume one whistle
            stack.method_7934(1);
        }

        return class_1271.method_22427(stack);
    }

    private boolean spawnDarkrai(class_1937 world, class_1657 player) {
        // A world that is not a class_3218 returns false with no message.
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218) world;

            try {
                // Check for shiny chance (2%)
                Random random = new Random();
                boolean isShiny = random.nextDouble() < SHINY_CHANCE;

                // Create Pokemon properties for Darkrai
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("darkrai");
                properties.setLevel(50);

                // Apply shiny if chance succeeded
                if (isShiny) {
                    properties.setShiny(true);
                }

                // Create the Pokemon object using the properties
                Pokemon pokemon = properties.create();
                LegendaryMonuments.LOGGER.info("Created Darkrai pokemon object: {}", pokemon != null);

                // Create the Pokemon entity
                PokemonEntity entity = new PokemonEntity(
                        serverWorld,
                        pokemon,
                        CobblemonEntities.POKEMON
                );
                LegendaryMonuments.LOGGER.info("Created Darkrai entity object: {}", entity != null);

                // Set spawn position (in front of player)
                double spawnX = player.method_23317() + player.method_5720().field_1352 * 3;
                // The spawn point is 3 blocks along the look vector's X and Z and 1 block above
                // the feet. For example, facing straight along -Z from z=0 gives spawnZ=-3.
                double spawnY = player.method_23318() + 1;
                double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3;

                // Position the entity
                entity.method_5814(spawnX, spawnY, spawnZ);

                // Play particle effect before spawning entity
                try {
                    // This call is wrapped on its own, so a failure in the sounds or particles is
                    // logged and the Darkrai still spawns.
                    spawnDarkraiEffect(serverWorld, new class_2338((int)Math.floor(spawnX), (int)Math.floor(spawnY), (int)Math.floor(spawnZ)));
                } catch (Exception e) {
                    LegendaryMonuments.LOGGER.error("Error in particle effect but continuing with spawn", e);
                }

                // Spawn in the world
                boolean spawned = serverWorld.method_8649(entity);
                // This spawn result becomes the return value, so an entity the world refuses
                // leaves the whistle unconsumed.
                LegendaryMonuments.LOGGER.info("Darkrai entity spawn result: {}", spawned);

                // Show success message to the player
                if (isShiny) {
                    player.method_7353(
                            class_2561.method_43470("The Newmoon Whistle creates an eerie void! ")
                                    .method_27695(class_124.field_1064, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Darkrai appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("The Newmoon Whistle summons shadows! ")
                                    .method_27695(class_124.field_1064, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A Darkrai appears!")
                                            .method_27695(class_124.field_1063, class_124.field_1067)),
                            false
                    );
                }

                LegendaryMonuments.LOGGER.info("Spawned {} Darkrai for player {}",
                        isShiny ? "shiny" : "regular",
                        player.method_5477().getString());
                return spawned;

            } catch (Exception e) {
                // Log the error
                LegendaryMonuments.LOGGER.error("Failed to spawn Darkrai", e);

                // Send error message to player
                player.method_7353(
                        class_2561.method_43470("The Newmoon Whistle's darkness dissipates unsuccessfully.")
                                .method_27692(class_124.field_1061),
                        true
                );
                // Any exception returns false, so the whistle is kept.
                return false;
            }
        }
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Both lines are translation keys read from the language files; super's lines are appended
        // after them.
        tooltip.add(class_2561.method_43471("item.legendarymonuments.newmoon_whistle.tooltip.1").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.legendarymonuments.newmoon_whistle.tooltip.2").method_27692(class_124.field_1064));
        super.method_7851(stack, context, tooltip, type);
    }

    private void spawnDarkraiEffect(class_3218 world, class_2338 pos) {
        // This world random supplies the portal offsets below.
        class_5819 random = world.method_8409();

        // Create base sound for the whistle
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_15163, class_3419.field_15251, 0.7F, 0.4F);

        // Add cave/void ambience
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14879, class_3419.field_15251, 0.6F, 0.5F);

        // Create command source
        class_2168 source = world.method_8503().method_3739()
                .method_9208(pos.method_46558())
                .method_9227(world)
                .method_9217();

        // Darkness smoke
        for (int i = 1; i < 12; i++) {
            // The value is copied into a final local for the lambda. Pass i spreads the smoke by
            // i*0.3 with i*2 particles, from 0.3 and 2 at i=1 up to 3.3 and 22 at i=11. The
            // passes are handed to the server 50 ms apart, about 500 ms in all.
            final int radius = i;
            LegendaryEffects.runLater(world, 50L * (i - 1), () -> {
                // Big smoke cloud
                String command = "particle minecraft:large_smoke ~ ~1 ~ " +
                        radius * 0.3 + " 0.5 " + radius * 0.3 + " 0.01 " + (radius * 2) + " force";
                world.method_8503().method_3734().method_44252(source, command);
            });
        }

        // Create the void portal effect using extensive portal particles
        for (int i = 0; i < 5; i++) {
            // Random offsets for portal
            double offsetX = (random.method_43058() - 0.5) * 8;
            // Each offset falls in [-4, 4) blocks on X and Z around pos.
            double offsetZ = (random.method_43058() - 0.5) * 8;

            world.method_8503().method_3734().method_44252(source,
                    String.format("particle minecraft:portal %s %s %s 0.7 1.0 0.7 0.5 100 force",
                            pos.method_10263() + offsetX,
                            pos.method_10264(),
                            pos.method_10260() + offsetZ));
        }

        // Dark dust cloud
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:dust{color:[0.1,0.0,0.1],scale:1.5} ~ ~1 ~ 4 2 4 0.05 150 force");

        // Sculk soul particles
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:sculk_soul ~ ~1 ~ 5 2 5 0.1 100 force");

        // Soul fire particles
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:soul_fire_flame ~ ~1 ~ 3 2 3 0.05 80 force");

        // Use reverse portal particles
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:reverse_portal ~ ~1 ~ 1 1 1 0.1 100 force");

        // Ground darkness effect, handed to the server 500 ms after this call
        LegendaryEffects.runLater(world, 500, () -> {
            // Create ground spreading effect with dark particles
            for (int i = 1; i < 10; i += 2) {
                // Rings are drawn at radii 1, 3, 5, 7 and 9. Each ring is handed to the server
                // as its own task, 100 ms apart from now.
                final int groundRadius = i;
                LegendaryEffects.runLater(world, 50L * (i - 1), () -> {
                    // Circle of dark particles on ground
                    for (int angle = 0; angle < 36; angle++) {
                        // 36 steps of PI/18 (10 degrees each) close a full circle. Each point
                        // gets one dust particle, 0.5 above pos's Y.
                        double radians = angle * Math.PI / 18;
                        double x = pos.method_10263() + Math.cos(radians) * groundRadius;
                        double z = pos.method_10260() + Math.sin(radians) * groundRadius;

                        world.method_8503().method_3734().method_44252(source,
                                String.format("particle minecraft:dust{color:[0.0,0.0,0.0],scale:1.0} %s %s %s 0.0 0.0 0.0 0 1 force",
                                        x, pos.method_10264() + 0.5, z));
                    }
                });
            }

            // Final sound - mysterious creature appearing
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_3417.field_14812, class_3419.field_15251, 0.7F, 0.5F);
        });
    }
}
