/*
 * Ties the Latias pedestal to its own block entity and to a codec built from its settings
 * constructor; all other behaviour is inherited from BasePedestalBlock.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.LatiasPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class LatiasPedestalBlock extends BasePedestalBlock {

    /**
     * method_54094 builds a codec that recreates this block from its settings via the constructor
     * reference, and method_53969 returns that same codec.
     */
    public static final com.mojang.serialization.MapCodec<LatiasPedestalBlock> CODEC = method_54094(LatiasPedestalBlock::new);
    public LatiasPedestalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed pedestal gets a new LatiasPedestalBlockEntity for its position and state.
        return new LatiasPedestalBlockEntity(pos, state);
    }
}
