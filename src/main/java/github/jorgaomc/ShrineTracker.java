/*
 * Keeps shrine stake counts in memory, keyed first by a per-world id, then by player UUID, then by
 * ShrineType, and persists that whole nested map as one pretty-printed JSON file through Gson.
 * initializeStorage picks a writable directory, sets progressDataFile and merges any saved JSON
 * into the shared static map. loadPlayerProgress and savePlayerData call ensureStorageInitialized
 * first, so storage can also be set up lazily. The readers and writers create missing world and
 * player entries with putIfAbsent before touching them. recordStakeFound and setProgress then call
 * savePlayerData for class_3222 players, which rewrites the entire file for all worlds rather than
 * one player's slice.
 */
package github.jorgaomc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ShrineTracker {
    public static final int PROGRESS_MAX = 8;

    /**
     * Shrine kinds used as the innermost map key; Gson writes these keys by constant name, so
     * renaming a constant means counts saved under the old name are no longer found under it.
     */
    public enum ShrineType {
        FIRESCOURGE("Firescourge"),
        GRASSWITHER("Grasswither"),
        ICEREND("Icerend"),
        GROUNDBLIGHT("Groundblight");

        private final String displayName;

        ShrineType(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * The single shared store for every world; entries are only ever added here, and the whole map
     * is cleared only when a loaded file fails to process.
     */
    private static final Map<String, Map<UUID, Map<ShrineType, Integer>>> worldPlayerProgress = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Captures the full generic type through an anonymous TypeToken subclass, so Gson rebuilds
     * UUID and ShrineType keys and Integer values instead of plain string-keyed maps.
     */
    private static final Type PROGRESS_TYPE = new TypeToken<Map<String, Map<UUID, Map<ShrineType, Integer>>>>(){}.getType();

    /**
     * Null until initializeStorage succeeds and reset to null when it fails; both save paths check
     * it, and ensureStorageInitialized treats null as not yet initialized.
     */
    private static File progressDataFile;

    /**
     * Builds an id from the level name plus a hash of the seed, which stays the same when the world
     * spawn is moved. Two saves that share a name but differ in seed get separate entries. For
     * example, seed 123 hashes "123". The fallback ids include the current time, so progress stored under them
     * is never found again after the moment passes.
     */
    private static String getWorldId(class_3218 world) {
        if (world == null) {
            LegendaryMonuments.LOGGER.error("World is null in getWorldId()");
            // A constant id, so every call with a null world shares one progress bucket.
            return "unknown";
        }

        try {
            MinecraftServer server = world.method_8503();
            String levelName = server.method_27728().method_150();

            if (levelName == null || levelName.isEmpty()) {
                LegendaryMonuments.LOGGER.error("Level name is null/empty, using fallback");
                return "unknown_world_" + System.currentTimeMillis();
            }

            long worldSeed = world.method_8412();

            String worldSpecificData = String.valueOf(worldSeed);
            int worldDataHash = worldSpecificData.hashCode();
            // Math.abs folds the sign away: a level named world whose seed string hashes to -42
            // yields world_42, the same id a hash of 42 gives.
            return levelName + "_" + Math.abs(worldDataHash);

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Exception while generating world ID, using fallback", e);
            return "error_world_" + System.currentTimeMillis();
        }
    }

    /**
     * Gets the appropriate server data directory with multiple fallback options
     */
    private static File getServerDataDirectory(MinecraftServer server) {
        // Try 1: Server run directory
        File serverDir = null;
        try {
            serverDir = server.method_3831().toFile();
            // A run directory that exists but cannot be written falls through to the next option
            // instead of failing; a null server throws here, is caught, and also falls through.
            if (serverDir != null && serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to get server run directory", e);
        }

        // Try 2: Current working directory
        try {
            serverDir = new File(System.getProperty("user.dir"));
            if (serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use current working directory", e);
        }

        // Try 3: User home directory
        try {
            serverDir = new File(System.getProperty("user.home"), "minecraft-shrine-data");
            if (!serverDir.exists()) {
                // The mkdirs result is not checked directly; the exists and canWrite test that
                // follows decides whether this option is used.
                serverDir.mkdirs();
            }
            if (serverDir.exists() && serverDir.canWrite()) {
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use user home directory", e);
        }

        // Try 4: Temp directory (last resort)
        try {
            serverDir = new File(System.getProperty("java.io.tmpdir"), "minecraft-shrine-data");
            if (!serverDir.exists()) {
                serverDir.mkdirs();
            }
            if (serverDir.exists() && serverDir.canWrite()) {
                LegendaryMonuments.LOGGER.warn("Using temp directory for shrine data - data will be lost on reboot!");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Failed to use temp directory", e);
        }

        // Reached only when all four candidates were missing, unwritable or threw;
        // initializeStorage treats null as fatal and returns without setting progressDataFile.
        LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for shrine data!");
        return null;
    }

    /**
     * Ensures storage is initialized before any data operations
     */
    private static void ensureStorageInitialized(MinecraftServer server) {
        // The whole initialization is retried on every call while progressDataFile is still null;
        // once it is set, the file is never re-read by this path.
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
     * Resolves the directory, makes sure legendary-monuments-data exists and is writable, then
     * either merges the saved JSON or creates an empty file. Loaded entries are merged with
     * putAll, so a repeated call overlays the file on memory and replaces a world's whole player
     * map when its id matches.
     */
    public static void initializeStorage(MinecraftServer server) {
        try {
            LegendaryMonuments.LOGGER.info("=== STARTING SHRINE TRACKER INITIALIZATION ===");

            File serverDir = getServerDataDirectory(server);
            if (serverDir == null) {
                LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for shrine tracking");
                return;
            }

            File dataDir = new File(serverDir, "legendary-monuments-data");

            if (!dataDir.exists()) {
                boolean created = dataDir.mkdirs();
                if (!created) {
                    LegendaryMonuments.LOGGER.error("CRITICAL: Failed to create data directory for shrine tracking");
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

            progressDataFile = new File(dataDir, "shrine_progress.json");

            if (progressDataFile.exists()) {
                try (Reader reader = new FileReader(progressDataFile)) {
                    // An empty file, such as the one created below on first run, makes fromJson
                    // return null, which the else branch handles.
                    Map<String, Map<UUID, Map<ShrineType, Integer>>> loadedData = GSON.fromJson(reader, PROGRESS_TYPE);
                    if (loadedData != null) {
                        worldPlayerProgress.putAll(loadedData);

                        int totalPlayers = 0;
                        for (Map<UUID, Map<ShrineType, Integer>> worldMap : worldPlayerProgress.values()) {
                            if (worldMap != null) {
                                totalPlayers += worldMap.size();
                            }
                        }

                        LegendaryMonuments.LOGGER.info("Successfully loaded shrine progress data for {} worlds and {} total players",
                                loadedData.size(), totalPlayers);
                    } else {
                        LegendaryMonuments.LOGGER.warn("Progress file exists but contains no data (null)");
                    }
                } catch (IOException e) {
                    // An IOException keeps whatever is already in memory, while any other failure,
                    // such as malformed JSON, empties the whole map with clear().
                    LegendaryMonuments.LOGGER.error("IOException while loading shrine progress data", e);
                } catch (Exception e) {
                    LegendaryMonuments.LOGGER.error("Exception processing progress data file, starting with empty data", e);
                    worldPlayerProgress.clear();
                }
            } else {
                LegendaryMonuments.LOGGER.info("No existing progress file found, creating new one...");
                try {
                    // If this returns false or throws, the method returns early, leaving
                    // progressDataFile set to this path without running the final check below.
                    boolean created = progressDataFile.createNewFile();
                    LegendaryMonuments.LOGGER.info("Created new shrine progress data file: {}", created);
                    if (!created) {
                        LegendaryMonuments.LOGGER.error("Failed to create new progress file!");
                        return;
                    }
                } catch (IOException e) {
                    LegendaryMonuments.LOGGER.error("IOException creating shrine progress data file", e);
                    return;
                }
            }

            // On failure progressDataFile is reset to null, so later saves refuse to write and
            // ensureStorageInitialized tries again; data already merged into memory stays.
            if (progressDataFile != null && progressDataFile.exists() && progressDataFile.getParentFile().canWrite()) {
                LegendaryMonuments.LOGGER.info("=== SHRINE TRACKER INITIALIZATION SUCCESSFUL ===");
            } else {
                LegendaryMonuments.LOGGER.error("=== SHRINE TRACKER INITIALIZATION FAILED ===");
                LegendaryMonuments.LOGGER.error("progressDataFile is null: {}", progressDataFile == null);
                if (progressDataFile != null) {
                    LegendaryMonuments.LOGGER.error("progressDataFile exists: {}", progressDataFile.exists());
                    LegendaryMonuments.LOGGER.error("progressDataFile parent writable: {}",
                            progressDataFile.getParentFile() != null && progressDataFile.getParentFile().canWrite());
                }
                progressDataFile = null;
            }

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("=== CRITICAL ERROR DURING SHRINE TRACKER INITIALIZATION ===", e);
            progressDataFile = null;
        }
    }

    /**
     * Adds an empty progress map for the player in the current world only when none exists and
     * never changes existing progress; disk is read only through the lazy initialization this
     * triggers.
     */
    public static void loadPlayerProgress(class_3222 player) {
        try {
            // Null check for player
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot load player progress: player is null");
                return;
            }

            ensureStorageInitialized(player.method_5682());

            UUID playerUUID = player.method_5667();
            // The cast expects the player's world to be a class_3218; a failed cast is caught
            // below and only logged.
            String worldId = getWorldId((class_3218) player.method_37908());

            // Create a progress entry if one doesn't exist
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<ShrineType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

            // Check if player has existing progress
            if (worldProgress.containsKey(playerUUID)) {
                return;
            }

            // Create new empty progress for this new player
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());

        } catch (Exception e) {
            // Catch any unexpected exceptions to prevent server crashes
            LegendaryMonuments.LOGGER.error("Unexpected error loading player progress", e);
        }
    }

    /**
     * Truncates and rewrites the file with every world and every player through FileWriter; only
     * IOException is caught.
     */
    public static void saveAllPlayerData() {
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player shrine data: progressDataFile is null");
            return;
        }

        try (Writer writer = new FileWriter(progressDataFile)) {
            GSON.toJson(worldPlayerProgress, writer);
            int playerCount = worldPlayerProgress.values().stream()
                    .mapToInt(Map::size)
                    .sum();
        } catch (IOException e) {
            LegendaryMonuments.LOGGER.error("Failed to save player shrine data", e);
        }
    }

    /**
     * Writes to disk only when this player already has an entry in the current world, but the
     * write itself covers all players through saveAllPlayerData.
     */
    public static void savePlayerData(class_3222 player) {
        if (player == null) {
            LegendaryMonuments.LOGGER.warn("Cannot save player shrine data: player is null");
            return;
        }

        ensureStorageInitialized(player.method_5682());

        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player shrine data: file not initialized (even after lazy init attempt)");
            return;
        }

        String worldId = getWorldId((class_3218) player.method_37908());
        UUID playerUUID = player.method_5667();

        Map<UUID, Map<ShrineType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
        if (worldProgress != null && worldProgress.containsKey(playerUUID)) {
            saveAllPlayerData();
            LegendaryMonuments.LOGGER.info("Saved shrine progress for player {} in world {}",
                    player.method_5477().getString(), worldId);
        } else {
            LegendaryMonuments.LOGGER.info("No data to save for player {} in world {}",
                    player.method_5477().getString(), worldId);
        }
    }

    /**
     * Returns the live inner map, not a copy, so a caller that puts into it changes stored
     * progress without any save. A missing world or player entry is created as a side effect. A
     * non-class_3218 world, a null world (its getClass call throws into the catch) or any other
     * exception yields a fresh, detached empty map.
     */
    public static Map<ShrineType, Integer> getPlayerProgress(UUID playerUUID, class_1937 world) {
        try {
            if (!(world instanceof class_3218)) {
                LegendaryMonuments.LOGGER.warn("getPlayerProgress called with non-ServerWorld: {}",
                        world.getClass().getSimpleName());
                return new HashMap<>();
            }

            String worldId = getWorldId((class_3218) world);

            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<ShrineType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

            worldProgress.putIfAbsent(playerUUID, new HashMap<>());

            return worldProgress.get(playerUUID);
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error retrieving player progress", e);
            return new HashMap<>();
        }
    }

    /**
     * Adds one to the player's count for the type in the current world and returns the new count.
     * A stored 3 becomes 4 and 4 is returned; a missing entry counts as 0, so the first stake
     * returns 1. A null player, a world with field_9236 set (logged as client-side) or any
     * exception returns 0, so 0 never means a stake was recorded.
     */
    public static int recordStakeFound(class_1657 player, ShrineType type) {
        try {
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot record stake: player is null");
                return 0;
            }

            if (player.method_37908().field_9236) {
                LegendaryMonuments.LOGGER.info("Ignoring client-side stake recording attempt");
                return 0;
            }

            String worldId = getWorldId((class_3218) player.method_37908());
            UUID playerUUID = player.method_5667();

            LegendaryMonuments.LOGGER.info("Recording stake of type {} for player {}",
                    type.getDisplayName(), player.method_5477().getString());

            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<ShrineType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
            Map<ShrineType, Integer> progress = worldProgress.get(playerUUID);

            int currentProgress = progress.getOrDefault(type, 0);
            int newProgress = currentProgress + 1;

            progress.put(type, newProgress);

            if (player instanceof class_3222) {
                // Save failures are logged here, so the in-memory increment stands and the new
                // count is still returned.
                try {
                    savePlayerData((class_3222) player);
                } catch (Exception e) {
                    LegendaryMonuments.LOGGER.error("Failed to save player data after stake update", e);
                }
            }

            return newProgress;
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Unexpected error recording stake", e);
            return 0;
        }
    }

    /**
     * Goes through getPlayerProgress, so even a read creates empty world and player entries; a
     * type with no entry reads as 0.
     */
    public static int getProgress(class_1657 player, ShrineType type) {
        if (player == null) return 0;

        Map<ShrineType, Integer> progress = getPlayerProgress(player.method_5667(), player.method_37908());
        return progress.getOrDefault(type, 0);
    }

    /**
     * Stores any int as given, including negatives, and saves for class_3222 players. Unlike
     * recordStakeFound it has no catch, so a failed cast or any runtime exception reaches the
     * caller.
     */
    public static void setProgress(class_1657 player, ShrineType type, int value) {
        if (player == null || player.method_37908().field_9236) return;

        String worldId = getWorldId((class_3218) player.method_37908());
        UUID playerUUID = player.method_5667();

        worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
        Map<UUID, Map<ShrineType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

        worldProgress.putIfAbsent(playerUUID, new HashMap<>());
        Map<ShrineType, Integer> progress = worldProgress.get(playerUUID);

        progress.put(type, value);

        if (player instanceof class_3222) {
            savePlayerData((class_3222) player);
        }
    }
}
