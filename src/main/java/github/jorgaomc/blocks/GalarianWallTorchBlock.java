/*
 * A wall torch that emits the same two particles as GalarianTorchBlock, but from a point shifted
 * toward the opposite of its stored facing. Its drop list ignores the loot context and always
 * holds one GALARIAN_TORCH.
 */
package github.jorgaomc.blocks;

import github.jorgaomc.ModItems;
import github.jorgaomc.particles.ModParticles;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class GalarianWallTorchBlock extends class_2555 {
	
	public GalarianWallTorchBlock(class_4970.class_2251 settings) {
		super(class_2398.field_11240, settings);
	}
	
	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
		if (world.field_9236) {
			class_2350 direction = state.method_11654(field_11731);
			
			double centerX = pos.method_10263() + 0.5;
			double centerY = pos.method_10264() + 0.7;
			double centerZ = pos.method_10260() + 0.5;
			
			double offsetY = 0.22;
			double offsetHorizontal = 0.27;
			
			// Stepping toward the opposite of the facing puts the particles 0.27 from the centre
			// horizontally and 0.22 above y+0.7; if the opposite has method_10148 1 and
			// method_10165 0, the point is (x+0.77, y+0.92, z+0.5).
			class_2350 opposite = direction.method_10153();
			
			double particleX = centerX + (offsetHorizontal * opposite.method_10148());
			double particleY = centerY + offsetY;
			double particleZ = centerZ + (offsetHorizontal * opposite.method_10165());
			
			// Two independent 80% rolls, as in GalarianTorchBlock.
			if (random.method_43057() < 0.8f) {
				world.method_8406(
						class_2398.field_11251,
						particleX, particleY, particleZ,
						0.0, 0.0, 0.0
				);
			}
			
			if (random.method_43057() < 0.8f) {
				world.method_8406(
						ModParticles.GALARIAN_FLAME,
						particleX, particleY, particleZ,
						0.0, 0.0, 0.0
				);
			}
		}
	}
	
	/**
	 * Ignores the builder and returns a list holding one new GALARIAN_TORCH stack on every call.
	 */
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		return Collections.singletonList(new class_1799(ModItems.GALARIAN_TORCH));
	}
}
