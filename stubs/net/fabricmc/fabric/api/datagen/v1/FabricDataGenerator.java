// Stand-in for Fabric API's FabricDataGenerator: the mod id and output folder a data generation run writes for.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataGenerator {
    private final String modId;
    private final Path outputPath;

    public FabricDataGenerator(String modId, Path outputPath) {
        this.modId = modId;
        this.outputPath = outputPath;
    }

    public String getModId() {
        return modId;
    }

    public Path getOutputPath() {
        return outputPath;
    }
}
