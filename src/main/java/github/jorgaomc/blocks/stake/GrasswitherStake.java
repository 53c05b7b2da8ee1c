/*
 * Ties the shared stake block to the GRASSWITHER shrine: the constructor hands
 * StakeType.GRASSWITHER to StakeBlock, and the progress getter and setter read and write the
 * GRASSWITHER entry of ShrineTracker for a given player.
 */
package github.jorgaomc.blocks.stake;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.ShrineTracker;
import github.jorgaomc.blocks.StakeBlock;

import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class GrasswitherStake extends StakeBlock {

    /**
     * Built from the constructor reference, so instances the codec makes go through the same
     * constructor and stake type.
     */
    public static final MapCodec<GrasswitherStake> CODEC = GrasswitherStake.method_54094(GrasswitherStake::new);

    public GrasswitherStake(class_4970.class_2251 settings) {
        super(settings, StakeType.GRASSWITHER);
    }

    @Override
    public MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    /**
     * No block position is passed, so every stake of this kind reads the same per-player value.
     */
    @Override
    protected int getPlayerProgress(class_1657 player) {
        return ShrineTracker.getProgress(player, ShrineTracker.ShrineType.GRASSWITHER);
    }

    @Override
    protected void setPlayerProgress(class_1657 player, int progress) {
        ShrineTracker.setProgress(player, ShrineTracker.ShrineType.GRASSWITHER, progress);
    }

    @Override
    protected String getStakeTypeName() {
        return "Grasswither";
    }
}
