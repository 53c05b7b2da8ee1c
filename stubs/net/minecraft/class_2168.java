// Stand-in for Minecraft's ServerCommandSource (net.minecraft.class_2168): where a command runs from.
package net.minecraft;

/**
 * Keeps only world, position, rotation and the silent flag, where the game's source also carries
 * output, permission level, name and entity.
 */
public class class_2168 {
    private final class_3218 world;
    private final class_243 position;
    private final class_241 rotation;
    private final boolean silent;

    public class_2168(class_3218 world, class_243 position, class_241 rotation, boolean silent) {
        this.world = world;
        this.position = position;
        this.rotation = rotation;
        this.silent = silent;
    }

    public class_2168 method_9227(class_3218 world) {
        return new class_2168(world, position, rotation, silent);
    }

    public class_2168 method_9208(class_243 position) {
        return new class_2168(world, position, rotation, silent);
    }

    public class_2168 method_9216(class_241 rotation) {
        return new class_2168(world, position, rotation, silent);
    }

    public class_2168 method_9217() {
        return new class_2168(world, position, rotation, true);
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_243 getPosition() {
        return position;
    }

    public boolean isSilent() {
        return silent;
    }
}
