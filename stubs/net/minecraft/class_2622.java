// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (net.minecraft.class_2622): the update a block entity sends to clients.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    /**
     * Unlike the game's packet, nothing passed in is kept.
     */
    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
    }

    // No registry manager in the stand-in world, so the lookup handed to the block entity is null.
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(null));
    }
}
