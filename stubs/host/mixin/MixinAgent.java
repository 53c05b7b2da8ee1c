// Stand-in for Fabric Loader's mixin bootstrap: a Java agent that weaves the mod's mixins into the classes they target as those load.
package host.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.Type;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.util.Annotations;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Weaves mixins through a java.lang.instrument agent, whereas Fabric Loader applies them inside
 * its Knot class loader.
 */
public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        Set<String> targets = new HashSet<>();
        for (JsonElement config : readJson(service, "fabric.mod.json").getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
            targets.addAll(targetsOf(service, config.getAsString()));
        }
        // As the loader does once the game's main class is known: INIT, then DEFAULT, where the mixins apply.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                String name = className.replace('/', '.');
                if (!targets.contains(name)) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable e) {
                    // The JVM drops a transformer's exception silently and loads the class unwoven.
                    System.err.println("[host] mixin failed on " + name);
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static JsonObject readJson(StandInMixinService service, String resource) throws Exception {
        try (var reader = new InputStreamReader(service.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // The classes named by @Mixin on each mixin the config lists.
    private static Set<String> targetsOf(StandInMixinService service, String config) throws Exception {
        JsonObject json = readJson(service, config);
        Set<String> targets = new HashSet<>();
        for (JsonElement mixin : json.getAsJsonArray("mixins")) {
            String mixinClass = json.get("package").getAsString() + "." + mixin.getAsString();
            // Reads only the class values of @Mixin, so targets given as strings in its targets
            // attribute, and mixins listed under a config's client or server arrays, are not
            // collected and those classes load unwoven.
            List<Type> types = Annotations.getValue(Annotations.getInvisible(service.getClassNode(mixinClass), Mixin.class));
            types.forEach(type -> targets.add(type.getClassName()));
        }
        return targets;
    }
}
