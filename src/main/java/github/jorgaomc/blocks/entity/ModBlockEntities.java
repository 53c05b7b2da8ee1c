/*
 * Builds one block entity type for each pedestal-like block of the mod and keeps each one as a
 * public constant, which the matching block entity class passes to its superclass constructor.
 * Every constant comes from the same chain: an id in the "legendarymonuments" namespace, a builder
 * that pairs a constructor reference with one block from ModBlocks, and a registration call into
 * the block entity type registry. All of this runs in the static initializer, top to bottom, the
 * first time the class is initialized. registerBlockEntities itself only writes log lines, so
 * calling it early is what forces the registrations to happen then.
 */
package github.jorgaomc.blocks.entity;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModBlocks;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds only static constants and one static method. The fields must be assigned before any listed
 * block entity is constructed, because each of those constructors reads its type back from this
 * class.
 */
public class ModBlockEntities {

    /**
     * The builder ties PedestalBlockEntity::new to ModBlocks.PEDESTAL, so the game uses that
     * constructor for this block. Reading ModBlocks.PEDESTAL here also initializes ModBlocks if it
     * has not been initialized yet, so that block has to exist by this point. Every type in this
     * class passes the same null to the final builder call.
     */
    public static final class_2591<PedestalBlockEntity> PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "pedestal_be"),
                    class_2591.class_2592.method_20528(PedestalBlockEntity::new, ModBlocks.PEDESTAL)
                            .method_11034(null)
            );

    /**
     * Id paths follow the pattern "<name>_pedestal_be". They all share one namespace and one
     * registry, so each path must differ from every other path in this class.
     */
    public static final class_2591<RegirockPedestalBlockEntity> REGIROCK_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "regirock_pedestal_be"),
                    class_2591.class_2592.method_20528(RegirockPedestalBlockEntity::new, ModBlocks.REGIROCK_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * Only three parts change from entry to entry: the entity class, the id path and the bound
     * block. Adding a pedestal means copying one entry and changing those three parts together.
     */
    public static final class_2591<EnteiPedestalBlockEntity> ENTEI_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "entei_pedestal_be"),
                    class_2591.class_2592.method_20528(EnteiPedestalBlockEntity::new, ModBlocks.ENTEI_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<SuicunePedestalBlockEntity> SUICUNE_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "suicune_pedestal_be"),
                    class_2591.class_2592.method_20528(SuicunePedestalBlockEntity::new, ModBlocks.SUICUNE_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * RaikouPedestalBlockEntity's constructor hands this constant to BasePedestalBlockEntity, so
     * the registered type and the class built by the constructor reference stay paired.
     */
    public static final class_2591<RaikouPedestalBlockEntity> RAIKOU_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "raikou_pedestal_be"),
                    class_2591.class_2592.method_20528(RaikouPedestalBlockEntity::new, ModBlocks.RAIKOU_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<RegicePedestalBlockEntity> REGICE_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "regice_pedestal_be"),
                    class_2591.class_2592.method_20528(RegicePedestalBlockEntity::new, ModBlocks.REGICE_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<RegisteelPedestalBlockEntity> REGISTEEL_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "registeel_pedestal_be"),
                    class_2591.class_2592.method_20528(RegisteelPedestalBlockEntity::new, ModBlocks.REGISTEEL_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * Bound to REGIGIGAS_PEDESTAL with the same builder call as the other Regi entries. How the
     * entity behaves is decided entirely by RegigigasPedestalBlockEntity.
     */
    public static final class_2591<RegigigasPedestalBlockEntity> REGIGIGAS_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "regigigas_pedestal_be"),
                    class_2591.class_2592.method_20528(RegigigasPedestalBlockEntity::new, ModBlocks.REGIGIGAS_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<LugiaPedestalBlockEntity> LUGIA_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "lugia_pedestal_be"),
                    class_2591.class_2592.method_20528(LugiaPedestalBlockEntity::new, ModBlocks.LUGIA_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * The id path writes the name as "ho_oh", with an underscore between the two halves, and the
     * entry is bound to HO_OH_PEDESTAL.
     */
    public static final class_2591<HoOhPedestalBlockEntity> HO_OH_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "ho_oh_pedestal_be"),
                    class_2591.class_2592.method_20528(HoOhPedestalBlockEntity::new, ModBlocks.HO_OH_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<HeatranPedestalBlockEntity> HEATRAN_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "heatran_pedestal_be"),
                    class_2591.class_2592.method_20528(HeatranPedestalBlockEntity::new, ModBlocks.HEATRAN_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * The id path "eleki_drago_pedestal_be" puts an underscore between the words, while the entity
     * class name joins them.
     */
    public static final class_2591<ElekiDragoPedestalBlockEntity> ELEKI_DRAGO_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "eleki_drago_pedestal_be"),
                    class_2591.class_2592.method_20528(ElekiDragoPedestalBlockEntity::new, ModBlocks.ELEKI_DRAGO_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<LatiasPedestalBlockEntity> LATIAS_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "latias_pedestal_be"),
                    class_2591.class_2592.method_20528(LatiasPedestalBlockEntity::new, ModBlocks.LATIAS_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * Not every entry is a pedestal: this one binds the cocoon block's entity and the next binds
     * the box block's, but both are built exactly like the pedestal entries.
     */
    public static final class_2591<EternatusCocoonBlockEntity> ETERNATUS_COCOON_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "eternatus_cocoon_be"),
                    class_2591.class_2592.method_20528(EternatusCocoonBlockEntity::new, ModBlocks.ETERNATUS_COCOON)
                            .method_11034(null)
            );

    public static final class_2591<MeltanBoxBlockEntity> MELTAN_BOX_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "meltan_box_be"),
                    class_2591.class_2592.method_20528(MeltanBoxBlockEntity::new, ModBlocks.MELTAN_BOX)
                            .method_11034(null)
            );

    // Zacian dual pedestal
    public static final class_2591<ZacianPedestalBlockEntity> ZACIAN_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "zacian_pedestal_be"),
                    class_2591.class_2592.method_20528(ZacianPedestalBlockEntity::new, ModBlocks.ZACIAN_PEDESTAL)
                            .method_11034(null)
            );

