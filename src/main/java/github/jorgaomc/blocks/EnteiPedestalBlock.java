/*
 * A BasePedestalBlock variant that supplies only a codec and its own block entity type.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.blocks.entity.EnteiPedestalBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class EnteiPedestalBlock extends BasePedestalBlock {
	/**
	 * Created once through method_54094 with the settings constructor, and handed back by
	 * method_53969.
	 */
	public static final MapCodec<EnteiPedestalBlock> CODEC = EnteiPedestalBlock.method_54094(EnteiPedestalBlock::new);
	
	public EnteiPedestalBlock(class_4970.class_2251 settings) {
		super(settings);
	}
	
	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}
	
	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Always builds a fresh EnteiPedestalBlockEntity for this position and state; this method
		// never yields null.
		return new EnteiPedestalBlockEntity(pos, state);
	}
}
