// Stand-in for Cobblemon's PlayerPartyStore (com.cobblemon.mod.common.api.storage.party): six slots owned by a player.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;

public class PlayerPartyStore {
    public static final int SLOTS = 6;
    private final UUID playerUuid;
    private final Pokemon[] slots = new Pokemon[SLOTS];

    public PlayerPartyStore(UUID playerUuid) {
        this.playerUuid = playerUuid;
    }

    // Number of slots; empty ones give null from get.
    public int size() {
        return SLOTS;
    }

    public Pokemon get(int slot) {
        return slot >= 0 && slot < SLOTS ? slots[slot] : null;
    }

    // Puts the Pokemon in the first empty slot and makes the player its owner; false when the party is full.
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < SLOTS; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setOwnerUUID(playerUuid);
                return true;
            }
        }
        return false;
    }
}
