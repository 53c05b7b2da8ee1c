/*
 * Lets each player summon one level 60 Ho-Oh holding Sacred Ash from a pedestal, triggered by
 * using it with the configured item. handleSpecialAction checks the item match and the inherited
 * per-player record. Then, on the server only, it marks the player, rolls a 2% shiny, gives the
 * Pokémon its held item, plays the Ho-Oh effect, spawns it one block up and reports it. The player
 * gets messages but no item.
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

public class HoOhPedestalBlockEntity extends BasePedestalBlockEntity {
    /**
     * Shared by all Ho-Oh pedestals and used only for the shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02;

    public HoOhPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.HO_OH_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldItem) {
        class_1792 requiredItem = getRequiredItem();

        if (!heldItem.method_31574(requiredItem)) {
            return false;
        }

        // A repeat user is refused on both sides, and the warning comes only from the server.
        if (hasPlayerUsed(player)) {
            if (!field_11863.field_9236) {
                player.method_7353(
                        class_2561.method_43470("This pedestal has already been used by you.").method_27692(class_124.field_1061),
                        true
                );
            }
            return false;
        }

        // Marks the block entity changed on both sides, before the server-only work.
        method_5431();

        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            try {
                // Marked first, so an exception below still counts as this player's use.
                markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                // The species is given as "hooh", without the hyphen used in the messages.
                properties.setSpecies("hooh");
                properties.setLevel(60);

                // A draw in [0, 1) below 0.02, for example 0.015, makes Ho-Oh shiny.
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();

                // Set after create() and before the entity is built, so the spawned entity carries
                // the Sacred Ash.
                class_1799 heldItemForPokemon = new class_1799(ModItems.SACRED_ASH);
                pokemon.swapHeldItem(heldItemForPokemon, false);

                class_2338 spawnPos = field_11867.method_10084();

                LegendaryEffects.spawnHoOhEffect(serverWorld, spawnPos);

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // A pedestal at (-2, 80, 7) puts Ho-Oh at (-1.5, 81, 7.5).
                entity.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        0.0f,
                        0.0f
                );
                serverWorld.method_8649(entity);

                if (isShiny) {
                    player.method_7353(
                            class_2561.method_43470("The rainbow shines with brilliant colors! ")
                                    .method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Ho-Oh appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("A rainbow forms in the sky! ")
                                    .method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Ho-Oh appears!")
                                            .method_27695(class_124.field_1061, class_124.field_1067)),
                            false
                    );
                }

                // Sent with the overlay flag after every successful summon, shiny or not.
                player.method_7353(
                        class_2561.method_43470("Ho-Oh is holding Sacred Ash!")
                                .method_27692(class_124.field_1065),
                        true
                );

                return true;

            } catch (Exception e) {
                // Logged and reported as false, with the player already marked.
                System.err.println("Error spawning Ho-Oh: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.HOOH_PEDESTAL_ITEM;
        // The literal name "rainbow_feather" skips the registry and maps straight to the mod item.
        if ("rainbow_feather".equals(itemName)) {
            return ModItems.RAINBOW_FEATHER;
        }

        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Reached when the configured name is not a valid identifier.
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        // The default for a bad identifier or an unknown item.
        return ModItems.RAINBOW_FEATHER;
    }
}
