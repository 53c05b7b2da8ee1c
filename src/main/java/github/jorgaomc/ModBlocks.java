/*
 * Builds and registers the blocks during class initialisation, with the static fields running top
 * to bottom. Each field passes a freshly built block, usually with settings from one of the
 * private helpers, to registerBlock or registerBlockWithoutItem. It then keeps the instance the
 * registry handed back, and other classes such as ModItems read that instance. registerBlock first
 * delegates the block to registerBlockWithoutItem, then adds an item under the same name, so block
 * and item ids always match.
 */
package github.jorgaomc;

import github.jorgaomc.blocks.DreamCatcherBlock;
import github.jorgaomc.blocks.ElekiDragoPedestalBlock;
import github.jorgaomc.blocks.EnteiPedestalBlock;
import github.jorgaomc.blocks.EternatusCocoonBlock;
import github.jorgaomc.blocks.GalarianTorchBlock;
import github.jorgaomc.blocks.GalarianWallTorchBlock;
import github.jorgaomc.blocks.HeatranPedestalBlock;
import github.jorgaomc.blocks.HoOhPedestalBlock;
import github.jorgaomc.blocks.HoopaPedestalBlock;
import github.jorgaomc.blocks.IlexShrineBlock;
import github.jorgaomc.blocks.KyuremPedestalBlock;
import github.jorgaomc.blocks.LatiasPedestalBlock;
import github.jorgaomc.blocks.LugiaPedestalBlock;
import github.jorgaomc.blocks.MeltanBoxBlock;
import github.jorgaomc.blocks.PedestalBlock;
import github.jorgaomc.blocks.RaikouPedestalBlock;
import github.jorgaomc.blocks.RegicePedestalBlock;
import github.jorgaomc.blocks.RegigigasPedestalBlock;
import github.jorgaomc.blocks.RegirockPedestalBlock;
import github.jorgaomc.blocks.RegisteelPedestalBlock;
import github.jorgaomc.blocks.ReshiramPedestalBlock;
import github.jorgaomc.blocks.SuicunePedestalBlock;
import github.jorgaomc.blocks.ZacianPedestalBlock;
import github.jorgaomc.blocks.ZamazentaPedestalBlock;
import github.jorgaomc.blocks.ZekromPedestalBlock;
import github.jorgaomc.blocks.shrine.FirescourgeShrine;
import github.jorgaomc.blocks.shrine.GrasswitherShrine;
import github.jorgaomc.blocks.shrine.GroundblightShrine;
import github.jorgaomc.blocks.shrine.IcerendShrine;
import github.jorgaomc.blocks.stake.FirescourgeStake;
import github.jorgaomc.blocks.stake.GrasswitherStake;
import github.jorgaomc.blocks.stake.GroundblightStake;
import github.jorgaomc.blocks.stake.IcerendStake;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Holds every block of the mod. Each field registers during static initialisation as
 * legendarymonuments:<lowercase field name>, together with a block item of the same id (the
 * Galarian torches excepted: ModItems.GALARIAN_TORCH places both), so the first read of this class
 * registers all of them once.
 */
