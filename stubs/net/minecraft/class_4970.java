// Stand-in for Minecraft's AbstractBlock (net.minecraft.class_4970), with Settings, AbstractBlockState and the context predicates.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 field_23155;
    protected final boolean field_10664;

    public class_4970(class_2251 settings) {
        this.field_23155 = settings;
        this.field_10664 = settings.collidable;
    }

    public class_2251 getSettings() {
        return field_23155;
    }

    // Decodes to a new block built from fresh default settings, as the game's settings codec does.
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        Supplier<B> factory = () -> blockFromSettings.apply(class_2251.method_9637());
        return MapCodec.unit(factory);
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    @Override
    public abstract class_1792 method_8389();

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected boolean method_9616(class_2680 state, class_1750 context) {
        class_1799 stack = context.method_8041();
        return state.method_45474() && (stack.method_7960() || !stack.method_31574(method_8389()));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_10664 ? state.method_26218(world, pos) : class_259.method_1073();
    }

    protected boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return class_2248.method_9614(state.method_26220(world, pos));
    }

    /**
     * Fluids are ignored here, whereas the game also requires the state's fluid state to be empty.
     */
    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !class_2248.method_9614(state.method_26218(world, pos));
    }

    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26234(world, pos) ? 0.2F : 1.0F;
    }

    protected boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        return false;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Drops one of the block's own item unless dropsNothing is set or the item is air. The game
     * instead rolls the block's loot table from the builder's context, which this stub ignores.
     */
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> drops = new ArrayList<>();
        class_1792 item = method_8389();
        if (!field_23155.dropsNothing && item != class_1802.field_8162) {
            drops.add(new class_1799(item));
        }
        return drops;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    public static class class_2251 {
        public float hardness;
        public float resistance;
        public ToIntFunction<class_2680> luminance = state -> 0;
        public boolean collidable = true;
        public boolean opaque = true;
        public boolean replaceable;
        public boolean air;
        public boolean toolRequired;
        public boolean dropsNothing;
        public class_1767 mapColor;
        public class_4972<class_1299<?>> allowsSpawningPredicate =
                (state, world, pos, type) -> state.method_26206(world, pos, class_2350.field_11036) && state.method_26213() < 14;
        public class_4973 solidBlockPredicate = (state, world, pos) -> state.method_26234(world, pos);
        public class_4973 suffocationPredicate = (state, world, pos) -> state.method_51366() && state.method_26234(world, pos);
        public class_4973 blockVisionPredicate = suffocationPredicate;

        protected class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_9618() {
            return method_9632(0.0F);
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_29292() {
            toolRequired = true;
            return this;
        }

        public class_2251 method_42327() {
            dropsNothing = true;
            return this;
        }

        public class_2251 method_51371() {
            replaceable = true;
            return this;
        }

        public class_2251 method_26250() {
            air = true;
            return this;
        }

        public class_2251 method_26235(class_4972<class_1299<?>> predicate) {
            allowsSpawningPredicate = predicate;
            return this;
        }

        public class_2251 method_26236(class_4973 predicate) {
            solidBlockPredicate = predicate;
            return this;
        }

        public class_2251 method_26243(class_4973 predicate) {
            suffocationPredicate = predicate;
            return this;
        }

        public class_2251 method_26245(class_4973 predicate) {
            blockVisionPredicate = predicate;
            return this;
        }
    }

    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 asBlockState();

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        public boolean method_31709() {
            return field_24739 instanceof class_2343;
        }

        public boolean method_26215() {
            return field_24739.field_23155.air;
        }

        public boolean method_45474() {
            return field_24739.field_23155.replaceable;
        }

        public boolean method_26225() {
            return field_24739.field_23155.opaque;
        }

        public int method_26213() {
            return field_24739.field_23155.luminance.applyAsInt(asBlockState());
        }

        // Solid when the collision shape is big enough, as the game works it out.
        public boolean method_51367() {
            // Worked out on every call with no settings that force the answer, whereas the game
            // caches it per state and lets block settings force it solid or not solid.
            class_265 shape = method_26220(null, class_2338.field_10980);
            if (shape.method_1110()) {
                return false;
            }
            class_238 box = shape.method_1107();
            return box.method_995() >= 0.7291666666666666 || box.method_17940() >= 1.0;
        }

        public boolean method_51366() {
            // The game also returns false for cobweb and bamboo sapling, but here it is just
            // method_51367.
            return method_51367();
        }

        public boolean method_26234(class_1922 world, class_2338 pos) {
            return field_24739.method_37403(asBlockState(), world, pos);
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return method_26220(world, pos).coversFace(direction, 0.0, 1.0);
        }

        public boolean method_26166(class_1750 context) {
            return field_24739.method_9616(asBlockState(), context);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return field_24739.method_9558(asBlockState(), world, pos);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return field_24739.method_9530(asBlockState(), world, pos, class_3726.method_16194());
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return field_24739.method_9549(asBlockState(), world, pos, class_3726.method_16194());
        }

        public class_2680 method_26186(class_2470 rotation) {
            return field_24739.method_9598(asBlockState(), rotation);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(asBlockState(), world, hit.method_17777(), player, hit);
        }

        public void method_26160(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(asBlockState(), world, pos, newState, moved);
        }

        public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            field_24739.method_9615(asBlockState(), world, pos, oldState, notify);
        }

        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            field_24739.method_9588(asBlockState(), world, pos, random);
        }

        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            field_24739.method_9612(asBlockState(), world, pos, sourceBlock, sourcePos, notify);
        }
    }
}
