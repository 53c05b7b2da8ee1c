/*
 * Sets up the dual-pedestal summon for Zamazenta through DualPedestalBlockEntity. The constructor
 * hands over the two required items, a key string and two message prefixes with their formatting.
 * The overridden spawnEffects, getPokemonName and giveReward supply the visuals, the display name
 * and the Rusted Shield reward. Both required items come from PedestalConfig once per constructed
 * block entity. The defaults are the vanilla item for minecraft:totem_of_undying and the
 * mega_showdown Rusted Shield.
 */
package github.jorgaomc.blocks.entity;

import com.cobblemon.yajatkaul.mega_showdown.item.FormeChangeItems;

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

public class ZamazentaPedestalBlockEntity extends DualPedestalBlockEntity {
    public ZamazentaPedestalBlockEntity(class_2338 pos, class_2680 state) {
        // Static getters are needed because they run inside the super call, so config edits affect
        // only newly created pedestals.
        super(ModBlockEntities.ZAMAZENTA_PEDESTAL_BE, pos, state,
                getFirstRequiredItem(),
                getSecondRequiredItem(),
                "zamazentasummon",
                "The rusted shield radiates protective energy! ",
                "The rusted shield shines with brilliant light! ",
                class_124.field_1061,
                class_124.field_1079);
    }

    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        LegendaryEffects.spawnLegendaryEffect(world, pos);
    }

    @Override
    protected String getPokemonName() {
        return "Zamazenta";
    }

    @Override
    protected void giveReward(class_1657 player) {
        // Give Rusted Shield to player, dropping it if the inventory is full
        class_1799 rustedShield = new class_1799(FormeChangeItems.RUSTED_SHIELD);
        // When method_7394 reports the shield was not stored, it is dropped at the player's
        // position instead.
        if (!player.method_31548().method_7394(rustedShield)) {
            player.method_7328(rustedShield, false);
        }

        // The true flag shows this as an action-bar message.
        player.method_7353(class_2561.method_43470("You received a Rusted Shield!")
                .method_27692(class_124.field_1061), true);
    }

    /**
     * The full id minecraft:totem_of_undying short-cuts to the vanilla item; others are looked up,
     * and the same item is returned when parsing fails or nothing is registered.
     */
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.ZAMAZENTA_PEDESTAL_FIRST_ITEM;

        // Handle built-in items
        if ("minecraft:totem_of_undying".equals(itemName)) {
            return class_1802.field_8288;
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
        return class_1802.field_8288;
    }

    /**
     * The shortcut here takes the bare rusted_shield, not a namespaced id; any other text is
     * resolved through the item registry.
     */
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.ZAMAZENTA_PEDESTAL_SECOND_ITEM;

        // Handle megashowdown addon items
        if ("rusted_shield".equals(itemName)) {
            return FormeChangeItems.RUSTED_SHIELD;
        }

        // Try to get item from registry
        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Unknown but valid ids reach the fallback without this message.
            System.err.println("Could not find second item: " + itemName + ", falling back to default");
        }

        // Fallback to default item
        return FormeChangeItems.RUSTED_SHIELD;
    }
}
