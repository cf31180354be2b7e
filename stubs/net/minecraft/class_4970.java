// Stand-in for Minecraft's AbstractBlock (BlockBehaviour), with the part of Fabric Loader and Mixin
// that applies the mods' @Inject handlers to method_9536. It implements the mod's injected
// interface, as Loom's interface injection makes it do at compile time.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.allafen.securitycraft.platform.BlockRemovalHooks;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public abstract class class_4970 implements BlockRemovalHooks {
	private record Handler(Object mixin, Method method, String at) {}

	private static final List<Handler> HANDLERS = new ArrayList<>();

	static {
		try {
			for (JsonElement config : read("fabric.mod.json").getAsJsonArray("mixins")) {
				JsonObject mixins = read(config.getAsString());
				for (JsonElement name : mixins.getAsJsonArray("mixins")) {
					Class<?> type = Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
					// Handlers run on this separate mixin instance, not on the block itself as
					// with Mixin's merged methods.
					Object mixin = type.getDeclaredConstructor().newInstance();
					for (Method method : type.getDeclaredMethods()) {
						Inject inject = method.getAnnotation(Inject.class);
						if (inject != null && List.of(inject.method()).contains("method_9536")) {
							method.setAccessible(true);
							for (At at : inject.at()) HANDLERS.add(new Handler(mixin, method, at.value()));
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static JsonObject read(String resource) throws Exception {
		try (var reader = new InputStreamReader(class_4970.class.getClassLoader().getResourceAsStream(resource))) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		inject("HEAD", state, world, pos, newState, moved);
		// Minecraft's method also requires the old state to have a block entity; this stub skips
		// that check.
		if (!state.method_27852(newState.method_26204())) world.removeBlockEntity(pos);
		inject("TAIL", state, world, pos, newState, moved);
	}

	private static void inject(String at, class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		for (Handler handler : HANDLERS) {
			if (!handler.at().equals(at)) continue;
			try {
				handler.method().invoke(handler.mixin(), state, world, pos, newState, moved, new CallbackInfo("method_9536", false));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
