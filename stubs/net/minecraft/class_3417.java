// Stand-in for Minecraft's SoundEvents (net.minecraft.class_3417): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    /**
     * Apart from the last two fields, these events carry made-up paths rather than the game's
     * sound ids, so code that reads an id sees different values.
     */
    public static final class_3414 field_14559 = of("sound_field_14559");
    public static final class_3414 field_14627 = of("sound_field_14627");
    public static final class_3414 field_14671 = of("sound_field_14671");
    public static final class_3414 field_14703 = of("sound_field_14703");
    public static final class_3414 field_14733 = of("sound_field_14733");
    public static final class_3414 field_14738 = of("sound_field_14738");
    public static final class_3414 field_14756 = of("sound_field_14756");
    public static final class_3414 field_14791 = of("sound_field_14791");
    public static final class_3414 field_14812 = of("sound_field_14812");
    public static final class_3414 field_14813 = of("sound_field_14813");
    public static final class_3414 field_14831 = of("sound_field_14831");
    public static final class_3414 field_14833 = of("sound_field_14833");
    public static final class_3414 field_14869 = of("sound_field_14869");
    public static final class_3414 field_14879 = of("sound_field_14879");
    public static final class_3414 field_14881 = of("sound_field_14881");
    public static final class_3414 field_14887 = of("sound_field_14887");
    public static final class_3414 field_14891 = of("sound_field_14891");
    public static final class_3414 field_14941 = of("sound_field_14941");
    public static final class_3414 field_14947 = of("sound_field_14947");
    public static final class_3414 field_14951 = of("sound_field_14951");
    public static final class_3414 field_14956 = of("sound_field_14956");
    public static final class_3414 field_14959 = of("sound_field_14959");
    public static final class_3414 field_14970 = of("sound_field_14970");
    public static final class_3414 field_14987 = of("sound_field_14987");
    public static final class_3414 field_14991 = of("sound_field_14991");
    public static final class_3414 field_14993 = of("sound_field_14993");
    public static final class_3414 field_15021 = of("sound_field_15021");
    public static final class_3414 field_15026 = of("sound_field_15026");
    public static final class_3414 field_15037 = of("sound_field_15037");
    public static final class_3414 field_15045 = of("sound_field_15045");
    public static final class_3414 field_15081 = of("sound_field_15081");
    public static final class_3414 field_15117 = of("sound_field_15117");
    public static final class_3414 field_15163 = of("sound_field_15163");
    public static final class_3414 field_15188 = of("sound_field_15188");
    public static final class_3414 field_15211 = of("sound_field_15211");
    public static final class_3414 field_15233 = of("sound_field_15233");
    public static final class_3414 field_19197 = of("sound_field_19197");
    public static final class_3414 field_24065 = of("sound_field_24065");
    public static final class_3414 field_26980 = of("sound_field_26980");
    public static final class_3414 field_28565 = of("sound_field_28565");
    public static final class_3414 field_33433 = of("sound_field_33433");
    // ENTITY_LIGHTNING_BOLT_THUNDER (the mod's AMBIENT_THUNDER_SOUND)
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    // ENTITY_GENERIC_EXPLODE, a registry entry in 1.21 (the mod's EXPLOSION_SOUND)
    public static final class_6880.class_6883<class_3414> field_15152 = entry(of("entity.generic.explode"));

    private class_3417() {
    }

    /**
     * Events are built directly and never put in a sound registry, unlike the game's SoundEvents,
     * which registers each one.
     */
    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    private static class_6880.class_6883<class_3414> entry(class_3414 sound) {
        class_5321<class_2378<class_3414>> registry = class_5321.method_29180(class_2960.method_60655("minecraft", "sound_event"));
        return new class_6880.class_6883<>(class_5321.method_29179(registry, sound.method_14833()), sound);
    }
}
