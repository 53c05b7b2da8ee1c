/*
 * Defines a directional lock block that keeps a FACING property and sets it on placement. When
 * used with ModItems.TEMPLE_KEY in hand, it becomes ModBlocks.TEMPLE_LOCK_ACTIVATED with the same
 * facing and uses up one key; with any other item it plays a sound instead.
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

public class TempleLockBlock extends class_2383 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * MapCodec.unit builds instances from the no-argument constructor, since the block has no
     * settings of its own to encode.
     */
    public static final MapCodec<TempleLockBlock> CODEC = MapCodec.unit(TempleLockBlock::new);

    public TempleLockBlock() {
        super(FabricBlockSettings.create()
                .strength(-1.0f, 3600000.0f)
                .requiresTool()
                .dropsNothing()
        );
        // The default state faces class_2350.field_11043 until placement replaces it.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be registered here, or the method_11657 calls on this block's states would
        // throw.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                              class_3965 hit) {
        class_1799 heldItem = player.method_6047();

        // Only the server swaps the block and uses up the key. The client, holding the key,
        // returns success without the locked sound.
        if (!world.method_8608() && heldItem.method_7909() == ModItems.TEMPLE_KEY) {
            class_2350 facing = state.method_11654(FACING);
            // The activated block keeps the lock's facing, so the swap does not rotate it.
            world.method_8501(pos, ModBlocks.TEMPLE_LOCK_ACTIVATED.method_9564()
                    .method_11657(FACING, facing));
            heldItem.method_7934(1);

            return class_1269.field_5812;
        }
        if (heldItem.method_7909() == ModItems.TEMPLE_KEY) {
            return class_1269.field_5812;
        }

        // Play locked sound
        world.method_8396(player, pos,
                class_3417.field_26980,
                class_3419.field_15245,
                1.0F,
                1.0F);
        return class_1269.field_5812;
    }
}
