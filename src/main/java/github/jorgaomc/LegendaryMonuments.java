package github.jorgaomc;

import github.jorgaomc.blocks.entity.ModBlockEntities;
import github.jorgaomc.component.ModDataComponentTypes;
import github.jorgaomc.config.PedestalConfig;
import github.jorgaomc.effect.ModEffects;
import github.jorgaomc.event.DreamStringEventHandler;
import github.jorgaomc.event.SacredAshEventHandler;
import github.jorgaomc.event.UrnEventHandler;
import github.jorgaomc.particles.ModParticles;
import github.jorgaomc.recipe.IngredientSubstitutionHandler;
import github.jorgaomc.util.ModLootTableModifiers;
import github.jorgaomc.world.CosmicDustPlacement;
import github.jorgaomc.world.FootprintPlacement;
import github.jorgaomc.world.ModPlacedFeatures;
import github.jorgaomc.world.StakePlacement;
import github.jorgaomc.world.gen.ModOreGeneration;
import github.jorgaomc.world.processor.NetherOpenAreaProcessor;
import github.jorgaomc.world.worldgen.NetherOpenAreaPlacementModifier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for Legendary Monuments.
 */
public class LegendaryMonuments implements ModInitializer {
	// The mod ID for use in resource locations
	public static final String MOD_ID = "legendarymonuments";
	// Logger for the mod
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	// The running server's autosave thread; stopped when that server stops.
	private static Thread autosaveThread;

	/**
	 * Registration order matters: data component types come before items that may use them, and
	 * items, blocks and block entities come before the fuel, loot and world generation steps that
	 * refer to them.
	 */
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Legendary Monuments mod!");
		
