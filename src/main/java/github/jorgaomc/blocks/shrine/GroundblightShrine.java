/*
 * Makes the shrine base summon Ting-lu, keeping each player's progress in ShrineTracker under
 * GROUNDBLIGHT. When spawnPokemon runs on the server world, it plays a sound, scatters 100
 * particles, rolls a 2% shiny chance, dispatches a pokespawnat command for a level 50 ting-lu on
 * the block above the shrine, and messages the player. The same roll shapes both the command and
 * the chat text.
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

public class GroundblightShrine extends ShrineBlock {
    /**
     * Built from the settings-only constructor. method_53969 returns this single shared instance.
     */
    public static final MapCodec<GroundblightShrine> CODEC = method_54094(GroundblightShrine::new);

    public GroundblightShrine(class_4970.class_2251 settings) {
        super(settings, ShrineType.GROUNDBLIGHT);
    }

    @Override
    public MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected int getPlayerProgress(class_1657 player) {
        // The value is stored per player and per shrine type with no position, so every
        // Groundblight shrine reads the same counter for a given player.
        return ShrineTracker.getProgress(player, ShrineTracker.ShrineType.GROUNDBLIGHT);
    }

    @Override
    protected void setPlayerProgress(class_1657 player, int progress) {
        ShrineTracker.setProgress(player, ShrineTracker.ShrineType.GROUNDBLIGHT, progress);
    }

    @Override
    protected String getShrineTypeName() {
        return "Groundblight";
    }

    @Override
    protected void spawnPokemon(class_3218 world, class_2338 pos, class_1657 player) {
        // A null player means no listener is excluded, the summoner included. Volume 1.0 and pitch
        // 0.8 are fixed, and the sound sits 1.5 above the block's centre.
        world.method_43128(
                null,
                pos.method_10263() + 0.5,
                pos.method_10264() + 1.5,
                pos.method_10260() + 0.5,
                class_3417.field_15211,
                class_3419.field_15245,
                1.0f,
                0.8f
        );

        // X and Z offsets fall in [-1.5, 1.5) and Y in [0, 3), measured from the top face's
        // centre. Because the count is 0, offset × 0.1 becomes each particle's velocity, so a
        // particle placed 2.5 up rises at 0.25.
        for (int i = 0; i < 100; i++) {
            double offsetX = world.field_9229.method_43058() * 3 - 1.5;
            double offsetY = world.field_9229.method_43058() * 3;
            double offsetZ = world.field_9229.method_43058() * 3 - 1.5;
            world.method_14199(
                    class_2398.field_22247,
                    pos.method_10263() + 0.5 + offsetX,
                    pos.method_10264() + 1.0 + offsetY,
                    pos.method_10260() + 0.5 + offsetZ, 0,
                    offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 1.0
            );
        }

        boolean isShiny = world.method_8409().method_43057() < 0.02f;

        // Uses the block's integer coordinates with Y raised by one. A shrine at (-8, 40, 3) gives
        // "pokespawnat -8 41 3 ting-lu lvl=50", and a shiny roll adds " shiny" at the end.
        String command = String.format("pokespawnat %d %d %d ting-lu lvl=50",
                pos.method_10263(), pos.method_10264() + 1, pos.method_10260());

        if (isShiny) {
            command += " shiny";
        }

        // Issued through the server's command source, switched to this world and positioned at the
        // corner of the block above the shrine.
        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739()
                        .method_9227(world)
                        .method_9208(new class_243(pos.method_10263(), pos.method_10264() + 1, pos.method_10260()))
                        .method_9217(),
                command
        );

        // The shiny and normal texts differ in wording and first formatting, and share the second
        // formatting.
        class_2561 message;
        if (isShiny) {
            message = class_2561.method_43470("The Groundblight Shrine has summoned a SHINY Ting-lu!")
                    .method_27695(class_124.field_1065, class_124.field_1067);
        } else {
            message = class_2561.method_43470("The Groundblight Shrine has summoned a Ting-lu!")
                    .method_27695(class_124.field_1054, class_124.field_1067);
        }
        player.method_7353(message, false);
    }
}
