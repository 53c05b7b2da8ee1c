/*
 * Produces one-shot bursts of lightning, particles and class_3417 entries around a block position
 * in a server world, with one public static method per effect and no state shared between them.
 * Most methods follow the same steps: play one to three class_3417 entries, build a single command
 * source at the block, spawn a few lightning entities marked with method_29498(true), and issue
 * particle commands through the server's command manager. Later stages go through runLater, which
 * hands a lambda to the executor from world.method_8503() once a delay has passed, so every method
 * returns at once while its lambdas keep the world, position and source they captured. The Latias
 * and Latios methods draw all their particles through method_14199 instead of commands, and Meltan
 * mixes both.
 */
package github.jorgaomc.util;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Has only static methods and no fields, so two effects fired at the same block never interfere
 * through this class; their particles simply overlap.
 */
public class LegendaryEffects {

    /** Hands the task to the server's queue once the delay has passed, without blocking the caller. */
    public static void runLater(class_3218 world, long delayMillis, Runnable task) {
        // delayedExecutor waits on its own scheduling thread and then calls execute on the
        // executor returned by world.method_8503(), so the task runs there and not on the caller's
        // thread or the scheduling thread. A delay of 0 still goes through this hand-off rather
        // than running inside runLater. When runLater is called from inside a task that was itself
        // delayed, the new delay counts from that moment, so the two delays add up.
        CompletableFuture.delayedExecutor(delayMillis, TimeUnit.MILLISECONDS, world.method_8503()).execute(task);
    }

