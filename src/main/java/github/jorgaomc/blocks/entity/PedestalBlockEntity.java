/*
 * A plain pedestal entity bound to ModBlockEntities.PEDESTAL_BE; its special action always returns
 * false, leaving all behaviour to BasePedestalBlockEntity.
 */
package github.jorgaomc.blocks.entity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class PedestalBlockEntity extends BasePedestalBlockEntity {

    public PedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PEDESTAL_BE, pos, state);
    }

    @Override
    public boolean handleSpecialAction(class_1657 player, class_1799 stack) {
        // Default pedestal has no special action
        return false;
    }
}
