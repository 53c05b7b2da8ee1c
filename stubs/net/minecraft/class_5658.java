// Stand-in for Minecraft's LootNumberProvider (net.minecraft.class_5658).
package net.minecraft;

public interface class_5658 {
}