public class ModBlocks {
    // Pedestals
    public static final class_2248 PEDESTAL = registerBlock("pedestal", new PedestalBlock(pedestalSettings()));
    /**
     * Each pedestal calls pedestalSettings() again instead of sharing one object, so every block
     * is built from its own settings instance with the same values as the generic PEDESTAL above.
     */
    public static final class_2248 ENTEI_PEDESTAL = registerBlock("entei_pedestal", new EnteiPedestalBlock(pedestalSettings()));
    public static final class_2248 RAIKOU_PEDESTAL = registerBlock("raikou_pedestal", new RaikouPedestalBlock(pedestalSettings()));
    public static final class_2248 SUICUNE_PEDESTAL = registerBlock("suicune_pedestal", new SuicunePedestalBlock(pedestalSettings()));
    public static final class_2248 HEATRAN_PEDESTAL = registerBlock("heatran_pedestal", new HeatranPedestalBlock(pedestalSettings()));
    public static final class_2248 HO_OH_PEDESTAL = registerBlock("ho_oh_pedestal", new HoOhPedestalBlock(pedestalSettings()));
    public static final class_2248 LUGIA_PEDESTAL = registerBlock("lugia_pedestal", new LugiaPedestalBlock(pedestalSettings()));
    public static final class_2248 LATIAS_PEDESTAL = registerBlock("latias_pedestal", new LatiasPedestalBlock(pedestalSettings()));
    public static final class_2248 REGICE_PEDESTAL = registerBlock("regice_pedestal", new RegicePedestalBlock(pedestalSettings()));
    public static final class_2248 REGIROCK_PEDESTAL = registerBlock("regirock_pedestal", new RegirockPedestalBlock(pedestalSettings()));
    public static final class_2248 REGISTEEL_PEDESTAL = registerBlock("registeel_pedestal", new RegisteelPedestalBlock(pedestalSettings()));
    public static final class_2248 REGIGIGAS_PEDESTAL = registerBlock("regigigas_pedestal", new RegigigasPedestalBlock(pedestalSettings()));
    public static final class_2248 ELEKI_DRAGO_PEDESTAL = registerBlock("eleki_drago_pedestal", new ElekiDragoPedestalBlock(pedestalSettings()));
    public static final class_2248 HOOPA_PEDESTAL = registerBlock("hoopa_pedestal", new HoopaPedestalBlock(pedestalSettings()));
    public static final class_2248 KYUREM_PEDESTAL = registerBlock("kyurem_pedestal", new KyuremPedestalBlock(pedestalSettings()));
    public static final class_2248 RESHIRAM_PEDESTAL = registerBlock("reshiram_pedestal", new ReshiramPedestalBlock(pedestalSettings()));
    public static final class_2248 ZEKROM_PEDESTAL = registerBlock("zekrom_pedestal", new ZekromPedestalBlock(pedestalSettings()));
    public static final class_2248 ZACIAN_PEDESTAL = registerBlock("zacian_pedestal", new ZacianPedestalBlock(pedestalSettings()));
    public static final class_2248 ZAMAZENTA_PEDESTAL = registerBlock("zamazenta_pedestal", new ZamazentaPedestalBlock(pedestalSettings()));

    // Shrines and stakes
    public static final class_2248 FIRESCOURGE_SHRINE = registerBlock("firescourge_shrine", new FirescourgeShrine(shrineSettings()));
    /**
     * Shrines differ from pedestals only in hardness, 4.0 against 3.0; the stakes below use the
     * unbreakable, no-drop stakeSettings, yet registerBlock still gives each of them an item.
     */
    public static final class_2248 GRASSWITHER_SHRINE = registerBlock("grasswither_shrine", new GrasswitherShrine(shrineSettings()));
    public static final class_2248 ICEREND_SHRINE = registerBlock("icerend_shrine", new IcerendShrine(shrineSettings()));
    public static final class_2248 GROUNDBLIGHT_SHRINE = registerBlock("groundblight_shrine", new GroundblightShrine(shrineSettings()));
    public static final class_2248 FIRESCOURGE_STAKE = registerBlock("firescourge_stake", new FirescourgeStake(stakeSettings()));
    public static final class_2248 GRASSWITHER_STAKE = registerBlock("grasswither_stake", new GrasswitherStake(stakeSettings()));
    public static final class_2248 ICEREND_STAKE = registerBlock("icerend_stake", new IcerendStake(stakeSettings()));
    public static final class_2248 GROUNDBLIGHT_STAKE = registerBlock("groundblight_stake", new GroundblightStake(stakeSettings()));
    /**
     * The settings are written inline with the pedestal values (3.0, 6.0) instead of
     * shrineSettings, so this shrine is quicker to break than the four elemental shrines.
     */
    public static final class_2248 ILEX_SHRINE = registerBlock("ilex_shrine",
            new IlexShrineBlock(FabricBlockSettings.create().strength(3.0f, 6.0f).nonOpaque()));

