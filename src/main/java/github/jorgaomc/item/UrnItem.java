/*
 * Implements a single-item urn for one bird species that counts progress in an
 * UrnProgressComponent and, once that progress reaches the urn's threshold, summons the species
 * when used. Use works only on the server: an unfinished urn reports its progress, while a
 * finished one runs the arrival effects, spawns the Pokémon, hands over a matching stone and uses
 * up one item. Regular birds are built as Cobblemon entities at level 40, falling back to the
 * pokespawnat command if the world refuses the entity. Galarian birds always go through that
 * command at level 50. Some particle bursts are deferred through LegendaryEffects.runLater, so
 * they play after use returns.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.ModItems;
import github.jorgaomc.component.UrnProgressComponent;
import github.jorgaomc.util.LegendaryEffects;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class UrnItem extends class_1792 {
    private final String pokemonName;
    private final String pokemonType;
    private final boolean isGalarian;
    /**
     * Fixed when the urn is constructed and used both by the use check and by the tooltip.
     */
    private final int requiredProgress;

    // Sound constants for ambient thunder effect
    private static final class_3414 AMBIENT_THUNDER_SOUND = class_3417.field_14865;
    private static final class_3414 EXPLOSION_SOUND = class_3417.field_15152.comp_349();
    private static final class_3419 SOUND_CATEGORY = class_3419.field_15256;

    public UrnItem(String pokemonName, String pokemonType, boolean isGalarian) {
        // Every new stack carries an UrnProgressComponent of 0, so an urn starts empty unless its
        // component is later replaced.
        super(new class_1792.class_1793()
                .method_7889(1)
                .method_57349(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(0))
        );
        this.pokemonName = pokemonName;
        this.pokemonType = pokemonType;
        this.isGalarian = isGalarian;
        // For example, a Galarian urn needs 75 and a regular one needs 50.
        this.requiredProgress = isGalarian ? 75 : 50;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // The client only echoes the stack. All reading of progress, spawning and consuming
        // happens in the server pass below.
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Check if urn is charged
        UrnProgressComponent progressComponent = stack.method_57825(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(0));

        // The threshold comes from this urn, so the same stored progress of 60 completes a regular
        // urn (50) but not a Galarian one (75).
        if (progressComponent.isComplete(requiredProgress)) {
            // Spawn the Pokemon
            spawnLegendaryPokemon(world, player);

            // Consume the urn
            stack.method_7934(1);

            // Only this branch shrinks the stack. A failed spawn inside spawnLegendaryPokemon is
            // caught there, so the urn is still used up in that case.
            return class_1271.method_22427(stack);
        } else {
            // Show progress
            class_124 progressColor = getTypeFormatting(pokemonType);
            // The two arguments fill the translated progress text, for example 12 and 50, coloured
            // by the urn's type through getTypeFormatting.
            player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.progress", new Object[]{progressComponent.progress(), requiredProgress}).method_27692(progressColor), true);
            return class_1271.method_22427(stack);
        }
    }

    /**
     * The steps run in a fixed order: roll for shiny, play effects, spawn, give the stone. Each
     * stage catches its own exceptions, so a failure in the effects or in the spawn does not stop
     * the later steps.
     */
    private void spawnLegendaryPokemon(class_1937 world, class_1657 player) {
        if (!(world instanceof class_3218 serverWorld)) {
            return; // Client-side safety
        }

        // Generate a random chance for shiny (2%)
        Random random = new Random();
        // Uses a fresh Random for each summon. nextDouble falls in [0,1), so values below 0.02
        // give about a 1 in 50 chance.
        boolean isShiny = random.nextDouble() < 0.02;

        // Calculate spawn position (3 blocks in front of player)
        double spawnX = player.method_23317() + player.method_5720().field_1352 * 3.0;
        double spawnY = player.method_23318() + 1.0;
        double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3.0;

        // Create and spawn legendary bird particle effect
        try {
            // Math.floor rather than a plain int cast, so negative coordinates round down: -2.5
            // becomes -3, not -2.
            class_2338 spawnPos = new class_2338((int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ));
            spawnLegendaryBirdEffect(serverWorld, player, spawnPos, pokemonType);
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error creating particle effect for {}", pokemonName, e);
        }

        // Handle regular vs Galarian Pokemon spawning
        if (isGalarian) {
            spawnGalarianPokemon(serverWorld, player, isShiny);
        } else {
            spawnRegularPokemon(serverWorld, player, isShiny);
        }

        // Give the elemental stone to the player
        if (pokemonName.equalsIgnoreCase("moltres")) {
            player.method_31548().method_7398(new class_1799(ModItems.MOLTEN_STONE));
            player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.stone.received", new Object[]{"Molten Stone"}).method_27692(class_124.field_1061), false);
        } else if (pokemonName.equalsIgnoreCase("articuno")) {
            player.method_31548().method_7398(new class_1799(ModItems.ARCTIC_STONE));
            player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.stone.received", new Object[]{"Arctic Stone"}).method_27692(class_124.field_1075), false);
        } else if (pokemonName.equalsIgnoreCase("zapdos")) {
            player.method_31548().method_7398(new class_1799(ModItems.ZAP_STONE));
            player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.stone.received", new Object[]{"Zap Stone"}).method_27692(class_124.field_1054), false);
        }
    }

    /**
     * Species ids are lowercased before lookup. Level and shiny are set on the properties before
     * create(), so they are already part of the Pokemon object.
     */
    private void spawnRegularPokemon(class_3218 world, class_1657 player, boolean isShiny) {
        try {
            // Create Pokemon properties
            PokemonProperties properties = new PokemonProperties();
            properties.setSpecies(pokemonName.toLowerCase());
            properties.setLevel(40);

            // Set shiny if it's a shiny Pokemon
            if (isShiny) {
                properties.setShiny(true);
            }

            // Get the Pokemon object using create()
            Pokemon pokemon = properties.create();

            if (pokemon == null) {
                LegendaryMonuments.LOGGER.error("Failed to create Pokémon object for {}", pokemonName);
                player.method_7353(class_2561.method_43470("Failed to summon Pokémon").method_27692(class_124.field_1061), true);
                return;
            }

            // Remove Memento move if present
            removeMementoMove(pokemon);

            // Create the entity
            PokemonEntity entity = new PokemonEntity(world, pokemon, CobblemonEntities.POKEMON);

            if (entity == null) {
                LegendaryMonuments.LOGGER.error("Failed to create entity for {}", pokemonName);
                player.method_7353(class_2561.method_43470("Failed to summon Pokémon").method_27692(class_124.field_1061), true);
                return;
            }

            // Set position before spawning
            double spawnX = player.method_23317() + player.method_5720().field_1352 * 3.0;
            double spawnY = player.method_23318() + 1.0;
            double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3.0;
            // The position has to be set before method_8649 adds the entity, otherwise it would be
            // added at its default location.
            entity.method_5814(spawnX, spawnY, spawnZ);

            // Spawn the entity in the world
            boolean spawned = world.method_8649(entity);

            // The fallback command repeats the floored coordinates, level 40 and the !memento move
            // filter, so both spawn routes give the same creature. It runs with the server's own
            // command source.
            if (!spawned) {
                LegendaryMonuments.LOGGER.error("Failed to spawn {} for player {}", pokemonName, player.method_5477().getString());

                // Try using command as backup
                int x = (int) Math.floor(spawnX);
                int y = (int) Math.floor(spawnY);
                int z = (int) Math.floor(spawnZ);

                String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " lvl=40 move1=!memento";
                if (isShiny) {
                    command += " shiny";
                }

                world.method_8503().method_3734().method_44252(
                        world.method_8503().method_3739(),
                        command
                );
            }

            // Send message to player
            class_124 typeColor = getTypeFormatting(pokemonType);

            // Capitalize Pokémon name for display
            String pokemonDisplayName = pokemonName.substring(0, 1).toUpperCase() + pokemonName.substring(1);

            // The display name only capitalises the first letter: "zapdos" becomes "Zapdos".
            if (isShiny) {
                player.method_7353(class_2561.method_43470("✨ ").method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43469("item.legendarymonuments.urn.spawned.shiny", new Object[]{pokemonDisplayName}).method_27692(typeColor)),
                        false);
            } else {
                player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.spawned", new Object[]{pokemonDisplayName}).method_27692(typeColor), false);
            }

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error spawning {}", pokemonName, e);
            player.method_7353(class_2561.method_43470("Failed to summon Pokémon").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Skips building an entity and always uses pokespawnat, passing the galarian token with a
     * higher level of 50 than the regular route. The full command is logged before it runs.
     */
    private void spawnGalarianPokemon(class_3218 world, class_1657 player, boolean isShiny) {
        try {
            // Calculate spawn position
            double spawnX = player.method_23317() + player.method_5720().field_1352 * 3.0;
            double spawnY = player.method_23318() + 1.0;
            double spawnZ = player.method_23321() + player.method_5720().field_1350 * 3.0;

            int x = (int) Math.floor(spawnX);
            int y = (int) Math.floor(spawnY);
            int z = (int) Math.floor(spawnZ);

            // Use the command structure
            String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " galarian lvl=50 move1=!memento";

            if (isShiny) {
                command += " shiny";
            }

            // Execute the command as the server
            LegendaryMonuments.LOGGER.info("Executing command: {}", command);
            world.method_8503().method_3734().method_44252(
                    world.method_8503().method_3739(),
                    command
            );

            // Send message to player
            class_124 typeColor = getTypeFormatting(pokemonType);
            // For example, "articuno" is shown as "Galarian Articuno".
            String pokemonDisplayName = "Galarian " + pokemonName.substring(0, 1).toUpperCase() + pokemonName.substring(1);

            if (isShiny) {
                player.method_7353(class_2561.method_43470("✨ ").method_27692(class_124.field_1054)
                                .method_10852(class_2561.method_43469("item.legendarymonuments.urn.spawned.shiny", new Object[]{pokemonDisplayName}).method_27692(typeColor)),
                        false);
            } else {
                player.method_7353(class_2561.method_43469("item.legendarymonuments.urn.spawned", new Object[]{pokemonDisplayName}).method_27692(typeColor),
                        false);
            }

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error spawning Galarian {}", pokemonName, e);
            player.method_7353(class_2561.method_43470("Failed to summon Galarian Pokémon").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Checks slots 0 to 3 and clears only the first move named memento, ignoring case. An
     * exception is logged as a warning and does not stop the spawn.
     */
    private void removeMementoMove(Pokemon pokemon) {
        try {
            MoveSet moveSet = pokemon.getMoveSet();
            for (int i = 0; i < 4; i++) {
                Move move = moveSet.get(i);
                if (move != null && "memento".equalsIgnoreCase(move.getName())) {
                    moveSet.setMove(i, null);
                    LegendaryMonuments.LOGGER.info("Removed Memento move from spawned {}", pokemonName);
                    break;
                }
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to remove Memento move from {}: {}",
                    pokemonName, e.getMessage());
        }
    }

    public String getPokemonType() {
        return pokemonType;
    }

    public int getRequiredProgress() {
        return requiredProgress;
    }

    /**
     * The input is lowercased first, so "Fire" and "FIRE" both match. Several types share a
     * colour, and any unknown type falls through to the default. Because it is static, it can be
     * called without an urn.
     */
    public static class_124 getTypeFormatting(String type) {
        return switch (type.toLowerCase()) {
            case "fire" -> class_124.field_1061;
            case "electric" -> class_124.field_1054;
            case "ice" -> class_124.field_1075;
            case "water" -> class_124.field_1078;
            case "grass" -> class_124.field_1060;
            case "poison" -> class_124.field_1064;
            case "fairy" -> class_124.field_1076;
            case "fighting" -> class_124.field_1065;
            case "psychic" -> class_124.field_1076;
            case "ghost" -> class_124.field_1064;
            case "dark" -> class_124.field_1064;
            case "dragon" -> class_124.field_1079;
            case "ground" -> class_124.field_1065;
            case "rock" -> class_124.field_1080;
            case "steel" -> class_124.field_1080;
            default -> class_124.field_1068;
        };
    }

    /**
     * Creates special particle effects when a legendary bird is summoned
     */
    private void spawnLegendaryBirdEffect(class_3218 world, class_1657 player, class_2338 center, String elementalType) {
        world.method_8409();

        // Play ambient thunder sound effect
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                AMBIENT_THUNDER_SOUND, SOUND_CATEGORY, 1.0f, 0.8f);

        // Play explosion sound effect
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                EXPLOSION_SOUND, SOUND_CATEGORY, 0.7f, 1.2f);

        // Silent command source at the spawn position, used for all particle commands
        class_2168 source = world.method_8503().method_3739()
                .method_9208(center.method_46558())
                .method_9227(world)
                .method_9217();

        // Create expanding cloud ring
        for (int i = 0; i < 5; i++) {
            final int delay = i * 10;
            // Each of the five tasks is handed to the server i * 10 ms from now, giving delays of
            // 0, 10, 20, 30 and 40 ms.
            LegendaryEffects.runLater(world, delay, () -> {
                // Sets 36 points at 10-degree steps (PI/18), which make a full circle of radius 3
                // at 1.5 above the center. For example, j = 9 gives angle PI/2 and the point (cx,
                // cz + 3). Each of the five delayed tasks draws the same ring again.
                for (int j = 0; j < 36; j++) {
                    double angle = j * Math.PI / 18;
                    double radius = 3.0;
                    double x = center.method_10263() + Math.cos(angle) * radius;
                    double z = center.method_10260() + Math.sin(angle) * radius;

                    // The coordinates are formatted as absolute numbers, not ~ offsets, so each
                    // point lands exactly on the ring and the source position plays no part here.
                    world.method_8503().method_3734().method_44252(source,
                            String.format("particle minecraft:cloud %s %s %s 0.2 0.2 0.2 0.02 1 force",
                                    x, center.method_10264() + 1.5, z));
                }
            });
        }

        // Elemental-specific effects
        switch (elementalType.toLowerCase()) {
            case "fire" -> createFireBirdEffect(world, source, center);
            case "electric" -> createElectricBirdEffect(world, source, center);
            case "ice" -> createIceBirdEffect(world, source, center);
            default -> {
                // Default effects for any other type
                world.method_8503().method_3734().method_44252(source,
                        "particle minecraft:end_rod ~ ~1 ~ 2 2 2 0.1 50 force");
                world.method_8503().method_3734().method_44252(source,
                        "particle minecraft:explosion ~ ~1 ~ 2 2 2 0.1 10 force");
            }
        }
    }

    /**
     * Sends two bursts right away, then eight flame bursts delayed by 50 * height, that is 0, 50,
     * and so on up to 350.
     */
    private void createFireBirdEffect(class_3218 world, class_2168 source, class_2338 center) {
        // Fire pillar
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:flame ~ ~1 ~ 3 2 3 0.1 100 force");
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:lava ~ ~1 ~ 2 1 2 0.1 30 force");

        // Rising fire tornado
        for (int height = 0; height < 8; height++) {
            // Copied into an effectively final local so the lambda can capture this step's value.
            int h = height;
            LegendaryEffects.runLater(world, 50L * height, () -> {
                world.method_8503().method_3734().method_44252(source,
                        "particle minecraft:flame ~ " + (center.method_10264() + h * 0.5) + " ~ 1 0.1 1 0.1 20 force");
            });
        }

        // Fire explosion sound
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                class_3417.field_14970, SOUND_CATEGORY, 1.0f, 0.8f);
    }

    private void createElectricBirdEffect(class_3218 world, class_2168 source, class_2338 center) {
        for (int i = 0; i < 5; i++) {
            // Each offset falls in [-2.5, 2.5), so the five strikes land inside a 5 by 5 square
            // around the center at its Y level.
            double offsetX = (world.method_8409().method_43058() - 0.5) * 5;
            double offsetZ = (world.method_8409().method_43058() - 0.5) * 5;

            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(center.method_10263() + offsetX, center.method_10264(), center.method_10260() + offsetZ);
            lightning.method_29498(true);
            world.method_8649(lightning);
        }

        // Electric burst
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:electric_spark ~ ~1 ~ 3 2 3 0.5 100 force");
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:flash ~ ~1 ~ 0.3 0.3 0.3 0.1 10 force");

        // Electric crackle sound
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                class_3417.field_14956, SOUND_CATEGORY, 1.0f, 1.0f);
    }

    /**
     * Sends snow particles at once, then four rings of 36 dust points just above the ground.
     */
    private void createIceBirdEffect(class_3218 world, class_2168 source, class_2338 center) {
        // Snowflakes
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:snowflake ~ ~1 ~ 3 2 3 0.05 150 force");
        world.method_8503().method_3734().method_44252(source,
                "particle minecraft:item_snowball ~ ~1 ~ 3 2 3 0.1 100 force");

        // Ice crystal formation
        for (int radius = 1; radius < 8; radius += 2) {
            // Copied into an effectively final local so each deferred ring keeps its own radius.
            int r = radius;
            LegendaryEffects.runLater(world, 75L * (radius - 1) / 2, () -> {
                for (int i = 0; i < 36; i++) {
                    double angle = i * Math.PI / 18;
                    double x = center.method_10263() + Math.cos(angle) * r;
                    double z = center.method_10260() + Math.sin(angle) * r;

                    world.method_8503().method_3734().method_44252(source,
                            String.format("particle minecraft:dust{color:[0.8,0.9,1.0],scale:1.5} %s %s %s 0.1 0.0 0.1 0 1 force",
                                    x, center.method_10264() + 0.1, z));
                }
            });
        }

        // Ice crystal sound
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                class_3417.field_15081, SOUND_CATEGORY, 1.0f, 0.6f);
        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                class_3417.field_26980, SOUND_CATEGORY, 1.0f, 0.8f);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // An urn stack without the component gets no extra lines, and the base tooltip is skipped
        // as well.
        if (!stack.method_57826(ModDataComponentTypes.URN_PROGRESS_COMPONENT)) {
            return;
        }

        UrnProgressComponent progressComponent = stack.method_57824(ModDataComponentTypes.URN_PROGRESS_COMPONENT);

        // Show what type of bird this urn summons
        tooltip.add(class_2561.method_43469("item.legendarymonuments.urn.tooltip.type", new Object[]{pokemonType}).method_27692(class_124.field_1080));

        // Show current progress
        tooltip.add(class_2561.method_43469("item.legendarymonuments.urn.tooltip.progress", new Object[]{progressComponent.progress(), requiredProgress})
                .method_27692(progressComponent.isComplete(requiredProgress) ? class_124.field_1060 : class_124.field_1054));

        // Instruction
        if (progressComponent.isComplete(requiredProgress)) {
            tooltip.add(class_2561.method_43471("item.legendarymonuments.urn.tooltip.ready").method_27692(class_124.field_1060));
        } else {
            tooltip.add(class_2561.method_43471("item.legendarymonuments.urn.tooltip.instruction").method_27692(class_124.field_1080));
        }
        // Called last, so the base tooltip lines follow the urn's lines.
        super.method_7851(stack, context, tooltip, type);
    }
}
