/*
 * Lets each player summon one level 50 Heatran from a pedestal by using it with the configured
 * item, and plays its own sound and particle display. handleSpecialAction checks the item and the
 * inherited per-player record. On the server it then marks the player, rolls a 2% shiny, runs
 * spawnHeatranEffect at the block above, spawns the entity there and announces it. The player
 * receives no reward item.
 */
package github.jorgaomc.blocks.entity;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.ModItems;
import github.jorgaomc.config.PedestalConfig;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class HeatranPedestalBlockEntity extends BasePedestalBlockEntity {
    /**
     * Shared by all Heatran pedestals and used only for the shiny roll.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    private static final double SHINY_CHANCE = 0.02;

    public HeatranPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.HEATRAN_PEDESTAL_BE, pos, state);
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

        // Marks the block entity changed on both sides, before the server-only spawn.
        method_5431();

        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            try {
                // Recorded before anything that can throw, so a failed spawn still uses up this
                // player's turn.
                markPlayerUsed(player);

                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("heatran");
                properties.setLevel(50);

                // A draw in [0, 1) below 0.02 gives a shiny: 0.01 does, 0.5 does not.
                boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;
                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();
                class_2338 spawnPos = field_11867.method_10084();

                // The display plays before the entity is added, centred on the same block.
                spawnHeatranEffect(serverWorld, spawnPos);

                PokemonEntity entity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
                // A pedestal at (4, 30, 4) puts Heatran at (4.5, 31, 4.5).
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
                            class_2561.method_43470("The magma churns violently! ")
                                    .method_27695(class_124.field_1065, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("A SHINY Heatran appears!")
                                            .method_27695(class_124.field_1065, class_124.field_1067)),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("The magma begins to bubble! ")
                                    .method_27695(class_124.field_1061, class_124.field_1067)
                                    .method_10852(class_2561.method_43470("Heatran appears!")
                                            .method_27695(class_124.field_1079, class_124.field_1067)),
                            false
                    );
                }

                // Success is reported only on the server after the entity was added without an
                // exception.
                return true;

            } catch (Exception e) {
                // Logged and reported as false, with the player already marked.
                System.err.println("Error spawning Heatran: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    private class_1792 getRequiredItem() {
        String itemName = PedestalConfig.HEATRAN_PEDESTAL_ITEM;
        // The literal name "magma_stone" skips the registry and maps straight to the mod item.
        if ("magma_stone".equals(itemName)) {
            return ModItems.MAGMA_STONE;
        }

        try {
            // Bad identifiers throw and an unknown id (air) falls through; both end at the default.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Reached when the configured name is not a valid identifier.
            System.err.println("Could not find item: " + itemName + ", falling back to default");
        }

        return ModItems.MAGMA_STONE;
    }

    /**
     * Plays two sounds and scatters particles around the given block, drawing positions from the
     * world's own random rather than the static RANDOM.
     */
    private void spawnHeatranEffect(class_3218 world, class_2338 pos) {
        // Played at the block's integer corner coordinates; the null player excludes no one, with
        // volume 1.0 and pitch 0.5.
        world.method_43128(
                null,
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                class_3417.field_15021,
                class_3419.field_15256,
                1.0f,
                0.5f
        );

        // A second sound at the same spot, with 0.7 and 0.6 as its two float arguments.
        world.method_60511(
                null,
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                class_3417.field_15152,
                class_3419.field_15256,
                0.7f,
                0.6f
        );

        class_5819 random = world.field_9229;
        // 100 random points, each receiving two particles.
        for (int i = 0; i < 100; i++) {
            // Offsets span [-3, 3) in x and z around the block centre and [-1, 1) around one block
            // up in y; a draw of 0.9 gives x = pos.x + 0.5 + 2.4.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 6.0;
            double y = pos.method_10264() + 1 + (random.method_43058() - 0.5) * 2.0;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 6.0;

            // A count of 1 with zero spread places each particle exactly at the point, and the
            // last argument is its speed.
            world.method_14199(
                    class_2398.field_11239,
                    x, y, z,
                    1,
                    0.0, 0.0, 0.0,
                    0.1
            );

            world.method_14199(
                    class_2398.field_11240,
                    x, y, z,
                    1,
                    0.0, 0.0, 0.0,
                    0.05
            );
        }

        // A final group of 5, spread by 2, 0.5 and 2 around the centre one block up.
        world.method_14199(
                class_2398.field_11236,
                pos.method_10263() + 0.5,
                pos.method_10264() + 1,
                pos.method_10260() + 0.5,
                5,
                2.0, 0.5, 2.0,
                0.1
        );
    }
}
