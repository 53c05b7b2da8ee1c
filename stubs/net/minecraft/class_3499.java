// Stand-in for Minecraft's StructureTemplate (net.minecraft.class_3499); only its block info record is used.
package net.minecraft;

public class class_3499 {
    public record class_3501(class_2338 pos, class_2680 state, class_2487 nbt) {
    }
}
