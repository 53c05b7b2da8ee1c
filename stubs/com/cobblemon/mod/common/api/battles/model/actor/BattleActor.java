// Stand-in for Cobblemon's BattleActor (com.cobblemon.mod.common.api.battles.model.actor.BattleActor); the mod only names the type.
package com.cobblemon.mod.common.api.battles.model.actor;

public class BattleActor {
}
