/*
 * Turns a Raikou pedestal into a summoning point that each player can use once. When the player's
 * stack matches the item named by PedestalConfig.RAIKOU_PEDESTAL_ITEM and hasPlayerUsed is false,
 * the server side calls markPlayerUsed and builds a level 40 Raikou with a 2% shiny roll. It then
 * plays an effect, spawns the Pokémon one block above and gives the player a Yellow Feather.
 * getRequiredItem turns the config string into an item on every call and falls back to the mod's
 * treat.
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

public class RaikouPedestalBlockEntity extends BasePedestalBlockEntity {

    /**
     * One generator shared by every Raikou pedestal, used only for the shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02; // 2% chance

    public RaikouPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RAIKOU_PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 stack) {
        class_1792 requiredItem = this.getRequiredItem();

        // A stack of the wrong item ends the call before the used check, so wrong items never
        // produce the already-used message.
        if (!stack.method_31574(requiredItem)) {
            return false;
        }

        if (hasPlayerUsed(player)) {
            // The warning is sent only on the server; the true flag puts it in the action bar
            // instead of chat.
            if (!this.field_11863.field_9236) {
                player.method_7353(
                        class_2561.method_43470("This pedestal has already been used by you.")
                                .method_27692(class_124.field_1061),
                        true
                );
            }
            return false;
        }

        // Runs on both sides and before the server check, so the entity is marked dirty even when
        // the client path returns false below.
        this.method_5431();

        class_1937 world = this.field_11863;
        // Client calls skip this block and reach the final false; only a server world spawns
        // anything.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            try {
                // Recorded before any spawn step, and the catch block below does not undo it.
                markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("raikou");
                properties.setLevel(40);

                // nextDouble returns a value in [0, 1). For example, 0.013 is below 0.02 and gives
                // a shiny, while 0.5 does not, so about one summon in fifty is shiny.
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();

                // The target is the block directly above the pedestal; the effect and the entity
                // both use it.
                class_2338 spawnPos = this.field_11867.method_10084();

                LegendaryEffects.spawnRaikouEffect(serverWorld, spawnPos);

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // Adding 0.5 to x and z centres the entity on that block. y stays at the block's
                // floor, and yaw and pitch are 0.
                entity.method_5808(spawnPos.method_10263() + 0.5D,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5D,
                        0.0F, 0.0F);

                serverWorld.method_8649(entity);

                if (isShiny) {
                    player.method_7353(
                            class_2561.method_43470("Lightning strikes intensely! ").method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Raikou appears!").method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("Lightning strikes! ").method_27695(class_124.field_1054, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Raikou appears!").method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                }

                class_1799 yellowFeather = new class_1799(ModItems.YELLOW_FEATHER);
                // If the inventory is full, the feather is dropped at the player's feet.
                player.method_31548().method_7398(yellowFeather);

                player.method_7353(
                        class_2561.method_43470("You received a Yellow Feather!")
                                .method_27692(class_124.field_1054),
                        true
                );

                // Reached only after the spawn, both messages and the reward have all completed.
                return true;

            } catch (Exception e) {
                // Failures go to standard error, and the player receives no message about them.
                System.err.println("Error spawning Raikou: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * The config value is read on every call, with no caching. The literal "raikou_treat" maps
     * straight to the mod item without a registry lookup; any other string is parsed as a
     * namespaced id such as "minecraft:gold_ingot".
     */
    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.RAIKOU_PEDESTAL_ITEM;

        if ("raikou_treat".equals(itemName)) {
            return ModItems.RAIKOU_TREAT;
        }

        try {
            // A string that is not a valid id throws here and is caught below; a string without a
            // namespace gets the default one.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 mcItem = class_7923.field_41178.method_10223(itemId);

            // A registry lookup for an unknown id returns air rather than null. In that case the
            // treat is used.
            if (mcItem != class_1802.field_8162) {
                return mcItem;
            }
        } catch (Exception e) {
            // After printing, control falls through to the treat fallback below.
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        return ModItems.RAIKOU_TREAT;
    }
}
