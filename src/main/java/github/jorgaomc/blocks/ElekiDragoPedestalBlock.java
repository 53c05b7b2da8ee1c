/*
 * A pedestal block that takes all of its behaviour from BasePedestalBlock and adds only its codec
 * and the block entity it creates.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.ElekiDragoPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ElekiDragoPedestalBlock extends BasePedestalBlock {
	/**
	 * Built by method_54094 from the settings constructor; method_53969 returns this shared
	 * instance.
	 */
	public static final MapCodec<ElekiDragoPedestalBlock> CODEC = ElekiDragoPedestalBlock.method_54094(ElekiDragoPedestalBlock::new);
	
	public ElekiDragoPedestalBlock(class_4970.class_2251 settings) {
		super(settings);
	}
	
	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}
	
	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Each call returns a new ElekiDragoPedestalBlockEntity bound to the given position and
		// state, never null.
		return new ElekiDragoPedestalBlockEntity(pos, state);
	}
}
