// Stand-in for Minecraft's ServerWorld (net.minecraft.class_3218).
package net.minecraft;

import dev.emi.trinkets.api.TrinketItem;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false, OVERWORLD);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public long method_8412() {
        return server.getSeed();
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    public void removePlayer(class_3222 player) {
        entities.remove(player);
    }

    // Records the particles; returns how many players are close enough (32 blocks) to be sent them.
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count,
                                                  double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new ParticleSpawn(effect, x, y, z, count, deltaX, deltaY, deltaZ, speed));
        int sent = 0;
        for (class_3222 player : method_18456()) {
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            if (dx * dx + dy * dy + dz * dz <= 32.0 * 32.0) {
                sent++;
            }
        }
        return sent;
    }

    // One tick of the world, then each player's worn trinkets (as Trinkets ticks them), then the server's queued tasks.
    @Override
    public void tick() {
        super.tick();
        for (class_3222 player : method_18456()) {
            TrinketItem.tickWorn(player);
        }
        server.runTasks();
    }
}
