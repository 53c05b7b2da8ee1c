// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): one overworld, tasks, commands.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5219;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    private final Path runDirectory;
    private final String levelName;
    private final long seed;
    private final Thread serverThread;
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 overworld;
    private boolean runningTasks;

    public MinecraftServer(Path runDirectory, String levelName, long seed) {
        this.runDirectory = runDirectory;
        this.levelName = levelName;
        this.seed = seed;
        // The thread that creates the server becomes its server thread here; the game runs its
        // server on a thread of its own.
        this.serverThread = Thread.currentThread();
        this.overworld = new class_3218(this);
    }

    public Path method_3831() {
        return runDirectory;
    }

    public class_5219 method_27728() {
        return () -> levelName;
    }

    public long getSeed() {
        return seed;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    // The server's own source: the overworld at its spawn point, not silent.
    public class_2168 method_3739() {
        class_2338 spawn = overworld.method_43126();
        return new class_2168(overworld, new class_243(spawn.method_10263(), spawn.method_10264(), spawn.method_10260()),
                new class_241(0.0f, 0.0f), false);
    }

    public boolean isOnThread() {
        return Thread.currentThread() == serverThread;
    }

    // Runs at once on the server thread (unless queued tasks are running), else queues for runTasks.
    @Override
    public void execute(Runnable task) {
        if (isOnThread() && !runningTasks) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public void runTasks() {
        runningTasks = true;
        try {
            Runnable task;
            while ((task = tasks.poll()) != null) {
                task.run();
            }
        } finally {
            runningTasks = false;
        }
    }

    // One server tick: the overworld ticks, then the queued tasks run.
    public void tick() {
        overworld.tick();
    }
}
