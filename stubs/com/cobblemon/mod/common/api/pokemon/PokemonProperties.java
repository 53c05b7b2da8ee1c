// Stand-in for Cobblemon's PokemonProperties (com.cobblemon.mod.common.api.pokemon.PokemonProperties).
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.Locale;

public class PokemonProperties {
    private String species;
    private Integer level;
    private Boolean shiny;

    // Species names are kept lowercased, as Cobblemon stores them.
    public void setSpecies(String species) {
        this.species = species == null ? null : species.toLowerCase(Locale.ROOT);
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setShiny(Boolean shiny) {
        this.shiny = shiny;
    }

    public Pokemon create() {
        if (species == null) {
            throw new IllegalStateException("PokemonProperties has no species");
        }
        Pokemon pokemon = new Pokemon(new Species(species));
        if (level != null) {
            pokemon.setLevel(level);
        }
        if (shiny != null) {
            pokemon.setShiny(shiny);
        }
        return pokemon;
    }
}
