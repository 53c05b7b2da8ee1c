// Stand-in for Minecraft's LadderBlock (net.minecraft.class_2399): the ladder, a block torches cannot hang on.
package net.minecraft;

public class class_2399 extends class_2248 {
    public class_2399(class_4970.class_2251 settings) {
        super(settings);
    }
}
