/*
 * Configures the shared two-pedestal summon in DualPedestalBlockEntity for Reshiram. The
 * constructor passes the parent both required items, a key string and two message prefixes with
 * their formatting. spawnEffects and getPokemonName supply the visuals and the display name, and
 * activateDualPedestals wraps the parent's activation to add a Truth Bottle when it succeeds. Both
 * required items are read from PedestalConfig once, while the block entity is constructed.
 */
package github.jorgaomc.blocks.entity;

import com.cobblemon.mod.common.CobblemonItems;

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
import net.minecraft.class_7923;

public class ReshiramPedestalBlockEntity extends DualPedestalBlockEntity {
    public ReshiramPedestalBlockEntity(class_2338 pos, class_2680 state) {
        // The two item getters are static because they run as arguments to super, before any
        // instance method may be called; a config change therefore reaches only pedestals built
        // afterwards.
        super(ModBlockEntities.RESHIRAM_PEDESTAL_BE, pos, state,
                getFirstRequiredItem(),
                getSecondRequiredItem(),
                "reshiramsummon",
                "The essence of truth resonates! ",
                "The blinding light of truth shines! ",
                class_124.field_1068,
                class_124.field_1080);
    }

    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        LegendaryEffects.spawnHoOhEffect(world, pos);
    }

    @Override
    protected String getPokemonName() {
        return "Reshiram";
    }

    @Override
    protected boolean activateDualPedestals(class_1657 player, class_3218 world, DualPedestalBlockEntity otherPedestal) {
        // The parent's boolean alone decides success; on false, the bottle and message are skipped
        // and false is passed through unchanged.
        boolean result = super.activateDualPedestals(player, world, otherPedestal);

        if (result) {
            // Give Truth Bottle to player
            class_1799 truthBottle = new class_1799(ModItems.TRUTH_BOTTLE);
            // Stored in the inventory, or dropped at the player when it is full.
            player.method_31548().method_7398(truthBottle);

            player.method_7353(class_2561.method_43470("You received a Truth Bottle!")
                    .method_27692(class_124.field_1068), true);
        }

        return result;
    }

    /**
     * The text lightstone maps straight to the mod item; any other value is looked up as an
     * identifier, and a malformed or unregistered one falls back to lightstone.
     */
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.RESHIRAM_PEDESTAL_FIRST_ITEM;

        // Handle built-in items
        if ("lightstone".equals(itemName)) {
            return ModItems.LIGHTSTONE;
        }

        // Try to get item from registry
        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find first item: " + itemName + ", falling back to default");
        }

        // Fallback to default item
        return ModItems.LIGHTSTONE;
    }

    /**
     * Only the full id cobblemon:fire_gem takes the shortcut. A bare fire_gem would be looked up
     * under the minecraft namespace instead, and reaches the same fallback only if nothing is
     * registered there.
     */
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.RESHIRAM_PEDESTAL_SECOND_ITEM;

        // Handle Cobblemon items with namespace
        if ("cobblemon:fire_gem".equals(itemName)) {
            return CobblemonItems.FIRE_GEM;
        }

        // Try to get item from registry
        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Logged only for ids that fail to parse; an unknown but valid id falls back without a
            // message.
            System.err.println("Could not find second item: " + itemName + ", falling back to default");
        }

        // Fallback to default item
        return CobblemonItems.FIRE_GEM;
    }
}
