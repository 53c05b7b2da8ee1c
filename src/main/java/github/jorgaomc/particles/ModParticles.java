/*
 * Creates four simple particle types when the class loads and, when registerParticles is called,
 * binds each one to an id in the legendarymonuments namespace of the particle type registry.
 */
package github.jorgaomc.particles;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {
    public static final class_2400 GALARIAN_FLAME = FabricParticleTypes.simple();
    public static final class_2400 GROW1 = FabricParticleTypes.simple();
    public static final class_2400 GROW2 = FabricParticleTypes.simple();
    public static final class_2400 GROW3 = FabricParticleTypes.simple();

    /**
     * The constants exist from class load, but only this call gives them their registry ids.
     */
    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("legendarymonuments", "galarian_flame"), GALARIAN_FLAME);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("legendarymonuments", "grow1"), GROW1);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("legendarymonuments", "grow2"), GROW2);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("legendarymonuments", "grow3"), GROW3);
    }
}
