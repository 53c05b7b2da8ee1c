/*
 * Declares a pedestal block that takes every behaviour from BasePedestalBlock and provides only a
 * codec and a ZekromPedestalBlockEntity.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.ZekromPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ZekromPedestalBlock extends BasePedestalBlock {
    /**
     * The codec builds the block from settings through the constructor reference; method_53969
     * returns this shared instance.
     */
    public static final MapCodec<ZekromPedestalBlock> CODEC = ZekromPedestalBlock.method_54094(ZekromPedestalBlock::new);

    public ZekromPedestalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ZekromPedestalBlockEntity(pos, state);
    }
}
