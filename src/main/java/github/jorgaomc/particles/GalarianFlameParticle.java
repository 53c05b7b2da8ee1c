/*
 * Client-side flame particle that stays where it spawns, tinted from one random brightness, and
 * over a random life of 8 to 32 ticks shrinks to half its size while fading to transparent. The
 * nested Factory builds one particle per spawn request and hands each the same sprite provider,
 * and each tick re-picks the sprite from it.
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
public class GalarianFlameParticle extends class_4003 {

    private final class_4002 spriteProvider;
    private final float initialScale;

    protected GalarianFlameParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;
        // The passed velocities are overwritten with zero, and the tick below never calls move, so
        // the flame stays put.
        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;

        // Cor derivada de um brilho aleatório
        float brightness = (float) (0.9 + Math.random() * 0.1); // 0.9 - 1.0
        // One brightness in [0.9, 1.0) drives all three channels, scaled by 1, 0.3 and 0.8, so
        // every flame keeps the same hue and only its lightness varies.
        this.field_3861 = brightness;
        this.field_3842 = brightness * 0.3f;
        this.field_3859 = brightness * 0.8f;

        this.initialScale = 0.1f + (float)(Math.random() * 0.05); // Escala menor: 0.1 - 0.15
        this.field_17867 = this.initialScale;

        // Vida: 8-32 ticks
        this.field_3847 = (int)(6 / (Math.random() * 0.8 + 0.2)) + 2;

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

        // Age is compared before the increment: with max age 12 the update branch runs for new
        // ages 1 to 12, so the last visible tick has ratio 1.0, alpha 0 and half the starting
        // scale, and the next tick removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            // Atualizar sprite para animação
            this.method_18142(this.spriteProvider);

            float ageRatio = (float) this.field_3866 / this.field_3847;

            // Escala diminui gradualmente
            this.field_17867 = this.initialScale * (1.0f - ageRatio * 0.5f);

            // Alpha diminui gradualmente (fade out)
            this.field_3841 = 1.0f - ageRatio;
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
            return new GalarianFlameParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, spriteProvider);
        }
    }
}
