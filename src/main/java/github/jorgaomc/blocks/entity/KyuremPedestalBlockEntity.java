/*
 * Kyurem's two-item pedestal passes DualPedestalBlockEntity the Truth and Ideals bottles, or
 * whatever PedestalConfig names instead, along with its messages, formatting and a particle
 * effect. Unlike the Hoopa pedestal it overrides no reward method. Each required item is resolved
 * when the block entity is built. The exact default name returns the bundled item at once, and any
 * other string is parsed as an identifier and looked up in the item registry, with the default as
 * fallback.
 */
package github.jorgaomc.blocks.entity;

import github.jorgaomc.ModItems;
import github.jorgaomc.config.PedestalConfig;
import github.jorgaomc.util.LegendaryEffects;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class KyuremPedestalBlockEntity extends DualPedestalBlockEntity {
    
    public KyuremPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.KYUREM_PEDESTAL_BE, pos, state,
              getFirstRequiredItem(), // Truth Bottle or configured item
              getSecondRequiredItem(), // Ideals Bottle or configured item
              "kyuremsummon",
              "Ancient ice begins to form! ",
              "A primal frost engulfs the area! ",
              class_124.field_1075,
              class_124.field_1078);
    }
    
    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        LegendaryEffects.spawnRegiceEffect(world, pos);
    }
    
    @Override
    protected String getPokemonName() {
        return "Kyurem";
    }
    
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.KYUREM_PEDESTAL_FIRST_ITEM;
        if ("truth_bottle".equals(itemName)) {
            return ModItems.TRUTH_BOTTLE;
        }
        try {
            // A config value of "minecraft:ice" resolves to that block's item. "Ice Bottle" fails
            // to parse because of its capitals and space, so it prints the warning and returns the
            // default.
            class_2960 itemId = class_2960.method_60654(itemName);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find first item: " + itemName + ", falling back to default");
        }
        // Also reached when the registry returns air for an unknown id, and in that case nothing
        // is printed.
        return ModItems.TRUTH_BOTTLE;
    }
    
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.KYUREM_PEDESTAL_SECOND_ITEM;
        if ("ideals_bottle".equals(itemName)) {
            return ModItems.IDEALS_BOTTLE;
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
        // Also the result when the registry gives air for an unknown configured id.
        return ModItems.IDEALS_BOTTLE;
    }
}
