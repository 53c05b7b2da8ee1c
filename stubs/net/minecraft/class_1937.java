// Stand-in for Minecraft's World (net.minecraft.class_1937): blocks, block entities, entities, time and recorded effects.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps blocks, block entities, light levels and entities in plain maps and lists, and records
 * sounds, particles, world events and listener updates in public lists instead of sending them
 * anywhere. There are no chunks, so any position inside the height range can be read and set
 * directly.
 */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> OVERWORLD = worldKey("overworld");
    private static final int NOTIFY_NEIGHBORS = 1;
    private static final int NOTIFY_LISTENERS = 2;
    private static final int MOVED = 64;

    public record SoundPlay(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
    }

    // addParticle is kept with count 0: (dx, dy, dz) is then the velocity, as in the game's spawnParticles.
    public record ParticleSpawn(class_2394 effect, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {
    }

    public record WorldEvent(class_1657 player, int eventId, class_2338 pos, int data) {
    }

    public record BlockUpdate(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    private record ScheduledTick(class_2338 pos, class_2248 block, long triggerTime) {
    }

    public boolean field_9236;
    public class_5819 field_9229 = class_5819.method_43047();

    public final List<SoundPlay> sounds = new ArrayList<>();
    public final List<ParticleSpawn> particles = new ArrayList<>();
    public final List<WorldEvent> worldEvents = new ArrayList<>();
    public final List<BlockUpdate> blockUpdates = new ArrayList<>();

    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_1944, Map<class_2338, Integer>> light = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final class_5321<class_1937> registryKey;
    private long time;
    private long timeOfDay;
    private class_2338 spawnPos = new class_2338(0, 64, 0);

    protected class_1937(boolean isClient) {
        this(isClient, OVERWORLD);
    }

    protected class_1937(boolean isClient, class_5321<class_1937> registryKey) {
        this.field_9236 = isClient;
        this.registryKey = registryKey;
    }

    private static class_5321<class_1937> worldKey(String path) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "dimension")),
                class_2960.method_60655("minecraft", path));
    }

    private static class_2338 key(class_2338 pos) {
        return new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    private static class_2680 air() {
        return class_2246.field_10124.method_9564();
    }

    // ---- heights, blocks and block entities

    @Override
    public int method_31600() {
        // This is fixed at 320 (top, exclusive), as method_31607 is fixed at -64 (bottom),
        // whatever the dimension key. The game reads both from the dimension type.
        return 320;
    }

    @Override
    public int method_31607() {
        return -64;
    }

    private boolean isOutOfHeightLimit(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // An unset position, even one outside the height range, reads as plain air here, while the
        // game gives void air outside the range.
        class_2680 state = blocks.get(key(pos));
        return state != null ? state : air();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(key(pos));
    }

    public void method_8544(class_2338 pos) {
        blockEntities.remove(key(pos));
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (isOutOfHeightLimit(pos)) {
            return false;
        }
        class_2338 at = key(pos);
        class_2680 old = method_8320(at);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(at);
        } else {
            blocks.put(at, state);
        }
        boolean moved = (flags & MOVED) != 0;
        boolean sameBlock = old.method_26204() == state.method_26204();
        if (!field_9236) {
            old.method_26160(this, at, state, moved);
        }
        if (!sameBlock) {
            blockEntities.remove(at);
        } else if (blockEntities.containsKey(at)) {
            blockEntities.get(at).method_31664(state);
        }
        if (!method_8320(at).method_27852(state.method_26204())) {
            return false; // onStateReplaced put another block here, as the game gives up then
        }
        if (!field_9236) {
            state.method_26182(this, at, old, moved);
        }
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(at)) {
            class_2586 blockEntity = provider.method_10123(at, state);
            if (blockEntity != null) {
                blockEntity.method_31662(this);
                blockEntities.put(at, blockEntity);
            }
        }
        if ((flags & NOTIFY_LISTENERS) != 0) {
            method_8413(at, old, state, flags);
        }
        if ((flags & NOTIFY_NEIGHBORS) != 0) {
            updateNeighbors(at, state.method_26204());
        }
        return true;
    }

    // Tells the six neighbours that the block at pos changed (AbstractBlock.neighborUpdate).
    private void updateNeighbors(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(direction);
            class_2680 neighborState = method_8320(neighbor);
            if (!neighborState.method_26215()) {
                neighborState.method_26181(this, neighbor, sourceBlock, pos, false);
            }
        }
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, air(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS | (move ? MOVED : 0));
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        // The block is replaced with air here, where the game puts the block state of the fluid
        // left at the position. Drops spawn at the block centre, not at the game's random offset
        // and velocity.
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        method_20290(2001, pos, class_2248.method_9507(state));
        if (drop && this instanceof class_3218 serverWorld) {
            List<class_1799> stacks = state.method_26204().method_9560(state, new class_8567.class_8568(serverWorld));
            for (class_1799 stack : stacks) {
                if (!stack.method_7960()) {
                    method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                            pos.method_10260() + 0.5, stack));
                }
            }
        }
        return method_8652(pos, air(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // The update is only recorded; no world listener is told of it.
        blockUpdates.add(new BlockUpdate(key(pos), oldState, newState, flags));
    }

    // ---- light

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        Map<class_2338, Integer> levels = light.get(type);
        Integer level = levels == null ? null : levels.get(key(pos));
        // A position never given a level reads as 15 here, while the game asks its light engine.
        return level != null ? level : 15;
    }

    public void setLightLevel(class_1944 type, class_2338 pos, int level) {
        light.computeIfAbsent(type, t -> new HashMap<>()).put(key(pos), level);
    }

    // ---- entities

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.method_31481()) {
                list.add(entity);
            }
        }
        return list;
    }

    private static boolean inside(class_1297 entity, class_238 box) {
        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();
        // Only the entity's position point is tested, inclusive on every face, where the game
        // tests whether the entity's bounding box intersects the box.
        return x >= box.field_1323 && x <= box.field_1320 && y >= box.field_1322 && y <= box.field_1325
                && z >= box.field_1321 && z <= box.field_1324;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            T typed = filter.method_31796(entity);
            if (typed != null && inside(entity, box) && predicate.test(typed)) {
                list.add(typed);
            }
        }
        return list;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entityClass.isInstance(entity) && inside(entity, box) && predicate.test(entityClass.cast(entity))) {
                list.add(entityClass.cast(entity));
            }
        }
        return list;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    // ---- time, ticks, world facts

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        class_2338 at = key(pos);
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.pos().equals(at) && tick.block() == block) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(at, block, time + delay));
    }

    // Advances time by one tick, ages entities and runs the block ticks that are due.
    public void tick() {
        time++;
        timeOfDay++;
        entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : new ArrayList<>(entities)) {
            entity.field_6012++;
        }
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick tick = it.next();
            if (tick.triggerTime() <= time) {
                due.add(tick);
                it.remove();
            }
        }
        for (ScheduledTick tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (state.method_27852(tick.block()) && this instanceof class_3218 serverWorld) {
                state.method_26199(serverWorld, tick.pos(), field_9229);
            }
        }
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5819 method_8409() {
        return field_9229;
    }

    @Override
    public MinecraftServer method_8503() {
        // This is always null in this stub, unlike the game, which returns the running server.
        return null;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public void setSpawnPos(class_2338 pos) {
        this.spawnPos = key(pos);
    }

    // ---- recorded effects

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        // The sound is only recorded; nothing is played or sent to players.
        sounds.add(new SoundPlay(player, x, y, z, sound, category, volume, pitch));
    }

    public void method_60511(class_1657 player, double x, double y, double z, class_6880<class_3414> sound,
                             class_3419 category, float volume, float pitch) {
        method_43128(player, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, category, volume, pitch);
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        if (field_9236) { // a server world shows nothing; it sends particles with spawnParticles
            particles.add(new ParticleSpawn(effect, x, y, z, 0, velocityX, velocityY, velocityZ, 1.0));
        }
    }

    @Override
    public void method_8444(class_1657 player, int eventId, class_2338 pos, int data) {
        worldEvents.add(new WorldEvent(player, eventId, key(pos), data));
    }
}
