package github.jorgaomc;

import host.StandInHost;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The mod booted as the start boots it, a fresh server with an overworld, and the game's player interactions. */
public class TestGame {
    public final MinecraftServer server;
    public final class_3218 world;

    public TestGame() {
        // Each game gets a new temporary directory, so servers from separate tests share no run
        // files; nothing here deletes it.
        this(newRunDirectory());
    }

    public TestGame(Path runDirectory) {
        try {
            // The host is booted before its server starts. A failure in either becomes an
            // IllegalStateException, so callers need no throws clause.
            StandInHost.boot();
            server = StandInHost.startServer(runDirectory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        world = server.method_30002();
    }

    private static Path newRunDirectory() {
        try {
            return Files.createTempDirectory("legendarymonuments-run");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public class_3222 join(String name) {
        return StandInHost.join(server, name);
    }

    /** A player who holds the stack in the main hand. */
    public class_3222 joinHolding(String name, class_1799 stack) {
        class_3222 player = join(name);
        // Slot 0 is the main hand; whatever stack was there is replaced.
        player.method_31548().method_5447(0, stack);
        return player;
    }

    /** A player who put the trinket on through its use in the air. */
    public class_3222 joinWearing(String name, class_1792 trinket) {
        class_3222 player = joinHolding(name, new class_1799(trinket));
        // The result of the use is ignored, so the player is returned even if the trinket did not
        // go on.
        use(player);
        return player;
    }

    public class_2680 place(class_2338 pos, class_2248 block) {
        class_2680 state = block.method_9564();
        world.method_8652(pos, state, 3);
        return state;
    }

    /** A right-click on the block's top face, as the server handles it: the block first, then the held item. */
    public class_1269 rightClick(class_1657 player, class_2338 pos) {
        return rightClick(player, pos, class_2350.field_11036);
    }

    public class_1269 rightClick(class_1657 player, class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(pos.method_46558(), side, pos, false);
        // The block answers first; only a field_5811 result gives the held item its turn.
        class_1269 result = world.method_8320(pos).method_55781(world, player, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        class_1799 stack = player.method_6047();
        // With an empty main hand, the block's field_5811 result is returned as is.
        if (stack.method_7960()) {
            return result;
        }
        return stack.method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
    }

    /** A right-click in the air with the main-hand item. */
    public class_1271<class_1799> use(class_1657 player) {
        // Unlike rightClick, there is no empty-hand check here.
        return player.method_6047().method_7909().method_7836(world, player, class_1268.field_5808);
    }

    public List<class_2170.ExecutedCommand> commands() {
        return server.method_3734().executed;
    }

    /** Fills every inventory slot but the main hand with a full stack. */
    public static void fillInventory(class_1657 player) {
        // Starting at 1 keeps the main-hand stack and leaves no other slot free.
        for (int slot = 1; slot < player.method_31548().method_5439(); slot++) {
            player.method_31548().method_5447(slot, new class_1799(ModItems.LIGHTSTONE, 64));
        }
    }

    /** Whether a stack of the item lies on the ground. */
    public boolean dropped(class_1792 item) {
        // Any matching item entity in the whole world counts, not only ones near a pedestal.
        return world.getEntities().stream().anyMatch(e -> e instanceof class_1542 drop && drop.method_6983().method_31574(item));
    }

    public static String lastMessage(class_1657 player) {
        // Gives an empty string when the player has had no messages.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).text().getString();
    }
}
