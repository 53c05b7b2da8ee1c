/*
 * A BasePedestalBlock subclass whose only additions are its codec and the block entity it creates.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.HoOhPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class HoOhPedestalBlock extends BasePedestalBlock {
	/**
	 * method_54094 builds this from the settings constructor, and method_53969 returns it.
	 */
	public static final MapCodec<HoOhPedestalBlock> CODEC = HoOhPedestalBlock.method_54094(HoOhPedestalBlock::new);
	
	public HoOhPedestalBlock(class_4970.class_2251 settings) {
		super(settings);
	}
	
	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}
	
	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// A fresh HoOhPedestalBlockEntity is created on every call; null is never returned here.
		return new HoOhPedestalBlockEntity(pos, state);
	}
}
