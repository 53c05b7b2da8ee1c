/*
 * Sets up the dual-pedestal summon for Zacian on top of DualPedestalBlockEntity. The constructor
 * passes the parent two required items, a key string and two message prefixes with their
 * formatting, and this class overrides the parent's spawnEffects, getPokemonName and giveReward
 * hooks. The defaults are the vanilla item behind minecraft:totem_of_undying and the mega_showdown
 * Rusted Sword. Both are read from PedestalConfig once, when the block entity is constructed.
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

public class ZacianPedestalBlockEntity extends DualPedestalBlockEntity {
    public ZacianPedestalBlockEntity(class_2338 pos, class_2680 state) {
        // The item getters are static because they are evaluated as super arguments, so a config
        // change reaches only pedestals built later.
        super(ModBlockEntities.ZACIAN_PEDESTAL_BE, pos, state,
                getFirstRequiredItem(),
                getSecondRequiredItem(),
                "zaciansummon",
                "The rusted sword resonates with ancient power! ",
                "The rusted sword glows with brilliant light! ",
                class_124.field_1078,
                class_124.field_1075);
    }

    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        LegendaryEffects.spawnLegendaryEffect(world, pos);
    }

    @Override
    protected String getPokemonName() {
        return "Zacian";
    }

    @Override
    protected void giveReward(class_1657 player) {
        // Give Rusted Sword to player, dropping it if the inventory is full
        class_1799 rustedSword = new class_1799(FormeChangeItems.RUSTED_SWORD);
        // method_7394 returns false when the stack could not be stored; the single sword is then
        // dropped into the world at the player instead of being lost.
        if (!player.method_31548().method_7394(rustedSword)) {
            player.method_7328(rustedSword, false);
        }

        // Sent with true, so it appears in the action bar.
        player.method_7353(class_2561.method_43470("You received a Rusted Sword!")
                .method_27692(class_124.field_1075), true);
    }

    /**
     * Matches the full id minecraft:totem_of_undying; other ids go through the registry, and
     * malformed or unregistered ones fall back to that same vanilla item.
     */
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.ZACIAN_PEDESTAL_FIRST_ITEM;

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
     * Unlike the first item, the shortcut matches the bare word rusted_sword. Any other value,
     * including a namespaced id for the same sword, goes through the item registry.
     */
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.ZACIAN_PEDESTAL_SECOND_ITEM;

        // Handle megashowdown addon items
        if ("rusted_sword".equals(itemName)) {
            return FormeChangeItems.RUSTED_SWORD;
        }

        // Try to get item from registry
        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            // Only parse errors are logged; an unregistered id falls back silently.
            System.err.println("Could not find second item: " + itemName + ", falling back to default");
        }

        // Fallback to default item
        return FormeChangeItems.RUSTED_SWORD;
    }
}