		// Add footprint tracking initialization
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			LOGGER.info("Server started event triggered, initializing FootprintTracker...");
			// This SERVER_STARTED handler and the one added in registerPlayerEvents both run, so
			// initializeStorage is called twice per server start; this first call has no
			// try/catch, so an exception here is not caught in this handler.
			FootprintTracker.initializeStorage(server);
		});


		// Additional safety: ensure data is saved on player disconnect
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			LOGGER.info("Player {} disconnected, saving their progress data", 
					handler.field_14140.method_5477().getString());
			// This DISCONNECT handler and the one in registerPlayerEvents both fire, so a player's
			// data is saved twice on every disconnect.
			FootprintTracker.savePlayerData(handler.field_14140);
		});

		// Register data component types first
		ModDataComponentTypes.registerComponentTypes();

		// Register blocks and items
		ModBlocks.registerBlocks();
		ModItems.registerItems();
		ModEffects.registerEffects();
		PedestalConfig.loadConfig();
		ModBlockEntities.registerBlockEntities();
		ModParticles.registerParticles();
		UrnEventHandler.register();// Register the urn event handler
		IngredientSubstitutionHandler.register(); // Register the Dream String substitution log
		DreamStringEventHandler.register(); // Register the Dream String event handler
		SacredAshEventHandler.register(); // Register the Sacred Ash event handler
		// Fuel values are in ticks: 1600 matches one coal item, and the block's 16000 is ten times
		// that, the same ratio as nine items plus a bonus.
		FuelRegistry.INSTANCE.add(ModItems.GALAR_PARTICLE, 1600);
		FuelRegistry.INSTANCE.add(ModBlocks.GALAR_PARTICLE_BLOCK.method_8389(), 16000);

		// Register world generation features
		LOGGER.info("Registering world generation features...");
		// ModFeatures.registerFeatures registers the footprint, cosmic dust and stake features.
		ModFeatures.registerFeatures();

		// Register NetherOpenAreaPlacement modifier
		NetherOpenAreaPlacementModifier.register();

		// Register NetherOpenAreaProcessor (needs to be done once during initialization)
		NetherOpenAreaProcessor.register();

		// Register all footprint placements
		FootprintPlacement.registerPlacements();

		// Register stake/shrine placements
		StakePlacement.registerPlacements();

		CosmicDustPlacement.registerPlacements();
		
		// Register placed features for ore generation
		LOGGER.info("Registering ore generation...");
		ModPlacedFeatures.registerPlacedFeatures();

		// Apply ore generation to appropriate biomes
		LOGGER.info("Applying ore generation to biomes...");
		ModOreGeneration.generateOres();

		ModLootTableModifiers.modifyLootTables();
		
		// Register player and server events
		registerPlayerEvents();

		// PROGRESS_MAX is only written to the log here; nothing in this file enforces it.
		LOGGER.info("Footprint tracking system initialized. Players will need to find {} of each footprint type.", 
				FootprintTracker.PROGRESS_MAX);

		LOGGER.info("Legendary Monuments mod initialization complete!");
	}

	/**
	 * Registers event handlers for player progress data management.
	 * Ensures progress data is properly saved and loaded to prevent resetting on server restart.
	 */
	private void registerPlayerEvents() {
		// Server lifecycle events for data persistence

		// Initialize storage when the server starts
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			try {
				LOGGER.info("Initializing progress storage systems");
				// Initialize storage systems
				FootprintTracker.initializeStorage(server);
				ShrineTracker.initializeStorage(server);
			} catch (Exception e) {
				LOGGER.error("Failed to initialize storage systems", e);
			}
		});

		// Load player data when they join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			try {
				// The player is read from the handler here, unlike the first DISCONNECT handler,
				// and a null player is skipped instead of throwing.
				class_3222 player = handler.method_32311();
				if (player != null) {
					LOGGER.info("Player {} joined, loading progress data", player.method_5477().getString());
					// Load player data
					FootprintTracker.loadPlayerProgress(player);
					ShrineTracker.loadPlayerProgress(player);
				}
			} catch (Exception e) {
				LOGGER.error("Error loading player progress data on join", e);
			}
		});

		// Save player data on disconnect
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			try {
				class_3222 player = handler.method_32311();
				if (player != null) {
					LOGGER.info("Player {} disconnected, saving their progress data",
							player.method_5477().getString());
					// Save player data
					FootprintTracker.savePlayerData(player);
					ShrineTracker.savePlayerData(player);
				}
			} catch (Exception e) {
				LOGGER.error("Error saving player progress data on disconnect", e);
			}
		});

		// Ensure all data is saved when server shuts down
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			try {
				LOGGER.info("Server stopping, saving all player progress data");
				FootprintTracker.saveAllPlayerData();
				ShrineTracker.saveAllPlayerData();
				autosaveThread.interrupt();
			} catch (Exception e) {
				LOGGER.error("Error saving all player progress data on server stop", e);
			}
		});
		
		// Auto-save player data every 5 minutes to prevent data loss on crashes
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			// Starts one new thread every time the server starts; SERVER_STOPPING interrupts it,
			// so a later start in the same process does not add another loop.
			autosaveThread = new Thread(() -> {
				while (true) {
					try {
						Thread.sleep(300000); // 5 minutes
						// Sleeping happens off the server thread, but the save is handed back to
						// the server with execute, so FootprintTracker is only touched on the main
						// thread.
						server.execute(() -> {
							try {
								FootprintTracker.saveAllPlayerData();
								ShrineTracker.saveAllPlayerData();
							} catch (Exception e) {
								LOGGER.error("Error during periodic auto-save", e);
							}
						});
					} catch (InterruptedException e) {
						LOGGER.info("Autosave thread stopped");
						break;
					} catch (Exception e) {
						LOGGER.error("Unexpected error in autosave thread", e);
						try {
							Thread.sleep(60000); // If error, wait a minute before retrying
						} catch (InterruptedException ie) {
							break;
						}
					}
				}
			});
			
			// As a daemon, this thread does not keep the JVM alive after shutdown; the final save
			// relies on SERVER_STOPPING instead.
			autosaveThread.setDaemon(true);
			autosaveThread.setName("LegendaryMonuments-Autosave");
			autosaveThread.start();
		});
	}


	/**
	 * Spawns a Pokémon at the player's location by executing a /pokespawnat command.
	 */
	public static void spawnLegendaryPokemon(class_3222 player, String pokemonName, boolean isShiny) {
		// Get player's position for spawn coordinates
		int x = (int) Math.floor(player.method_23317());
		// Flooring before the int cast keeps negative coordinates in the right block: -0.5 becomes
		// -1, where a plain cast would give 0.
		int y = (int) Math.floor(player.method_23318());
		int z = (int) Math.floor(player.method_23321());
		
		// Build command: pokespawnat <x> <y> <z> <pokemon_species> lvl=70 [shiny]
		String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " lvl=70";
		// Every spawn is level 70; only the shiny flag varies.
		if (isShiny) {
			command += " shiny";
		}
		
		// The command runs with the server's own command source, not the player's, so it does not
		// depend on the player's permission level; the source is put in the player's world.
		LOGGER.info("Executing command to spawn {}: {}", pokemonName, command);
		
		// Execute the command with the server's command source
		player.method_5682().method_3734().method_44252(
			player.method_5682().method_3739().method_9227((class_3218) player.method_37908()),
			command
		);
	}
}
