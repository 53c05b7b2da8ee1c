/*
 * Right-click item that, on the server, spawns a level 50 Cresselia three blocks ahead of the
 * player with a 2% shiny roll, then plays sounds and particles. method_7836 returns early on the
 * client. spawnCresselia builds the Pokémon through Cobblemon's PokemonProperties, draws the
 * effect, adds the entity and messages the player, then reports success so the caller knows to
 * play the whistle and consume one item. The effect sends particle commands through the server's
 * command manager from a silent source placed at the spawn block. Some run at once, some are
 * queued on the server executor, and a final burst is delayed through LegendaryEffects.runLater.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.util.LegendaryEffects;

import java.util.List;
import java.util.Locale;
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

public class FullmoonWhistleItem extends class_1792 {
    /**
     * Compared with Random.nextDouble(), which lies in [0,1), so a roll below 0.02 is shiny. A
     * value of 0.0 would never make a shiny and 1.0 would always make one.
     */
    private static final double SHINY_CHANCE = 0.02; // 2% chance

    public FullmoonWhistleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Client calls stop here with the stack unchanged, so the spawn, sound and item use happen
        // once, on the server.
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Spawn Cresselia
        boolean successful = spawnCresselia(world, player);

        // Only a successful spawn plays the sound and shrinks the stack by one, so a failed spawn
        // leaves the item in hand.
        if (successful) {
            // Play whistle sound
            world.method_8396(null, player.method_24515(), class_3417.field_14703,
                    class_3419.field_15248, 1.0F, 1.0F);

            // Consume the item on successful use
            stack.method_7934(1);
        }

        // The same result is returned whether or not anything spawned.
        return class_1271.method_22427(stack);
    }

    /**
     * Returns true only once the entity has been added. A non-server world returns false. Any
     * exception while creating or spawning is logged, shown to the player on the action bar, and
     * returns false, so the caller does not consume the item.
     */
    private boolean spawnCresselia(class_1937 world, class_1657 player) {
        if (world instanceof class_3218 serverWorld) {
            try {
                // Determine if Cresselia should be shiny
                Random random = new Random();
                boolean isShiny = random.nextDouble() < SHINY_CHANCE;

                // Create Pokemon properties for Cresselia
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("Cresselia");
                properties.setLevel(50); // Level 50 Cresselia

                // Set shiny if chance procced
                if (isShiny) {
                    properties.setShiny(true);
                }

                // Create the Pokemon entity
                Pokemon pokemon = properties.create();
                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);

                // Position Cresselia in front of the player
                double spawnX = player.method_23317() + player.method_5720().field_1352 * 3;
                double spawnY = player.method_23318() + 1;
                double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3;

                // Create spawn effect with Fairy-type particles
                spawnCresseliaEffect(serverWorld, new class_2338((int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ)));

                // Set entity position
                entity.method_5814(spawnX, spawnY, spawnZ);

                // Spawn the Pokémon
                serverWorld.method_8649(entity);

                // Send messages to player
                if (isShiny) {
                    // The false flag sends this message to chat rather than to the action bar.
                    player.method_7353(class_2561.method_43470("The Fullmoon Whistle echoes with lunar beauty! ")
                            .method_27695(class_124.field_1076, class_124.field_1067)
                            .method_10852(class_2561.method_43470("A SHINY Cresselia appears!")
                                    .method_27695(class_124.field_1065, class_124.field_1067)), false);
                } else {
                    player.method_7353(class_2561.method_43470("The Fullmoon Whistle's melody resonates! ")
                            .method_27695(class_124.field_1076, class_124.field_1067)
                            .method_10852(class_2561.method_43470("A Cresselia appears!")
                                    .method_27695(class_124.field_1078, class_124.field_1067)), false);
                }

                // Written to the server log with the player's name, for both shiny and regular
                // spawns.
                LegendaryMonuments.LOGGER.info("Spawned {} Cresselia for player {}",
                        isShiny ? "shiny" : "regular", player.method_5477().getString());

                return true;

            } catch (Exception e) {
                LegendaryMonuments.LOGGER.error("Failed to spawn Cresselia", e);
                // Here the true flag shows the failure text on the action bar instead of in chat.
                player.method_7353(class_2561.method_43470("The Fullmoon Whistle's sound fades away unsuccessfully.")
                        .method_27692(class_124.field_1061), true);
                return false;
            }
        }

        return false;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Both translated lines are added before the parent's entries, so they show first.
        tooltip.add(class_2561.method_43471("item.legendarymonuments.fullmoon_whistle.tooltip.1").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.legendarymonuments.fullmoon_whistle.tooltip.2").method_27692(class_124.field_1076));
        super.method_7851(stack, context, tooltip, type);
    }

    /**
     * Draws the arrival effect around pos. Two sounds play at once. Then come light columns, dust
     * swirls, firework and enchant sparkles and a half-ring of end rods. After a delay, a cloud
     * puff, a ring of pale dust and a last sound follow.
     */
    private void spawnCresseliaEffect(class_3218 world, class_2338 pos) {
        class_5819 random = world.method_8409();

        // Send sound to clients
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14738, class_3419.field_15254, 1.0F, 0.6F);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_15045, class_3419.field_15254, 0.8F, 0.7F);

        // Create a silent command source for executing particle commands
        class_2168 commandSource = world.method_8503().method_3739()
                .method_9208(pos.method_46558())
                .method_9227(world)
                .method_9217();

        // Lunar light beams from the sky
        for (int i = 0; i < 5; i++) {
            // Random position within 10 blocks radius
            double offsetX = (random.method_43058() - 0.5) * 10;
            // Each of the five columns is offset by a value in [-5,5) on x and z, taken from the
            // world's random source.
            double offsetZ = (random.method_43058() - 0.5) * 10;

            // Create a beam of light particles falling from above
            for (int height = 0; height < 20; height++) {
                // Loop values are copied into final locals because the lambda below captures them.
                final int h = height;
                final double x = pos.method_10263() + offsetX;
                final double z = pos.method_10260() + offsetZ;

                // Hand each particle command to the server executor
                world.method_8503().execute(() -> {
                    world.method_8503().method_3734().method_44252(commandSource,
                            String.format(Locale.ROOT, "particle minecraft:end_rod %.2f %.2f %.2f 0.1 0.1 0.1 0.01 3 force",
                                    x, pos.method_10264() + h * 0.5, z));
                });
            }
        }

        // Fairy-type purple/pink swirl around Cresselia's position
        world.method_8503().method_3734().method_44252(commandSource,
                "particle minecraft:dust{color:[0.7,0.5,0.9],scale:1.5} ~ ~1 ~ 3 2 3 0.05 100 force");
        // Second layer with lighter color for variation
        world.method_8503().method_3734().method_44252(commandSource,
                "particle minecraft:dust{color:[0.9,0.7,1.0],scale:1.2} ~ ~1 ~ 3 2 3 0.05 80 force");

        // Firework particles for sparkle
        world.method_8503().method_3734().method_44252(commandSource,
                "particle minecraft:firework ~ ~2 ~ 3 2 3 0.05 70 force");

        // Enchantment table particles for magical sparkles
        world.method_8503().method_3734().method_44252(commandSource,
                "particle minecraft:enchant ~ ~1 ~ 3 2 3 0.5 150 force");

        // Create a crescent moon shape around the spawn point
        for (int i = 0; i < 36; i++) {
            // Angles step by pi/18 (10 degrees) on a radius-3 circle around the block.
            double angle = i * Math.PI / 18;
            double x = pos.method_10263() + Math.cos(angle) * 3;
            double z = pos.method_10260() + Math.sin(angle) * 3;
            // Only angles strictly between 90 and 270 degrees are drawn, where the cosine is
            // negative, so the arc lies on the block's negative-x side.
            if (angle > Math.PI / 2 && angle < 3 * Math.PI / 2) {
                world.method_8503().method_3734().method_44252(commandSource,
                        String.format(Locale.ROOT, "particle minecraft:end_rod %.2f %.2f %.2f 0.1 0.1 0.1 0.01 1 force",
                                x, pos.method_10264() + 1.0, z));
            }
        }

        // Soft cloud particles for Cresselia's ethereal presence
        LegendaryEffects.runLater(world, 600, () -> { // Delay to sync with Cresselia spawn
            // Gentle cloud particles to acknowledge her arrival
            world.method_8503().method_3734().method_44252(commandSource,
                    "particle minecraft:cloud ~ ~1 ~ 2 0.5 2 0.01 20 force");

            // Icy blue twinkling particles
            for (int i = 0; i < 24; i++) {
                // Twenty-four points at pi/12 (15 degree) steps on a radius-2 ring, 2 blocks above
                // the anchor. At i=6 the angle is pi/2, so x stays at about the block's x and z is
                // 2 greater.
                double angle = i * Math.PI / 12;
                double x = pos.method_10263() + Math.cos(angle) * 2;
                double z = pos.method_10260() + Math.sin(angle) * 2;

                world.method_8503().method_3734().method_44252(commandSource,
                        String.format(Locale.ROOT, "particle minecraft:dust{color:[0.8,0.8,1.0],scale:1.0} %.2f %.2f %.2f 0.05 0.05 0.05 0 3 force",
                                x, pos.method_10264() + 2.0, z));
            }

            // Final welcoming sound
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_3417.field_14941, class_3419.field_15254, 1.0F, 0.7F);
        });
    }
}
