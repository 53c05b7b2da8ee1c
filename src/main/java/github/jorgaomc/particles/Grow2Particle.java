/*
 * Client-side particle that rises slowly from a tiny size, grows by up to 30% and fades to
 * transparent over a random life of 25 to 85 ticks, with its velocity damped every tick. Its
 * Factory creates one particle per spawn and shares one sprite provider, which the tick uses to
 * re-pick the sprite.
 */
package github.jorgaomc.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class Grow2Particle extends class_4003 {
    private final class_4002 spriteProvider;
    private final float initialScale;

    protected Grow2Particle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;

        // Use velocidades reduzidas para movimento lento
        this.field_3852 = velocityX * 0.5;
        // The upward start speed is always at least 0.05, because the sign of the spawn velocity
        // is dropped; for example 0.4 gives 0.12 + 0.05 = 0.17.
        this.field_3869 = Math.abs(velocityY * 0.3) + 0.05; // Movimento principal para cima mais lento
        this.field_3850 = velocityZ * 0.5;

        this.initialScale = 0.02f + (float)(Math.random() * 0.03); // Partículas ainda menores
        this.field_17867 = this.initialScale;

        // Vida: 25-85 ticks
        this.field_3847 = (int)(15 / (Math.random() * 0.8 + 0.2)) + 10;

        // Definir um sprite inicial
        this.method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The old age is tested before it grows, so a particle with max age 35 runs 35 updates,
        // the last at ratio 1.0 with alpha 0 and scale 1.3 times its start, and is removed on the
        // tick after.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            // Atualizar sprite para animação
            this.method_18142(this.spriteProvider);

            float ageRatio = (float) this.field_3866 / this.field_3847;

            // Crescimento lento da escala
            this.field_17867 = this.initialScale * (1.0f + ageRatio * 0.3f);

            // Fade out gradual
            this.field_3841 = 1.0f - ageRatio;

            // Movimento lento para cima
            this.field_3869 *= 0.98;
            this.field_3852 *= 0.99;
            this.field_3850 *= 0.99;
            // Moving after the damping applies this tick's reduced velocity, while the position
            // copied at the top of the tick lets rendering interpolate between the old and new
            // spots.
            this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 particleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new Grow2Particle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, spriteProvider);
        }
    }
}
