// Stand-in for Minecraft's ScreenHandler (net.minecraft.class_1703): counts content syncs instead of sending them.
package net.minecraft;

public abstract class class_1703 {
    private int contentUpdates;

    protected class_1703() {
    }

    public void method_7623() {
        contentUpdates++;
    }

    public int getContentUpdates() {
        return contentUpdates;
    }
}