    // Summoning blocks
    public static final class_2248 DREAM_CATCHER = registerBlock("dream_catcher",
            new DreamCatcherBlock(FabricBlockSettings.create().strength(0.5f, 0.5f).noCollision().nonOpaque()));
    /**
     * Unlike its neighbours the cocoon is not marked nonOpaque, so it counts as a full opaque
     * block when neighbouring faces are culled.
     */
    public static final class_2248 ETERNATUS_COCOON = registerBlock("eternatus_cocoon",
            new EternatusCocoonBlock(FabricBlockSettings.create().strength(5.0f, 6.0f)));
    /**
     * Same strength and transparency as pedestalSettings, only written inline.
     */
    public static final class_2248 MELTAN_BOX = registerBlock("meltan_box",
            new MeltanBoxBlock(FabricBlockSettings.create().strength(3.0f, 6.0f).nonOpaque()));

    // Torches: the wall torch is placed by the standing torch's item and has no item of its own
    public static final class_2248 GALARIAN_TORCH = registerBlockWithoutItem("galarian_torch",
            new GalarianTorchBlock(FabricBlockSettings.create().noCollision().strength(0.0f, 0.0f).luminance(14)));
    /**
     * Both torches use identical settings: no collision, strength 0 so they break at once, and
     * light level 14.
     */
    public static final class_2248 GALARIAN_WALL_TORCH = registerBlockWithoutItem("galarian_wall_torch",
            new GalarianWallTorchBlock(FabricBlockSettings.create().noCollision().strength(0.0f, 0.0f).luminance(14)));

    // Collectables and locks, whose classes set their own settings
    public static final class_2248 TERRAKION_FOOTPRINTS = registerBlock("terrakion_footprints", new FootprintBlock());
    /**
     * Each footprint id gets its own FootprintBlock instance, and the three differ only by
     * registry name.
     */
    public static final class_2248 COBALION_FOOTPRINTS = registerBlock("cobalion_footprints", new FootprintBlock());
    public static final class_2248 VIRIZION_FOOTPRINTS = registerBlock("virizion_footprints", new FootprintBlock());
    public static final class_2248 COSMIC_DUST_BLOCK = registerBlock("cosmic_dust_block", new CosmicDustBlock());
    public static final class_2248 TEMPLE_LOCK = registerBlock("temple_lock", new TempleLockBlock());
    /**
     * Both opened locks share ActivatedLockBlock and lockSettings, so only the id tells them
     * apart; the closed locks build their own settings in their classes.
     */
    public static final class_2248 TEMPLE_LOCK_ACTIVATED = registerBlock("temple_lock_activated", new ActivatedLockBlock(lockSettings()));
    public static final class_2248 LUGIA_LOCK = registerBlock("lugia_lock", new LugiaLockBlock());
    public static final class_2248 LUGIA_LOCK_ACTIVATED = registerBlock("lugia_lock_activated", new ActivatedLockBlock(lockSettings()));

    /**
     * A plain block with no behaviour of its own; requiresTool ties its drops to mining it with a
     * suitable tool.
     */
    public static final class_2248 GALAR_PARTICLE_BLOCK = registerBlock("galar_particle_block",
            new class_2248(FabricBlockSettings.create().strength(5.0f, 6.0f).requiresTool()));

