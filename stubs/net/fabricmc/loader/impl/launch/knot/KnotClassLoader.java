package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for the loader's launch: installed as the system class loader, it defines the game's,
 * the loader API's, the libraries' stand-ins and the mod's classes itself, each passed through the
 * real Mixin transformer with the mixin configs that fabric.mod.json names.
 */
public class KnotClassLoader extends ClassLoader {
    private static final List<String> OWN = List.of("net.minecraft.", "net.fabricmc.", "com.mojang.", "ic.");
    public static Path gameDir;
    private JsonObject mod;
    private IMixinTransformer transformer;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** Calls the main entrypoints of fabric.mod.json once, with the game folder given. */
    public static synchronized void launch(Path dir) throws ReflectiveOperationException {
        if (gameDir != null) {
            return;
        }
        gameDir = dir;
        KnotClassLoader knot = (KnotClassLoader) getSystemClassLoader();
        // Only the main entrypoints run, each by its class name; the real loader also has other
        // entrypoint kinds, such as client and server.
        for (JsonElement entrypoint : knot.mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            Object initializer = knot.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitialize").invoke(initializer);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && OWN.stream().anyMatch(name::startsWith) && !name.startsWith(getClass().getPackageName())) {
                byte[] bytes = bytes(name);
                if (bytes != null) {
                    bytes = transformer().transformClassBytes(name, name, bytes);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
            }
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }

    byte[] bytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            mod = JsonParser.parseReader(new InputStreamReader(getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
            // Each entry must be a plain string here; fabric.mod.json also allows an object naming
            // the config and its environment, which this stub cannot read.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = ((MixinServiceKnot) MixinService.getService()).createTransformer();
        }
        return transformer;
    }
}
