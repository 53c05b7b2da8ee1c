/*
 * A 3x3x3 multiblock whose main part, at the bottom centre, holds an EternatusCocoonBlockEntity
 * that players feed galar particle items into by using any part. method_55766 resolves the main
 * position, then either spawns straight away when isReady holds, or consumes particles and shows
 * progress or spawns. spawnEternatus plays effects at once, then a task given to the server's
 * execute removes the cocoon blocks, runs a pokespawnat command with a 2% shiny chance and
 * messages the player. Only the main part has a block entity and shows its faces.
 */
package github.jorgaomc.blocks;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.ModItems;
import github.jorgaomc.blocks.entity.EternatusCocoonBlockEntity;
import github.jorgaomc.particles.ModParticles;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Eternatus spawns block
 */
public class EternatusCocoonBlock
		extends MultiBlockBase
		implements class_2343 {
	
	public static final class_2753 FACING = class_2741.field_12481;
	public static final MapCodec<EternatusCocoonBlock> CODEC = MapCodec.unit(() -> null);
	
	/**
	 * Wraps this instance in a unit codec each time it is called.
	 */
	public MapCodec<? extends class_2248> method_53969() {
		return MapCodec.unit(this);
	}
	
	/**
	 * MAIN_SHAPE and INVISIBLE_SHAPE hold the same class_259.method_1077() shape, and method_9530
	 * returns MAIN_SHAPE for every part, main or not.
	 */
	private static final class_265 MAIN_SHAPE = class_259.method_1077();
	private static final class_265 INVISIBLE_SHAPE = class_259.method_1077();
	
	public EternatusCocoonBlock(class_4970.class_2251 settings) {
		super(settings.method_22488());
		// The default state sets MAIN, so MAIN has to be one of the properties registered by the
		// super call in method_9515, or this state lookup fails.
		method_9590(method_9595().method_11664().method_11657(MAIN, true).method_11657(FACING, class_2350.field_11043));
	}
	
	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(new class_2769[]{FACING});
	}
	
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// Placement always marks the placed block as the main part and takes FACING from the
		// context's method_8042.
		return this.method_9564().method_11657(MAIN, true).method_11657(FACING, ctx.method_8042());
	}
	
	@Override
	public class_2338[] getOccupiedPositions(class_2338 mainPos) {
		// FACING is pinned to field_11043 here, but getOccupiedPositionsWithState reads neither
		// its world nor its state, so the facing never changes the 27 positions returned.
		class_2680 tempState = this.method_9564().method_11657(FACING, class_2350.field_11043);
		return getOccupiedPositionsWithState(null, mainPos, tempState);
	}
	
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return MAIN_SHAPE;
	}
	
	public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
		return 1.0F;
	}
	
	public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
		// True only for non-main parts.
		return !state.method_11654(MAIN);
	}
	
	public boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
		return true;
	}
	
	@Override
	public boolean method_9522(class_2680 state, class_2680 adjacentBlockState, class_2350 direction) {
		// Non-main parts report every face as hidden whatever their neighbour; the main part hides
		// only faces against another block of this type, then falls back to super.
		if (!state.method_11654(MAIN)) {
			return true;
		}
		if (adjacentBlockState.method_27852(this)) {
			return true;
		}
		return super.method_9522(state, adjacentBlockState, direction);
	}
	
	public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Non-main parts get no block entity, so all stored progress lives at the main position,
		// and other parts must reach it through findMainBlock.
		return state.method_11654(MAIN) ? new EternatusCocoonBlockEntity(pos, state) : null;
	}
	
	public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		// The client returns field_5812 without touching the block entity; everything below runs
		// only on the server.
		if (world.field_9236) {
			return class_1269.field_5812;
		}
		
		// Allow both main and non-main block interactions
		class_2338 mainPos;
		if (state.method_11654(MAIN)) {
			mainPos = pos;
		} else {
			Optional<class_2338> optMainPos = findMainBlock(world, pos, state);
			if (optMainPos.isEmpty()) {
				// When no main block can be found, the use ends with field_5814 and nothing is
				// consumed.
				return class_1269.field_5814;
			}
			mainPos = optMainPos.get();
		}
		
		// Get the block entity from the main position
		if (world.method_8321(mainPos) instanceof EternatusCocoonBlockEntity blockEntity) {
			// Check if already complete and ready to spawn
			if (blockEntity.isReady()) {
				// A cocoon already marked ready spawns at once, with no particle check.
				spawnEternatus((class_3218) world, mainPos, player);
				return class_1269.field_5812;
			}
			
			// Check if player has a galar particle
			boolean hasParticles = player.method_31548().method_43256(stack -> stack.method_31574(ModItems.GALAR_PARTICLE));
			if (!hasParticles) {
				player.method_7353(class_2561.method_43470("You don't have any galar particles").method_27692(class_124.field_1076), true);
				return class_1269.field_5812;
			}
			
			// Consume galar particles into the block entity
			boolean readyToBreak = blockEntity.consumeGalarParticles(player);
			
			// A false return means particles went in but the cocoon is not ready: a sound at pitch
			// 1.5 plays at the main block's centre and the count is shown, e.g. 120/500, where 500
			// is fixed text and only the count comes from the entity.
			if (!readyToBreak) {
				// Play a higher-pitched sound to indicate progress
				world.method_43128(
						null,
						mainPos.method_10263() + 0.5,
						mainPos.method_10264() + 0.5,
						mainPos.method_10260() + 0.5,
						class_3417.field_19197,
						class_3419.field_15245,
						1.0F,
						1.5F
				);
				
				player.method_7353(class_2561.method_43470(blockEntity.getParticlesConsumed() + "/500 galar particles consumed").method_27692(class_124.field_1076), true);
			} else {
				// Enough galar particles consumed, spawn Eternatus at the main position
				spawnEternatus((class_3218) world, mainPos, player);
			}
			
			return class_1269.field_5812;
		}
		
		// Reached only when no EternatusCocoonBlockEntity sits at the resolved main position.
		return class_1269.field_5811;
	}
	
	public class_2338[] getOccupiedPositionsWithState(class_4538 world, class_2338 mainPos, class_2680 state) {
		// Neither world nor state is read, and 27 positions are always filled with y outermost,
		// then z, then x, so index = y*9 + (z+1)*3 + (x+1); for mainPos (10,64,10), index 0 is
		// (9,64,9), index 4 is mainPos itself and index 26 is (11,66,11).
		class_2338[] positions = new class_2338[27];
		int index = 0;
		
		// 3x3x3 cube with mainPos at the centre of the bottom layer
		for (int y = 0; y < 3; y++) {
			for (int z = -1; z <= 1; z++) {
				for (int x = -1; x <= 1; x++) {
					positions[index++] = mainPos.method_10069(x, y, z);
				}
			}
		}
		
		return positions;
	}
	
	private void spawnEternatus(class_3218 world, class_2338 pos, class_1657 player) {
		class_2338 middlePos = pos.method_10084(); // Get the middle position of the 3x3x3 structure
		
		// Particles and the sound fire immediately; removing blocks, the spawn command and the
		// message all wait for the task passed to execute below.
		createParticleExplosion(world, middlePos);
		
		world.method_60511(
				null,
				middlePos.method_10263(), middlePos.method_10264(), middlePos.method_10260(),
				class_3417.field_15152,
				class_3419.field_15245,
				1.0F, 0.8F
		);
		
		world.method_8503().execute(() -> {
			System.out.println("Forcibly removing all cocoon blocks in the area");
			
			// Sweeps the 3x3x3 cube around the main block, which sits at the structure's centre,
			// so a cocoon standing next to this one keeps its parts.
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					for (int x = -1; x <= 1; x++) {
						// With y running from -1 to 1, this pass reaches from one layer below the
						// main block to one layer above it, and only removes positions still
						// holding this block.
						class_2338 checkPos = pos.method_10069(x, y, z);
						class_2680 blockState = world.method_8320(checkPos);
						if (blockState.method_27852(this)) {
							world.method_8650(checkPos, false);
							System.out.println("Removed cocoon block at " + checkPos);
						}
					}
				}
			}
			
			// This second pass over the 27 structure positions clears the top layer at pos.y+2,
			// which the first pass does not reach, along with anything else still left.
			class_2338[] positions = getOccupiedPositionsWithState(world, pos, world.method_8320(pos));
			for (class_2338 blockPos : positions) {
				if (world.method_8320(blockPos).method_27852(this)) {
					world.method_8650(blockPos, false);
					System.out.println("Removed remaining block at " + blockPos);
				}
			}
			
			// Check for shiny chance
			boolean isShiny = world.method_8409().method_43057() < 0.02f;
			
			// dimensionId is used only in the log line below.
			String dimensionId = world.method_27983().method_29177().toString();
			
			// For middlePos (10,65,10) this gives pokespawnat 10 65 10 eternatus lvl=70, placing
			// the spawn one block above the main block.
			String command = String.format(
					"pokespawnat %d %d %d eternatus lvl=70",
					middlePos.method_10263(), middlePos.method_10264(), middlePos.method_10260()
			);
			
			// isShiny comes from a method_43057 draw below 0.02, a 2% chance; a draw of 0.015
			// appends the shiny flag, while 0.5 does not.
			if (isShiny) {
				command += " shiny";
			}
			
			System.out.println("Executing command in dimension " + dimensionId + ": " + command);
			
			// The source is bound to this world by method_9227 and to middlePos by method_9208, so
			// the command runs in the cocoon's dimension at the structure's centre.
			class_2168 commandSource = world.method_8503().method_3739()
					.method_9227(world)
					.method_9208(new class_243(middlePos.method_10263(), middlePos.method_10264(), middlePos.method_10260()));
			
			world.method_8503().method_3734().method_44252(commandSource, command);
			
			class_2561 message;
			// The two messages differ only in text and colour; the false passed to method_7353
			// below is the opposite of the true used for the earlier progress messages.
			if (isShiny) {
				message = class_2561.method_43470("Shiny Eternatus is here, brace yourself for annihilation").method_27692(class_124.field_1065);
			} else {
				message = class_2561.method_43470("Eternatus is here, brace yourself for annihilation").method_27692(class_124.field_1076);
			}
			player.method_7353(message, false);
		});
	}
	
	/**
	 * Tries 500 random offsets inside a cube 6 blocks wide and keeps only those within radius 3 of
	 * the centre, so about 52% of them, roughly 260, actually spawn.
	 */
	private void createParticleExplosion(class_3218 world, class_2338 centerPos) {
		// Create a sphere of particles
		for (int i = 0; i < 500; i++) {
			// Random point in a cube around the centre
			double offsetX = world.field_9229.method_43058() * 6.0 - 3.0;
			double offsetY = world.field_9229.method_43058() * 6.0 - 3.0;
			double offsetZ = world.field_9229.method_43058() * 6.0 - 3.0;
			
			// Squared distance from center, used to keep particles inside the sphere
			double distanceFromCenter = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
			
			// Comparing the squared distance with 9.0 tests radius 3 without a square root:
			// offsets (2, 2, 1) give 9 and pass, while (2, 2, 2) give 12 and are dropped.
			if (distanceFromCenter <= 9.0) {
				// Calculate particle position
				double x = centerPos.method_10263() + 0.5 + offsetX;
				double y = centerPos.method_10264() + 0.5 + offsetY;
				double z = centerPos.method_10260() + 0.5 + offsetZ;
				
				// Random velocity away from center
				double speed = 0.15 + world.field_9229.method_43058() * 0.3;
				// speed lies in [0.15, 0.45), so the values passed grow with distance from the
				// centre: an offset of 3 at speed 0.3 gives 0.9.
				double vx = offsetX * speed;
				double vy = offsetY * speed;
				double vz = offsetZ * speed;
				
				// Choose which particle type to use
				int particleType = world.field_9229.method_43048(3);
				
				// Server sends particle to all clients in the area
				if (particleType == 0) {
					// method_43048(3) yields 0, 1 or 2, which picks GROW1, GROW2 or GROW3 with
					// equal odds; the three calls differ only in the particle.
					world.method_14199(
							ModParticles.GROW1,
							x, y, z,
							1, // count
							vx, vy, vz, // velocity
							0.1 // speed spread
					);
				} else if (particleType == 1) {
					world.method_14199(
							ModParticles.GROW2,
							x, y, z,
							1, // count
							vx, vy, vz, // velocity
							0.1 // speed spread
					);
				} else {
					world.method_14199(
							ModParticles.GROW3,
							x, y, z,
							1, // count
							vx, vy, vz, // velocity
							0.1 // speed spread
					);
				}
			}
		}
	}
	
	/**
	 * Delegates unchanged to MultiBlockBase; method_55766 relies on it to map a non-main part to
	 * the main position.
	 */
	@Override
	public Optional<class_2338> findMainBlock(class_1937 world, class_2338 pos, class_2680 state) {
		return super.findMainBlock(world, pos, state);
	}
}
