// Stand-in for Cobblemon's BagItem (com.cobblemon.mod.common.item.battle.BagItem): an item usable from the battle bag.
package com.cobblemon.mod.common.item.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface BagItem {
    String getItemName();

    class_1792 getReturnItem();

    boolean canUse(PokemonBattle battle, BattlePokemon target);

    boolean canStillUse(class_3222 player, PokemonBattle battle, BattleActor actor, BattlePokemon target, class_1799 stack);

    String getShowdownInput(BattleActor actor, BattlePokemon battlePokemon, String data);
}
