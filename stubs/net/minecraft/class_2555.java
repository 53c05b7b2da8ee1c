// Stand-in for Minecraft's WallTorchBlock (net.minecraft.class_2555): a torch on the side of a block, with FACING.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public class class_2555 extends class_2527 {
    public static final class_2753 field_11731 = class_2383.field_11177;

    public class_2555(class_2400 particle, class_2251 settings) {
        super(particle, settings);
        method_9590(field_10647.method_11664().method_11657(field_11731, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2555> method_53969() {
        // As in class_2527, this codec decodes nothing and always builds a wall torch with this
        // particle and default settings; the game's codec reads both from data.
        Supplier<class_2555> factory = () -> new class_2555(field_22155, class_2251.method_9637());
        return MapCodec.unit(factory);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11731);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(field_11731);
        class_2338 behind = pos.method_10093(facing.method_10153());
        return world.method_8320(behind).method_26206(world, behind, facing);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11731, rotation.method_10503(state.method_11654(field_11731)));
    }
}
