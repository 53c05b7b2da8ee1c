// Stand-in for Minecraft's Text (net.minecraft.class_2561): literal or translatable text with siblings; class_5250 implements it.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    // The plain string: own content then every sibling's string.
    String getString();

    List<class_2561> method_10855();

    class_5250 method_27661();

    static class_5250 method_43470(String string) {
        return new class_5250(string, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args.clone());
    }
}
