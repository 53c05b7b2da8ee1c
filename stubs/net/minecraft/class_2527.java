// Stand-in for Minecraft's TorchBlock (net.minecraft.class_2527): a standing torch that needs support below.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public class class_2527 extends class_2248 {
    protected final class_2400 field_22155;

    public class_2527(class_2400 particle, class_2251 settings) {
        super(settings);
        this.field_22155 = particle;
    }

    @Override
    protected MapCodec<? extends class_2527> method_53969() {
        // This codec reads nothing: it always gives a new torch with this particle and default
        // settings, whereas the game's codec decodes the particle type and the settings.
        Supplier<class_2527> factory = () -> new class_2527(field_22155, class_2251.method_9637());
        return MapCodec.unit(factory);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26220(world, below).coversFace(class_2350.field_11036, 7 / 16.0, 9 / 16.0);
    }
}
