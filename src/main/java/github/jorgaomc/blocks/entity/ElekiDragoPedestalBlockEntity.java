/*
 * Turns a pedestal into a one-time-per-player summoning point for Regieleki or Regidrago. The item
 * the player holds picks the species. handleSpecialAction resolves both accepted items through
 * getRequiredItem and turns away other items and repeat users using the inherited hasPlayerUsed
 * check. On the server it then records the player, builds a level 40 Pokémon with a small shiny
 * roll, plays the matching LegendaryEffects burst, spawns the entity above the block, sends chat
 * feedback and hands over a soul item.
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

public class ElekiDragoPedestalBlockEntity extends BasePedestalBlockEntity {
    /**
     * Static, so every pedestal of this type shares one generator, and it is used only for the
     * shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    /**
     * Compared against a draw in [0, 1), so roughly 2 in 100 summons come out shiny.
     */
    private static final double SHINY_CHANCE = 0.02;

    public ElekiDragoPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ELEKI_DRAGO_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldItem) {
        // Check if player has either Regivolt or Regidrac item
        class_1792 elekiItem = getRequiredItem(PedestalConfig.REGIELEKI_PEDESTAL_ITEM, ModItems.REGIVOLT);
        class_1792 dragoItem = getRequiredItem(PedestalConfig.REGIDRAGO_PEDESTAL_ITEM, ModItems.REGIDRAC);

        // Holding anything other than the two resolved items leaves the action unhandled.
        if (!heldItem.method_31574(elekiItem) && !heldItem.method_31574(dragoItem)) {
            return false;
        }

        if (hasPlayerUsed(player)) {
            // Only the server sends the warning, so the player sees it once, and both sides still
            // return false.
            if (!field_11863.field_9236) {
                player.method_7353(
                        class_2561.method_43470("This pedestal has already been used by you.").method_27692(class_124.field_1061),
                        true
                );
            }
            return false;
        }

        // Runs on both sides and before the side check, so the block entity is marked changed even
        // when nothing is spawned.
        method_5431();

        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            try {
                // Recorded before anything that can throw, so a failure further down still counts
                // as this player's use.
                markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                // If both config entries resolve to the same item, this test wins and the pedestal
                // always picks Regieleki.
                boolean isEleki = heldItem.method_31574(elekiItem);

                if (isEleki) {
                    properties.setSpecies("regieleki");
                } else {
                    properties.setSpecies("regidrago");
                }
                properties.setLevel(40);

                // Example: a draw of 0.013 is below 0.02 and gives a shiny, while 0.02 or higher
                // does not.
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();
                // The block directly above the pedestal: a pedestal at (10, 64, -3) gives (10, 65,
                // -3).
                class_2338 spawnPos = field_11867.method_10084();

                if (isEleki) {
                    LegendaryEffects.spawnElekiEffect(serverWorld, spawnPos);
                } else {
                    LegendaryEffects.spawnDragoEffect(serverWorld, spawnPos);
                }

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // Adding 0.5 to x and z centres the entity on that block, so (10, 65, -3) places
                // it at (10.5, 65, -2.5), with yaw and pitch 0.
                entity.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        0.0f,
                        0.0f
                );
                serverWorld.method_8649(entity);

                // Four message variants, shiny or not crossed with Regieleki or Regidrago, each
                // sent with the false flag as a normal chat line.
                if (isShiny) {
                    if (isEleki) {
                        player.method_7353(
                                class_2561.method_43470("Electric energy surges violently! ")
                                        .method_27695(class_124.field_1065, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("A SHINY Regieleki appears!")
                                                .method_27695(class_124.field_1065, class_124.field_1067)),
                                false
                        );
                    } else {
                        player.method_7353(
                                class_2561.method_43470("Draconic energy surges violently! ")
                                        .method_27695(class_124.field_1065, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("A SHINY Regidrago appears!")
                                                .method_27695(class_124.field_1065, class_124.field_1067)),
                                false
                        );
                    }
                } else {
                    if (isEleki) {
                        player.method_7353(
                                class_2561.method_43470("Electric energy surges! ")
                                        .method_27695(class_124.field_1054, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("Regieleki appears!")
                                                .method_27695(class_124.field_1054, class_124.field_1067)),
                                false
                        );
                    } else {
                        player.method_7353(
                                class_2561.method_43470("Draconic energy surges! ")
                                        .method_27695(class_124.field_1064, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("Regidrago appears!")
                                                .method_27695(class_124.field_1064, class_124.field_1067)),
                                false
                        );
                    }
                }

                // The soul matches the summoned species, and its notice is sent with the overlay
                // flag set rather than as chat.
                if (isEleki) {
                    class_1799 regielekiSoul = new class_1799(ModItems.REGIELEKISOUL);
                    player.method_31548().method_7398(regielekiSoul);
                    player.method_7353(
                            class_2561.method_43470("You received a Regieleki Soul!")
                                    .method_27692(class_124.field_1054),
                            true
                    );
                } else {
                    class_1799 regidragoSoul = new class_1799(ModItems.REGIDRAGOSOUL);
                    player.method_31548().method_7398(regidragoSoul);
                    player.method_7353(
                            class_2561.method_43470("You received a Regidrago Soul!")
                                    .method_27692(class_124.field_1064),
                            true
                    );
                }

                // The only path that reports success: server side, accepted item, first use and no
                // exception.
                return true;

            } catch (Exception e) {
                // Any failure is only logged, and because the player was already marked they
                // cannot retry here.
                System.err.println("Error spawning Regieleki/Regidrago: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        // Reached on the client, or when the level is not a server level.
        return false;
    }

    /**
     * Maps a configured item name to an item, using defaultItem when the name matches it or cannot
     * be turned into a registered item.
     */
    private class_1792 getRequiredItem(String configItemName, class_1792 defaultItem) {
        // When the config string equals the default item's toString text, the registry lookup is
        // skipped.
        if (configItemName.equals(defaultItem.toString())) {
            return defaultItem;
        }

        try {
            class_2960 itemId = class_2960.method_60654(configItemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            // An unknown id, which the registry answers with air, also falls back to the default.
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // A name that is not a valid identifier throws during parsing and is reported here
            // before the fallback.
            System.err.println("Could not find item: " + configItemName + ", falling back to default");
        }

        return defaultItem;
    }
}
