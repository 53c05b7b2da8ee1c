/*
 * Sets up how the mod's blocks, particles, block entities and worn items are drawn on the client.
 * It gives the torches, dream catcher, stakes and shrines their transparent render layers, links
 * each particle type to its factory, binds each pedestal block entity type to a renderer, and
 * attaches a renderer to each pauldron item. All of it runs once inside onInitializeClient. It
 * reads its blocks, particle types, block entity types and items from ModBlocks, ModParticles,
 * ModBlockEntities and ModItems, so those fields must already hold registered objects when it
 * runs.
 */
package github.jorgaomc;

import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import github.jorgaomc.blocks.entity.ModBlockEntities;
import github.jorgaomc.blocks.entity.renderer.DualPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.ElekiDragoPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.EnteiPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.HoOhPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.LatiasPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.LugiaPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.PedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.RaikouPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.RegicePedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.RegigigasPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.RegirockPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.RegisteelPedestalBlockEntityRenderer;
import github.jorgaomc.blocks.entity.renderer.SuicunePedestalBlockEntityRenderer;
import github.jorgaomc.client.render.HeatranPedestalBlockEntityRenderer;
import github.jorgaomc.client.render.RenderDragonPauldron;
import github.jorgaomc.client.render.RenderElectricPauldron;
import github.jorgaomc.client.render.RenderIcePauldron;
import github.jorgaomc.client.render.RenderRockPauldron;
import github.jorgaomc.client.render.RenderSteelPauldron;
import github.jorgaomc.client.render.RenderTitanPauldron;
import github.jorgaomc.particles.GalarianFlameParticle;
import github.jorgaomc.particles.Grow1Particle;
import github.jorgaomc.particles.Grow2Particle;
import github.jorgaomc.particles.Grow3Particle;
import github.jorgaomc.particles.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_5616;

/**
 * Fabric calls this entry point only on the client, so the render classes it references stay out
 * of dedicated server startup.
 */
public class LegendaryMonumentsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Torches and dream catcher - cutout layer
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GALARIAN_TORCH, class_1921.method_23581());
		// The wall torch is a separate block from the standing torch, so it needs its own entry,
		// or its transparent pixels would draw as solid on the default layer.
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GALARIAN_WALL_TORCH, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DREAM_CATCHER, class_1921.method_23581());
		// Stakes - translucent layer
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRESCOURGE_STAKE, class_1921.method_23583());
		// The translucent layer lets partly transparent pixels blend with whatever is behind them,
		// where the cutout layer only keeps or drops whole pixels; each of the four stake kinds is
		// listed on its own.
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GRASSWITHER_STAKE, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ICEREND_STAKE, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GROUNDBLIGHT_STAKE, class_1921.method_23583());
		
		// Shrines - translucent layer
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRESCOURGE_SHRINE, class_1921.method_23583());
		// The shrines follow the four stake kinds plus ILEX_SHRINE, five entries in all, and all
		// of them use the same layer as the stakes.
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GRASSWITHER_SHRINE, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ICEREND_SHRINE, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GROUNDBLIGHT_SHRINE, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ILEX_SHRINE, class_1921.method_23583());

		// Register custom particles
		ParticleFactoryRegistry.getInstance().register(ModParticles.GALARIAN_FLAME, GalarianFlameParticle.Factory::new);

		// Registrar partículas Grow
		ParticleFactoryRegistry.getInstance().register(ModParticles.GROW1, Grow1Particle.Factory::new);
		// Each Grow particle type is tied to its own factory class; a type left without a factory
		// would have nothing to build its particles on the client.
		ParticleFactoryRegistry.getInstance().register(ModParticles.GROW2, Grow2Particle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ModParticles.GROW3, Grow3Particle.Factory::new);

		// Register pedestal block entity renderers
		class_5616.method_32144(ModBlockEntities.PEDESTAL_BE, PedestalBlockEntityRenderer::new);

		// Register Regirock-specific pedestal renderer
		class_5616.method_32144(ModBlockEntities.REGIROCK_PEDESTAL_BE, RegirockPedestalBlockEntityRenderer::new);
		// Pedestals with their own look get a dedicated renderer constructor per block entity
		// type.
		class_5616.method_32144(ModBlockEntities.ENTEI_PEDESTAL_BE, EnteiPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.SUICUNE_PEDESTAL_BE, SuicunePedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.RAIKOU_PEDESTAL_BE, RaikouPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.REGICE_PEDESTAL_BE, RegicePedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.REGISTEEL_PEDESTAL_BE, RegisteelPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.REGIGIGAS_PEDESTAL_BE, RegigigasPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.LUGIA_PEDESTAL_BE, LugiaPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.HO_OH_PEDESTAL_BE, HoOhPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.ELEKI_DRAGO_PEDESTAL_BE, ElekiDragoPedestalBlockEntityRenderer::new);
		// Six pedestal types, from Zacian through Kyurem, share the
		// DualPedestalBlockEntityRenderer constructor, so a change to that class changes how all
		// six draw.
		class_5616.method_32144(ModBlockEntities.ZACIAN_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.ZAMAZENTA_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.HOOPA_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.RESHIRAM_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.ZEKROM_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		class_5616.method_32144(ModBlockEntities.KYUREM_PEDESTAL_BE, DualPedestalBlockEntityRenderer::new);
		
		// Register Latias-specific pedestal renderer
		class_5616.method_32144(ModBlockEntities.LATIAS_PEDESTAL_BE, LatiasPedestalBlockEntityRenderer::new);
		// The Heatran renderer comes from the client.render package, unlike the other pedestal
		// renderers above.
		class_5616.method_32144(ModBlockEntities.HEATRAN_PEDESTAL_BE, HeatranPedestalBlockEntityRenderer::new);
		// One renderer instance is passed per pauldron item, so any state kept inside it is shared
		// by every entity wearing that pauldron.
		TrinketRendererRegistry.registerRenderer(ModItems.STEEL_PAULDRON, new RenderSteelPauldron());
		TrinketRendererRegistry.registerRenderer(ModItems.ELECTRIC_PAULDRON, new RenderElectricPauldron());
		TrinketRendererRegistry.registerRenderer(ModItems.ROCK_PAULDRON, new RenderRockPauldron());
		TrinketRendererRegistry.registerRenderer(ModItems.TITAN_PAULDRON, new RenderTitanPauldron());
		TrinketRendererRegistry.registerRenderer(ModItems.ICE_PAULDRON, new RenderIcePauldron());
		TrinketRendererRegistry.registerRenderer(ModItems.DRAGON_PAULDRON, new RenderDragonPauldron());	}

}
