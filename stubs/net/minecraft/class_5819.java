// Stand-in for Minecraft's Random (net.minecraft.class_5819).
package net.minecraft;

/**
 * Offers only these methods; Minecraft's Random also has split, nextLong, nextBoolean and more.
 */
public interface class_5819 {
    static class_5819 method_43047() {
        return new JavaRandom(new java.util.Random());
    }

    static class_5819 method_43049(long seed) {
        return new JavaRandom(new java.util.Random(seed));
    }

    int method_43048(int bound);

    default int method_39332(int min, int max) {
        return method_43048(max - min + 1) + min;
    }

    float method_43057();

    double method_43058();

    double method_43059();

    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        JavaRandom(java.util.Random random) {
            this.random = random;
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }

        @Override
        public double method_43059() {
            return random.nextGaussian();
        }
    }
}
