/*
 * Makes the shrine base summon Chi-yu: each player's progress is read and written through
 * ShrineTracker under FIRESCOURGE. spawnPokemon plays a sound, sprays 100 particles, rolls one
 * shiny chance, runs a pokespawnat command for a level 50 chi-yu on the block above the shrine,
 * and then messages the player. A single roll drives both the command and the message, so they
 * always agree.
 */
package github.jorgaomc.blocks.shrine;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.ShrineTracker;
import github.jorgaomc.blocks.ShrineBlock;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class FirescourgeShrine extends ShrineBlock {
    public static final MapCodec<FirescourgeShrine> CODEC = method_54094(FirescourgeShrine::new);

    public FirescourgeShrine(class_4970.class_2251 settings) {
        super(settings, ShrineType.FIRESCOURGE);
    }

    @Override
    public MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected int getPlayerProgress(class_1657 player) {
        // Progress is keyed only by player and shrine type, not by position, so every Firescourge
        // shrine shares one value per player.
        return ShrineTracker.getProgress(player, ShrineTracker.ShrineType.FIRESCOURGE);
    }

    @Override
    protected void setPlayerProgress(class_1657 player, int progress) {
        ShrineTracker.setProgress(player, ShrineTracker.ShrineType.FIRESCOURGE, progress);
    }

    @Override
    protected String getShrineTypeName() {
        return "Firescourge";
    }

    @Override
    protected void spawnPokemon(class_3218 world, class_2338 pos, class_1657 player) {
        // A null player excludes no one, so the summoner hears the sound too. It plays 1.5 blocks
        // above the centre of the block.
        world.method_43128(
                null,
                pos.method_10263() + 0.5,
                pos.method_10264() + 1.5,
                pos.method_10260() + 0.5,
                class_3417.field_14970,
                class_3419.field_15245,
                1.0f,
                0.8f
        );

        // Offsets span [-1.5, 1.5) in X and Z and [0, 3) in Y, starting from the centre of the top
        // face, which fills a 3×3×3 box. With a count of 0, each offset times 0.1 becomes the
        // particle's motion, so offsetX 1.2 drifts outward at 0.12.
        for (int i = 0; i < 100; i++) {
            double offsetX = world.field_9229.method_43058() * 3 - 1.5;
            double offsetY = world.field_9229.method_43058() * 3;
            double offsetZ = world.field_9229.method_43058() * 3 - 1.5;
            world.method_14199(
                    class_2398.field_11240,
                    pos.method_10263() + 0.5 + offsetX,
                    pos.method_10264() + 1.0 + offsetY,
                    pos.method_10260() + 0.5 + offsetZ, 0,
                    offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 1.0
            );
        }

        // nextFloat lies in [0, 1), so this is a 2% shiny chance.
        boolean isShiny = world.method_8409().method_43057() < 0.02f;

        // For a shrine at (10, 64, -5) this builds "pokespawnat 10 65 -5 chi-yu lvl=50", with "
        // shiny" appended on a shiny roll.
        String command = String.format("pokespawnat %d %d %d chi-yu lvl=50",
                pos.method_10263(), pos.method_10264() + 1, pos.method_10260());

        if (isShiny) {
            command += " shiny";
        }

        // The command runs as the server's own command source, moved into this world and placed at
        // the corner of the block above the shrine, not as the player.
        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739()
                        .method_9227(world)
                        .method_9208(new class_243(pos.method_10263(), pos.method_10264() + 1, pos.method_10260()))
                        .method_9217(),
                command
        );

        class_2561 message;
        if (isShiny) {
            message = class_2561.method_43470("The Firescourge Shrine has summoned a SHINY Chi-yu!")
                    .method_27695(class_124.field_1065, class_124.field_1067);
        } else {
            message = class_2561.method_43470("The Firescourge Shrine has summoned a Chi-yu!")
                    .method_27695(class_124.field_1061, class_124.field_1067);
        }
        player.method_7353(message, false);
    }
}
