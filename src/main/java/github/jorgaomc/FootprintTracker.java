package github.jorgaomc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import github.jorgaomc.util.LegendaryEffects;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class FootprintTracker {
    public static final int PROGRESS_MAX = 50;
    
    // Map structure: World ID -> Player UUID -> Footprint Progress
    private static final Map<String, Map<UUID, Map<FootprintType, Integer>>> worldPlayerProgress = new HashMap<>();
    
    // Persistence mechanism
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type PROGRESS_TYPE = new TypeToken<Map<String, Map<UUID, Map<FootprintType, Integer>>>>() {}.getType();
    
    // File to store player footprint progress
    private static File progressDataFile;
    
    /**
     * Get a unique identifier for the current world
     * Includes the world seed, which stays the same when the world spawn is moved
     */
    private static String getWorldId(class_3218 world) {
        if (world == null) {
            LegendaryMonuments.LOGGER.error("World is null in getWorldId()");
            return "unknown";
        }
        
        try {
            // Get the server to access the level data
            MinecraftServer server = world.method_8503();
            
            // Use the level name as the base of the identifier
            String levelName = server.method_27728().method_150();
            
            // Defensive null check for level name
            if (levelName == null || levelName.isEmpty()) {
                LegendaryMonuments.LOGGER.error("Level name is null/empty, using fallback");
                // The timestamp makes this id differ on every call, so progress recorded under it
                // cannot be found again by a later lookup in the same world.
                return "unknown_world_" + System.currentTimeMillis();
            }
            
            // Get world seed
            long worldSeed = world.method_8412();
            
            // Hash the world-specific data
            String worldSpecificData = String.valueOf(worldSeed);
            // String.hashCode can be negative; Math.abs below keeps the id free of a minus sign,
            // except for Integer.MIN_VALUE, whose absolute value stays negative.
            int worldDataHash = worldSpecificData.hashCode();
            
            // Create the unique world ID
            return levelName + "_" + Math.abs(worldDataHash);
            
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Exception while generating world ID, using fallback", e);
            // Same as the fallback above: each call yields a new id, so data written under an
            // error id is effectively orphaned.
            return "error_world_" + System.currentTimeMillis();
        }
    }
    
    /**
     * Get the server data directory - tries the server's run directory first,
     * then falls back to the working directory, user home and temp directory
     */
    private static File getServerDataDirectory(MinecraftServer server) {
        File serverDir = null;
        
        // Method 1: Get the server's run directory (where the server is executing from)
        try {
            serverDir = server.method_3831().toFile();
            // Returns the first candidate that exists and is writable; later methods are tried
            // only when this one fails or throws.
            if (serverDir != null && serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to get server run directory", e);
        }
        
        // Method 2: Use current working directory (usually the server directory)
        try {
            serverDir = new File(System.getProperty("user.dir"));
            if (serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use current working directory", e);
        }
        
        // Method 3: Use user home as fallback
        try {
            serverDir = new File(System.getProperty("user.home"), "minecraft-footprint-data");
            // The mkdirs result is ignored; the exists and canWrite check below decides whether
            // this directory is used.
            if (!serverDir.exists()) {
                serverDir.mkdirs();
            }
            if (serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use user home directory", e);
        }
        
        // Method 4: Use temp directory as last resort
        try {
            serverDir = new File(System.getProperty("java.io.tmpdir"), "minecraft-footprint-data");
            if (!serverDir.exists()) {
                serverDir.mkdirs();
            }
            if (serverDir.exists() && serverDir.canWrite()) {
                LegendaryMonuments.LOGGER.warn("Using temp directory for footprint data - data will be lost on reboot!");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Failed to use temp directory", e);
        }
        
        LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for footprint data!");
        return null;
    }
    
    /**
     * Lazily initialize progress storage if it hasn't been set up yet
     */
    private static void ensureStorageInitialized(MinecraftServer server) {
        // Only a null file triggers setup, so a successful initialization runs once; failed
        // attempts repeat on every call that passes a server.
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.warn("progressDataFile is null, attempting lazy initialization...");
            LegendaryMonuments.LOGGER.info("Server instance available: {}", server != null);
            
            if (server != null) {
                initializeStorage(server);
            } else {
                LegendaryMonuments.LOGGER.error("Cannot initialize storage: server is null");
            }
        }
    }
    
    /**
     * Actual storage initialization - also called from ensureStorageInitialized()
     */
    public static void initializeStorage(MinecraftServer server) {
        try {
            LegendaryMonuments.LOGGER.info("=== STARTING FOOTPRINT TRACKER INITIALIZATION ===");
            
            // Get server data directory
            File serverDir = getServerDataDirectory(server);
            if (serverDir == null) {
                LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for footprint tracking");
                return;
            }
            
            // Create data folder if it doesn't exist
            File dataDir = new File(serverDir, "legendary-monuments-data");
            if (!dataDir.exists()) {
                boolean created = dataDir.mkdirs();
                if (!created) {
                    LegendaryMonuments.LOGGER.error("CRITICAL: Failed to create data directory for footprint tracking");
                    LegendaryMonuments.LOGGER.error("Data directory path: {}", dataDir.getAbsolutePath());
                    if (dataDir.getParentFile() != null) {
                        LegendaryMonuments.LOGGER.error("Parent directory exists: {}", dataDir.getParentFile().exists());
                        LegendaryMonuments.LOGGER.error("Parent directory writable: {}", dataDir.getParentFile().canWrite());
                        LegendaryMonuments.LOGGER.error("Parent directory path: {}", dataDir.getParentFile().getAbsolutePath());
                    }
                    return;
                }
            }
            
            if (!dataDir.canWrite()) {
                LegendaryMonuments.LOGGER.error("CRITICAL: Data directory exists but is not writable: {}", dataDir.getAbsolutePath());
                return;
            }
            
            progressDataFile = new File(dataDir, "footprint_progress.json");
            
            // Load existing progress data
            if (progressDataFile.exists()) {
                try (Reader reader = new FileReader(progressDataFile)) {
                    Map<String, Map<UUID, Map<FootprintType, Integer>>> loadedData = GSON.fromJson(reader, PROGRESS_TYPE);
                    if (loadedData != null) {
                        // putAll merges into whatever is already in memory, so entries recorded
                        // before initialization are kept unless the file has the same world key,
                        // which replaces them wholesale.
                        worldPlayerProgress.putAll(loadedData);
                        
                        // Count total players across all worlds
                        int totalPlayers = 0;
                        for (Map<UUID, Map<FootprintType, Integer>> worldMap : worldPlayerProgress.values()) {
                            if (worldMap != null) {
                                totalPlayers += worldMap.size();
                            }
                        }
                        
                        LegendaryMonuments.LOGGER.info("Successfully loaded footprint progress data for {} worlds and {} total players", 
                            loadedData.size(), totalPlayers);
                    } else {
                        LegendaryMonuments.LOGGER.warn("Progress file exists but contains no data (null)");
                    }
                } catch (IOException e) {
                    LegendaryMonuments.LOGGER.error("IOException while loading footprint progress data", e);
                } catch (Exception e) {
                    LegendaryMonuments.LOGGER.error("Exception processing progress data file, starting with empty data", e);
                    // Clear any partially loaded data to prevent corrupted state
                    worldPlayerProgress.clear();
                }
            } else {
                LegendaryMonuments.LOGGER.info("No existing progress file found, creating new one...");
                // Create the file if it doesn't exist
                try {
                    boolean created = progressDataFile.createNewFile();
                    LegendaryMonuments.LOGGER.info("Created new footprint progress data file: {}", created);
                    
                    if (!created) {
                        LegendaryMonuments.LOGGER.error("Failed to create new progress file!");
                        return;
                    }
                } catch (IOException e) {
                    LegendaryMonuments.LOGGER.error("IOException creating footprint progress data file", e);
                    return;
                }
            }
            
            // Verify the file is properly initialized
            if (progressDataFile != null && progressDataFile.exists() && progressDataFile.getParentFile().canWrite()) {
                LegendaryMonuments.LOGGER.info("=== FOOTPRINT TRACKER INITIALIZATION SUCCESSFUL ===");
            } else {
                LegendaryMonuments.LOGGER.error("=== FOOTPRINT TRACKER INITIALIZATION FAILED ===");
                LegendaryMonuments.LOGGER.error("progressDataFile is null: {}", progressDataFile == null);
                if (progressDataFile != null) {
                    LegendaryMonuments.LOGGER.error("progressDataFile exists: {}", progressDataFile.exists());
                    LegendaryMonuments.LOGGER.error("progressDataFile parent writable: {}", progressDataFile.getParentFile() != null && progressDataFile.getParentFile().canWrite());
                }
                progressDataFile = null;
            }
            
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("=== CRITICAL ERROR DURING FOOTPRINT TRACKER INITIALIZATION ===", e);
            // Leaving progressDataFile null makes every later save a no-op and lets
            // ensureStorageInitialized retry initialization on the next player load or save.
            progressDataFile = null; // Ensure it's null on failure
        }
    }
    
    /**
     * Load footprint collection progress for a specific player
     */
    public static void loadPlayerProgress(class_3222 player) {
        try {
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot load player progress: player is null");
                return;
            }
            
            // Ensure storage is initialized before accessing it
            ensureStorageInitialized(player.method_5682());
            
            UUID playerUUID = player.method_5667();
            
            // Get current world identifier (includes world seed and spawn coordinates)
            String worldId = getWorldId((class_3218) player.method_37908());
            
            // Initialize world data if this world doesn't exist yet
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
            
            // If player already has data in this world, skip loading
            if (worldProgress.containsKey(playerUUID)) {
                return;
            }
            
            // Initialize player data for this world if it doesn't exist
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
                
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Unexpected error loading player progress", e);
        }
    }
    
    /**
     * Save all player data to disk
     */
    public static void saveAllPlayerData() {
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player footprint data: progressDataFile is null");
            return;
        }
        
        // FileWriter truncates the file before Gson writes, so an exception mid-write leaves a
        // partial JSON file that initializeStorage will fail to parse and discard.
        try (Writer writer = new FileWriter(progressDataFile)) {
            // Every world and every player is rewritten on each call; per-player saves go through
            // here too.
            GSON.toJson(worldPlayerProgress, writer);
            
            // Count total players across all worlds
            int totalPlayers = worldPlayerProgress.values().stream().mapToInt(Map::size).sum();
        } catch (IOException e) {
            LegendaryMonuments.LOGGER.error("Failed to save player footprint data", e);
        }
    }
    
    /**
     * Save progress for a specific player
     */
    public static void savePlayerData(class_3222 player) {
        if (player == null) {
            LegendaryMonuments.LOGGER.warn("Cannot save player footprint data: player is null");
            return;
        }
        
        // Ensure storage is initialized before accessing it
        ensureStorageInitialized(player.method_5682());
        
        // Add safety check for progressDataFile
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player footprint data: file not initialized (even after lazy init attempt)");
            return;
        }
        
        String worldId = getWorldId((class_3218) player.method_37908());
        UUID playerUUID = player.method_5667();
        
        // Only save if player has data in this world
        Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
        if (worldProgress != null && worldProgress.containsKey(playerUUID)) {
            // Writes the entire map, not just this player, because the file holds all worlds in
            // one JSON document.
            saveAllPlayerData();
            LegendaryMonuments.LOGGER.info("Saved footprint progress for player {} in world {}", 
                player.method_5477().getString(), worldId);
        } else {
            LegendaryMonuments.LOGGER.info("No data to save for player {} in world {}", 
                player.method_5477().getString(), worldId);
        }
    }
    
    /**
     * Get the player's footprint progress for the current world
     */
    public static Map<FootprintType, Integer> getPlayerProgress(UUID playerUUID, class_1937 world) {
        try {
            // Check if the world is a server world before casting
            if (!(world instanceof class_3218)) {
                LegendaryMonuments.LOGGER.warn("getPlayerProgress called with non-ServerWorld: {}", world.getClass().getSimpleName());
                // Return empty progress for non-server worlds
                return new HashMap<>();
            }
            
            // Get current world identifier
            String worldId = getWorldId((class_3218) world);
            
            // Initialize world data if it doesn't exist
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
            
            // Initialize player data for this world if it doesn't exist
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
            
            // Returns the live inner map, so callers that modify it change the tracked progress
            // directly.
            return worldProgress.get(playerUUID);
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error retrieving player progress", e);
            return new HashMap<>();
        }
    }
    
    public enum FootprintType {
        TERRAKION("Terrakion"),
        COBALION("Cobalion"),
        VIRIZION("Virizion"),
        COSMIC_DUST("Cosmic Dust");
        
        private final String displayName;
        
        FootprintType(String displayName) {
            this.displayName = displayName;
        }
        
        public String getDisplayName() {
            return displayName;
        }
    }
    
    public static boolean recordFootprintFound(class_1657 player, FootprintType type) {
        try {
            // Additional safety check: Ensure player is valid
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot record footprint: player is null");
                return false;
            }
            
            // Additional safety check: Ensure player is on server side
            if (player.method_37908().field_9236) {  // Check if world is client side
                LegendaryMonuments.LOGGER.info("Ignoring client-side footprint recording attempt");
                return false;
            }
            
            // Get current world identifier
            String worldId = getWorldId((class_3218) player.method_37908());
            
            UUID playerUUID = player.method_5667();
            
            // Initialize world data if it doesn't exist
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
            
            // Initialize player data for this world if it doesn't exist
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
            Map<FootprintType, Integer> progress = worldProgress.get(playerUUID);
            
            // Increment the appropriate counter
            int currentProgress = progress.getOrDefault(type, 0);
            // No upper clamp: the counter only reaches PROGRESS_MAX because completion resets it
            // to 0, so a stored value already above 50 reports completion on its next increment.
            int newProgress = currentProgress + 1;
            progress.put(type, newProgress);
            
            // Save data immediately after each footprint collection (only for server players)
            try {
                // Saving happens before the completion reset, and the catch keeps a save failure
                // from blocking the message and completion result.
                if (player instanceof class_3222) {
                    savePlayerData((class_3222) player);
                }
            } catch (Exception e) {
                LegendaryMonuments.LOGGER.error("Failed to save player data after footprint update", e);
            }
            
            // Send a progress message to the player
            if (type == FootprintType.COSMIC_DUST) {
                player.method_7353(class_2561.method_43470(newProgress + "/" + PROGRESS_MAX + " " + type.getDisplayName() + " particles collected")
                    .method_27692(class_124.field_1076), true);
            } else {
                player.method_7353(class_2561.method_43470(newProgress + "/" + PROGRESS_MAX + " " + type.getDisplayName() + " footprints found")
                    .method_27692(class_124.field_1065), true);
            }
            
            // Check if this completes a set
            if (newProgress >= PROGRESS_MAX) {
                LegendaryMonuments.LOGGER.info("Player {} has completed {} collection in world {}!", 
                    player.method_5477().getString(), 
                    type.getDisplayName(), 
                    worldId);
                
                // Reset progress for this type after completion
                progress.put(type, 0);
                return true; // Signal that completion happened
            }
            
            return false; // No completion
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Unexpected error recording footprint", e);
            return false;
        }
    }
    
    public static void executeCompletionCommand(class_3222 player, FootprintType type) {
        // Get the world ID for logging
        String worldId = getWorldId((class_3218) player.method_37908());
        LegendaryMonuments.LOGGER.info("Executing completion command for {} in world {}", type.getDisplayName(), worldId);
        
        // Check for shiny chance (2% chance)
        boolean isShiny = Math.random() < 0.02; // 2% chance for shiny
        
        // Determine which Pokémon to spawn and berry to give
        String pokemonName = "";
        String berryItem = "";
        
        // Special case for Cosmic Dust - spawn Cosmog
        if (type == FootprintType.COSMIC_DUST) {
            // Get player's position for spawning
            int x = (int) Math.floor(player.method_23317());
            int y = (int) Math.floor(player.method_23318());
            int z = (int) Math.floor(player.method_23321());
            class_2338 spawnPos = new class_2338(x, y, z);
            
            // Add Cosmog effect
            LegendaryEffects.spawnCosmogEffect((class_3218) player.method_37908(), spawnPos);
            
            pokemonName = "cosmog";
            
            // Use server command to spawn Cosmog
            String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " " + "lvl=5";
            
            // Add shiny parameter if it's a shiny Pokémon
            if (isShiny) {
                command += " shiny";
            }
            
            // Execute command from the server source positioned at the player
            class_2168 commandSource = player.method_5682().method_3739()
                .method_9227((class_3218) player.method_37908())
                .method_9208(player.method_19538())
                .method_9216(player.method_5802());
            
            LegendaryMonuments.LOGGER.info("Executing command: {}", command);
            player.method_5682().method_3734().method_44252(commandSource, command);
            
            // Create more exciting messages
            class_2561 message = class_2561.method_43470("You have collected all " + type.getDisplayName() + " particles! ")
                .method_27695(class_124.field_1076, class_124.field_1067);
            
            if (isShiny) {
                message = message.method_27661().method_10852(class_2561.method_43470("A SHINY " + pokemonName + " has emerged from the void!")
                    .method_27695(class_124.field_1065, class_124.field_1067));
            } else {
                message = message.method_27661().method_10852(class_2561.method_43470("A " + pokemonName + " has emerged from the void!")
                    .method_27695(class_124.field_1076, class_124.field_1067));
            }
            
            player.method_7353(message, false);
            // Cosmic Dust has its own spawn, level and message and gives no berry, so it must exit
            // before the legendary path below.
            return;
        }
        
        // Legendary Pokémon spawning logic
        switch (type) {
            case TERRAKION:
                pokemonName = "Terrakion";
                berryItem = "legendarymonuments:terraberry";
                break;
            case COBALION:
                pokemonName = "Cobalion";
                berryItem = "legendarymonuments:cobalberry";
                break;
            case VIRIZION:
                pokemonName = "Virizion";
                berryItem = "legendarymonuments:viriberry";
                break;
        }
        
        // Get player's position for spawning
        int x = (int) Math.floor(player.method_23317());
        int y = (int) Math.floor(player.method_23318());
        int z = (int) Math.floor(player.method_23321());
        class_2338 spawnPos = new class_2338(x, y, z);
        
        // Add specific effects based on legendary type
        switch (type) {
            case TERRAKION:
                LegendaryEffects.spawnTerrakionEffect((class_3218) player.method_37908(), spawnPos);
                break;
            case COBALION:
                LegendaryEffects.spawnCobalionEffect((class_3218) player.method_37908(), spawnPos);
                break;
            case VIRIZION:
                LegendaryEffects.spawnVirizionEffect((class_3218) player.method_37908(), spawnPos);
                break;
        }
        
        // Spawn legendary using server command
        String spawnCommand = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " " + "lvl=40";
        
        // Add shiny parameter if it's a shiny Pokémon
        if (isShiny) {
            spawnCommand += " shiny";
        }
        
        LegendaryMonuments.LOGGER.info("Executing command: {}", spawnCommand);
        // Like the Cosmog path, the command runs in the player's world, so it spawns in the
        // player's dimension.
        player.method_5682().method_3734().method_44252(player.method_5682().method_3739().method_9227((class_3218) player.method_37908()), spawnCommand);
        
        // Give player the berry
        String giveCommand = "give " + player.method_5477().getString() + " " + berryItem + " 1";
        LegendaryMonuments.LOGGER.info("Giving berry to player: {}", giveCommand);
        player.method_5682().method_3734().method_44252(player.method_5682().method_3739(), giveCommand);
        
        // Create base completion message based on Pokémon
        class_2561 message = class_2561.method_43470("You have collected all " + type.getDisplayName() + " footprints! ")
            .method_27695(class_124.field_1060, class_124.field_1067);
        
        // Add Pokémon-specific message
        if (isShiny) {
            message = message.method_27661().method_10852(class_2561.method_43470("A SHINY " + pokemonName + " has appeared!")
                .method_27695(class_124.field_1065, class_124.field_1067));
        } else {
            message = message.method_27661().method_10852(class_2561.method_43470("A " + pokemonName + " has appeared!")
                .method_27695(class_124.field_1075, class_124.field_1067));
        }
        
        // Add special berry message
        message = message.method_27661().method_10852(class_2561.method_43470("\nYou received a special berry from " + pokemonName + "!")
            .method_27695(class_124.field_1054, class_124.field_1067));
        
        // Send the completion message
        player.method_7353(message, false);
    }
}
