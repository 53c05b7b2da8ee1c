/*
 * Hoopa's variant of the two-item pedestal: it hands DualPedestalBlockEntity the two items a
 * player must supply, its message texts and formatting, a particle effect and a reward. Both
 * required items are read from PedestalConfig each time a block entity is built, so a config
 * change reaches pedestals built afterwards. Each config string goes through the same rule: the
 * default name gives the bundled item, a known registry id gives that item, and anything else
 * falls back to the default.
 */
package github.jorgaomc.blocks.entity;

import com.cobblemon.yajatkaul.mega_showdown.item.FormeChangeItems;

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

public class HoopaPedestalBlockEntity extends DualPedestalBlockEntity {
    
    public HoopaPedestalBlockEntity(class_2338 pos, class_2680 state) {
        // The two lookups are static because they run as arguments before super is entered, when
        // no instance state can be read.
        super(ModBlockEntities.HOOPA_PEDESTAL_BE, pos, state,
              getFirstRequiredItem(), // Temple Key or configured item
              getSecondRequiredItem(), // Prison Bottle or configured item
              "hoopasummon",
              "A dimensional portal opens! ",
              "A powerful dimensional rift appears! ",
              class_124.field_1064,
              class_124.field_1076);
    }
    
    @Override
    protected void spawnEffects(class_3218 world, class_2338 pos) {
        LegendaryEffects.spawnLegendaryEffect(world, pos);
    }
    
    @Override
    protected String getPokemonName() {
        return "Hoopa";
    }
    
    @Override
    protected void giveReward(class_1657 player) {
        // Give Prison Bottle as reward
        class_1799 prisonBottle = new class_1799(FormeChangeItems.PRISON_BOTTLE);
        // Insertion fails when no slot can take the bottle, and the bottle is then dropped in the
        // world next to the player instead of being lost.
        if (!player.method_31548().method_7394(prisonBottle)) {
            player.method_7328(prisonBottle, false);
        }
        // The true flag shows this line above the hotbar rather than in chat.
        player.method_7353(class_2561.method_43470("You received a Prison Bottle!").method_27692(class_124.field_1076), true);
    }
    
    private static class_1792 getFirstRequiredItem() {
        String itemName = PedestalConfig.HOOPA_PEDESTAL_FIRST_ITEM;
        if ("temple_key".equals(itemName)) {
            return ModItems.TEMPLE_KEY;
        }
        try {
            // A name without a namespace is read under minecraft, so "diamond" becomes
            // minecraft:diamond. Characters an identifier forbids, such as a space or a capital,
            // throw and land in the catch.
            class_2960 itemId = class_2960.method_60654(itemName);
            // The registry answers an unknown id with air rather than null, so air means a typo
            // and falls back to the default.
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item != class_1802.field_8162) {
                return item;
            }
        } catch (Exception e) {
            System.err.println("Could not find first item: " + itemName + ", falling back to default");
        }
        return ModItems.TEMPLE_KEY;
    }
    
    private static class_1792 getSecondRequiredItem() {
        String itemName = PedestalConfig.HOOPA_PEDESTAL_SECOND_ITEM;
        if ("prison_bottle".equals(itemName)) {
            return FormeChangeItems.PRISON_BOTTLE;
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
        // Reached both when the lookup yields air (an unknown id) and after a parse failure.
        return FormeChangeItems.PRISON_BOTTLE;
    }
}
