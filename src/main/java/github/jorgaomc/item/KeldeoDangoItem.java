/*
 * Using the item on the server spawns a level 50 Keldeo three blocks ahead of the player, shiny on
 * a 2% roll. It plays a sound and removes one item only when spawning finished without an
 * exception. method_7836 calls spawnKeldeo, which builds the Pokemon from PokemonProperties and
 * wraps it in a PokemonEntity. It then calls spawnKeldeoEffect for sounds and particles, places
 * and adds the entity, and messages the player. The particles are issued as server particle
 * commands from a command source centred on the spawn block, and some of them are deferred through
 * LegendaryEffects.runLater.
 */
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

import org.jetbrains.annotations.Nullable;

public class KeldeoDangoItem extends class_1792 {
    /**
     * Compared against nextDouble(), which lies in [0, 1), so a roll below 0.02 makes the Keldeo
     * shiny on about 2 in 100 uses.
     */
    private static final double SHINY_CHANCE = 0.02; // 2% shiny chance (same as Newmoon Whistle)

    public KeldeoDangoItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // The stack in the used hand; every path returns this same object, reduced by one only
        // after a successful spawn.
        class_1799 stack = player.method_5998(hand);

        // Only work on the server side
        if (world.field_9236) {
            // On the client nothing is spawned or consumed; the server-side call of this same
            // method does the work.
            return class_1271.method_22427(stack);
        }

        // spawnKeldeo reports false for a world that is not a class_3218 or when any exception is
        // thrown, and then the item is kept and no sound plays.
        boolean successful = spawnKeldeo(world, player);

        // If successful, consume one Dango and play sound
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

