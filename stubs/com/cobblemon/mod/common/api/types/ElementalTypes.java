// Stand-in for Cobblemon's ElementalTypes constants (com.cobblemon.mod.common.api.types.ElementalTypes).
package com.cobblemon.mod.common.api.types;

/**
 * Defines only eight of the eighteen elemental types that Cobblemon's ElementalTypes holds.
 */
public final class ElementalTypes {
    public static final ElementalType NORMAL = new ElementalType("normal");
    public static final ElementalType FIRE = new ElementalType("fire");
    public static final ElementalType WATER = new ElementalType("water");
    public static final ElementalType ELECTRIC = new ElementalType("electric");
    public static final ElementalType ICE = new ElementalType("ice");
    public static final ElementalType FLYING = new ElementalType("flying");
    public static final ElementalType GHOST = new ElementalType("ghost");
    public static final ElementalType DARK = new ElementalType("dark");

    private ElementalTypes() {
    }
}
