// Stand-in for Minecraft's SpriteProvider (net.minecraft.class_4002); sprites are numbered instead of drawn.
package net.minecraft;

public interface class_4002 {
    // Index of the sprite to show at this age.
    int getSprite(int age, int maxAge);

    // A sprite set of `count` frames, picked by age as the game's sprite sets do.
    static class_4002 of(int count) {
        return (age, maxAge) -> age * (count - 1) / maxAge;
    }
}
