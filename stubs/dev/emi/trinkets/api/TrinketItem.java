// Stand-in for Trinkets' TrinketItem: an item worn in a trinket slot, put on by a right-click in the air.
package dev.emi.trinkets.api;

import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class TrinketItem extends class_1792 {
    // What each entity wears, by slot, as Trinkets' inventory component keeps it.
    private static final Map<class_1309, Map<SlotReference, class_1799>> WORN = new WeakHashMap<>();

    public TrinketItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // Called every tick while the item is worn.
    public void tick(class_1799 stack, SlotReference slot, class_1309 entity) {
    }

    // Modifiers applied while worn; a new mutable map each call.
    public Multimap<class_6880<class_1320>, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, class_2960 slotIdentifier) {
        return Multimaps.newMultimap(new LinkedHashMap<>(), ArrayList::new);
    }

    // use: the stack leaves the hand for the first empty slot that the data/trinkets files enable for the
    // user's entity type and whose item tag lists this item; else nothing happens.
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        String type = class_1299.method_5890(user.method_5864()).toString();
        String item = class_7923.field_41178.method_10221(this).toString();
        Map<SlotReference, class_1799> worn = worn(user);
        // Slot data is read from the classpath on every use, while Trinkets loads it with data
        // packs.
        for (JsonObject entities : readJson("data/trinkets/entities", true)) {
            if (!strings(entities, "entities").contains(type)) {
                continue;
            }
            for (String slotId : strings(entities, "slots")) {
                // Only index 0 is tried, so each slot holds one stack, while Trinkets slots can
                // hold several.
                SlotReference slot = new SlotReference(slotId.substring(0, slotId.indexOf('/')), slotId.substring(slotId.indexOf('/') + 1), 0);
                if (worn.containsKey(slot)) {
                    continue;
                }
                for (JsonObject tag : readJson("data/trinkets/tags/item/" + slotId + ".json", false)) {
                    if (strings(tag, "values").contains(item)) {
                        worn.put(slot, user.method_5998(hand).method_7972());
                        user.method_6122(hand, class_1799.field_8037);
                        return class_1271.method_22427(class_1799.field_8037);
                    }
                }
            }
        }
        return super.method_7836(world, user, hand);
    }

    // The stacks the entity wears, by slot.
    public static Map<SlotReference, class_1799> worn(class_1309 entity) {
        return WORN.computeIfAbsent(entity, e -> new LinkedHashMap<>());
    }

    // Each tick, every worn stack's item ticks with it.
    public static void tickWorn(class_1309 entity) {
        WORN.getOrDefault(entity, Map.of()).forEach((slot, stack) -> ((TrinketItem) stack.method_7909()).tick(stack, slot, entity));
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> values = new ArrayList<>();
        json.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
        return values;
    }

    // The JSON of every copy of the resource on the classpath; of a folder, every .json file in each copy.
    private static List<JsonObject> readJson(String resource, boolean folder) {
        List<JsonObject> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(TrinketItem.class.getClassLoader().getResources(resource))) {
                URI uri = url.toURI();
                try (FileSystem jar = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()) : null;
                     Stream<Path> paths = folder ? Files.list(jar != null ? jar.getPath(resource) : Path.of(uri))
                             : Stream.of(jar != null ? jar.getPath(resource) : Path.of(uri))) {
                    for (Path path : paths.filter(path -> path.toString().endsWith(".json")).toList()) {
                        try (Reader reader = Files.newBufferedReader(path)) {
                            files.add(JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        return files;
    }
}
