/*
 * A pedestal that each player can use once, spawning Latias or Latios depending on which
 * configured treat they hold. handleSpecialAction resolves both items, rejects other items and
 * repeat users through the base class's per-player record, and clears the pedestal's inventory. On
 * the server it then builds a level 50 Pokemon with a shiny roll, plays the matching effect,
 * spawns it on the block above and sends a styled message. It returns true only when that whole
 * server-side path finishes without throwing.
 */
package github.jorgaomc.blocks.entity;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.ModItems;
import github.jorgaomc.config.PedestalConfig;
import github.jorgaomc.util.LegendaryEffects;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class LatiasPedestalBlockEntity extends BasePedestalBlockEntity {
    
    /**
     * Static, so every Latias pedestal draws from one generator.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    /**
     * Compared against a uniform double in [0, 1), so any draw below 0.02 is shiny, about 1 roll
     * in 50.
     */
    private static final double SHINY_CHANCE = 0.02; // 2% shiny rate
    
    public LatiasPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LATIAS_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldItem) {
        // Get configured items from config files
        class_1792 latiasItem = getRequiredItem(PedestalConfig.LATIAS_PEDESTAL_ITEM, ModItems.LATIAS_TREAT);
        class_1792 latiosItem = getRequiredItem(PedestalConfig.LATIOS_PEDESTAL_ITEM, ModItems.LATIOS_TREAT);
        
        // Check if player is holding the correct item for this specific pedestal
        if (!heldItem.method_31574(latiasItem) && !heldItem.method_31574(latiosItem)) {
            return false;
        }
        
        // Check if this specific player has already used this pedestal
        if (hasPlayerUsed(player)) {
            // The refusal is sent only from the server side, so a client-side call adds no second
            // message.
            if (!field_11863.field_9236) {
                player.method_7353(class_2561.method_43470("This pedestal has already been used by you.")
                    .method_27692(class_124.field_1061), true);
            }
            return false;
        }
        
        // Clear the pedestal inventory
        method_5448();
        
        // The inventory has already been cleared on either side at this point. Only the server
        // world continues, so a client-side call falls through to return false.
        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            // The player is recorded before anything else in the try, so if building or spawning
            // throws later, the use still counts and a retry is refused.
            try {
                // Mark player as having used this pedestal
                markPlayerUsed(player);
                
                // Create PokemonProperties for Latias or Latios
                PokemonProperties properties = new PokemonProperties();
                // The held stack decides the species. If both config entries name the same item,
                // it always counts as Latias.
                boolean isLatias = heldItem.method_31574(latiasItem);
                properties.setSpecies(isLatias ? "latias" : "latios");
                properties.setLevel(50);
                
                // 2% shiny chance
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }
                
                // Create the Pokemon
                Pokemon pokemon = properties.create();
                
                // Create the entity
                class_2338 spawnPos = field_11867.method_10084();
                
                // Spawn effect before entity creation
                if (isLatias) {
                    LegendaryEffects.spawnLatiasEffect(serverWorld, spawnPos);
                } else {
                    LegendaryEffects.spawnLatiosEffect(serverWorld, spawnPos);
                }
                
                // The entity wraps the Pokemon already built, so species, level and shininess are
                // settled before it exists. The +0.5 offsets that follow centre it on the block
                // above: a pedestal at (10, 64, -3) puts it at (10.5, 65, -2.5), with zero yaw and
                // pitch.
                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                
                // Set position
                entity.method_5808(
                    spawnPos.method_10263() + 0.5, 
                    spawnPos.method_10264(), 
                    spawnPos.method_10260() + 0.5, 
                    0, 0
                );
                
                // Spawn entity
                serverWorld.method_8649(entity);
                
                // Send message to player
                if (isShiny) {
                    // Shiny message with colors
                    if (isLatias) {
                        // Both shiny messages use one shared style for both parts and go to chat
                        // (false), unlike the refusal, which uses the action bar.
                        player.method_7353(class_2561.method_43470("A beautiful red mirage appears! ")
                            .method_27695(class_124.field_1065, class_124.field_1067)
                            .method_10852(class_2561.method_43470("A SHINY Latias appears!")
                            .method_27695(class_124.field_1065, class_124.field_1067)), false);
                    } else {
                        player.method_7353(class_2561.method_43470("A mysterious blue mirage appears! ")
                            .method_27695(class_124.field_1065, class_124.field_1067)
                            .method_10852(class_2561.method_43470("A SHINY Latios appears!")
                            .method_27695(class_124.field_1065, class_124.field_1067)), false);
                    }
                } else {
                    if (isLatias) {
                        // Each normal message gives both of its parts the same species colour,
                        // bold.
                        player.method_7353(class_2561.method_43470("A gentle red mist forms! ")
                            .method_27695(class_124.field_1061, class_124.field_1067)
                            .method_10852(class_2561.method_43470("Latias appears!")
                            .method_27695(class_124.field_1061, class_124.field_1067)), false);
                    } else {
                        player.method_7353(class_2561.method_43470("A swirling blue mist forms! ")
                            .method_27695(class_124.field_1078, class_124.field_1067)
                            .method_10852(class_2561.method_43470("Latios appears!")
                            .method_27695(class_124.field_1078, class_124.field_1067)), false);
                    }
                }
                
                // Only this path returns true; every refusal, every client-side call and every
                // exception returns false.
                return true;
            } catch (Exception e) {
                // The exception is printed and reported as false, but the cleared inventory and
                // the player's mark are not undone.
                System.err.println("Error spawning Latias/Latios: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        
        return false;
    }
    
    /**
     * Safely gets an item from config, fallback to default if not found
     */
    private class_1792 getRequiredItem(String configItemName, class_1792 defaultItem) {
        // When the config string equals the default item's text form, the registry is skipped; any
        // other string must parse as an identifier.
        if (configItemName.equals(defaultItem.toString())) {
            return defaultItem; // Already the default
        }
        
        try {
            class_2960 itemId = class_2960.method_60654(configItemName);
            // An unknown id yields air and counts as not found, so "minecraft:apple" returns the
            // apple while an unregistered id returns defaultItem.
            class_1792 configItem = class_7923.field_41178.method_10223(itemId);
            if (configItem != class_1802.field_8162) {
                return configItem;
            }
        } catch (Exception e) {
            // Only parse exceptions are logged. An unknown id (air) falls back silently.
            System.err.println("Could not find item: " + configItemName + ", falling back to default");
        }
        
        return defaultItem;
    }
}
