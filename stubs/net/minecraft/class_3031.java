// Stand-in for Minecraft's Feature (net.minecraft.class_3031).
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC extends class_3037> {
    // Feature.ORE: replaces the blocks its targets match with their ore state, size attempts around the origin.
    public static final class_3031<class_3124> field_13517 = register("ore", new class_3031<>(class_3124.CODEC) {
        @Override
        public boolean method_13151(class_5821<class_3124> context) {
            class_3124 config = context.getConfig();
            class_5819 random = context.method_33654();
            class_2338 origin = context.method_33655();
            // Tries size single spots: the origin first, then random ones within size/2 on each
            // axis. The game's ore feature instead fills a vein shaped from size and can skip
            // spots exposed to air.
            int spread = config.size / 2;
            int placed = 0;
            for (int i = 0; i < config.size; i++) {
                class_2338 pos = i == 0 ? origin : origin.method_10069(
                        random.method_39332(-spread, spread), random.method_39332(-spread, spread), random.method_39332(-spread, spread));
                class_2680 state = context.method_33652().method_8320(pos);
                for (class_3124.class_5876 target : config.targets) {
                    if (target.target.test(state, random)) {
                        context.method_33652().method_8652(pos, target.state, 2);
                        placed++;
                        break;
                    }
                }
            }
            return placed > 0;
        }
    });

    public class_3031(Codec<FC> configCodec) {
    }

    public abstract boolean method_13151(class_5821<FC> context);

    private static <C extends class_3037, F extends class_3031<C>> F register(String name, F feature) {
        return class_2378.method_10230(class_7923.field_41144, class_2960.method_60655("minecraft", name), feature);
    }
}
