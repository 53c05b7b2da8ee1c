// Stand-in for Minecraft's LootPool (net.minecraft.class_55): a number of rolls over a list of entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_5658 rolls;
    private final List<class_79> entries;

    /**
     * Keeps only rolls and entries; Minecraft's pool also has bonus rolls, conditions and
     * functions, which this stub drops.
     */
    private class_55(class_5658 rolls, List<class_79> entries) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public class_5658 getRolls() {
        return rolls;
    }

    public List<class_79> getEntries() {
        return entries;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0f);
        private final List<class_79> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_79.class_80 entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 method_355() {
            return new class_55(rolls, entries);
        }
    }
}
