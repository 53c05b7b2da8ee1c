// Stand-in for Fabric API's FabricDataGenerator: the mod id and output folder a data generation run writes for.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
