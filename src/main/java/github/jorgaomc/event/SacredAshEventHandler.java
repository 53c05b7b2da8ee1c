package github.jorgaomc.event;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModItems;

import java.util.Random;

import kotlin.Unit;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles Pokémon defeat events and potentially drops Sacred Ash
 * Drop only happens for wild Pokémon when Ho-Oh is in player's party
 */
public class SacredAshEventHandler {
    /**
     * Shared generator for every Sacred Ash roll across all players.
     */
    private static final Random RANDOM = new Random();

    // 5% drop chance
    private static final float DROP_CHANCE = 0.05f;

    /**
     * Register the event handling
     */
    public static void register() {
        // Register for Pokémon fainted event
        CobblemonEvents.POKEMON_FAINTED.subscribe(Priority.NORMAL, (PokemonFaintedEvent event) -> {
            try {
                // Get the fainted Pokémon
                Pokemon faintedPokemon = event.getPokemon();

                if (faintedPokemon == null) {
                    return Unit.INSTANCE;
                }

                // Check if this is a wild Pokémon defeat (no owner)
                boolean isWildPokemon = faintedPokemon.getOwnerUUID() == null;

                if (isWildPokemon) {
                    processWildPokemonDefeat(faintedPokemon);
                }
            } catch (Exception e) {
                // Errors are logged and swallowed so the event chain keeps running.
                LegendaryMonuments.LOGGER.error("Error processing Pokémon fainted event for Sacred Ash", e);
            }

            return Unit.INSTANCE;
        });

        LegendaryMonuments.LOGGER.info("Registered Sacred Ash drop handler");
    }

    /**
     * Process a wild Pokémon defeat for Sacred Ash drops
     */
    private static void processWildPokemonDefeat(Pokemon defeatedPokemon) {
        try {
            // Get the entity's location
            if (defeatedPokemon.getEntity() != null &&
                    defeatedPokemon.getEntity().method_37908() != null) {

                // Find players near the Pokémon
                defeatedPokemon.getEntity().method_37908().method_18456().forEach(player -> {
                    // All server players in the world are candidates; each one within 15 blocks
                    // with Ho-Oh in their party rolls separately.
                    if (player instanceof class_3222 serverPlayer) {
                        // Check if player is within distance of the Pokémon
                        double distance = player.method_5739(defeatedPokemon.getEntity());

                        // If player is within 15 blocks of the Pokémon
                        if (distance <= 15.0) {
                            // Check if player has Ho-Oh in party
                            if (hasHoOhInParty(serverPlayer)) {
                                // Try to drop Sacred Ash
                                maybeDropSacredAsh(serverPlayer);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Could not process wild pokemon defeat for Sacred Ash drop", e);
        }
    }

    /**
     * Check if a player has Ho-Oh in their party
     */
    private static boolean hasHoOhInParty(class_3222 player) {
        try {
            // Get the player's party using Cobblemon's API
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);

            // Check each Pokémon in the party
            for (int i = 0; i < party.size(); i++) {
                // Party slots can be empty, so null entries are skipped.
                Pokemon pokemon = party.get(i);
                if (pokemon != null) {
                    // Check if the Pokémon is Ho-Oh
                    String speciesName = pokemon.getSpecies().getName();
                    // Species name is matched case-insensitively against three spellings; any
                    // other spelling is not recognised.
                    if (speciesName.equalsIgnoreCase("ho-oh") ||
                            speciesName.equalsIgnoreCase("hooh") ||
                            speciesName.equalsIgnoreCase("ho_oh")) {

                        LegendaryMonuments.LOGGER.info("Found Ho-Oh in player's party!");
                        return true;
                    }
                }
            }

            // An empty party or one without a match gives false.
            return false;
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error checking for Ho-Oh in player's party", e);
            // Lookup failures count as no Ho-Oh, so errors suppress the drop instead of granting
            // it.
            return false;
        }
    }

    /**
     * Potentially drop Sacred Ash for a player who just defeated a Pokémon
     */
    private static void maybeDropSacredAsh(class_3222 player) {
        try {
            // 5% chance
            float dropChance = RANDOM.nextFloat();

            // Log for debugging
            LegendaryMonuments.LOGGER.info("Sacred Ash drop roll: {} (needs < {})", dropChance, DROP_CHANCE);

            // nextFloat is in [0,1), so values below 0.05 give a 5% chance per eligible player.
            if (dropChance < DROP_CHANCE) {
                // Log the drop
                LegendaryMonuments.LOGGER.info("Success! Player {} will receive Sacred Ash", player.method_5477().getString());

                // Create and add Sacred Ash to player's inventory
                class_1799 sacredAsh = new class_1799(ModItems.SACRED_ASH);

                // What does not fit in the inventory is dropped at the player's feet.
                boolean added = player.method_31548().method_7394(sacredAsh);
                LegendaryMonuments.LOGGER.info("Sacred Ash added to inventory: {}", added);
                if (!added) {
                    player.method_7328(sacredAsh, false);
                }

                // Send a message to the player
                player.method_7353(class_2561.method_43471("item.legendarymonuments.sacred_ash.drop"), false);
            } else {
                LegendaryMonuments.LOGGER.info("Failed roll, no Sacred Ash for player {}", player.method_5477().getString());
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error attempting to drop Sacred Ash for player {}",
                    player.method_5477().getString(), e);
        }
    }
}
