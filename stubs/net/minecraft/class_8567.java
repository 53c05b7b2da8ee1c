// Stand-in for Minecraft's LootContextParameterSet (net.minecraft.class_8567) and its Builder (class_8568): the world a drop happens in.
package net.minecraft;

public class class_8567 {
    private class_8567() {
    }

    public static class class_8568 {
        /**
         * The world is ignored here; Minecraft's builder keeps it for the parameter set it builds.
         */
        public class_8568(class_3218 world) {
        }
    }
}
