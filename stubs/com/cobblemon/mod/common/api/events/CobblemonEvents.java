// Stand-in for Cobblemon's event hub (com.cobblemon.mod.common.api.events.CobblemonEvents).
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;

public final class CobblemonEvents {
    public static final EventObservable<PokemonFaintedEvent> POKEMON_FAINTED = new EventObservable<>();

    private CobblemonEvents() {
    }
}
