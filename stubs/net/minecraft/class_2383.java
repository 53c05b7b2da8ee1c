// Stand-in for Minecraft's HorizontalFacingBlock (net.minecraft.class_2383).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;

    protected class_2383(class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2383> method_53969();

    /**
     * Only rotate is overridden in this stub; the game's class also overrides mirror, turning
     * FACING by the rotation that the mirror gives for it.
     */
    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }
}
