// Stand-in for Minecraft's PlayerEntity (net.minecraft.class_1657): name-derived UUID, inventory, abilities, recorded messages.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public record SentMessage(class_2561 text, boolean actionBar) {
    }

    public final List<SentMessage> messages = new ArrayList<>();
    public class_1703 field_7512 = new class_1703() {
    };
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private int sleepTimer;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        // The game takes the UUID from the player's profile; here it is always derived from the
        // name, the way offline-mode UUIDs are formed.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        setAttributeBaseValue(class_5134.field_23719, 0.1);
        setAttributeBaseValue(class_5134.field_23721, 1.0);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : super.method_5998(hand);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.method_5447(inventory.field_7545, stack);
        } else {
            super.method_6122(hand, stack);
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new SentMessage(message, overlay));
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    // Spawns the stack as an item entity just below eye height (1.62) and returns it; null for an empty stack.
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // The retainOwnership flag is ignored, and the item gets no throw velocity or pickup
        // delay, unlike the game's dropped items.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.62 - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    // Target of PlayerSleepMixin (wakeUp(ZZ)V).
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        method_18400();
        sleepTimer = skipSleepTimer ? 0 : 100;
    }

    public int method_7297() {
        return sleepTimer;
    }
}
