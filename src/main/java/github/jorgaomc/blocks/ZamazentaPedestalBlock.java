/*
 * Defines a pedestal block whose behaviour is all inherited from BasePedestalBlock, adding just
 * its codec and its own block entity.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.ZamazentaPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ZamazentaPedestalBlock extends BasePedestalBlock {
    /**
     * Creates the block from its settings via the constructor reference; method_53969 returns this
     * same static codec every time.
     */
    public static final MapCodec<ZamazentaPedestalBlock> CODEC = ZamazentaPedestalBlock.method_54094(ZamazentaPedestalBlock::new);

    public ZamazentaPedestalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ZamazentaPedestalBlockEntity(pos, state);
    }
}
