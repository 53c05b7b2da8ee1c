/*
 * Loads the item id that each pedestal expects into public static string fields that other code
 * reads directly. loadConfig makes sure the config directory and pedestals.json exist, writing a
 * default file when the file is missing, then reads the whole text and hands it to parseConfig.
 * parseConfig looks up each known key with extractJsonValue, which scans for quote and colon
 * characters instead of parsing JSON, and overwrites a field only when a value is found. Every
 * failure is printed to stderr and leaves the fields with the values they already held, so file
 * values take effect only once loadConfig has run.
 */
package github.jorgaomc.config;

import java.io.File;
import java.nio.file.Files;

public class PedestalConfig {
    /**
     * These starting values hold until loadConfig overwrites them. They are bare names such as
     * entei_treat, while the generated file holds namespaced ids such as
     * legendarymonuments:entei_treat, so the form other code sees depends on whether the file was
     * read.
     */
    public static String ENTEI_PEDESTAL_ITEM = "entei_treat";
    public static String RAIKOU_PEDESTAL_ITEM = "raikou_treat";
    public static String SUICUNE_PEDESTAL_ITEM = "suicune_treat";
    public static String HEATRAN_PEDESTAL_ITEM = "magma_stone";
    public static String HOOH_PEDESTAL_ITEM = "rainbow_feather";
    public static String LATIAS_PEDESTAL_ITEM = "latias_treat";
    public static String LATIOS_PEDESTAL_ITEM = "latios_treat";
    public static String LUGIA_PEDESTAL_ITEM = "vortex_stone";
    public static String REGICE_PEDESTAL_ITEM = "regiglace";
    public static String REGIROCK_PEDESTAL_ITEM = "registone";
    public static String REGISTEEL_PEDESTAL_ITEM = "regimetal";
    public static String REGIGIGAS_PEDESTAL_ITEM = "regigigassoul";
    public static String REGIELEKI_PEDESTAL_ITEM = "regivolt";
    public static String REGIDRAGO_PEDESTAL_ITEM = "regidrac";
    public static String HOOPA_PEDESTAL_FIRST_ITEM = "temple_key";
    public static String HOOPA_PEDESTAL_SECOND_ITEM = "prison_bottle";
    public static String ZEKROM_PEDESTAL_FIRST_ITEM = "darkstone";
    public static String ZEKROM_PEDESTAL_SECOND_ITEM = "cobblemon:electric_gem";
    public static String RESHIRAM_PEDESTAL_FIRST_ITEM = "lightstone";
    public static String RESHIRAM_PEDESTAL_SECOND_ITEM = "cobblemon:fire_gem";
    public static String KYUREM_PEDESTAL_FIRST_ITEM = "truth_bottle";
    public static String KYUREM_PEDESTAL_SECOND_ITEM = "ideals_bottle";
    /**
     * Zacian and Zamazenta both expect minecraft:totem_of_undying as their first item.
     */
    public static String ZACIAN_PEDESTAL_FIRST_ITEM = "minecraft:totem_of_undying";
    public static String ZACIAN_PEDESTAL_SECOND_ITEM = "rusted_sword";
    public static String ZAMAZENTA_PEDESTAL_FIRST_ITEM = "minecraft:totem_of_undying";
    public static String ZAMAZENTA_PEDESTAL_SECOND_ITEM = "rusted_shield";
    
    public static void loadConfig() {
        // A relative path, so it resolves against the process working directory.
        File configDir = new File("config/LegendaryMonuments");
        if (!configDir.exists()) {
            // The boolean from mkdirs is ignored; if the directory cannot be made, the write and
            // read below throw, and those failures are reported.
            configDir.mkdirs();
        }
        
        File configFile = new File(configDir, "pedestals.json");
        // An existing file is never rewritten, so user edits persist, and keys deleted by the user
        // are not restored; such keys keep their field defaults.
        if (!configFile.exists()) {
            createDefaultConfig(configFile);
        }
        
        try {
            // Reads the whole file at once; Files.readString decodes it as UTF-8.
            String content = Files.readString(configFile.toPath());
            // 简单的字符串解析，检查文件是否包含我们的键
            parseConfig(content);
        } catch (Exception e) {
            // Only the message is printed, and the fields keep the values they held before this
            // call.
            System.err.println("Error loading config: " + e.getMessage());
        }
    }
    
