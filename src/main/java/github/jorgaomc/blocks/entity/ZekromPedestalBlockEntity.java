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

public class ZekromPedestalBlockEntity extends DualPedestalBlockEntity {
    /**
     * Supplies the two required items, the summon key, two broadcast messages and two colours to
     * the shared dual-pedestal logic. Both items are resolved from config once, when this entity
     * is constructed.
     */
    public ZekromPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ZEKROM_PEDESTAL_BE, pos, state,
                getFirstRequiredItem(),
                getSecondRequiredItem(),
                "zekromsummon",
                "The power of ideals surges! ",
                "The ideals manifest with intense power! ",
                class_124.field_1063,
                class_124.field_1074);
    }

    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        // Zekrom reuses the Eleki effect rather than having its own.
        LegendaryEffects.spawnElekiEffect(world, pos);
    }

    @Override
    protected String getPokemonName() {
        return "Zekrom";
    }

    @Override
    protected boolean activateDualPedestals(class_1657 player, class_3218 world, DualPedestalBlockEntity otherPedestal) {
        boolean result = super.activateDualPedestals(player, world, otherPedestal);

        if (result) {
            class_1799 idealsBottle = new class_1799(ModItems.IDEALS_BOTTLE);
            // The bottle goes into the player's inventory, or drops at their feet when it is full.
            // The message below is shown on the action bar because of the true flag.
            player.method_31548().method_7398(idealsBottle);

            player.method_7353(
                    class_2561.method_43470("You received an Ideals Bottle!")
                            .method_27692(class_124.field_1074),
                    true
            );
        }

        return result;
    }

    /**
     * Resolves the first item from the config string. The default id is matched by name to skip
     * the registry lookup. Any other value is parsed as a namespaced id and looked up. A parse
     * failure is logged and an unknown id (air) falls back silently, both to Darkstone, so the pedestal
     * always has an item.
     */
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.ZEKROM_PEDESTAL_FIRST_ITEM;
        if ("darkstone".equals(itemName)) {
            return ModItems.DARKSTONE;
        }
        try {
            // Throws on a malformed id string, which the catch below turns into the fallback.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find first item: " + itemName + ", falling back to default");
        }
        return ModItems.DARKSTONE;
    }

    /**
     * Same resolution as the first item, defaulting to the Cobblemon electric gem. The fast path
     * compares the full namespaced id, so "electric_gem" without a namespace goes through the
     * registry lookup.
     */
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.ZEKROM_PEDESTAL_SECOND_ITEM;
        if ("cobblemon:electric_gem".equals(itemName)) {
            return CobblemonItems.ELECTRIC_GEM;
        }
        try {
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find second item: " + itemName + ", falling back to default");
        }
        return CobblemonItems.ELECTRIC_GEM;
    }
}