            // Consume one Dango
            stack.method_7934(1);
        }

        return class_1271.method_22427(stack);
    }

    /**
     * Returns true once every step, including the effect and the spawn call, has run without
     * throwing; a fresh Random is made on each call for the shiny roll.
     */
    private boolean spawnKeldeo(class_1937 world, class_1657 player) {
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218) world;

            try {
                // Check for shiny chance (2%)
                Random random = new Random();
                boolean isShiny = random.nextDouble() < SHINY_CHANCE;

                // Create Pokemon properties for Keldeo
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("Keldeo");
                properties.setLevel(50);

                // Apply shiny if chance succeeded
                if (isShiny) {
                    properties.setShiny(true);
                }

                // Create the Pokemon object using the properties
                Pokemon pokemon = properties.create();

                // Create the Pokemon entity
                PokemonEntity entity = new PokemonEntity(
                        serverWorld,
                        pokemon,
                        CobblemonEntities.POKEMON
                );

                // Spawn position (in front of player)
                double spawnX = player.method_23317() + player.method_5720().field_1352 * 3;
                // The position is the player's position plus three times the x and z parts of the
                // method_5720 vector, one block up; e.g. a player at (10, 64, 20) whose vector has
                // x 0.6 and z 0.8 gives (11.8, 65, 22.4). The vertical part of the vector is not
                // used.
                double spawnY = player.method_23318() + 1;
                double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3;

                // Show particle effects
                spawnKeldeoEffect(serverWorld, new class_2338((int)Math.floor(spawnX), (int)Math.floor(spawnY), (int)Math.floor(spawnZ)));

                // Position the entity
                entity.method_5814(spawnX, spawnY, spawnZ);

                // Spawn in the world
                serverWorld.method_8649(entity);

                // Show success message to the player
                if (isShiny) {
                    player.method_7353(
                            class_2561.method_43470("The Keldeo Dango tasted amazingly! ")
                                    .method_27695(class_124.field_1075, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Keldeo appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("The Keldeo Dango tasted great! ")
                                    .method_27695(class_124.field_1075, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A Keldeo appears!")
                                            .method_27695(class_124.field_1078, class_124.field_1067)),
                            false
                    );
                }

                LegendaryMonuments.LOGGER.info("Spawned {} Keldeo for player {}",
                        isShiny ? "shiny" : "regular",
                        player.method_5477().getString());
                return true;

            } catch (Exception e) {
                // Log the error
                LegendaryMonuments.LOGGER.error("Failed to spawn Keldeo", e);

                // Send error message to player
                player.method_7353(
                        class_2561.method_43470("The Keldeo Dango fizzles out unsuccessfully.")
                                .method_27692(class_124.field_1061),
                        true
                );
                // An exception thrown after spawnKeldeoEffect leaves its sounds and particles,
                // including the already scheduled delayed ones, in play, even though false is
                // returned and no item is used.
                return false;
            }
        }
        // Reached only when the world is not a class_3218, with no message to the player.
        return false;
    }

    /**
     * Adds two translated lines in different colours ahead of whatever the superclass appends.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.legendarymonuments.keldeo_dango.tooltip.1").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.legendarymonuments.keldeo_dango.tooltip.2").method_27692(class_124.field_1078));
        super.method_7851(stack, context, tooltip, type);
    }

    /**
     * Plays two sounds right away, then issues particle commands as the server through a source
     * placed at the centre of pos, so every '~' coordinate resolves to that centre. The splash
     * column and the closing burst go through LegendaryEffects.runLater, while the dust, splash,
     * bubble and ring commands run at once.
     */
    private void spawnKeldeoEffect(class_3218 world, class_2338 pos) {
        world.method_8409();

        // Play water and divine sounds
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14987, class_3419.field_15254, 1.0F, 1.2F);

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14887, class_3419.field_15254, 1.0F, 1.0F);

        // Create command source
        class_2168 source = world.method_8503().method_3739()
                .method_9208(pos.method_46558())
                .method_9227(world)
                .method_9217();

        // Create a column of water particles
        for (int i = 0; i < 8; i++) {
            final int heightOffset = i;
            // The column rises in 0.5 steps from pos's Y, covering heights Y+0 to Y+3.5 over the 8
            // passes, handed to the server 50 ms apart for a wave effect, about 350 ms in all.
            LegendaryEffects.runLater(world, 50L * i, () -> {
                // Water column
                String command = "particle minecraft:splash ~ " +
                        (pos.method_10264() + heightOffset * 0.5) + " ~ " +
                        "1 0.1 1 0.1 20 force";
                // Only the Y here is absolute, the block Y plus heightOffset*0.5; e.g. for
                // heightOffset 3 and a block at Y 65 the command targets 66.5, with X and Z still
                // relative to the source.
                world.method_8503().method_3734().method_44252(source, command);
            });
        }

        // Blue water dust cloud
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:dust{color:[0.0,0.6,1.0],scale:1.5} ~ ~1 ~ 3 2 3 0.05 100 force");

        // Red divine energy
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:dust{color:[0.9,0.2,0.3],scale:1.0} ~ ~1 ~ 3 2 3 0.05 70 force");

        // Wave of water effect
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:splash ~ ~1 ~ 3 2 3 0.4 150 force");

        // Background effects
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:bubble_column_up ~ ~1 ~ 2 2 2 0.2 100 force");

        // Circular wave effect
        for (int i = 0; i < 24; i++) {
            // Angles step by pi/12, so the 24 points cover one full turn at 15 degree spacing;
            // e.g. i = 6 gives pi/2 and a point at the block's X and Z + 3.
            double angle = i * Math.PI / 12;
            double radius = 3.0;
            double waveX = pos.method_10263() + Math.cos(angle) * radius;
            double waveZ = pos.method_10260() + Math.sin(angle) * radius;

            world.method_8503().method_3734().method_44252(source,
                    String.format("particle minecraft:dust{color:[0.6,0.5,0.2],scale:1.0} %s %s %s 0.2 0.0 0.2 0 1 force",
                            waveX, pos.method_10264() + 0.1, waveZ));
        }

        // Final divine effect
        // The final burst and sound are handed to the server about 300 ms after this call.
        LegendaryEffects.runLater(world, 300, () -> {
            // Clear burst of particles
            world.method_8503().method_3734().method_44252(source,
                    "particle minecraft:splash ~ ~1 ~ 2 2 2 0.2 80 force");

            // These commands and the sound run inside the delayed task, reusing the source and pos
            // captured when spawnKeldeoEffect was called.
            world.method_8503().method_3734().method_44252(source,
                    "particle minecraft:end_rod ~ ~1.5 ~ 0.2 1.5 0.2 0.05 50 force");

            // Final sound
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_3417.field_14831, class_3419.field_15254, 1.0F, 1.0F);
        });
    }
}