    private static void createDefaultConfig(File configFile) {
        try {
            // Each key here must be spelled exactly as parseConfig searches for it, because a key
            // that is never matched leaves its field at the bare default without any message.
            String defaultConfig = """
            {
              "entei_pedestal_item": "legendarymonuments:entei_treat",
              "raikou_pedestal_item": "legendarymonuments:raikou_treat",
              "suicune_pedestal_item": "legendarymonuments:suicune_treat",
              "heatran_pedestal_item": "legendarymonuments:magma_stone",
              "hooh_pedestal_item": "legendarymonuments:rainbow_feather",
              "latias_pedestal_item": "legendarymonuments:latias_treat",
              "latios_pedestal_item": "legendarymonuments:latios_treat",
              "lugia_pedestal_item": "legendarymonuments:vortex_stone",
              "regice_pedestal_item": "legendarymonuments:regiglace",
              "regirock_pedestal_item": "legendarymonuments:registone",
              "registeel_pedestal_item": "legendarymonuments:regimetal",
              "regigigas_pedestal_item": "legendarymonuments:regigigassoul",
              "regieleki_pedestal_item": "legendarymonuments:regivolt",
              "regidrago_pedestal_item": "legendarymonuments:regidrac",
              "hoopa_pedestal_first_item": "legendarymonuments:temple_key",
              "hoopa_pedestal_second_item": "mega_showdown:prison_bottle",
              "zekrom_pedestal_first_item": "legendarymonuments:darkstone",
              "zekrom_pedestal_second_item": "cobblemon:electric_gem",
              "reshiram_pedestal_first_item": "legendarymonuments:lightstone",
              "reshiram_pedestal_second_item": "cobblemon:fire_gem",
              "kyurem_pedestal_first_item": "legendarymonuments:truth_bottle",
              "kyurem_pedestal_second_item": "legendarymonuments:ideals_bottle",
              "zacian_pedestal_first_item": "minecraft:totem_of_undying",
              "zacian_pedestal_second_item": "mega_showdown:rusted_sword",
              "zamazenta_pedestal_first_item": "minecraft:totem_of_undying",
              "zamazenta_pedestal_second_item": "mega_showdown:rusted_shield"
            }
            """;
            
            // Creates the file; the caller has already checked that it does not exist.
            Files.writeString(configFile.toPath(), defaultConfig);
            System.out.println("Created default config at: " + configFile.getPath());
        } catch (Exception e) {
            // After this failure, loadConfig still tries to read the missing file; that throws,
            // and the catch in loadConfig reports it.
            System.err.println("Failed to create default config: " + e.getMessage());
        }
    }
    
