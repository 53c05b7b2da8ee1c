// Stand-in for Cobblemon's PokemonBattle (com.cobblemon.mod.common.api.battles.model.PokemonBattle); the mod only names the type.
package com.cobblemon.mod.common.api.battles.model;

public class PokemonBattle {
}
