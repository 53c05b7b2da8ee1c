// Stand-in for Minecraft's Formatting (net.minecraft.class_124): the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1074(0x000000),
    field_1079(0xAA0000),
    field_1064(0xAA00AA),
    field_1065(0xFFAA00),
    field_1080(0xAAAAAA),
    field_1063(0x555555),
    field_1078(0x5555FF),
    field_1060(0x55FF55),
    field_1075(0x55FFFF),
    field_1061(0xFF5555),
    field_1076(0xFF55FF),
    field_1054(0xFFFF55),
    field_1068(0xFFFFFF),
    field_1067(null),
    field_1056(null);

    private final Integer colorValue;

    class_124(Integer colorValue) {
        this.colorValue = colorValue;
    }

    // isColor: false for the bold/italic modifiers.
    public boolean method_543() {
        return colorValue != null;
    }
}