    /**
     * Each key is handled independently, so the order of the checks does not change the result,
     * and a key that is absent leaves its field unchanged, whether that is a default or a value
     * from an earlier load.
     */
    private static void parseConfig(String content) {
        try {
            // 使用简单的字符串解析来获取配置项
            if (content.contains("\"entei_pedestal_item\"")) {
                // A present key with an empty value such as "entei_pedestal_item": "" yields ""
                // rather than null, so the field becomes the empty string instead of keeping its
                // default.
                String enteiItem = extractJsonValue(content, "entei_pedestal_item");
                if (enteiItem != null) {
                    ENTEI_PEDESTAL_ITEM = enteiItem;
                }
            }
            
            if (content.contains("\"raikou_pedestal_item\"")) {
                String raikouItem = extractJsonValue(content, "raikou_pedestal_item");
                if (raikouItem != null) {
                    RAIKOU_PEDESTAL_ITEM = raikouItem;
                }
            }
            
            if (content.contains("\"suicune_pedestal_item\"")) {
                String suicuneItem = extractJsonValue(content, "suicune_pedestal_item");
                if (suicuneItem != null) {
                    SUICUNE_PEDESTAL_ITEM = suicuneItem;
                }
            }
            
            if (content.contains("\"hooh_pedestal_item\"")) {
                String hoohItem = extractJsonValue(content, "hooh_pedestal_item");
                if (hoohItem != null) {
                    HOOH_PEDESTAL_ITEM = hoohItem;
                }
            }
            
            if (content.contains("\"heatran_pedestal_item\"")) {
                String heatranItem = extractJsonValue(content, "heatran_pedestal_item");
                if (heatranItem != null) {
                    HEATRAN_PEDESTAL_ITEM = heatranItem;
                }
            }
            
            if (content.contains("\"hoopa_pedestal_first_item\"")) {
                String hoopa1Item = extractJsonValue(content, "hoopa_pedestal_first_item");
                if (hoopa1Item != null) {
                    HOOPA_PEDESTAL_FIRST_ITEM = hoopa1Item;
                }
            }
            
            if (content.contains("\"hoopa_pedestal_second_item\"")) {
                String hoopa2Item = extractJsonValue(content, "hoopa_pedestal_second_item");
                if (hoopa2Item != null) {
                    HOOPA_PEDESTAL_SECOND_ITEM = hoopa2Item;
                }
            }
            
            if (content.contains("\"zekrom_pedestal_first_item\"")) {
                String zekrom1Item = extractJsonValue(content, "zekrom_pedestal_first_item");
                if (zekrom1Item != null) {
                    ZEKROM_PEDESTAL_FIRST_ITEM = zekrom1Item;
                }
            }
            
            if (content.contains("\"zekrom_pedestal_second_item\"")) {
                String zekrom2Item = extractJsonValue(content, "zekrom_pedestal_second_item");
                if (zekrom2Item != null) {
                    ZEKROM_PEDESTAL_SECOND_ITEM = zekrom2Item;
                }
            }
            
            if (content.contains("\"reshiram_pedestal_first_item\"")) {
                String reshiram1Item = extractJsonValue(content, "reshiram_pedestal_first_item");
                if (reshiram1Item != null) {
                    RESHIRAM_PEDESTAL_FIRST_ITEM = reshiram1Item;
                }
            }
            
            if (content.contains("\"reshiram_pedestal_second_item\"")) {
                String reshiram2Item = extractJsonValue(content, "reshiram_pedestal_second_item");
                if (reshiram2Item != null) {
                    RESHIRAM_PEDESTAL_SECOND_ITEM = reshiram2Item;
                }
            }
            
            if (content.contains("\"kyurem_pedestal_first_item\"")) {
                String kyurem1Item = extractJsonValue(content, "kyurem_pedestal_first_item");
                if (kyurem1Item != null) {
                    KYUREM_PEDESTAL_FIRST_ITEM = kyurem1Item;
                }
            }
            
            if (content.contains("\"kyurem_pedestal_second_item\"")) {
                String kyurem2Item = extractJsonValue(content, "kyurem_pedestal_second_item");
                if (kyurem2Item != null) {
                    KYUREM_PEDESTAL_SECOND_ITEM = kyurem2Item;
                }
            }
            
            if (content.contains("\"zacian_pedestal_first_item\"")) {
                String zacian1Item = extractJsonValue(content, "zacian_pedestal_first_item");
                if (zacian1Item != null) {
                    ZACIAN_PEDESTAL_FIRST_ITEM = zacian1Item;
                }
            }
            
            if (content.contains("\"zacian_pedestal_second_item\"")) {
                String zacian2Item = extractJsonValue(content, "zacian_pedestal_second_item");
                if (zacian2Item != null) {
                    ZACIAN_PEDESTAL_SECOND_ITEM = zacian2Item;
                }
            }
            
            if (content.contains("\"zamazenta_pedestal_first_item\"")) {
                String zamazenta1Item = extractJsonValue(content, "zamazenta_pedestal_first_item");
                if (zamazenta1Item != null) {
                    ZAMAZENTA_PEDESTAL_FIRST_ITEM = zamazenta1Item;
                }
            }
            
            if (content.contains("\"zamazenta_pedestal_second_item\"")) {
                String zamazenta2Item = extractJsonValue(content, "zamazenta_pedestal_second_item");
                if (zamazenta2Item != null) {
                    ZAMAZENTA_PEDESTAL_SECOND_ITEM = zamazenta2Item;
                }
            }
            
            if (content.contains("\"latias_pedestal_item\"")) {
                String latiasItem = extractJsonValue(content, "latias_pedestal_item");
                if (latiasItem != null) {
                    LATIAS_PEDESTAL_ITEM = latiasItem;
                }
            }
            
            if (content.contains("\"latios_pedestal_item\"")) {
                String latiosItem = extractJsonValue(content, "latios_pedestal_item");
                if (latiosItem != null) {
                    LATIOS_PEDESTAL_ITEM = latiosItem;
                }
            }
            
            if (content.contains("\"lugia_pedestal_item\"")) {
                String lugiaItem = extractJsonValue(content, "lugia_pedestal_item");
                if (lugiaItem != null) {
                    LUGIA_PEDESTAL_ITEM = lugiaItem;
                }
            }
            
            if (content.contains("\"regice_pedestal_item\"")) {
                String regiceItem = extractJsonValue(content, "regice_pedestal_item");
                if (regiceItem != null) {
                    REGICE_PEDESTAL_ITEM = regiceItem;
                }
            }
            
            if (content.contains("\"regirock_pedestal_item\"")) {
                String regirockItem = extractJsonValue(content, "regirock_pedestal_item");
                if (regirockItem != null) {
                    REGIROCK_PEDESTAL_ITEM = regirockItem;
                }
            }
            
            if (content.contains("\"registeel_pedestal_item\"")) {
                String registeelItem = extractJsonValue(content, "registeel_pedestal_item");
                if (registeelItem != null) {
                    REGISTEEL_PEDESTAL_ITEM = registeelItem;
                }
            }
            
            if (content.contains("\"regieleki_pedestal_item\"")) {
                String elekiItem = extractJsonValue(content, "regieleki_pedestal_item");
                if (elekiItem != null) {
                    REGIELEKI_PEDESTAL_ITEM = elekiItem;
                }
            }
            
            if (content.contains("\"regidrago_pedestal_item\"")) {
                String dragoItem = extractJsonValue(content, "regidrago_pedestal_item");
                if (dragoItem != null) {
                    REGIDRAGO_PEDESTAL_ITEM = dragoItem;
                }
            }
            
            if (content.contains("\"regigigas_pedestal_item\"")) {
                String regigigasItem = extractJsonValue(content, "regigigas_pedestal_item");
                if (regigigasItem != null) {
                    REGIGIGAS_PEDESTAL_ITEM = regigigasItem;
                }
            }
            
        } catch (Exception e) {
            // Assignments made before an exception stay in place, and fields for later keys keep
            // their old values.
            System.err.println("Error parsing config: " + e.getMessage());
        }
    }
    
