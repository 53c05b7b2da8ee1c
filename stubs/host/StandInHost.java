// Stand-in for the Fabric loader and a dedicated server: boots the mod from fabric.mod.json and runs one player's visit.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StandInHost {
    private static JsonObject modJson;

    private StandInHost() {
    }

    /** Reads fabric.mod.json and calls every main and client entrypoint once per JVM, as the loader does. */
    public static synchronized JsonObject boot() throws Exception {
        if (modJson != null) {
            return modJson;
        }
        try (var reader = new InputStreamReader(
                StandInHost.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Cobblemon and Mega Showdown register their items at their own start, before any world loads.
        Class.forName("com.cobblemon.mod.common.CobblemonItems");
        Class.forName("com.cobblemon.yajatkaul.mega_showdown.item.FormeChangeItems");
        JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            System.out.println("[host] main entrypoint " + name.getAsString());
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        // Client entrypoints run here too, while a Fabric dedicated server skips them.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            System.out.println("[host] client entrypoint " + name.getAsString());
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        return modJson;
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Starts a server with an overworld in the run directory and fires SERVER_STARTED. */
    public static MinecraftServer startServer(Path runDirectory) throws Exception {
        Files.createDirectories(runDirectory);
        MinecraftServer server = new MinecraftServer(runDirectory, "world", 12345L);
        System.out.println("[host] server started in " + runDirectory.toAbsolutePath());
        // Only SERVER_STARTED fires here, while Fabric fires SERVER_STARTING before it.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    /** Lets a player join the overworld and fires JOIN. */
    public static class_3222 join(MinecraftServer server, String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        server.method_30002().method_8649(player);
        System.out.println("[host] " + name + " joins");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(server, player), new PacketSender() {
        }, server);
        return player;
    }

    /** Fires DISCONNECT for the player and takes it out of the world. */
    public static void leave(MinecraftServer server, class_3222 player) {
        System.out.println("[host] " + player.method_5477().getString() + " leaves");
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(server, player), server);
        server.method_30002().removePlayer(player);
    }

    /** Fires SERVER_STOPPING. */
    public static void stopServer(MinecraftServer server) {
        System.out.println("[host] server stopping");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    public static void main(String[] args) throws Exception {
        String playerName = args.length > 0 ? args[0] : "Steve";
        JsonObject mod = boot();
        System.out.println("[host] loaded " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        MinecraftServer server = startServer(Path.of("."));
        class_3222 player = join(server, playerName);
        // One tick only, while a real server keeps ticking until it is stopped.
        server.tick();
        leave(server, player);
        stopServer(server);
        System.out.println("[host] done");
    }
}
