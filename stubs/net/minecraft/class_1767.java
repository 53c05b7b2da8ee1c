// Stand-in for Minecraft's DyeColor (net.minecraft.class_1767).
package net.minecraft;

public enum class_1767 {
    field_7944("gray"),
    field_7945("purple");

    private final String name;

    class_1767(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