    // Ores, placed by the ModConfiguredFeatures ore features
    public static final class_2248 REGISTONE_ORE = registerBlock("registone_ore", new class_2248(oreSettings()));
    /**
     * The stone-layer ores are plain blocks built from oreSettings, so nothing but the id
     * separates them.
     */
    public static final class_2248 REGIGLACE_ORE = registerBlock("regiglace_ore", new class_2248(oreSettings()));
    public static final class_2248 REGIMETAL_ORE = registerBlock("regimetal_ore", new class_2248(oreSettings()));
    public static final class_2248 REGIVOLT_ORE = registerBlock("regivolt_ore", new class_2248(oreSettings()));
    public static final class_2248 REGIDRAC_ORE = registerBlock("regidrac_ore", new class_2248(oreSettings()));
    /**
     * Deepslate variants are harder to mine, 4.5 against 3.0, but keep the same blast resistance
     * of 3.0.
     */
    public static final class_2248 DEEPSLATE_REGISTONE_ORE = registerBlock("deepslate_registone_ore", new class_2248(deepslateOreSettings()));
    public static final class_2248 DEEPSLATE_REGIGLACE_ORE = registerBlock("deepslate_regiglace_ore", new class_2248(deepslateOreSettings()));
    public static final class_2248 DEEPSLATE_REGIMETAL_ORE = registerBlock("deepslate_regimetal_ore", new class_2248(deepslateOreSettings()));
    public static final class_2248 DEEPSLATE_REGIVOLT_ORE = registerBlock("deepslate_regivolt_ore", new class_2248(deepslateOreSettings()));
    public static final class_2248 DEEPSLATE_REGIDRAC_ORE = registerBlock("deepslate_regidrac_ore", new class_2248(deepslateOreSettings()));

    /**
     * Hardness 3.0, blast resistance 6.0; nonOpaque keeps the 12-wide column from hiding the faces
     * of neighbouring blocks.
     */
    private static class_4970.class_2251 pedestalSettings() {
        return FabricBlockSettings.create().strength(3.0f, 6.0f).nonOpaque();
    }

    private static class_4970.class_2251 shrineSettings() {
        return FabricBlockSettings.create().strength(4.0f, 6.0f).nonOpaque();
    }

    /**
     * Stakes, like footprints, are unbreakable: using one is the only way to remove it.
     */
    private static class_4970.class_2251 stakeSettings() {
        // Hardness -1 makes the block unbreakable, resistance 3600000 keeps explosions from
        // destroying it, and dropsNothing leaves no loot when it is removed.
        return FabricBlockSettings.create().strength(-1.0f, 3600000.0f).dropsNothing();
    }

    private static class_4970.class_2251 lockSettings() {
        // Same unbreakable, no-drop pair as stakeSettings, with requiresTool added.
        return FabricBlockSettings.create().strength(-1.0f, 3600000.0f).requiresTool().dropsNothing();
    }

    private static class_4970.class_2251 oreSettings() {
        // Stone ores: hardness 3.0 and resistance 3.0, and drops only when mined with a suitable
        // tool.
        return FabricBlockSettings.create().strength(3.0f, 3.0f).requiresTool();
    }

    private static class_4970.class_2251 deepslateOreSettings() {
        return FabricBlockSettings.create().strength(4.5f, 3.0f).requiresTool();
    }

    /**
     * The block is registered first and the item is built from the instance the registry returned,
     * so the item always refers to the registered block, which is also what the field receives.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        class_2248 registered = registerBlockWithoutItem(name, block);
        // The item takes the block's name as its id. ModItems.registerItem writes to this same
        // item registry, so a block name registered here must not be reused there.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("legendarymonuments", name),
                new class_1747(registered, new class_1792.class_1793()));
        return registered;
    }

    /**
     * Registers only the block under legendarymonuments:<name> and returns what the registry gave
     * back. The torch fields call this directly because their item is registered elsewhere.
     */
    private static class_2248 registerBlockWithoutItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("legendarymonuments", name), block);
    }

    /**
     * Loading this class registers the blocks above; call it once from mod initialisation.
     */
    public static void registerBlocks() {
        // The body only logs. Invoking any static method first completes class initialisation, so
        // every field above is registered by the time this line runs.
        LegendaryMonuments.LOGGER.info("Registering blocks for Legendary Monuments");
    }
}
