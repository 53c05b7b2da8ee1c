package github.jorgaomc.blocks.entity;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

/**
 * Abstract base class for pedestals that require two items to be placed on two different pedestals
 * to trigger a summon. Nearby pedestals of the same type are checked for the complementary item.
 */
public abstract class DualPedestalBlockEntity extends BasePedestalBlockEntity {

    /**
     * One RNG is shared by all dual pedestals; each activation rolls it once for shininess.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();
    /**
     * A roll below 0.02 gives a shiny, about 1 in 50 activations.
     */
    private static final double SHINY_CHANCE = 0.02; // 2% chance for shiny summon

    /**
     * The search covers a cube of 21×21×21 = 9261 positions around the pedestal on every
     * qualifying use.
     */
    protected static final int SEARCH_RADIUS = 10;

    protected final class_1792 firstItem;
    protected final class_1792 secondItem;
    protected final String summonName;
    protected final String regularMessagePrefix;
    protected final String shinyMessagePrefix;
    protected final class_124 regularPrefixFormatting;
    protected final class_124 regularMessageFormatting;
    protected final class_124 shinyFormatting;

    public DualPedestalBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state,
                                   class_1792 firstItem, class_1792 secondItem, String summonName,
                                   String regularMessagePrefix, String shinyMessagePrefix,
                                   class_124 regularPrefixFormatting, class_124 regularMessageFormatting) {
        super(type, pos, state);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.summonName = summonName;
        this.regularMessagePrefix = regularMessagePrefix;
        this.shinyMessagePrefix = shinyMessagePrefix;
        this.regularPrefixFormatting = regularPrefixFormatting;
        this.regularMessageFormatting = regularMessageFormatting;
        this.shinyFormatting = class_124.field_1065; // Gold for shiny info
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 heldStack) {
        // Check if held item is one of the required items
        if (!heldStack.method_31574(firstItem) && !heldStack.method_31574(secondItem)) {
            // Any other item falls through to normal pedestal handling.
            return false;
        }

        // A player who already used this pedestal is refused, and the message is sent on the
        // server only.
        if (hasPlayerUsed(player)) {
            if (!field_11863.field_9236) {
                player.method_7353(class_2561.method_43470("This pedestal has already been used by you.")
                        .method_27692(class_124.field_1061), true);
            }
            return false;
        }

        // Both items must sit on two pedestals of the same class; the first nearby pedestal
        // holding the partner item triggers the summon.
        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            // Find other dual pedestals within radius
            List<DualPedestalBlockEntity> otherPedestals = findOtherPedestals(serverWorld);

            // Look for a pedestal with the complementary item
            for (DualPedestalBlockEntity otherPedestal : otherPedestals) {
                class_1799 otherStack = otherPedestal.method_5438(0);

                // Check if this other pedestal has the complementary item
                if (areComplementaryItems(heldStack, otherStack)) {
                    return activateDualPedestals(player, serverWorld, otherPedestal);
                }
            }

            // If no complementary pedestal found
            player.method_7353(class_2561.method_43470("You sense that another pedestal must be activated nearby...")
                    .method_27695(class_124.field_1054, class_124.field_1056), true);
        }

        return false;
    }

    protected boolean areComplementaryItems(class_1799 stack1, class_1799 stack2) {
        // Order doesn't matter: either pedestal may hold either item.
        return (stack1.method_31574(firstItem) && stack2.method_31574(secondItem)) ||
                (stack1.method_31574(secondItem) && stack2.method_31574(firstItem));
    }

    protected List<DualPedestalBlockEntity> findOtherPedestals(class_3218 world) {
        List<DualPedestalBlockEntity> foundPedestals = new ArrayList<>();

        // Search for block entities in the area
        for (int x = field_11867.method_10263() - SEARCH_RADIUS; x <= field_11867.method_10263() + SEARCH_RADIUS; x++) {
            for (int y = field_11867.method_10264() - SEARCH_RADIUS; y <= field_11867.method_10264() + SEARCH_RADIUS; y++) {
                for (int z = field_11867.method_10260() - SEARCH_RADIUS; z <= field_11867.method_10260() + SEARCH_RADIUS; z++) {
                    class_2338 checkPos = new class_2338(x, y, z);
                    if (!checkPos.equals(field_11867)) { // Don't include self
                        class_2586 be = world.method_8321(checkPos);
                        if (be != null && be instanceof DualPedestalBlockEntity &&
                                be.getClass() == this.getClass()) { // Must be same type of pedestal
                            foundPedestals.add((DualPedestalBlockEntity) be);
                        }
                    }
                }
            }
        }

        return foundPedestals;
    }

    protected boolean activateDualPedestals(class_1657 player, class_3218 world, DualPedestalBlockEntity otherPedestal) {
        // Both pedestals are marked used and emptied before anything spawns, so a later failure
        // still uses up the items.
        try {
            // Mark both pedestals as used and clear them
            markPlayerUsed(player);
            otherPedestal.markPlayerUsed(player);
            this.method_5448();
            otherPedestal.method_5448();

            class_2338 thisPos = field_11867.method_10084();
            class_2338 otherPos = otherPedestal.field_11867.method_10084();
            // The spawn point is one block above the midpoint; integer division rounds toward
            // zero, e.g. x 3 and 8 give 5, and the higher of the two y values is used.
            class_2338 spawnPos = new class_2338(
                    (thisPos.method_10263() + otherPos.method_10263()) / 2,
                    Math.max(thisPos.method_10264(), otherPos.method_10264()),
                    (thisPos.method_10260() + otherPos.method_10260()) / 2
            );

            // Check for shiny summon
            boolean isShiny = RANDOM.method_43058() < SHINY_CHANCE;

            // Create armor stand with summon data
            createSummonArmorStand(world, spawnPos, isShiny);

            // Visual effects for the specific Pokemon
            spawnEffects(world, spawnPos);

            // Send different messages based on shiny status
            if (isShiny) {
                player.method_7353(
                        class_2561.method_43470(shinyMessagePrefix)
                                .method_27695(shinyFormatting, class_124.field_1067)
                                .method_10852(class_2561.method_43470("A SHINY " + getPokemonName() + " appears!")
                                        .method_27695(shinyFormatting, class_124.field_1067)),
                        false
                );
            } else {
                player.method_7353(
                        class_2561.method_43470(regularMessagePrefix)
                                .method_27695(regularPrefixFormatting, class_124.field_1067)
                                .method_10852(class_2561.method_43470(getPokemonName() + " appears!")
                                        .method_27695(regularMessageFormatting, class_124.field_1067)),
                        false
                );
            }

            // Give rewards
            giveReward(player);

            return true;

        } catch (Exception e) {
            System.err.println("Error activating dual pedestals: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    protected void createSummonArmorStand(class_3218 world, class_2338 pos, boolean isShiny) {
        class_1531 stand = new class_1531(class_1299.field_6131, world);
        stand.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        // The stand's name, summonName plus "_shiny" if shiny, is what spawnPokemon searches for
        // to find the spawn point.
        stand.method_5665(class_2561.method_43470(summonName + (isShiny ? "_shiny" : "")));
        stand.method_5880(false);
        stand.method_5648(true);
        stand.method_5875(true);

        world.method_8649(stand);

        // Defer the Pokemon spawn to the server's task queue
        world.method_8503().execute(() -> {
            spawnPokemon(world, pos, isShiny);
        });
    }

    // Abstract methods that each Pokemon must implement
    protected abstract void spawnEffects(class_3218 world, class_2338 pos);
    protected abstract String getPokemonName();

    // Optional method for giving rewards
    protected void giveReward(class_1657 player) {
        // Override in subclasses if needed
    }

    protected void spawnPokemon(class_3218 world, class_2338 pos, boolean isShiny) {
        try {
            // Search for the specific armor stand we just created
            String armorStandName = summonName + (isShiny ? "_shiny" : "");
            // It searches within 30 blocks for a stand with a custom name matching exactly; the
            // first match is used and removed, so no stale stand is left for a later summon.
            List<class_1531> armorStands = world.method_18023(
                    class_1299.field_6131,
                    new class_238(
                            pos.method_10263() - 30, pos.method_10264() - 30, pos.method_10260() - 30,
                            pos.method_10263() + 30, pos.method_10264() + 30, pos.method_10260() + 30
                    ),
                    entity -> entity.method_16914() && entity.method_5797() != null &&
                            entity.method_5797().getString().equals(armorStandName)
            );

            if (armorStands.isEmpty()) {
                System.err.println("Could not find armor stand with name: " + armorStandName);
                return;
            }

            class_1531 stand = armorStands.get(0);
            class_2338 spawnPos = stand.method_24515();
            stand.method_31472();

            // Create Pokemon properties
            PokemonProperties properties = new PokemonProperties();
            properties.setSpecies(getPokemonName().toLowerCase());
            // Summons are always level 60; the species is getPokemonName() in lowercase.
            properties.setLevel(60);

            if (isShiny) {
                properties.setShiny(true);
            }

            // Create and spawn the Pokemon entity
            Pokemon pokemon = properties.create();
            PokemonEntity entity = new PokemonEntity(world, pokemon, CobblemonEntities.POKEMON);
            // The Pokémon appears at the stand's block corner, without the +0.5 centering the
            // stand itself got.
            entity.method_5808(spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260(), 0, 0);

            world.method_8649(entity);

        } catch (Exception e) {
            System.err.println("Error spawning " + getPokemonName() + ": " + e.getMessage());
            e.printStackTrace();
        }
    }
}