    /**
     * Two stages: the opening entries, two strikes and five particle bursts happen during the
     * call, and one more pair of bursts plus a third class_3417 entry come from the 400 ms task.
     */
    public static void spawnLugiaEffect(class_3218 world, class_2338 pos) {
        // Taken from the world and used only for the strike offsets below, so each call scatters
        // its strikes differently.
        var random = world.method_8409();
        // The three coordinates are the block's integer X, Y and Z, so the entry is placed at the
        // block's corner, not its centre; every method_43128 call in this file is placed this way.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14881, class_3419.field_15256, 1.0f, 0.5f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14869, class_3419.field_15256, 1.0f, 0.8f);
        // Built once, before any command runs, because every command in this method, immediate or
        // delayed, passes this same object; a position set with method_9208 is what each "~" in
        // the commands is measured from.
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Offset per axis is (r - 0.5) * 5 with r from method_43058; r = 0.9 gives +2.0 and r =
        // 0.1 gives -2.0, so for r between 0 and 1 the strikes fall within 2.5 blocks of the block
        // corner on X and Z.
        for (int i = 0; i < 2; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            // A fresh entity for each pass; method_24203 places it at the offset X and Z but at
            // the block's own Y, and method_8649 then adds it to the world straight away.
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Each command reads: particle name, position, X/Y/Z spread, speed, count, then force mode
        // so players beyond the normal viewing distance still see them. "~ ~1 ~" puts this burst
        // one block above the source position, and 200 bubbles spread over 3 blocks on each axis
        // at speed 0.1.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:bubble_column_up ~ ~1 ~ 3 3 3 0.1 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:splash ~ ~1 ~ 3 3 3 0.5 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:cloud ~ ~1 ~ 3 3 3 0.2 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:end_rod ~ ~1 ~ 2 2 2 0.1 80 force");
        // Only 5 flashes with a spread of 1, a brief bright pulse on top of the larger bursts.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 5 force");
        // The second wave is handed to the server as a task 400 ms after this call, while this
        // method returns at once. The lambda reuses the same command source, so its "~" still
        // means the block centre.
        runLater(world, 400, () -> {
            // Runs on the server executor 400 ms after the call; by then the first bursts are
            // already showing.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dolphin ~ ~1 ~ 3 3 3 0.5 150 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:cloud ~ ~1 ~ 4 3 4 0.1 100 force");
            // Third entry of this effect, issued with the delayed bursts; its first float is 0.8
            // where the opening two use 1.0.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14813, class_3419.field_15256, 0.8f, 0.6f);
        });
    }
    /**
     * Same layout as the Lugia effect with five strikes instead of two and a second stage after
     * 500 ms, where most effects here wait 400.
     */
    public static void spawnLegendaryEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14865, class_3419.field_15256, 1.0f, 0.8f);
        // field_15152 is passed only to method_60511 in this file, never to method_43128; the same
        // pairing appears in the Regirock, Regigigas, Drago and Terrakion effects.
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15152, class_3419.field_15256, 0.7f, 1.2f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Five strikes, each placed with the same (r - 0.5) * 5 offset as the other effects, so up
        // to 2.5 blocks from the corner on each axis.
        for (int i = 0; i < 5; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Four immediate bursts; they share one source, so all are centred at the same point one
        // block above it.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:firework ~ ~1 ~ 3 3 3 0.1 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:end_rod ~ ~1 ~ 2 2 2 0.1 50 force");
        // Count 10 with a spread of 2 keeps the explosion particles few and spaced out.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 2 2 2 0.1 10 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 2 2 2 0.05 50 force");
        // The lambda captures world, pos and source; nothing changes them after this call, so the
        // 500 ms stage uses the same position as the first stage.
        runLater(world, 500, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:soul_fire_flame ~ ~1 ~ 2 2 2 0.05 100 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 5 force");
            // Closing entry, played with the delayed flames rather than at the start.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15188, class_3419.field_15256, 1.0f, 0.7f);
        });
    }

    /**
     * Eight strikes and a 300 ms second stage, the shorter delay also used by Meltan.
     */
    public static void spawnElekiEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14865, class_3419.field_15256, 1.0f, 1.2f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14956, class_3419.field_15256, 0.8f, 1.3f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Eight passes with the usual 5-wide offset, so eight strikes can land within the same 5
        // by 5 square around the corner.
        for (int i = 0; i < 8; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Speed 1.0 is the largest speed value in any command here, so these 200 sparks fly out
        // fastest; the delayed spark burst repeats them at 0.5.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:electric_spark ~ ~1 ~ 3 3 3 1.0 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:end_rod ~ ~1 ~ 2 2 2 0.2 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 2 2 2 0.1 15 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 2 2 2 0.1 10 force");
        // Second stage after 300 ms: another spark burst, a small flash and a repeat of the
        // opening field_14865 entry.
        runLater(world, 300, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:electric_spark ~ ~1 ~ 3 3 3 0.5 150 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 5 force");
            // Same class_3417 entry as the opening call, with 0.7 and 1.5 in place of 1.0 and 1.2.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14865, class_3419.field_15256, 0.7f, 1.5f);
        });
    }
    /**
     * Two strikes, then mostly slow-moving cold particles, with a 400 ms stage of snowballs,
     * dolphin particles and a repeat of the first entry.
     */
    public static void spawnRegiceEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        // field_15081 is used twice in this method, here and in the delayed stage with 0.8 and 0.4
        // in place of 1.0 and 0.6.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15081, class_3419.field_15256, 1.0f, 0.6f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_26980, class_3419.field_15256, 1.0f, 0.5f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Only two strikes, the lowest count used by any effect that has strikes.
        for (int i = 0; i < 2; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Speed 0.02 with 250 particles makes a dense, nearly still cloud of snowflakes over a
        // 3-block spread.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:snowflake ~ ~1 ~ 3 3 3 0.02 250 force");
        // Falling dust takes a block state and starts at ~3 with a vertical spread of only 1,
        // so it forms a layer about 3 blocks up that drifts down.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:falling_dust{block_state:\"minecraft:blue_ice\"} ~ ~3 ~ 3 1 3 0.05 150 force");
        // Vertical spread 2 against 3 on X and Z gives a flatter, wider cloud than the snowflakes.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:sculk_soul ~ ~1 ~ 3 2 3 0.05 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:soul_fire_flame ~ ~1 ~ 2 2 2 0.05 50 force");
        // Three flashes, fewer than most effects use.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 3 force");
        // 400 ms later, two more bursts and the lower repeat of field_15081.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:item_snowball ~ ~1 ~ 2 2 2 0.1 100 force");
            // Speed 0.0 leaves the 100 dolphin particles where they appear, in a flat layer with
            // vertical spread 1.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dolphin ~ ~1 ~ 3 1 3 0.0 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15081, class_3419.field_15256, 0.8f, 0.4f);
        });
    }

    /**
     * Earth-coloured bursts built from falling dust, block and dust particles, then a 400 ms stage
     * with ground-level cracked-brick fragments and a lighter dust.
     */
    public static void spawnRegirockEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15026, class_3419.field_15256, 1.0f, 0.5f);
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15152, class_3419.field_15256, 0.7f, 0.6f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes with the usual offset of up to 2.5 blocks from the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Same layering as the Regice falling dust: starts 3 above the source with vertical spread
        // 1, so it reads as a drifting layer, here with terracotta as the block state.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:falling_dust{block_state:\"minecraft:terracotta\"} ~ ~3 ~ 3 1 3 0.05 150 force");
        // The block particle takes its block state in braces the same way; 150 fragments with a
        // vertical spread of only 1.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:brown_terracotta\"} ~ ~1 ~ 3 1 3 0.2 150 force");
        // Dust takes a colour of red, green, blue (each 0 to 1) and a scale in braces before the
        // position. Here that is 0.6 0.4 0.2 at scale 2.0.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.6,0.4,0.2],scale:2.0} ~ ~1 ~ 3 2 3 0.05 200 force");
        // Vertical spread 0.5 keeps the 5 explosions close to one height instead of a sphere.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 2 0.5 2 0.1 5 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 2 1 2 0.05 70 force");
        // Second stage 400 ms after the call, with a repeat of the field_15026 entry at 0.8 and
        // 0.5.
        runLater(world, 400, () -> {
            // "~0.1" with vertical spread 0.1 keeps these fragments just above the block's level,
            // a ring of debris on the ground.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:cracked_stone_bricks\"} ~ ~0.1 ~ 2 0.1 2 0.1 50 force");
            // A lighter colour (0.8, 0.6, 0.3) than the first dust, with a smaller scale of 1.5
            // and slower speed 0.02.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[0.8,0.6,0.3],scale:1.5} ~ ~1 ~ 3 2 3 0.02 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15026, class_3419.field_15256, 0.8f, 0.5f);
        });
    }

    /**
     * Metallic effect: four strikes, iron block fragments, grey dust, enchant and crit bursts,
     * then a 400 ms stage of fragments and sparks.
     */
    public static void spawnRegisteelEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14833, class_3419.field_15256, 1.0f, 0.7f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14959, class_3419.field_15256, 0.8f, 0.6f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Four strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 4; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:iron_block\"} ~ ~1 ~ 3 2 3 0.1 150 force");
        // Near-equal red, green and blue (0.7, 0.7, 0.75) give a grey dust with a slight blue
        // tint.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.7,0.7,0.75],scale:2.0} ~ ~1 ~ 3 2 3 0.05 200 force");
        // Enchant and crit bursts share the same spread and speed, 3 2 3 at 0.5, so they fill the
        // same volume.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:enchant ~ ~1 ~ 3 2 3 0.5 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:crit ~ ~1 ~ 3 2 3 0.5 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 3 force");
        // 400 ms stage with fewer fragments (50 against 150) and a spread of 2 instead of 3.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:iron_block\"} ~ ~1 ~ 2 2 2 0.1 50 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:electric_spark ~ ~1 ~ 2 2 2 0.1 50 force");
            // field_14559 is also used by the Cobalion and Meltan delayed stages.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14559, class_3419.field_15256, 0.7f, 0.6f);
        });
    }

    /**
     * The largest effect here: three opening entries, eight strikes over a wider area, eight
     * immediate commands and a 400 ms stage of four commands and two more entries.
     */
    public static void spawnRegigigasEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        // A first float of 1.5 is the highest value passed in that place in this file.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14833, class_3419.field_15256, 1.5f, 0.4f);
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15152, class_3419.field_15256, 1.0f, 0.5f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15233, class_3419.field_15256, 1.2f, 0.4f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Multiplier 8 instead of 5, so offsets reach up to 4 blocks each way; r = 0.75 gives
        // +2.0, r = 0.0 gives -4.0.
        for (int i = 0; i < 8; i++) {
            double offsetX = (random.method_43058() - 0.5) * 8;
            double offsetZ = (random.method_43058() - 0.5) * 8;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Ground layer: "~0.1" with vertical spread 0.1 and horizontal spread 4.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:stone\"} ~ ~0.1 ~ 4 0.1 4 0.1 100 force");
        // Three dust commands back to back with the same spread and speed, yellow, light grey and
        // bluish grey, so the colours mix within one cloud.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,0.9,0.4],scale:2.0} ~ ~1 ~ 4 3 4 0.05 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.9,0.9,0.9],scale:2.0} ~ ~1 ~ 4 3 4 0.05 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.6,0.6,0.7],scale:2.0} ~ ~1 ~ 4 3 4 0.05 150 force");
        // explosion_emitter with count 10, on top of the explosion particles the delayed stage
        // adds.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion_emitter ~ ~1 ~ 3 1 3 0.1 10 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:soul_fire_flame ~ ~1 ~ 3 3 3 0.1 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:snowflake ~ ~1 ~ 3 3 3 0.01 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 2 2 2 0.1 8 force");
        // Stage two after 400 ms: cracked-brick debris on the ground, a low cloud layer,
        // explosions, smoke and two entries.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:cracked_stone_bricks\"} ~ ~0.1 ~ 3 0.1 3 0.1 80 force");
            // Spread 0.5 upward from "~0.5" keeps the cloud close to the ground.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:cloud ~ ~0.5 ~ 3 0.5 3 0.02 50 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 3 2 3 0.1 15 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 3 2 3 0.05 80 force");
            // Two entries close the effect; field_14959 repeats from the Registeel opening.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15163, class_3419.field_15256, 0.8f, 0.4f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14959, class_3419.field_15256, 1.0f, 0.5f);
        });
    }
    /**
     * Rainbow-style effect: three strikes, six dust colours, flames and fireworks, then a 400 ms
     * stage with a colour-shifting dust, lava and end rods.
     */
    public static void spawnHoOhEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14991, class_3419.field_15256, 1.0f, 0.5f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14869, class_3419.field_15256, 0.8f, 0.6f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // The six dust commands step through red, orange, yellow, green, blue and purple by their
        // colour values, 50 each, for 300 dust particles in one shared 3-block spread.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,0.2,0.2],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,0.6,0.2],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,1.0,0.2],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.2,1.0,0.2],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.2,0.2,1.0],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.6,0.2,1.0],scale:1.5} ~ ~1 ~ 3 3 3 0.05 50 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flame ~ ~1 ~ 3 3 3 0.1 150 force");
        // Starts 3 above the source with vertical spread 1, so the fireworks form a wide layer
        // above the rest.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:firework ~ ~3 ~ 4 1 4 0.05 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 5 force");
        // Second stage after 400 ms, with field_14993 at 1.0 and 1.0.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust_color_transition{from_color:[1.0,0.0,0.0],scale:1.5,to_color:[0.0,1.0,1.0]} ~ ~2 ~ 4 2 4 0.1 100 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:lava ~ ~1 ~ 2 1 2 0.1 30 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:end_rod ~ ~1 ~ 3 3 3 0.05 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14993, class_3419.field_15256, 1.0f, 1.0f);
        });
    }
    /**
     * Dragon-breath effect: two opening entries, three strikes, four bursts, then a 400 ms stage
     * of more dragon breath and enchanted hits.
     */
    public static void spawnDragoEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14671, class_3419.field_15256, 1.0f, 0.6f);
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15152, class_3419.field_15256, 0.7f, 0.8f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // 200 dragon breath particles now and 150 more in the delayed stage.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dragon_breath ~ ~1 ~ 3 3 3 0.1 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:soul_fire_flame ~ ~1 ~ 3 3 3 0.1 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 2 2 2 0.1 10 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 2 2 2 0.05 50 force");
        // Second stage after 400 ms; it repeats the field_14671 entry with 0.5 and 0.7.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dragon_breath ~ ~1 ~ 3 3 3 0.1 150 force");
            // Speed 0.5 spreads these hits faster than the dragon breath at 0.1.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:enchanted_hit ~ ~1 ~ 2 2 2 0.5 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14671, class_3419.field_15256, 0.5f, 0.7f);
        });
    }

    /**
     * Thunder effect with staggered strikes, a scatter of ground crits, then expanding spark rings
     * and a centre strike.
     */
    public static void spawnRaikouEffect(class_3218 world, class_2338 pos) {
        // Used for both the strike offsets (method_43058) and the crit scatter (method_43057).
        var random = world.method_8409();

        // Three opening entries; the third is passed class_3419.field_15251 where the first two
        // pass field_15256.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14865, class_3419.field_15256, 1.0f, 0.8f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14956, class_3419.field_15256, 0.9f, 1.2f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14733, class_3419.field_15251, 0.8f, 1.0f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Multiplier 6 gives offsets up to 3 blocks each way; r = 0.25 gives -1.5.
        for (int i = 0; i < 8; i++) {
            double offsetX = (random.method_43058() - 0.5) * 6;
            double offsetZ = (random.method_43058() - 0.5) * 6;
            // The entity is made and positioned now but added only inside its delayed lambda; each
            // pass captures its own lightning, so each task adds a different strike.
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            // Each strike is handed to the server 150 ms after the one before, so the 8 strikes
            // land over about 1.05 s while this method returns at once and the particles below
            // appear straight away.
            runLater(world, 150L * i, () -> world.method_8649(lightning));
        }
        // These three bursts run during the call, before any of the delayed strikes except
        // possibly the first, whose delay is 0 but which still goes through the executor.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,1.0,0.1],scale:1.8} ~ ~1 ~ 3 2 3 0.1 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:electric_spark ~ ~1 ~ 4 3 4 0.5 300 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 2 2 2 0.1 10 force");
        // Thirty separate commands, each with an absolute position and count 3, scatter crits
        // across the ground in an 8 by 8 area; with block X = 100 and offset +2.5, the position
        // part reads "102.5 64.1 ..." for block Y = 64.
        for (int i = 0; i < 30; i++) {
            // method_43057 yields a float here, so the offset and the sum with the integer X are
            // floats, printed by string concatenation with a point as decimal separator.
            float offsetX = (random.method_43057() - 0.5f) * 8;
            float offsetZ = (random.method_43057() - 0.5f) * 8;
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:crit " + (pos.method_10263() + offsetX) + " " + (pos.method_10264() + 0.1) + " " + (pos.method_10260() + offsetZ) + " 0.1 0.1 0.1 0.5 3 force");
        }
        // Second stage 400 ms after the call: a yellow dust burst, five spark rings, a centre
        // strike and a closing entry.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[1.0,0.9,0.0],scale:1.5} ~ ~1 ~ 4 2 4 0.2 150 force");
            // Five rings with spreads of 1 through 5, handed to the server 100 ms apart from now.
            // "radius" is copied into a final local because the lambda cannot capture the loop
            // variable.
            for (int i = 1; i < 6; i++) {
                final int radius = i;
                // Since this runs inside the 400 ms task, ring 1 lands about 400 ms after the
                // effect began and ring 5 about 800 ms; for radius 3 the command reads
                // "electric_spark ~ ~0.2 ~ 3 0.1 3 0.05 80 force".
                runLater(world, 100L * (i - 1), () -> {
                    world.method_8503().method_3734()
                      .method_44252(source, "particle minecraft:electric_spark ~ ~0.2 ~ " + radius + " 0.1 " + radius + " 0.05 80 force");
                });
            }
            // The closing strike hits exactly at the block corner, with no random offset, as the
            // first ring appears; the other rings follow over the next 400 ms.
            class_1538 centerLightning = new class_1538(class_1299.field_6112, world);
            centerLightning.method_24203(pos.method_10263(), pos.method_10264(), pos.method_10260());
            centerLightning.method_29498(true); // No damage, just visual
            world.method_8649(centerLightning);
            // Same entry as the opening call, now 0.9 in place of 0.8 for the second float, played
            // together with the centre strike.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14865, class_3419.field_15256, 1.0f, 0.9f);
        });
    }

    /**
     * Fire effect: three entries, three strikes, seven expanding flame rings, a scatter of ground
     * flames, then a 400 ms stage of flames, lava, dust and two entries.
     */
    public static void spawnEnteiEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15021, class_3419.field_15256, 1.2f, 0.6f);
        // The second and third entries pass class_3419.field_15251 rather than field_15256.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14970, class_3419.field_15251, 1.0f, 0.7f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14733, class_3419.field_15251, 1.0f, 0.6f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Runs before the rings are scheduled, so the lava burst shows first.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:lava ~ ~1 ~ 2 2 2 0.2 100 force");
        // Seven flame rings with spreads 1 to 7, handed to the server 150 ms apart, about 0.9 s
        // in all. The smoke and dust below run at once.
        for (int i = 1; i < 8; i++) {
            final int radius = i;
            // Ring with radius 4 is handed over after 150 * 3 = 450 ms; the first ring (radius 1)
            // has a delay of 0 and the last (radius 7) 900 ms.
            runLater(world, 150L * (i - 1), () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:flame ~ ~0.2 ~ " + radius + " 0.1 " + radius + " 0.05 80 force");
            });
        }
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 3 3 3 0.05 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[1.0,0.3,0.0],scale:2.0} ~ ~1 ~ 3 2 3 0.1 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~1 ~ 2 1 2 0.1 8 force");
        // Thirty ground flames at absolute positions within 5 blocks each way of the block corner,
        // since (r - 0.5) * 10 spans -5 to 5 for r between 0 and 1; speed 0.01 keeps each flame
        // nearly in place.
        for (int i = 0; i < 30; i++) {
            float offsetX = (random.method_43057() - 0.5f) * 10;
            float offsetZ = (random.method_43057() - 0.5f) * 10;
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flame " + (pos.method_10263() + offsetX) + " " + (pos.method_10264() + 0.1) + " " + (pos.method_10260() + offsetZ) + " 0.1 0.1 0.1 0.01 3 force");
        }
        // Second stage after 400 ms, landing between the ring handed over at 300 ms and the one at
        // 450 ms.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flame ~ ~1 ~ 2 2 2 0.2 100 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:lava ~ ~1 ~ 1 1 1 0.1 30 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[1.0,0.5,0.0],scale:1.0} ~ ~2 ~ 3 3 3 0.05 100 force");
            // field_14993 also closes the Ho-Oh effect; here its second float is 0.8.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14993, class_3419.field_15256, 1.0f, 0.8f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14733, class_3419.field_15251, 1.0f, 0.5f);
        });
    }

    /**
     * Water effect: three entries, two strikes, a rising column of falling water, immediate splash
     * and bubble bursts, a 400 ms stage, and four dolphin rings starting at 800 ms.
     */
    public static void spawnSuicuneEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14756, class_3419.field_15256, 1.0f, 0.8f);
        // Two of the opening entries pass class_3419.field_15254.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14887, class_3419.field_15254, 1.0f, 0.9f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15117, class_3419.field_15254, 0.8f, 0.7f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Two strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 2; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        // Ten falling-water layers, handed to the server 80 ms apart. Each uses an absolute Y of
        // block Y + height (0 to 9) with "~" for X and Z, forming a column about 10 blocks tall.
        for (int i = 0; i < 10; i++) {
            final int height = i;
            // Layer i goes out after 80 * i ms, so the top layer (height 9) is handed over at 720
            // ms; with block Y = 64, layer 3 reads "falling_water ~ 67 ~ 1.5 0.1 1.5 0.1 20
            // force".
            runLater(world, 80L * i, () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:falling_water ~ " + (pos.method_10264() + height) + " ~ 1.5 0.1 1.5 0.1 20 force");
            });
        }
        // Immediate bursts run while the column is still being scheduled, so they appear under the
        // first layers.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.0,0.5,1.0],scale:1.5} ~ ~1 ~ 3 2 3 0.05 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:splash ~ ~1 ~ 3 2 3 0.4 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:bubble_column_up ~ ~1 ~ 3 3 3 0.2 150 force");
        // "~0.5" with vertical spread 0.5 and horizontal spread 4 keeps this cloud low and wide.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:cloud ~ ~0.5 ~ 4 0.5 4 0.01 80 force");
        // Radius steps by 2, giving rings at 1, 3, 5 and 7 with 150 ms between them, the first
        // 800 ms from now, once the column has risen.
        for (int i = 1; i < 8; i += 2) {
            final int radius = i;
            // For radius 1, 3, 5 and 7 the delays are 800, 950, 1100 and 1250 ms, so the last ring
            // lands about 1.25 s after the call, the latest single moment in any effect here.
            runLater(world, 800 + 75L * (i - 1), () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:dolphin ~ ~0.5 ~ " + radius + " 0.1 " + radius + " 0.01 40 force");
            });
        }
        // Runs at 400 ms, while the upper layers of the column are still being handed over (layer
        // 5 is also due at 400 ms).
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:splash ~ ~1 ~ 2 2 2 0.2 100 force");
            // Two dust layers at "~3" and "~4" with spread 5 2 5 put cyan and blue around the
            // upper part of the column.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[0.0,0.8,0.8],scale:1.0} ~ ~3 ~ 5 2 5 0.05 100 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[0.2,0.4,0.8],scale:1.0} ~ ~4 ~ 5 2 5 0.05 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14951, class_3419.field_15256, 0.8f, 1.0f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15117, class_3419.field_15254, 1.0f, 0.7f);
        });
    }

    /**
     * Plant effect: two entries, two strikes, leaf, grass and green dust bursts, four green rings,
     * then a 400 ms stage of flower fragments and leaves.
     */
    public static void spawnVirizionEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        // Both this and the next entry pass categories other than field_15256, here field_15245
        // and field_15254.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15037, class_3419.field_15245, 1.2f, 0.6f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14987, class_3419.field_15254, 1.0f, 0.8f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Two strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 2; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.2,0.8,0.2],scale:1.5} ~ ~1 ~ 4 3 4 0.05 250 force");
        // Leaf fragments start at "~2" with spread 4 2 4, above the grass fragments placed low at
        // "~0.5".
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:oak_leaves\"} ~ ~2 ~ 4 2 4 0.1 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:short_grass\"} ~ ~0.5 ~ 4 0.5 4 0.1 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.9,0.9,0.2],scale:1.0} ~ ~1 ~ 4 3 4 0.01 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.4,1.0,0.4],scale:1.0} ~ ~1 ~ 5 2 5 0.02 150 force");
        // Rings at radii 1, 3, 5 and 7, handed to the server 150 ms apart.
        for (int i = 1; i < 8; i += 2) {
            final int radius = i;
            // Rings at radius 1, 3, 5 and 7 have delays of 0, 150, 300 and 450 ms, so the 400 ms
            // stage lands between the third and fourth ring.
            runLater(world, 75L * (i - 1), () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:dust{color:[0.0,0.8,0.0],scale:1.0} ~ ~0.2 ~ " + radius + " 0.1 " + radius + " 0.01 80 force");
            });
        }
        // Three small bursts of 30 flower fragments each near the ground, more leaves higher up
        // and two entries.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:azure_bluet\"} ~ ~0.2 ~ 3 0.1 3 0.05 30 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:poppy\"} ~ ~0.2 ~ 3 0.1 3 0.05 30 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:dandelion\"} ~ ~0.2 ~ 3 0.1 3 0.05 30 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:oak_leaves\"} ~ ~3 ~ 5 2 5 0.02 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_28565, class_3419.field_15245, 0.8f, 0.9f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14947, class_3419.field_15254, 1.2f, 0.8f);
        });
    }

    /**
     * Rock effect: three entries, three strikes, stone and cobblestone bursts, a short pillar of
     * stone layers, then a 400 ms stage with cobblestone rings, dust and two entries.
     */
    public static void spawnTerrakionEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15026, class_3419.field_15245, 1.3f, 0.5f);
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15152, class_3419.field_15245, 0.8f, 0.6f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14987, class_3419.field_15254, 1.0f, 0.5f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:stone\"} ~ ~1 ~ 3 2 3 0.2 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:cobblestone\"} ~ ~1 ~ 3 2 3 0.2 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.6,0.5,0.3],scale:2.0} ~ ~1 ~ 4 2 4 0.05 200 force");
        // "~0.5" with vertical spread 0.5 keeps the 10 explosions near the ground.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:explosion ~ ~0.5 ~ 3 0.5 3 0.1 10 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:large_smoke ~ ~1 ~ 3 2 3 0.05 80 force");
        // Five stone layers at absolute Y of block Y + 0 to 4, handed to the server 100 ms apart,
        // forming a short pillar.
        for (int i = 0; i < 5; i++) {
            final int height = i;
            // Layer i goes out after 100 * i ms, so the top layer (height 4) is due at 400 ms, the
            // same moment as the delayed stage; with block Y = 64, layer 2 reads "block{...stone}
            // ~ 66 ~ 1.5 0.1 1.5 0.3 20 force".
            runLater(world, 100L * i, () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:block{block_state:\"minecraft:stone\"} ~ " + (pos.method_10264() + height) + " ~ 1.5 0.1 1.5 0.3 20 force");
            });
        }
        // Second stage 400 ms after the call.
        runLater(world, 400, () -> {
            // Inside the delayed task, each ring is handed to the server as a further task, 100 ms
            // apart from now. These run after the current task finishes, so they appear after
            // the dust and sounds below.
            for (int i = 1; i < 6; i++) {
                final int radius = i;
                // Relative to the call, the rings land about 400, 500, 600, 700 and 800 ms after
                // it, radius 1 first.
                runLater(world, 100L * (i - 1), () -> {
                    world.method_8503().method_3734()
                      .method_44252(source, "particle minecraft:block{block_state:\"minecraft:cobblestone\"} ~ ~0.2 ~ " + radius + " 0.1 " + radius + " 0.1 40 force");
                });
            }
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dust{color:[0.5,0.4,0.3],scale:1.5} ~ ~1 ~ 3 2 3 0.05 100 force");
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_15026, class_3419.field_15245, 1.0f, 0.6f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14947, class_3419.field_15254, 1.2f, 0.5f);
        });
    }

    /**
     * Steel effect: three entries, three strikes, blue dust, iron fragments and crits, six blue
     * rings, then a 400 ms stage with fragments, a set of five short dust arcs and two entries.
     */
    public static void spawnCobalionEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14833, class_3419.field_15245, 1.0f, 0.8f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_24065, class_3419.field_15245, 0.9f, 0.8f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14987, class_3419.field_15254, 1.0f, 0.7f);
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();
        // Three strikes, each within 2.5 blocks of the corner.
        for (int i = 0; i < 3; i++) {
            double offsetX = (random.method_43058() - 0.5) * 5;
            double offsetZ = (random.method_43058() - 0.5) * 5;
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_24203(pos.method_10263() + offsetX, pos.method_10264(), pos.method_10260() + offsetZ);
            lightning.method_29498(true); // No damage, just visual
            world.method_8649(lightning);
        }
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.4,0.5,0.8],scale:1.8} ~ ~1 ~ 3 2 3 0.05 200 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:iron_block\"} ~ ~1 ~ 3 2 3 0.1 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:crit ~ ~1 ~ 3 2 3 0.5 150 force");
        // Six rings with radius 1 to 6 at 0 to 500 ms, placed at "~0.3" with vertical spread 0.2.
        for (int i = 1; i < 7; i++) {
            final int radius = i;
            runLater(world, 100L * (i - 1), () -> {
                world.method_8503().method_3734()
                  .method_44252(source, "particle minecraft:dust{color:[0.3,0.3,0.9],scale:1.2} ~ ~0.3 ~ " + radius + " 0.2 " + radius + " 0.05 80 force");
            });
        }
        // Issued after the rings are scheduled but during this call, so the enchant burst runs
        // before any ring.
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:enchant ~ ~1 ~ 3 2 3 0.5 80 force");
        // Second stage after 400 ms, landing between the ring at 300 ms and the one at 400 ms or
        // after them, depending on which task the executor receives first.
        runLater(world, 400, () -> {
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:block{block_state:\"minecraft:iron_block\"} ~ ~1 ~ 2 2 2 0.1 50 force");
            // Five arcs on a circle of radius 3 around the block corner, 1.5 above the block, at
            // angles 0, 36, 72, 108 and 144 degrees, so they cover only half of the circle.
            for (int i = 0; i < 5; i++) {
                // i * PI / 5 steps by 36 degrees; the second point of each arc is 22.5 degrees (PI
                // / 8) further on.
                double angle = (i * Math.PI / 5);
                double x1 = pos.method_10263() + Math.cos(angle) * 3;
                double z1 = pos.method_10260() + Math.sin(angle) * 3;
                double x2 = pos.method_10263() + Math.cos(angle + Math.PI/8) * 3;
                double z2 = pos.method_10260() + Math.sin(angle + Math.PI/8) * 3;
                // The spread fields get the vector from the first point to the second; for i = 0
                // that is about -0.228, 0.0, 1.148 because 3 * cos(22.5°) ≈ 2.772 and 3 *
                // sin(22.5°) ≈ 1.148. %s prints each double through its toString, so the decimal
                // separator is a point whatever the default locale.
                world.method_8503().method_3734()
                  .method_44252(source, String.format("particle minecraft:dust{color:[0.2,0.2,0.8],scale:1.0} %s %s %s %s %s %s 0.05 20 force",
                    x1, pos.method_10264() + 1.5, z1, x2 - x1, 0.0, z2 - z1));
            }
            // field_14559 again, here passed with class_3419.field_15245.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14559, class_3419.field_15245, 0.7f, 0.9f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14947, class_3419.field_15254, 1.2f, 0.7f);
        });
    }

    /**
     * Cosmic effect with no strikes: three entries, purple and blue dust, a ring of 36 points
     * traced over about 700 ms, then a 400 ms stage with 24 spokes of dust and a flash.
     */
    public static void spawnCosmogEffect(class_3218 world, class_2338 pos) {
        world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_15045, class_3419.field_15245, 1.0f, 0.6f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_26980, class_3419.field_15245, 1.0f, 1.2f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14738, class_3419.field_15254, 0.8f, 1.5f);
        // Built the same way as in the other effects; the ring and spoke commands give absolute
        // positions, so for them only the source itself matters, not its position.
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();

        // Cosmic swirling effect
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.5,0.0,1.0],scale:1.5} ~ ~1 ~ 3 3 3 0.03 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.0,0.3,1.0],scale:1.5} ~ ~1 ~ 3 3 3 0.03 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:end_rod ~ ~1 ~ 3 3 3 0.02 100 force");

        // Ring of particles around the center
        for (int i = 0; i < 360; i += 10) {
            // 36 points, one every 10 degrees on a 2.5-block circle, 1.5 above the block, handed
            // to the server 20 ms apart (2 ms per degree), about 700 ms in all.
            final int angle = i;
            // For angle 90 the delay is 180 ms and the point lands at block X, block Z + 2.5; the
            // last point, at 350 degrees, is handed over after 700 ms.
            runLater(world, 2L * i, () -> {
                // Measured from the block corner, since pos coordinates are used without the 0.5
                // added in the Latias effect.
                double radius = 2.5;
                double x = pos.method_10263() + Math.cos(Math.toRadians(angle)) * radius;
                double z = pos.method_10260() + Math.sin(Math.toRadians(angle)) * radius;

                world.method_8503().method_3734()
                  .method_44252(source, String.format("particle minecraft:dust{color:[0.7,0.0,1.0],scale:1.0} %s %s %s 0.1 0.1 0.1 0.02 5 force",
                    x, pos.method_10264() + 1.5, z));
            });
        }

        // Cosmic burst, at once while the ring is traced
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:flash ~ ~1 ~ 0.5 0.5 0.5 0.1 5 force");

        // Additional delayed effects
        runLater(world, 400, () -> {
            // Stage two begins at 400 ms, while the ring from the first stage is still being
            // traced.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:dragon_breath ~ ~1 ~ 2 2 2 0.02 80 force");
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:firework ~ ~1 ~ 2 2 2 0.05 100 force");

            // Star-like formations around
            for (int i = 0; i < 360; i += 15) {
                final int angle2 = i;
                // Handed straight to the same executor without runLater, so the 24 spokes carry no
                // added delay beyond the 400 ms of this stage.
                world.method_8503().execute(() -> {
                    // r takes 0.5, 1.0, 1.5, 2.0 and 2.5; steps of 0.5 add exactly in binary, so
                    // each spoke has five points and the 24 spokes give 120 commands in all.
                    for (double r = 0.5; r < 3.0; r += 0.5) {
                        double x = pos.method_10263() + Math.cos(Math.toRadians(angle2)) * r;
                        double z = pos.method_10260() + Math.sin(Math.toRadians(angle2)) * r;

                        world.method_8503().method_3734()
                          .method_44252(source, String.format("particle minecraft:dust{color:[0.0,0.7,1.0],scale:1.0} %s %s %s 0.1 0.1 0.1 0.02 3 force",
                            x, pos.method_10264() + 1.0, z));
                    }
                });
            }

            // Entry and flash close this stage; field_14891 is used only here.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14891, class_3419.field_15245, 0.7f, 1.5f);
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flash ~ ~1 ~ 1 1 1 0.1 3 force");
        });
    }
    /**
     * Red spiral with no commands or strikes: two entries, 200 dust points rising in a widening
     * spiral, and 50 mist particles around the base.
     */
    public static void spawnLatiasEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        // method_8396 takes the block position directly, unlike the coordinate calls in the other
        // effects.
        world.method_8396(null, pos, class_3417.field_14671, class_3419.field_15245, 1.0f, 1.5f);
        world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1.0f, 1.2f);

        // Create a ascending spiral pattern with red particles
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);

        // 200 points in one pass, all sent during this call; nothing here is delayed.
        for (int i = 0; i < 200; i++) {
            // PI / 25 per step gives 50 points per turn, so 200 points make four turns.
            double angle = i * Math.PI / 25; // Adjust spiral tightness
            // Radius grows by 1/15 per point and reaches its cap of 5 at i = 75, so the last 125
            // points circle at a fixed radius of 5.
            double radius = Math.min(5, i / 15.0); // Expanding spiral
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            // Each point is 1/40 block above the one before, so the top point (i = 199) sits 4.975
            // above the block's base.
            double y = center.field_1351 + i / 40.0; // Gradually rising

            // Draw spiral with alternating particles
            world.method_14199(
              new class_2390(new Vector3f(0.9f, 0.2f, 0.2f), 1.0f), // Main color
              x, y, z,
              1, 0, 0, 0, 0
            );

            // Add some sparkle
            if (i % 5 == 0) {
                // Every fifth point, 40 in all, adds a class_2398.field_11215 particle at the same
                // spot with 0.1 as the last argument.
                world.method_14199(
                  class_2398.field_11215,
                  x, y, z,
                  1, 0, 0, 0, 0.1
                );
            }
        }

        // Add ethereal mist around the base
        for (int i = 0; i < 50; i++) {
            // Fifty points at a random angle and distance up to 2.5 around the block centre; since
            // the distance is drawn directly, points gather more densely near the middle.
            double angle = random.method_43058() * Math.PI * 2;
            double distance = random.method_43058() * 2.5;
            double x = center.field_1352 + Math.cos(angle) * distance;
            double z = center.field_1350 + Math.sin(angle) * distance;

            // Placed at the block's base Y, with 0.6 in the vertical spread slot and 0.2 as the
            // last argument, unlike the spiral's zero values.
            world.method_14199(
              class_2398.field_11207,
              x, center.field_1351, z,
              1, 0, 0.6, 0, 0.2
            );
        }
    }

    /**
     * Same spiral and mist as the Latias effect, with a blue dust colour and both entries at
     * higher second floats (1.7 and 1.4 in place of 1.5 and 1.2).
     */
    public static void spawnLatiosEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        // Similar to Latias but with blue particles
        world.method_8396(null, pos, class_3417.field_14671, class_3419.field_15245, 1.0f, 1.7f);
        world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1.0f, 1.4f);

        // Centre is the middle of the block horizontally but the block's base vertically, so the
        // spiral starts at ground level.
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);

        // Same 200-point, four-turn spiral as Latias, capped at radius 5 from i = 75.
        for (int i = 0; i < 200; i++) {
            double angle = i * Math.PI / 25;
            double radius = Math.min(5, i / 15.0);
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            double y = center.field_1351 + i / 40.0;

            // Use dust particles for blue color
            world.method_14199(
              new class_2390(new Vector3f(0.2f, 0.4f, 0.9f), 1.0f), // Blue color
              x, y, z,
              1, 0, 0, 0, 0
            );

            // Every fifth point gets the extra class_2398.field_11215 particle, 40 in all.
            if (i % 5 == 0) {
                world.method_14199(
                  class_2398.field_11215,
                  x, y, z,
                  1, 0, 0, 0, 0.1
                );
            }
        }

        // Add ethereal mist around the base
        for (int i = 0; i < 50; i++) {
            // Fifty random points within 2.5 of the centre, as in the Latias mist.
            double angle = random.method_43058() * Math.PI * 2;
            double distance = random.method_43058() * 2.5;
            double x = center.field_1352 + Math.cos(angle) * distance;
            double z = center.field_1350 + Math.sin(angle) * distance;

            world.method_14199(
              class_2398.field_11207,
              x, center.field_1351, z,
              1, 0, 0.6, 0, 0.2
            );
        }
    }

    /**
     * Metallic effect with no strikes: two entries, grey dust, crits, sparks and iron fragments,
     * 100 silvery dust points near the ground, then a 300 ms stage with a flash, 60 inward-flowing
     * particles and an entry.
     */
    public static void spawnMeltanEffect(class_3218 world, class_2338 pos) {
        var random = world.method_8409();

        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_14833, class_3419.field_15245, 1.0f, 0.9f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
          class_3417.field_24065, class_3419.field_15245, 0.8f, 1.2f);
        // Used by the four immediate commands and the delayed flash; the dust points go through
        // method_14199 instead.
        class_2168 source = world.method_8503().method_3739()
          .method_9208(pos.method_46558())
          .method_9227(world)
          .method_9217();

        // Initial metallic sparks and gleam
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:dust{color:[0.8,0.8,0.85],scale:1.5} ~ ~0.5 ~ 1.5 0.5 1.5 0.05 150 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:crit ~ ~1 ~ 2 1.5 2 0.5 100 force");
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:electric_spark ~ ~1 ~ 1.5 1.5 1.5 0.1 50 force");

        // Create flowing metallic particles around the base
        world.method_8503().method_3734()
          .method_44252(source, "particle minecraft:block{block_state:\"minecraft:iron_block\"} ~ ~0.7 ~ 1.5 0.5 1.5 0.1 50 force");

        // Create flowing mercury-like particles using dust
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        // Points lie within 1.5 of the block centre and between 0.1 and 0.4 above the base,
        // assuming method_43058 returns values from 0 to 1.
        for (int i = 0; i < 100; i++) {
            double angle = random.method_43058() * Math.PI * 2;
            double distance = random.method_43058() * 1.5;
            double x = center.field_1352 + Math.cos(angle) * distance;
            double z = center.field_1350 + Math.sin(angle) * distance;
            // The small random height keeps the points in a thin layer just above the floor.
            double y = center.field_1351 + 0.1 + random.method_43058() * 0.3;

            // Silvery base particles
            world.method_14199(
              new class_2390(new Vector3f(0.75f, 0.75f, 0.78f), 1.2f), // Silvery-gray
              x, y, z,
              1, 0, 0.08, 0, 0
            );

            // Occasional coppery flecks
            if (i % 5 == 0) {
                // Every fifth point, 20 of 100, adds a copper-coloured dust at the same spot with
                // a smaller vertical value, 0.05 against 0.08.
                world.method_14199(
                  new class_2390(new Vector3f(0.85f, 0.55f, 0.35f), 1.0f), // Copper
                  x, y, z,
                  1, 0, 0.05, 0, 0
                );
            }
        }

        // Delayed effects
        runLater(world, 300, () -> {
            // Stage two 300 ms after the call; it uses the same random, centre and source captured
            // from the call.
            world.method_8503().method_3734()
              .method_44252(source, "particle minecraft:flash ~ ~1 ~ 0.5 0.5 0.5 0.1 2 force");

            // Create rising metallic particles
            for (int i = 0; i < 60; i++) {
                // Points lie between 1 and 2 blocks from the centre and 0.8 to 1.3 above the base,
                // a ring above the first layer.
                double angle = random.method_43058() * Math.PI * 2;
                double distance = 1 + random.method_43058() * 1.0;
                double x = center.field_1352 + Math.cos(angle) * distance;
                double z = center.field_1350 + Math.sin(angle) * distance;
                double y = center.field_1351 + 0.8 + random.method_43058() * 0.5;

                // Create flow pattern
                double dirX = (center.field_1352 - x) * 0.1;
                // dirX and dirZ point back toward the centre at a tenth of the distance; a point 2
                // blocks east of the centre gets dirX = -0.2 and dirZ = 0, so the particles drift
                // inward.
                double dirZ = (center.field_1350 - z) * 0.1;

                // Count 0 makes the dirX/0/dirZ values, scaled by the speed, act as a motion
                // direction rather than a spread.
                world.method_14199(
                  class_2398.field_11205,
                  x, y, z,
                  0, dirX, 0, dirZ, 0.05
                );
            }

            // Closes the effect with field_14559, passed with class_3419.field_15245 as in the
            // Cobalion stage.
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
              class_3417.field_14559, class_3419.field_15245, 0.8f, 1.1f);
        });
    }


}
