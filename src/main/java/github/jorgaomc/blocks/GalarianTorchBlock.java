/*
 * A standing torch built on class_2527 with class_2398.field_11240 passed to super, whose
 * client-side display tick emits two extra particles above the block centre.
 */
package github.jorgaomc.blocks;

import github.jorgaomc.particles.ModParticles;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class GalarianTorchBlock extends class_2527 {
	
	public GalarianTorchBlock(class_4970.class_2251 settings) {
		super(class_2398.field_11240, settings);
	}
	
	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
		// Each particle gets its own 80% roll, so both show on 64% of calls and neither shows on
		// 4%; both sit at (x+0.5, y+0.7, z+0.5) with zero velocity.
		if (world.field_9236) {
			double particleX = pos.method_10263() + 0.5;
			double particleY = pos.method_10264() + 0.7;
			double particleZ = pos.method_10260() + 0.5;
			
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
}
