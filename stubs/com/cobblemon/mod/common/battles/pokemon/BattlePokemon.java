// Stand-in for Cobblemon's BattlePokemon (com.cobblemon.mod.common.battles.pokemon.BattlePokemon): a Pokemon taking part in a battle.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class BattlePokemon {
    private final Pokemon pokemon;

    public BattlePokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public int getHealth() {
        return pokemon.getCurrentHealth();
    }

    public int getMaxHealth() {
        return pokemon.getMaxHealth();
    }
}
