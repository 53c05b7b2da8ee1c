package github.jorgaomc.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Tracks urn progress as a count of steps, stored under the "progress" field by CODEC.
 */
public record UrnProgressComponent(int progress) {
    public static final Codec<UrnProgressComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.INT.fieldOf("progress").forGetter(UrnProgressComponent::progress)
    ).apply(instance, UrnProgressComponent::new));

    // Validate progress is non-negative
    public UrnProgressComponent {
        // Every construction path, including CODEC decoding, clamps here, so a stored -5 loads as
        // 0 and progress is never negative.
        if (progress < 0) {
            progress = 0;
        }
    }

    // Create a new component with incremented progress
    public UrnProgressComponent withIncrementedProgress() {
        // Returns a new record; this one is left unchanged. At Integer.MAX_VALUE the sum wraps
        // negative and is clamped to 0.
        return new UrnProgressComponent(this.progress + 1);
    }

    // Create a new component with specific progress value
    public UrnProgressComponent withProgress(int progress) {
        // Negative input becomes 0 through the constructor.
        return new UrnProgressComponent(progress);
    }

    // Check if the required progress has been reached
    public boolean isComplete(int requiredProgress) {
        // A requiredProgress of 0 or less is always complete.
        return this.progress >= requiredProgress;
    }
}
