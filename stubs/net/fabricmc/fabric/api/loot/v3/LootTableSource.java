// Stand-in for Fabric API's LootTableSource: where a loot table was loaded from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    /**
     * Only VANILLA here; Fabric API also has MOD, DATA_PACK and REPLACED.
     */
    VANILLA
}
