/*
 * Provides a locked block that turns to face whoever places it. When a player uses it on the
 * server while holding the Lugia key, it swaps itself for the activated lock, keeps its facing and
 * uses up one key. Any other use just plays a sound.
 */
package github.jorgaomc;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

public class LugiaLockBlock extends class_2383 {
    public static final class_2753 FACING = class_2741.field_12481;
    
    /**
     * The codec builds a LugiaLockBlock, so a block decoded through it comes back as this lock.
     */
    public static final MapCodec<LugiaLockBlock> CODEC =  MapCodec.unit(LugiaLockBlock::new);

    public LugiaLockBlock() {
        super(FabricBlockSettings.create()
                .strength(-1.0f, 3600000.0f) // Unbreakable
                .requiresTool()
                .dropsNothing()
        );
        // The default state faces north; setting FACING here only works because method_9515 adds
        // that property to the block's states.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }
    

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without this property, each method_11657 call on FACING in this class would throw, since
        // the block's states would not have it.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The facing is set opposite to the direction the placing player looks, so the lock's
        // front turns toward that player.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 heldItem = player.method_6047();

        // Swapping blocks and taking the key only happens on the server; the client, holding the
        // key, returns success without the locked sound.
        if (!world.method_8608() && heldItem.method_7909() == ModItems.LUGIA_KEY) {
            class_2350 facing = state.method_11654(FACING);
            // The facing is copied from the old state so the activated lock keeps its orientation;
            // the activated block must also have FACING, or this call throws.
            world.method_8501(pos, ModBlocks.LUGIA_LOCK_ACTIVATED.method_9564().method_11657(FACING, facing));
            // The key is taken only after the swap, so one use spends exactly one key.
            heldItem.method_7934(1);
            return class_1269.field_5812;
        }
        if (heldItem.method_7909() == ModItems.LUGIA_KEY) {
            return class_1269.field_5812;
        }

        // Locked: play a sound for the player without the key
        world.method_8396(player, pos, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.0f);
        // Every branch returns the same result, so using the lock always counts as a handled
        // interaction.
        return class_1269.field_5812;
    }
}
