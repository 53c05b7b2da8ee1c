/*
 * Pedestal block type that gives each placed block a PedestalBlockEntity and inherits the rest of
 * its behaviour from BasePedestalBlock.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.PedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class PedestalBlock extends BasePedestalBlock {
    /**
     * Codec built from the constructor, so the game can recreate this block type from its
     * settings; returned by method_53969.
     */
    public static final MapCodec<PedestalBlock> CODEC = method_54094(PedestalBlock::new);

    public PedestalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A new entity for every placed block, bound to its position and state.
        return new PedestalBlockEntity(pos, state);
    }
}
