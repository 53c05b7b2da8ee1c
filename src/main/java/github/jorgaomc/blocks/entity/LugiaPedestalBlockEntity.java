/*
 * A pedestal that, once per player, trades the configured item for a level 60 Lugia holding a
 * Silver Wing, plus a Lugia Key for the player. handleSpecialAction checks the held item and the
 * base class's per-player record, clears the pedestal inventory, then on the server builds the
 * Pokemon with a shiny roll of 0.02. It plays the Lugia effect, spawns Lugia centred on the block
 * above, and sends chat and action-bar messages before granting the key. getRequiredItem maps the
 * config string to an item, falling back to the Vortex Stone.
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

public class LugiaPedestalBlockEntity extends BasePedestalBlockEntity {
    
    /**
     * Static, so all Lugia pedestals draw from one generator.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02; // 2% shiny rate
    
    public LugiaPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LUGIA_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldItem) {
        // Looked up on every interaction, so edits to PedestalConfig apply to pedestals already
        // placed.
        class_1792 requiredItem = getRequiredItem();
        
        // Only continue when the player is holding the required item
        if (!heldItem.method_31574(requiredItem)) {
            return false;
        }
        
        // Check if this specific player has already used this pedestal
        if (hasPlayerUsed(player)) {
            // Only the server side sends the refusal, so a client-side call stays silent.
            if (!field_11863.field_9236) {
                player.method_7353(class_2561.method_43470("This pedestal has already been used by you.")
                    .method_27692(class_124.field_1061), true);
            }
            return false;
        }
        
        // Clear the pedestal inventory
        method_5448();
        
        // The inventory is already cleared at this point on either side; a client-side call skips
        // everything here and returns false.
        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            // markPlayerUsed runs first inside the try, so an exception further on still leaves
            // the player recorded and refused next time.
            try {
                // Mark player as having used this pedestal
                markPlayerUsed(player);
                
                // Create PokemonProperties for the Lugia
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("lugia");
                properties.setLevel(60); // High level Lugia
                
                // 2% shiny chance
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }
                
                // Create the Pokemon
                Pokemon pokemon = properties.create();
                
                // Give it a Silver Wing
                class_1799 heldItemPokemon = new class_1799(ModItems.SILVER_WING);
                // The wing is attached to the Pokemon before the entity is built, so Lugia already
                // holds it when it appears.
                pokemon.swapHeldItem(heldItemPokemon, false);
                
                // Create the entity
                class_2338 spawnPos = field_11867.method_10084();
                
                // Spawn effect before entity creation
                LegendaryEffects.spawnLugiaEffect(serverWorld, spawnPos);
                
                // The coordinates set next add 0.5 on x and z: a pedestal at (0, 70, 5) places
                // Lugia at (0.5, 71, 5.5).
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
                    // The shiny and normal announcements go to chat. The wing and key notices that
                    // follow use the action bar, where the later line replaces the earlier one.
                    player.method_7353(class_2561.method_43470("A mighty wind whips around you! ")
                        .method_27695(class_124.field_1065, class_124.field_1067)
                        .method_10852(class_2561.method_43470("A SHINY Lugia appears!")
                            .method_27695(class_124.field_1065, class_124.field_1067)), false);
                } else {
                    player.method_7353(class_2561.method_43470("A strong wind surrounds you! ")
                        .method_27695(class_124.field_1068, class_124.field_1067)
                        .method_10852(class_2561.method_43470("Lugia appears!")
                            .method_27695(class_124.field_1078, class_124.field_1067)), false);
                }
                
                // Also send message about the Silver Wing
                player.method_7353(class_2561.method_43470("Lugia is holding a Silver Wing!")
                    .method_27692(class_124.field_1075), true);
                
                // Give the Lugia Key to the player
                class_1799 lugiaKey = new class_1799(ModItems.LUGIA_KEY);
                // The key goes to the inventory, or is dropped at the player's feet when it is
                // full, like the Hoopa bottle reward.
                player.method_31548().method_7398(lugiaKey);
                // The key is handed out only after the spawn succeeds; if anything above threw,
                // the player keeps the mark but gets no key.
                player.method_7353(class_2561.method_43470("You received a Lugia Key!")
                    .method_27692(class_124.field_1075), true);
                return true;
            } catch (Exception e) {
                // The failure is printed and reported as false; the pedestal inventory and the
                // player's mark are not restored.
                System.err.println("Error spawning Lugia: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        
        return false;
    }
    
    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.LUGIA_PEDESTAL_ITEM;
        // The exact default name returns the bundled stone without touching the registry.
        if ("vortex_stone".equals(itemName)) {
            return ModItems.VORTEX_STONE;
        }
        try {
            // A bare name such as "stone" is read as minecraft:stone. An unknown id gives air and
            // falls through silently, while one that cannot be parsed prints the warning.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }
        return ModItems.VORTEX_STONE;
    }
}
