package github.jorgaomc;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

/**
 * The opened form of a Temple or Lugia lock: it only keeps the lock's horizontal facing and has no
 * use action.
 */
public class ActivatedLockBlock extends class_2383 {
    /**
     * Rebuilds the block from its settings alone, so the constructor must keep taking only the
     * settings.
     */
    public static final MapCodec<ActivatedLockBlock> CODEC = method_54094(ActivatedLockBlock::new);

    public ActivatedLockBlock(class_4970.class_2251 settings) {
        super(settings);
        // Starts facing north; setting the facing here works only because method_9515 adds that
        // property.
        this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    public MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }
}
