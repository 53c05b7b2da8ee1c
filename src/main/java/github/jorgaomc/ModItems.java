/*
 * Creates the items and registers them in source order while the class initialises, and each field
 * keeps the instance returned by registerItem. Most entries are plain items built from fresh
 * default settings and told apart only by id. The rest come from dedicated item classes, several
 * with settings passed through method_7889(1). The urns are the only items constructed without a
 * settings argument here.
 */
package github.jorgaomc;

import github.jorgaomc.item.DragonPauldron;
import github.jorgaomc.item.DreamStringItem;
import github.jorgaomc.item.ElectricPauldron;
import github.jorgaomc.item.FullmoonWhistleItem;
import github.jorgaomc.item.GalarParticleItem;
import github.jorgaomc.item.GalarianTorchItem;
import github.jorgaomc.item.HeroShield;
import github.jorgaomc.item.HeroSword;
import github.jorgaomc.item.IcePauldron;
import github.jorgaomc.item.KeldeoDangoItem;
import github.jorgaomc.item.LugiaKeyItem;
import github.jorgaomc.item.ModToolMaterials;
import github.jorgaomc.item.NewmoonWhistleItem;
import github.jorgaomc.item.RockPauldron;
import github.jorgaomc.item.SacredAshItem;
import github.jorgaomc.item.SteelPauldron;
import github.jorgaomc.item.TempleKeyItem;
import github.jorgaomc.item.TitanPauldron;
import github.jorgaomc.item.UrnItem;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds every item of the mod that is not a block's item. Each field registers during static
 * initialisation as legendarymonuments:<lowercase field name>, so the first read of this class
 * registers all of them once. The Galarian torch item reads ModBlocks, which registers the blocks
 * first.
 */
