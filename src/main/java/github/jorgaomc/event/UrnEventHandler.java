package github.jorgaomc.event;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.component.UrnProgressComponent;
import github.jorgaomc.item.UrnItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles Pokémon defeat events to update urn progress
 */
public class UrnEventHandler {
    // Keep track of active urns for players
    private static final Map<UUID, class_1799> activeUrnTracking = new HashMap<>();

    /**
     * Register the event handling
     */
    public static void register() {
        // Register for Pokémon fainted event
        CobblemonEvents.POKEMON_FAINTED.subscribe(Priority.NORMAL, (PokemonFaintedEvent event) -> {
            // Exceptions are logged and swallowed so one bad event never stops later faint
            // handling.
            try {
                // Get the fainted Pokémon
                Pokemon faintedPokemon = event.getPokemon();

                if (faintedPokemon == null) {
                    return Unit.INSTANCE;
                }

                // Check if this is a wild Pokémon defeat with no owner
                boolean isWildPokemon = faintedPokemon.getOwnerUUID() == null;

                if (isWildPokemon) {
                    // Use location-based detection for urn handling
                    processWildPokemonDefeat(faintedPokemon);
                }
            } catch (Exception e) {
                LegendaryMonuments.LOGGER.error("Error processing Pokémon fainted event", e);
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Process a wild Pokémon defeat for all nearby players
     */
    private static void processWildPokemonDefeat(Pokemon defeatedPokemon) {
        try {
            // Get the entity's location
            if (defeatedPokemon.getEntity() != null &&
                    defeatedPokemon.getEntity().method_37908() != null) {

                // We'll need to find players near the Pokémon
                defeatedPokemon.getEntity().method_37908().method_18456().forEach(player -> {
                    if (player instanceof class_3222 serverPlayer) {
                        // Check if player is within distance of the Pokémon
                        double distance = player.method_5739(defeatedPokemon.getEntity());

                        // If player is within 32 blocks of the Pokémon
                        if (distance <= 32.0) {
                            // Process this defeat for this player
                            processDefeat(serverPlayer, defeatedPokemon);
                        }
                    }
                });
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Could not process wild pokemon defeat location-based", e);
        }
    }

    /**
     * Process a Pokémon defeat for a specific player
     */
    private static void processDefeat(class_3222 player, Pokemon defeatedPokemon) {
        // Tracking is keyed by player UUID and holds the actual stack object, not a copy, so it
        // can be matched by identity later.
        UUID playerId = player.method_5667();

        // Flag to track if we've processed this kill for an existing urn
        boolean hasProcessedUrn = false;

        // A tracked urn takes priority; if it is invalid for this kill it is dropped from tracking
        // and the inventory is scanned again.
        if (activeUrnTracking.containsKey(playerId)) {
            // Player already has an active urn being tracked
            class_1799 trackedStack = activeUrnTracking.get(playerId);

            // Verify the urn is still in the player's inventory and still valid
            if (isValidUrnForTracking(trackedStack, player, defeatedPokemon)) {
                updateUrnProgress(player, trackedStack, defeatedPokemon);
                // Marks the kill as used so it never advances a second urn.
                hasProcessedUrn = true;
            } else {
                // Invalid or complete urn, remove from tracking
                activeUrnTracking.remove(playerId);
            }
        }

        // Only look for new urns if we didn't already process a tracked one
        if (!hasProcessedUrn) {
            // Scan player inventory for a matching urn
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                // Slots are scanned in inventory order, so the first incomplete urn whose type
                // matches wins.
                class_1799 stack = player.method_31548().method_5438(i);

                if (stack.method_7909() instanceof UrnItem &&
                        !isUrnComplete(stack)) {

                    // The first matching urn becomes tracked, so later kills prefer it over other
                    // urns.
                    UrnItem urnItem = (UrnItem) stack.method_7909();

                    // Check if the defeated Pokémon matches the urn type
                    if (isMatchingType(defeatedPokemon, urnItem.getPokemonType())) {
                        // Start tracking this urn
                        activeUrnTracking.put(playerId, stack);

                        // Update progress
                        updateUrnProgress(player, stack, defeatedPokemon);
                        // Only update one urn per kill
                        break;
                    }
                }
            }
        }
    }

    /**
     * Check if an itemstack is a valid urn for tracking
     */
    private static boolean isValidUrnForTracking(class_1799 stack, class_1657 player, Pokemon defeatedPokemon) {
        // Anything that is not an urn is never valid.
        if (stack.method_7909() instanceof UrnItem) {
            UrnItem urnItem = (UrnItem) stack.method_7909();

            // Check if urn is not complete
            if (isUrnComplete(stack)) {
                return false;
            }

            // Check if the itemstack is still in the player's inventory
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 inventoryStack = player.method_31548().method_5438(i);
                // Reference equality: the tracked stack counts only while that exact object is
                // still in a slot; a moved or split stack can be a new object and fails this
                // check.
                if (inventoryStack == stack) {
                    // Verify the defeated Pokémon matches the urn type
                    return isMatchingType(defeatedPokemon, urnItem.getPokemonType());
                }
            }
        }

        // A stack no longer in the inventory returns false, which removes it from tracking.
        return false;
    }

    /**
     * Check if a Pokémon matches a specific type
     */
    private static boolean isMatchingType(Pokemon pokemon, String requiredType) {
        // Any of the Pokémon's types may match, so a dual-type Pokémon can feed urns of either
        // type.
        for (ElementalType type : pokemon.getTypes()) {
            if (type.getName().equalsIgnoreCase(requiredType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if an urn is fully complete
     */
    private static boolean isUrnComplete(class_1799 stack) {
        if (stack.method_7909() instanceof UrnItem) {
            UrnItem urnItem = (UrnItem) stack.method_7909();

            // An urn without a progress component is treated as not complete.
            if (stack.method_57826(ModDataComponentTypes.URN_PROGRESS_COMPONENT)) {
                UrnProgressComponent progress = stack.method_57824(ModDataComponentTypes.URN_PROGRESS_COMPONENT);
                return progress.isComplete(urnItem.getRequiredProgress());
            }
        }

        return false;
    }

    /**
     * Update urn progress after a Pokémon defeat
     */
    private static void updateUrnProgress(class_3222 player, class_1799 stack, Pokemon defeatedPokemon) {
        if (stack.method_7909() instanceof UrnItem) {
            UrnItem urnItem = (UrnItem) stack.method_7909();

            // Without a progress component nothing is updated and no message is sent.
            if (stack.method_57826(ModDataComponentTypes.URN_PROGRESS_COMPONENT)) {
                UrnProgressComponent currentProgress = stack.method_57824(ModDataComponentTypes.URN_PROGRESS_COMPONENT);
                // The component is immutable; the new value must be written back onto the stack to
                // take effect.
                UrnProgressComponent newProgress = currentProgress.withIncrementedProgress();

                // Update the component
                stack.method_57379(ModDataComponentTypes.URN_PROGRESS_COMPONENT, newProgress);

                // Get the progress values
                int progress = newProgress.progress();
                int requiredProgress = urnItem.getRequiredProgress();

                // Get the appropriate color for the type
                class_124 typeColor = UrnItem.getTypeFormatting(urnItem.getPokemonType());

                // Send message to player with appropriate color
                player.method_7353(
                        class_2561.method_43469("item.legendarymonuments.urn.update",
                                        defeatedPokemon.getSpecies().getName(),
                                        progress,
                                        requiredProgress)
                                .method_27692(typeColor),
                        true
                );

                // If urn is now complete, send completion message
                if (newProgress.isComplete(requiredProgress)) {
                    // Sent once when the increment reaches the requirement; a complete urn fails
                    // later validity checks and is not advanced again.
                    player.method_7353(
                            class_2561.method_43471("item.legendarymonuments.urn.complete")
                                    .method_27692(class_124.field_1060),
                            false
                    );
                }
            }
        }
    }
}