// Zamazenta dual pedestal
    public static final class_2591<ZamazentaPedestalBlockEntity> ZAMAZENTA_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "zamazenta_pedestal_be"),
                    class_2591.class_2592.method_20528(ZamazentaPedestalBlockEntity::new, ModBlocks.ZAMAZENTA_PEDESTAL)
                            .method_11034(null)
            );
    public static final class_2591<HoopaPedestalBlockEntity> HOOPA_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "hoopa_pedestal_be"),
                    class_2591.class_2592.method_20528(HoopaPedestalBlockEntity::new, ModBlocks.HOOPA_PEDESTAL)
                            .method_11034(null)
            );
    /**
     * Reshiram, Zekrom and Kyurem each get their own type, id and block, even though they are
     * grouped together at the end of the list.
     */
    public static final class_2591<ReshiramPedestalBlockEntity> RESHIRAM_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "reshiram_pedestal_be"),
                    class_2591.class_2592.method_20528(ReshiramPedestalBlockEntity::new, ModBlocks.RESHIRAM_PEDESTAL)
                            .method_11034(null)
            );

    public static final class_2591<ZekromPedestalBlockEntity> ZEKROM_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "zekrom_pedestal_be"),
                    class_2591.class_2592.method_20528(ZekromPedestalBlockEntity::new, ModBlocks.ZEKROM_PEDESTAL)
                            .method_11034(null)
            );

    /**
     * Last registration in declaration order. Static initializers run top to bottom, so every
     * constant above is already assigned by the time this one is built.
     */
    public static final class_2591<KyuremPedestalBlockEntity> KYUREM_PEDESTAL_BE =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("legendarymonuments", "kyurem_pedestal_be"),
                    class_2591.class_2592.method_20528(KyuremPedestalBlockEntity::new, ModBlocks.KYUREM_PEDESTAL)
                            .method_11034(null)
            );
    /**
     * Has no registration logic of its own. The constants above are registered during class
     * initialization, and a first call to this method triggers that initialization if nothing else
     * has.
     */
    public static void registerBlockEntities() {
        LegendaryMonuments.LOGGER.info("Registering Block Entities for legendarymonuments");
        // These are fixed strings printed one after another. None of them reads the registry, so
        // they are logged every time this method runs.
        LegendaryMonuments.LOGGER.info("Registered Pedestal Block Entities");
        LegendaryMonuments.LOGGER.info("Registered Legendary Pokemon Pedestal Block Entities");
        LegendaryMonuments.LOGGER.info("Registered ElekiDrago Pedestal Block Entity");
        LegendaryMonuments.LOGGER.info("Registered Latias Pedestal Block Entity");
        LegendaryMonuments.LOGGER.info("Registered Eternatus Cocoon Block Entity");
        LegendaryMonuments.LOGGER.info("Registered Meltan Box Block Entity");
        LegendaryMonuments.LOGGER.info("Registered Dual Pedestal Block Entities");
    }
}
