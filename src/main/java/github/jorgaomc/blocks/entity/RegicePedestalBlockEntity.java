/*
 * Runs the one-time-per-player summon for Regice. The player's held stack must match the item
 * named by PedestalConfig.REGICE_PEDESTAL_ITEM, and hasPlayerUsed must be false. On the server,
 * markPlayerUsed records the player, a level 40 Regice with a 2% shiny chance spawns above the
 * block alongside an effect, and the player receives a Regice Soul. Wrong items, repeat users and
 * client-side calls all return false.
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

public class RegicePedestalBlockEntity extends BasePedestalBlockEntity {

    /**
     * Static, so every Regice pedestal draws shiny rolls from the same generator.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02; // 2% chance

    public RegicePedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.REGICE_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 stack) {
        class_1792 requiredItem = this.getRequiredItem();

        // Checked first, so a player holding some other item is never told the pedestal was used.
        if (!stack.method_31574(requiredItem)) {
            return false;
        } else {
            // The rest of the method sits in this else branch; it follows the same order as the
            // other legendary pedestals.
            if (this.hasPlayerUsed(player)) {
                // Only the server sends the red warning, and the true flag shows it in the action
                // bar.
                if (!this.field_11863.field_9236) {
                    player.method_7353(
                            class_2561.method_43470("This pedestal has already been used by you.")
                                    .method_27692(class_124.field_1061),
                            true
                    );
                }
                return false;
            }

            // Marks the entity dirty before the side check, so this also happens on the client,
            // which then returns false.
            this.method_5431();

            class_1937 world = this.field_11863;
            // The pattern match both rejects the client and gives a server world typed for
            // spawning.
            if (!world.field_9236 && world instanceof class_3218 serverWorld) {
                try {
                    // Done before anything that can throw, and the catch block does not reverse
                    // it.
                    this.markPlayerUsed(player);

                    PokemonProperties properties = new PokemonProperties();
                    properties.setSpecies("regice");
                    properties.setLevel(40);

                    // The roll is a double in [0, 1) compared with 0.02. A roll of 0.019 gives a
                    // shiny Regice, while 0.02 or higher gives a normal one.
                    boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                    if (isShiny) {
                        properties.setShiny(true);
                    }

                    Pokemon pokemon = properties.create();

                    // One block up from the pedestal's position; the effect and the entity share
                    // this position.
                    class_2338 spawnPos = this.field_11867.method_10084();

                    LegendaryEffects.spawnRegiceEffect(serverWorld, spawnPos);

                    PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                    // x and z are offset by 0.5 to stand the entity in the middle of the block,
                    // facing yaw 0.
                    entity.method_5808(spawnPos.method_10263() + 0.5D,
                            spawnPos.method_10264(),
                            spawnPos.method_10260() + 0.5D,
                            0.0F, 0.0F);

                    serverWorld.method_8649(entity);

                    // Message with shiny indicator
                    if (isShiny) {
                        // Shiny and normal summons differ only in the wording and colours of this
                        // chat message (false flag).
                        player.method_7353(
                                class_2561.method_43470("The ancient ice glows intensely! ").method_27695(class_124.field_1065, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("A SHINY Regice appears!").method_27695(class_124.field_1065, class_124.field_1067)),
                                false
                        );
                    } else {
                        player.method_7353(
                                class_2561.method_43470("The ancient ice glows! ").method_27695(class_124.field_1075, class_124.field_1067)
                                        .method_10852(class_2561.method_43470("Regice appears!").method_27695(class_124.field_1078, class_124.field_1067)),
                                false
                        );
                    }

                    // Handed out whether or not the Regice is shiny.
                    class_1799 regiceSoul = new class_1799(ModItems.REGICESOUL);
                    player.method_31548().method_7398(regiceSoul);

                    player.method_7353(
                            class_2561.method_43470("You received a Regice Soul!")
                                    .method_27692(class_124.field_1075),
                            true
                    );

                    // True marks a completed summon; the warning and mismatch paths above return
                    // false.
                    return true;
                } catch (Exception e) {
                    // Any exception from the spawn steps is printed to standard error and turned
                    // into false.
                    System.err.println("Error spawning Regice: " + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Resolves PedestalConfig.REGICE_PEDESTAL_ITEM on each call. "regiglace" maps straight to
     * ModItems.REGIGLACE, and anything else is looked up in the item registry.
     */
    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.REGICE_PEDESTAL_ITEM;

        if ("regiglace".equals(itemName)) {
            return ModItems.REGIGLACE;
        }

        try {
            // Throws for a malformed id; the catch below then falls back to the default.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 mcItem = class_7923.field_41178.method_10223(itemId);

            // An unknown id looks up as air, which is treated like a missing item and leads to the
            // default.
            if (mcItem != class_1802.field_8162) {
                return mcItem;
            }
        } catch (Exception e) {
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        return ModItems.REGIGLACE;
    }
}