public class ModItems {
    // Pedestal offerings
    public static final class_1792 ENTEI_TREAT = registerItem("entei_treat", new class_1792(new class_1792.class_1793()));
    /**
     * Plain items with no behaviour of their own; each call builds a new settings object, so no
     * two items share one.
     */
    public static final class_1792 RAIKOU_TREAT = registerItem("raikou_treat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SUICUNE_TREAT = registerItem("suicune_treat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LATIAS_TREAT = registerItem("latias_treat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LATIOS_TREAT = registerItem("latios_treat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 MAGMA_STONE = registerItem("magma_stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 RAINBOW_FEATHER = registerItem("rainbow_feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 VORTEX_STONE = registerItem("vortex_stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGISTONE = registerItem("registone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIGLACE = registerItem("regiglace", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIMETAL = registerItem("regimetal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIVOLT = registerItem("regivolt", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIDRAC = registerItem("regidrac", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DARKSTONE = registerItem("darkstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LIGHTSTONE = registerItem("lightstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DARKSTONE_SHARD = registerItem("darkstone_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LIGHTSTONE_SHARD = registerItem("lightstone_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 TRUTH_BOTTLE = registerItem("truth_bottle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IDEALS_BOTTLE = registerItem("ideals_bottle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GS_BALL = registerItem("gs_ball", new class_1792(new class_1792.class_1793()));

    // Rewards
    public static final class_1792 REGICESOUL = registerItem("regicesoul", new class_1792(new class_1792.class_1793()));
    /**
     * Reward items are plain items as well, with unmodified settings.
     */
    public static final class_1792 REGIROCKSOUL = registerItem("regirocksoul", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGISTEELSOUL = registerItem("registeelsoul", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIGIGASSOUL = registerItem("regigigassoul", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIELEKISOUL = registerItem("regielekisoul", new class_1792(new class_1792.class_1793()));
    public static final class_1792 REGIDRAGOSOUL = registerItem("regidragosoul", new class_1792(new class_1792.class_1793()));
    public static final class_1792 TITAN_CORE = registerItem("titan_core", new class_1792(new class_1792.class_1793()));
    public static final class_1792 RED_FEATHER = registerItem("red_feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BLUE_FEATHER = registerItem("blue_feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 YELLOW_FEATHER = registerItem("yellow_feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LUNAR_FEATHER = registerItem("lunar_feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SILVER_WING = registerItem("silver_wing", new class_1792(new class_1792.class_1793()));
    public static final class_1792 NIGHTMARE_ESSENCE = registerItem("nightmare_essence", new class_1792(new class_1792.class_1793()));
    public static final class_1792 MOLTEN_STONE = registerItem("molten_stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ARCTIC_STONE = registerItem("arctic_stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ZAP_STONE = registerItem("zap_stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 TERRABERRY = registerItem("terraberry", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COBALBERRY = registerItem("cobalberry", new class_1792(new class_1792.class_1793()));
    public static final class_1792 VIRIBERRY = registerItem("viriberry", new class_1792(new class_1792.class_1793()));

    // Items with their own behaviour
    public static final class_1792 COSMIC_BAG = registerItem("cosmic_bag", new CosmicBagItem(new class_1792.class_1793().method_7889(1)));
    /**
     * The whistles, keys, bag, shield and pauldrons all share the settings call method_7889(1);
     * the remaining items in this group keep unmodified settings.
     */
    public static final class_1792 FULLMOON_WHISTLE = registerItem("fullmoon_whistle", new FullmoonWhistleItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 NEWMOON_WHISTLE = registerItem("newmoon_whistle", new NewmoonWhistleItem(new class_1792.class_1793().method_7889(1)));
    /**
     * KELDEO_DANGO, SACRED_ASH, GALAR_PARTICLE and DREAM_STRING are given settings exactly as
     * constructed, without the method_7889(1) call used on their neighbours.
     */
    public static final class_1792 KELDEO_DANGO = registerItem("keldeo_dango", new KeldeoDangoItem(new class_1792.class_1793()));
    public static final class_1792 TEMPLE_KEY = registerItem("temple_key", new TempleKeyItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 LUGIA_KEY = registerItem("lugia_key", new LugiaKeyItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 SACRED_ASH = registerItem("sacred_ash", new SacredAshItem(new class_1792.class_1793()));
    public static final class_1792 GALAR_PARTICLE = registerItem("galar_particle", new GalarParticleItem(new class_1792.class_1793()));
    public static final class_1792 DREAM_STRING = registerItem("dream_string", new DreamStringItem(new class_1792.class_1793()));
    /**
     * Shares the name galarian_torch with the block. ModBlocks registered that block through
     * registerBlockWithoutItem, so this is the only item under that id and no clash arises in the
     * item registry.
     */
    public static final class_1792 GALARIAN_TORCH = registerItem("galarian_torch",
            new GalarianTorchItem(ModBlocks.GALARIAN_TORCH, new class_1792.class_1793()));

    // Urns: pokemon name, the type of the wild Pokémon that fill it, Galarian form
    public static final class_1792 MOLTRES_URN = registerItem("moltres_urn", new UrnItem("moltres", "fire", false));
    /**
     * Regular and Galarian urns of one species pass the same first argument and differ only in the
     * type string and the final flag, for example moltres with fire and false against dark and
     * true.
     */
    public static final class_1792 ARTICUNO_URN = registerItem("articuno_urn", new UrnItem("articuno", "ice", false));
    public static final class_1792 ZAPDOS_URN = registerItem("zapdos_urn", new UrnItem("zapdos", "electric", false));
    public static final class_1792 GALARIAN_MOLTRES_URN = registerItem("galarian_moltres_urn", new UrnItem("moltres", "dark", true));
    public static final class_1792 GALARIAN_ARTICUNO_URN = registerItem("galarian_articuno_urn", new UrnItem("articuno", "psychic", true));
    public static final class_1792 GALARIAN_ZAPDOS_URN = registerItem("galarian_zapdos_urn", new UrnItem("zapdos", "fighting", true));

    // Equipment
    public static final class_1792 HERO_SWORD = registerItem("hero_sword",
            new HeroSword(ModToolMaterials.CUSTOM_MATERIAL, new class_1792.class_1793()
                    .method_57348(class_1829.method_57394(ModToolMaterials.CUSTOM_MATERIAL, 3, -2.4F))));
    /**
     * HERO_SWORD above uses ModToolMaterials.CUSTOM_MATERIAL both as its material and for the
     * attribute modifiers built with 3 and -2.4F; the remaining equipment items take settings
     * passed through method_7889(1).
     */
    public static final class_1792 HERO_SHIELD = registerItem("hero_shield", new HeroShield(new class_1792.class_1793().method_7889(1)));
    /**
     * ClientTest expects each pauldron to be worn in the chest/back slot and drawn on a biped
     * body.
     */
    public static final class_1792 DRAGON_PAULDRON = registerItem("dragon_pauldron", new DragonPauldron(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 ELECTRIC_PAULDRON = registerItem("electric_pauldron", new ElectricPauldron(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 ICE_PAULDRON = registerItem("ice_pauldron", new IcePauldron(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 ROCK_PAULDRON = registerItem("rock_pauldron", new RockPauldron(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 STEEL_PAULDRON = registerItem("steel_pauldron", new SteelPauldron(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 TITAN_PAULDRON = registerItem("titan_pauldron", new TitanPauldron(new class_1792.class_1793().method_7889(1)));

    private static class_1792 registerItem(String name, class_1792 item) {
        // Registers under legendarymonuments:<name> and returns the registered instance.
        // ModBlocks' block items go into this same registry, so a name here must avoid every block
        // registered there with an item.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("legendarymonuments", name), item);
    }

    /**
     * Loading this class registers the items above; call it once from mod initialisation, after
     * ModDataComponentTypes (the urns carry a progress component default).
     */
    public static void registerItems() {
        // The log line comes after every item above exists, because calling this static method
        // first completes class initialisation.
        LegendaryMonuments.LOGGER.info("Registering items for Legendary Monuments");
    }
}
