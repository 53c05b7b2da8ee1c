/*
 * Serves as a Cobblemon BagItem inside battles, where canUse accepts any target and the fixed
 * showdown input "sacredash" is sent. Outside battle, using it refills health and move PP for
 * every Pokemon in the player's party. That use path runs only on the server for a class_3222
 * player and calls healPokemon once per filled party slot. It consumes one item only when at least
 * one Pokemon changed and the player's method_31549().field_7477 flag is false.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SacredAshItem extends class_1792 implements BagItem {
    public SacredAshItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public String getItemName() {
        return "Sacred Ash";
    }

    @Override
    public class_1792 getReturnItem() {
        return class_1802.field_8162;
    }

    @Override
    public boolean canUse(PokemonBattle battle, BattlePokemon target) {
        // needsPPRestore returns true for every target, so this is true regardless of the health
        // checks before it.
        return target.getHealth() < target.getMaxHealth() ||
                target.getHealth() <= 0 || needsPPRestore(target);
    }

    @Override
    public boolean canStillUse(class_3222 player, PokemonBattle battle, BattleActor actor, BattlePokemon target, class_1799 stack) {
        // Adds a stack-count check, so an empty stack fails even though canUse passes.
        return canUse(battle, target) && stack.method_7947() > 0;
    }

    @Override
    public String getShowdownInput(BattleActor actor, BattlePokemon battlePokemon, String data) {
        // The same move string is returned for any actor, target or data.
        return "sacredash";
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Only work on server side
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Cast to server player
        if (player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;

            // Get player's Pokemon party
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(serverPlayer);
            // Set once any party member is changed; it decides between the success and no-effect
            // messages and whether the item is consumed.
            boolean anyHealed = false;

            // Heal all Pokemon in party
            for (int i = 0; i < party.size(); i++) {
                Pokemon pokemon = party.get(i);
                if (pokemon != null) {
                    boolean wasHealed = healPokemon(pokemon);
                    if (wasHealed) {
                        anyHealed = true;
                    }
                }
            }

            if (anyHealed) {
                player.method_7353(class_2561.method_43471("item.legendarymonuments.sacred_ash.heal_success"), true);

                // Consume item in survival
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }

                return class_1271.method_22428(stack);
            } else {
                player.method_7353(class_2561.method_43471("item.legendarymonuments.sacred_ash.no_effect"), true);
                return class_1271.method_22431(stack);
            }
        }

        // Reached for a server-side player that is not a class_3222; nothing is healed and the
        // stack is untouched.
        return class_1271.method_22431(stack);
    }

    /**
     * The three checks are taken before anything is changed; health goes to max if fainted or
     * damaged, and each move under its max PP is refilled. E.g. a Pokemon at full health with one
     * move at 5 of 10 PP gets only that move refilled and still returns true, while one at full
     * health and full PP returns false untouched.
     */
    private boolean healPokemon(Pokemon pokemon) {
        boolean wasHealed = false;

        // Check if the Pokemon needs any healing
        boolean isFainted = pokemon.isFainted();
        boolean hasLowHealth = pokemon.getCurrentHealth() < pokemon.getMaxHealth();
        // Null move entries are skipped here and in the refill loop below.
        boolean hasLowPP = pokemon.getMoveSet().getMoves().stream()
                .anyMatch(move -> move != null && move.getCurrentPp() < move.getMaxPp());

        // Only heal if needed
        if (isFainted || hasLowHealth || hasLowPP) {
            // Restore health if needed
            if (isFainted || hasLowHealth) {
                pokemon.setCurrentHealth(pokemon.getMaxHealth());
                wasHealed = true;
            }

            // Restore PP if needed
            if (hasLowPP) {
                pokemon.getMoveSet().getMoves().forEach(move -> {
                    if (move != null && move.getCurrentPp() < move.getMaxPp()) {
                        move.setCurrentPp(move.getMaxPp());
                    }
                });
                wasHealed = true;
            }
        }

        return wasHealed;
    }

    private boolean needsPPRestore(BattlePokemon battlePokemon) {
        // Always returns true, so Sacred Ash can be used on any battle Pokemon
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.legendarymonuments.sacred_ash.tooltip").method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltip, type);
    }
}
