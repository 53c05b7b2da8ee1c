/*
 * Handles the Regigigas pedestal: a held item matching PedestalConfig.REGIGIGAS_PEDESTAL_ITEM
 * summons a level 70 Regigigas once per player. The hasPlayerUsed and markPlayerUsed calls gate
 * repeat use. On the server, the Pokémon gets a 2% shiny roll, an effect plays, the entity is
 * spawned above the block and the player is given a Titan Core. Every other path returns false.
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
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class RegigigasPedestalBlockEntity extends BasePedestalBlockEntity {

    /**
     * A single generator shared across all Regigigas pedestals, used only to decide shininess.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02; // 2% chance

    public RegigigasPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.REGIGIGAS_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 stack) {
        class_1792 requiredItem = this.getRequiredItem();

        // The item check comes first, so only a matching stack can reach the used check or the
        // spawn.
        if (!stack.method_31574(requiredItem)) {
            return false;
        }

        if (this.hasPlayerUsed(player)) {
            // The already-used warning is sent only from the server, in the action bar.
            if (!this.field_11863.field_9236) {
                player.method_7353(
                        class_2561.method_43470("This pedestal has already been used by you.")
                                .method_27692(class_124.field_1061),
                        true
                );
            }
            return false;
        }

        // Marks the entity dirty on both sides, before the client is filtered out below.
        this.method_5431();

        class_1937 world = this.field_11863;
        // On the client, this block is skipped and the method returns false at the end.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            try {
                // Recorded first; a later exception reaches the catch block, which does not
                // reverse it.
                this.markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("regigigas");
                // Level 70, while the Raikou and Regice pedestals use 40.
                properties.setLevel(70);

                // Check for shiny
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                // A roll of 0.01 falls below 0.02 and sets shiny; 0.7 leaves it normal.
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();
                // The spawn position is the block above the pedestal and is used for both the
                // effect and the entity.
                class_2338 spawnPos = this.field_11867.method_10084();

                LegendaryEffects.spawnRegigigasEffect(serverWorld, spawnPos);

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // The entity is centred on x and z by adding 0.5, stands at the block's floor and
                // faces yaw 0.
                entity.method_5808(spawnPos.method_10263() + 0.5D,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5D,
                        0.0F, 0.0F);

                serverWorld.method_8649(entity);

                // Message with shiny indicator
                if (isShiny) {
                    // The shiny and normal branches send different chat text (false flag) and
                    // colours; the reward below is the same.
                    player.method_7353(
                            class_2561.method_43470("The ground shakes violently! ").method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Regigigas appears!").method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("The ground trembles! ").method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Regigigas appears!").method_27695(class_124.field_1068, class_124.field_1067)),
                            false
                    );
                }

                // A Titan Core is given after the message, whether or not the Regigigas is shiny.
                class_1799 titanCore = new class_1799(ModItems.TITAN_CORE);
                player.method_31548().method_7398(titanCore);

                player.method_7353(
                        class_2561.method_43470("You received a Titan Core!")
                                .method_27692(class_124.field_1065),
                        true
                );

                // Success path only; every check that fails above returns false.
                return true;
            } catch (Exception e) {
                // Errors are printed to standard error and never shown to the player.
                System.err.println("Error spawning Regigigas: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Reads PedestalConfig.REGIGIGAS_PEDESTAL_ITEM on every call. "regigigassoul" short-circuits
     * to the mod item, and other strings go through the item registry.
     */
    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.REGIGIGAS_PEDESTAL_ITEM;

        if ("regigigassoul".equals(itemName)) {
            return ModItems.REGIGIGASSOUL;
        }

        try {
            // A malformed id throws here and ends in the default below.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 mcItem = class_7923.field_41178.method_10223(itemId);

            // Air is what the registry returns for an unknown id, so air also leads to the
            // default.
            if (mcItem != class_1802.field_8162) {
                return mcItem;
            }
        } catch (Exception e) {
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        return ModItems.REGIGIGASSOUL;
    }
}
