// Stand-in for Minecraft's NbtOps: turns codec values into NBT tags and back.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class class_2509 implements DynamicOps<class_2520> {
	public static final class_2509 field_11560 = new class_2509();

	public class_2520 createInt(int value) { return new class_2520.Value((byte) 3, value); }
	public class_2520 createString(String value) { return new class_2520.Value((byte) 8, value); }

	private static <R> DataResult<R> value(class_2520 input, Class<R> type) {
		return input instanceof class_2520.Value value && type.isInstance(value.value()) ? DataResult.success(type.cast(value.value())) : DataResult.error(() -> "Not a " + type.getSimpleName() + ": " + input);
	}

	public DataResult<Number> getNumberValue(class_2520 input) { return value(input, Number.class); }
	public DataResult<String> getStringValue(class_2520 input) { return value(input, String.class); }

	public class_2520 emptyMap() { return new class_2487(); }

	/**
	 * Adds to the given compound and returns that same object; NbtOps builds a new compound and
	 * leaves the input unchanged.
	 */
	public class_2520 set(class_2520 map, String key, class_2520 value) {
		((class_2487) map).method_10566(key, value);
		return map;
	}

	public DataResult<class_2520> get(class_2520 map, String key) {
		return map instanceof class_2487 compound && compound.method_10545(key) ? DataResult.success(compound.method_10580(key)) : DataResult.error(() -> "No " + key + " in " + map);
	}
}
