package github.jorgaomc.util;

/**
 * Central configuration for logging levels across the mod.
 * Set to true to enable verbose logging for specific subsystems.
 */
public class LogLevel {
    // Footprint feature logging
    public static final boolean FOOTPRINT_VERBOSE = false;
    
    // World ID system logging
    public static final boolean WORLD_ID_VERBOSE = false;
    
    // Storage system logging
    public static final boolean STORAGE_VERBOSE = false;
    
    // Player progress logging
    public static final boolean PLAYER_PROGRESS_VERBOSE = false;
}