    /**
     * Finds the first occurrence of the quoted key and returns the text between the next two
     * double quotes after the following colon. For "lugia_pedestal_item":
     * "legendarymonuments:vortex_stone", the colon found is the one right after the key, the first
     * quote after it opens the value, and the method returns legendarymonuments:vortex_stone. If
     * the key appears more than once, the first occurrence wins.
     */
    private static String extractJsonValue(String json, String key) {
        try {
            String searchFor = "\"" + key + "\"";
            int keyIndex = json.indexOf(searchFor);
            // A null result tells parseConfig to leave the field as it is.
            if (keyIndex == -1) return null;
            
            // Searches only from the key onward, so this is the separator after the key, and a
            // colon inside the value, such as the one in cobblemon:fire_gem, is never reached.
            int colonIndex = json.indexOf(":", keyIndex);
            if (colonIndex == -1) return null;
            
            // Whitespace between the colon and the opening quote is skipped by this search.
            int startQuote = json.indexOf("\"", colonIndex);
            if (startQuote == -1) return null;
            
            // Backslash escapes are not interpreted: the value ends at the next double quote,
            // whatever precedes it.
            int endQuote = json.indexOf("\"", startQuote + 1);
            if (endQuote == -1) return null;
            
            // The offsets +1 and endQuote exclude both quote characters from the result.
            return json.substring(startQuote + 1, endQuote);
        } catch (Exception e) {
            // Any unexpected exception is treated like a missing key.
            return null;
        }
    }
}
