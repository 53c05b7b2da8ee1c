/*
 * Turns a matching held item into a one-time Regirock summon at this pedestal. handleSpecialAction
 * first compares the held stack with getRequiredItem, which reads PedestalConfig on every call. It
 * then turns away players that the inherited hasPlayerUsed check reports and empties the
 * pedestal's inventory. Only on a ServerWorld does it go on: it marks the player, builds a level
 * 40 Regirock with a random shiny roll, spawns it above the pedestal with LegendaryEffects and
 * hands over a Regirock Soul. The result is true only when that server path finishes without an
 * exception.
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

public class RegirockPedestalBlockEntity extends BasePedestalBlockEntity {
    /**
     * Static, so all Regirock pedestals share it; each server-side activation draws one double
     * from it for the shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02; // 2% chance

    public RegirockPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.REGIROCK_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 stackInHand) {
        // Resolved on every call, so a changed config value takes effect on the next interaction
        // without rebuilding the block entity.
        class_1792 requiredItem = getRequiredItem();

        // Check if player is holding the correct item
        if (!stackInHand.method_31574(requiredItem)) {
            // method_31574 compares the item type only, so the stack's count and extra data are
            // ignored, and nothing is taken from the held stack here.
            return false;
        }

        // Check if player already used this pedestal
        if (hasPlayerUsed(player)) {
            // Only the server sends the refusal; the true argument shows it in the action bar
            // rather than in chat.
            if (!this.field_11863.field_9236) {
                player.method_7353(class_2561.method_43470("This pedestal has already been used by you.")
                        .method_27692(class_124.field_1061), true);
            }
            return false;
        }

        // Clear the pedestal's inventory
        this.method_5448();

        // Spawn Regirock only on server side
        if (!this.field_11863.field_9236 && this.field_11863 instanceof class_3218) {
            // The inventory was already cleared above on either side; a client call, or any world
            // that is not a ServerWorld, skips this block and ends at the final return false.
            class_3218 serverWorld = (class_3218) this.field_11863;

            // The player is marked before any step that can throw, so the mark stays even when the
            // catch branch returns false.
            try {
                // Mark this player as having used the pedestal
                markPlayerUsed(player);

                // Create Regirock with proper specifications
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("regirock");
                properties.setLevel(40);

                // Check for shiny
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                // method_43058 returns a double in [0, 1): a draw of 0.015 gives a shiny, while
                // 0.02 or higher does not, so about 2 spawns in 100 are shiny.
                if (isShiny) {
                    properties.setShiny(true);
                }

                // The entity goes one block above the pedestal and is shifted 0.5 on x and z to
                // stand at the centre of that block, with zero yaw and pitch; a pedestal at (10,
                // 64, -3) gives (10.5, 65, -2.5).
                Pokemon pokemon = properties.create();

                // Spawn the Pokemon with visual effects
                class_2338 spawnPos = this.field_11867.method_10084();

                // Spawn visual effect
                LegendaryEffects.spawnRegirockEffect(serverWorld, spawnPos);

                // Create and spawn the Pokemon entity
                PokemonEntity pokemonEntity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);

                // Set position before spawning
                pokemonEntity.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        0.0f,
                        0.0f
                );

                // Add the entity to the world
                serverWorld.method_8649(pokemonEntity);

                // Success message
                if (isShiny) {
                    // Both summon messages pass false so they land in chat, while the soul notice
                    // below uses the action bar.
                    player.method_7353(class_2561.method_43470("The ancient runes glow intensely! ")
                                    .method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Regirock appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false);
                } else {
                    player.method_7353(class_2561.method_43470("The ancient runes glow! ")
                                    .method_27695(class_124.field_1054, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Regirock appears!")
                                            .method_27695(class_124.field_1063, class_124.field_1067)),
                            false);
                }

                // Give Regirock Soul to player
                class_1799 regirockSoul = new class_1799(ModItems.REGIROCKSOUL);
                // method_7398 places the soul in the inventory or drops it at the player when
                // there is no room.
                player.method_31548().method_7398(regirockSoul);

                player.method_7353(class_2561.method_43470("You received a Regirock Soul!")
                        .method_27692(class_124.field_1054), true);

                // Reached only after the spawn, the messages and the reward all completed without
                // throwing.
                return true;

            } catch (Exception e) {
                // Failures are only written to stderr; the player gets no error message, and the
                // pedestal stays cleared.
                System.err.println("Error spawning Regirock: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Maps REGIROCK_PEDESTAL_ITEM to an item. The bare word registone is matched before any
     * parsing. Other text is parsed as an identifier, and text without a namespace is read under
     * minecraft, so stone means minecraft:stone.
     */
    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.REGIROCK_PEDESTAL_ITEM;

        // Handle built-in items
        if ("registone".equals(itemName)) {
            return ModItems.REGISTONE;
        }

        // Try to get item from registry
        try {
            // method_60654 throws on characters that identifiers don't allow, such as an uppercase
            // letter or a space, and that lands in the catch below.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            // An unknown id resolves to air and falls back; an id that resolves to some other
            // item is returned as is.
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Only a parse failure is logged; a well-formed but unregistered id reaches the
            // fallback silently.
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        // Fallback to default item
        return ModItems.REGISTONE;
    }
}
