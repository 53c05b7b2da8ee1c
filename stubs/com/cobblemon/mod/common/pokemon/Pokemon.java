// Stand-in for Cobblemon's Pokemon (com.cobblemon.mod.common.pokemon.Pokemon).
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.UUID;
import net.minecraft.class_1799;

public class Pokemon {
    private Species species;
    private int level = 1;
    private boolean shiny;
    private int currentHealth = maxHealthAt(1);
    private class_1799 heldItem = class_1799.field_8037;
    private final MoveSet moveSet = new MoveSet();
    private UUID ownerUUID;
    private PokemonEntity entity;

    public Pokemon(Species species) {
        this.species = species;
    }

    // HP stat formula of the games with a base HP of 50 and no IVs/EVs.
    private static int maxHealthAt(int level) {
        return 2 * 50 * level / 100 + level + 10;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    // A new level recomputes max health and keeps the missing health the same.
    public void setLevel(int level) {
        int missing = getMaxHealth() - currentHealth;
        this.level = Math.max(1, level);
        this.currentHealth = Math.max(0, getMaxHealth() - missing);
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    /**
     * Types come from the species here, while Cobblemon takes them from the Pokemon's form.
     */
    public Iterable<ElementalType> getTypes() {
        return species.getTypes();
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int health) {
        this.currentHealth = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public int getMaxHealth() {
        return maxHealthAt(level);
    }

    public boolean isFainted() {
        return currentHealth <= 0;
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public class_1799 heldItem() {
        return heldItem;
    }

    // Holds one of the given stack (taken from it when decrement is set) and returns what was held before.
    public class_1799 swapHeldItem(class_1799 stack, boolean decrement) {
        class_1799 previous = heldItem;
        heldItem = stack.method_46651(1);
        if (decrement) {
            stack.method_7934(1);
        }
        return previous;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    public void setEntity(PokemonEntity entity) {
        this.entity = entity;
    }
}
