// Stand-in for Minecraft's ClientWorld (net.minecraft.class_638): a world with isClient = true.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
