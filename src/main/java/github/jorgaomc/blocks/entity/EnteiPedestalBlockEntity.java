/*
 * Gives each player one Entei summon from a pedestal when they use it while holding the configured
 * item. handleSpecialAction checks the item from getRequiredItem and the inherited per-player
 * record. On the server it then marks the player, creates a level 40 Entei with a 2% shiny roll,
 * plays the Entei effect, spawns it one block up, announces it and gives a Red Feather. Every
 * other case returns false.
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

public class EnteiPedestalBlockEntity extends BasePedestalBlockEntity {
    /**
     * Shared by all Entei pedestals and used only for the shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02;

    public EnteiPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ENTEI_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldItem) {
        // Looked up on each use, falling back to the Entei treat item when the config cannot be
        // resolved.
        class_1792 requiredItem = getRequiredItem();

        if (!heldItem.method_31574(requiredItem)) {
            return false;
        }

        // A repeat user is refused on both sides, but only the server sends the warning.
        if (hasPlayerUsed(player)) {
            if (!field_11863.field_9236) {
                player.method_7353(
                        class_2561.method_43470("This pedestal has already been used by you.").method_27692(class_124.field_1061),
                        true
                );
            }
            return false;
        }

        // Marks the block entity changed on both sides, before it is known whether a spawn
        // happens.
        method_5431();

        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            try {
                // Done first inside the try, so a later exception leaves the player marked and
                // unable to retry.
                markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("entei");
                properties.setLevel(40);

                // A draw in [0, 1) below 0.02, for example 0.01, makes the Entei shiny.
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();
                class_2338 spawnPos = field_11867.method_10084();

                LegendaryEffects.spawnEnteiEffect(serverWorld, spawnPos);

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // Centred on the block above: a pedestal at (0, 70, 5) puts Entei at (0.5, 71,
                // 5.5).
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
                            class_2561.method_43470("The flames roar intensely! ")
                                    .method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Entei appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("The flames ignite! ")
                                    .method_27695(class_124.field_1061, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Entei appears!")
                                            .method_27695(class_124.field_1079, class_124.field_1067)),
                            false
                    );
                }

                // The feather is given on every successful summon, shiny or not, and its notice
                // uses the overlay flag.
                class_1799 redFeather = new class_1799(ModItems.RED_FEATHER);
                player.method_31548().method_7398(redFeather);
                player.method_7353(
                        class_2561.method_43470("You received a Red Feather!")
                                .method_27692(class_124.field_1061),
                        true
                );

                return true;

            } catch (Exception e) {
                // Errors are logged and reported as false, after the player has already been
                // recorded.
                System.err.println("Error spawning Entei: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.ENTEI_PEDESTAL_ITEM;
        // The literal name "entei_treat" skips the registry and maps straight to the mod item.
        if ("entei_treat".equals(itemName)) {
            return ModItems.ENTEI_TREAT;
        }

        try {
            // Invalid identifiers throw and fall back to the default; an unresolved id, which the
            // registry answers with air, falls back as well.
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
        return ModItems.ENTEI_TREAT;
    }
}
