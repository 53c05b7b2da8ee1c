package github.jorgaomc.event;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModItems;

import java.util.Random;

import kotlin.Unit;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles Pokémon defeat events and potentially drops Dream Strings
 * Uses location-based detection to find the players involved
 */
public class DreamStringEventHandler {
    /**
     * One shared generator for all drops; the event handler may run for many players per faint.
     */
    private static final Random RANDOM = new Random();

    // 10% drop chance
    private static final float DROP_CHANCE = 0.10f;

    /**
     * Register the event handling
     */
    public static void register() {
        // Register for Pokémon fainted event
        CobblemonEvents.POKEMON_FAINTED.subscribe(Priority.NORMAL, (PokemonFaintedEvent event) -> {
            // Any exception is logged and swallowed so a failure here never breaks other listeners
            // of the faint event.
            try {
                // Get the fainted Pokémon
                Pokemon faintedPokemon = event.getPokemon();

                if (faintedPokemon == null) {
                    return Unit.INSTANCE;
                }

                // Check if this is a wild Pokémon defeat (no owner)
                boolean isWildPokemon = faintedPokemon.getOwnerUUID() == null;

                // Only unowned Pokémon count, so fainting a player's own or another trainer's
                // Pokémon never gives a drop.
                if (isWildPokemon) {
                    processWildPokemonDefeat(faintedPokemon);
                }
            } catch (Exception e) {
                LegendaryMonuments.LOGGER.error("Error processing Pokémon fainted event for Dream String", e);
            }

            // The Kotlin event API expects a Unit result on every path.
            return Unit.INSTANCE;
        });

        LegendaryMonuments.LOGGER.info("Registered Dream String drop handler");
    }

    /**
     * Process a wild Pokémon defeat for Dream String drops
     */
    private static void processWildPokemonDefeat(Pokemon defeatedPokemon) {
        try {
            // Get the entity's location
            if (defeatedPokemon.getEntity() != null &&
                    defeatedPokemon.getEntity().method_37908() != null) {

                // Find players near the Pokémon
                defeatedPokemon.getEntity().method_37908().method_18456().forEach(player -> {
                    // Every server player in the same world is checked, not just the one who
                    // fought; anyone within range can roll.
                    if (player instanceof class_3222 serverPlayer) {
                        // Check if player is within distance of the Pokémon
                        double distance = player.method_5739(defeatedPokemon.getEntity());

                        // If player is within 32 blocks of the Pokémon
                        if (distance <= 32.0) {
                            // Try to drop Dream String
                            maybeDropDreamString(serverPlayer);
                        }
                    }
                });
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Could not process wild pokemon defeat for Dream String drop", e);
        }
    }

    /**
     * Potentially drop a Dream String for a player who just defeated a Pokémon at night
     */
    private static void maybeDropDreamString(class_3222 player) {
        try {
            // Check if it's night time (vanilla Minecraft time)
            long timeOfDay = player.method_37908().method_8532() % 24000;
            // The day cycle is 24000 ticks; night is taken as ticks 13000 through 23000 inclusive,
            // so a world time of 61000 gives 13000 and counts as night.
            boolean isNight = timeOfDay >= 13000 && timeOfDay <= 23000;

            // Night is tested first so the random roll is only consumed at night; each nearby
            // player rolls independently at 10%.
            if (isNight && RANDOM.nextFloat() < DROP_CHANCE) {
                // Log the drop
                LegendaryMonuments.LOGGER.info("Player {} defeated a Pokémon at night, dropping Dream String",
                        player.method_5477().getString());

                // Create and add Dream String to player's inventory
                class_1799 dreamString = new class_1799(ModItems.DREAM_STRING);
                // With a full inventory the item is dropped at the player's feet.
                player.method_31548().method_7398(dreamString);

                // Send a message to the player
                player.method_7353(class_2561.method_43471("item.legendarymonuments.dream_string.drop"), false);
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error attempting to drop Dream String for player {}",
                    player.method_5477().getString(), e);
        }
    }
}
