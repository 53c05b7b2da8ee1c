// Stand-in for Cobblemon's Species (com.cobblemon.mod.common.pokemon.Species): a species name and its types.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;

public class Species {
    private final String name;
    private final List<ElementalType> types;

    public Species(String name, ElementalType... types) {
        this.name = name;
        this.types = List.of(types);
    }

    public String getName() {
        return name;
    }

    public List<ElementalType> getTypes() {
        return types;
    }
}
