// Stand-in for Fabric API's FabricDataGenerator, handed to the data generation entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Empty here, unlike Fabric API's class, which creates packs.
 */
public final class FabricDataGenerator {
}
