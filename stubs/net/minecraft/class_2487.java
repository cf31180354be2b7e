// Stand-in for Minecraft's CompoundTag (NbtCompound): tags kept by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> tags = new LinkedHashMap<>();

	public byte id() { return 10; }

	public class_2520 method_10580(String key) { return tags.get(key); }
	public boolean method_10545(String key) { return tags.containsKey(key); }

	/** Whether the key holds a tag of this type id; 99 matches any number. */
	public boolean method_10573(String key, int type) {
		class_2520 tag = tags.get(key);
		return tag != null && (type == 99 ? tag instanceof Value value && value.value() instanceof Number : tag.id() == type);
	}

	public void method_10566(String key, class_2520 tag) { tags.put(key, tag); }
	public void method_10551(String key) { tags.remove(key); }
	public boolean method_33133() { return tags.isEmpty(); }
	/**
	 * Shares the other tags and replaces nested compounds whole; Minecraft's copyFrom copies each
	 * tag and merges nested compounds.
	 */
	public void method_10543(class_2487 other) { tags.putAll(other.tags); }

	public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 compound ? compound : new class_2487(); }

	/** The stored list when all its elements are of this type id, else an empty list. */
	public class_2499 method_10554(String key, int type) {
		return tags.get(key) instanceof class_2499 list && list.stream().allMatch(tag -> tag.id() == type) ? list : new class_2499();
	}

	private Object value(String key) { return tags.get(key) instanceof Value value ? value.value() : null; }
	private Number number(String key) { return value(key) instanceof Number number ? number : 0; }

	public boolean method_10577(String key) { return method_10571(key) != 0; }
	public byte method_10571(String key) { return number(key).byteValue(); }
	public short method_10568(String key) { return number(key).shortValue(); }
	public int method_10550(String key) { return number(key).intValue(); }
	public long method_10537(String key) { return number(key).longValue(); }
	public float method_10583(String key) { return number(key).floatValue(); }
	public double method_10574(String key) { return number(key).doubleValue(); }
	public String method_10558(String key) { return value(key) instanceof String string ? string : ""; }
	public int[] method_10561(String key) { return value(key) instanceof int[] array ? array : new int[0]; }

	private void put(String key, int type, Object value) { tags.put(key, new Value((byte) type, value)); }

	public void method_10556(String key, boolean value) { put(key, 1, (byte) (value ? 1 : 0)); }
	public void method_10567(String key, byte value) { put(key, 1, value); }
	public void method_10575(String key, short value) { put(key, 2, value); }
	public void method_10569(String key, int value) { put(key, 3, value); }
	public void method_10544(String key, long value) { put(key, 4, value); }
	public void method_10548(String key, float value) { put(key, 5, value); }
	public void method_10549(String key, double value) { put(key, 6, value); }
	public void method_10582(String key, String value) { put(key, 8, value); }
	public void method_10539(String key, int[] value) { put(key, 11, value); }

	/**
	 * Prints Java map text in insertion order, such as {power=7}, unlike Minecraft's compound,
	 * which is unordered and prints SNBT.
	 */
	@Override public String toString() { return tags.toString(); }
}
