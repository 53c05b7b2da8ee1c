// Stand-in for Minecraft's ItemEntry (net.minecraft.class_77): a loot entry giving one item.
package net.minecraft;

public class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item) {
        this.item = item;
    }

    public class_1792 getItem() {
        return item;
    }

    public static class_85.class_86 method_411(class_1935 item) {
        class_1792 asItem = item.method_8389();
        return new class_85.class_86(() -> new class_77(asItem));
    }
}
