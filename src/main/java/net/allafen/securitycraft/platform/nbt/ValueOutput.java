/*
 * Writes block entity data into a compound tag supplied by the caller, changing that tag in place.
 * Child, children-list and typed-list writers attach their empty container under the key as soon
 * as they are created, then fill it through the returned writer. Child writers pass on the same
 * lookup, and typed lists pass on the same ops, so nested codec encoding matches the parent.
 * Values that fail to encode are skipped without error.
 */
package net.allafen.securitycraft.platform.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Writes structured block entity data into a compound tag.
 */
public final class ValueOutput {
	/**
	 * The caller's own tag; every write lands in it immediately.
	 */
	private final class_2487 tag;
	private final class_7225.class_7874 lookup;
	private final DynamicOps<class_2520> ops;

	private ValueOutput(class_2487 tag, class_7225.class_7874 lookup) {
		this.tag = tag;
		this.lookup = lookup;
		this.ops = lookup == null ? class_2509.field_11560 : lookup.method_57093(class_2509.field_11560);
	}

	public static ValueOutput of(class_2487 tag, class_7225.class_7874 lookup) {
		return new ValueOutput(tag, lookup);
	}

	public class_2487 tag() { return tag; }
	public class_7225.class_7874 lookup() { return lookup; }

	// === structured write ===

	public <T> void store(String key, Codec<T> codec, T value) {
		// If encoding fails with no partial result the key is left as it was; on success any
		// existing value under the key is replaced.
		codec.encodeStart(ops, value).resultOrPartial().ifPresent(t -> tag.method_10566(key, t));
	}

	public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
		if (value != null) {
			store(key, codec, value);
		}
	}

	public <T> void store(MapCodec<T> codec, T value) {
		// Only a compound result is applied to this tag; any other encoded shape is ignored.
		codec.codec().encodeStart(ops, value).resultOrPartial().ifPresent(t -> {
			if (t instanceof class_2487 ct) {
				tag.method_10543(ct);
			}
		});
	}

	// === primitive write ===

	public void putBoolean(String key, boolean value) { tag.method_10556(key, value); }
	public void putByte(String key, byte value) { tag.method_10567(key, value); }
	public void putShort(String key, short value) { tag.method_10575(key, value); }
	public void putInt(String key, int value) { tag.method_10569(key, value); }
	public void putLong(String key, long value) { tag.method_10544(key, value); }
	public void putFloat(String key, float value) { tag.method_10548(key, value); }
	public void putDouble(String key, double value) { tag.method_10549(key, value); }
	public void putString(String key, String value) { tag.method_10582(key, value); }
	public void putIntArray(String key, int[] value) { tag.method_10539(key, value); }

	// === child / list ===

	public ValueOutput child(String key) {
		class_2487 child = new class_2487();
		// Attaching before returning means the key exists even if nothing is written to the child;
		// calling child again with the same key replaces the earlier child.
		tag.method_10566(key, child);
		return new ValueOutput(child, lookup);
	}

	public ValueOutputList childrenList(String key) {
		class_2499 list = new class_2499();
		tag.method_10566(key, list);
		return new ValueOutputList(list, lookup);
	}

	public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
		class_2499 list = new class_2499();
		tag.method_10566(key, list);
		// The list shares this writer's ops, so elements encode with the same registry context.
		return new TypedOutputList<>(list, codec, ops);
	}

	public void discard(String key) {
		tag.method_10551(key);
	}

	public boolean isEmpty() {
		return tag.method_33133();
	}

	// === inner list classes ===

	public static final class ValueOutputList {
		private final class_2499 list;
		private final class_7225.class_7874 lookup;

		private ValueOutputList(class_2499 list, class_7225.class_7874 lookup) {
			this.list = list;
			this.lookup = lookup;
		}

		public ValueOutput addChild() {
			class_2487 child = new class_2487();
			// The child is already in the list when returned, so an abandoned entry stays unless
			// discardLast removes it.
			list.add(child);
			return new ValueOutput(child, lookup);
		}

		public void discardLast() {
			// On an empty list, List.removeLast throws NoSuchElementException.
			list.removeLast();
		}

		public boolean isEmpty() { return list.isEmpty(); }
	}

	public static final class TypedOutputList<T> {
		private final class_2499 list;
		private final Codec<T> codec;
		private final DynamicOps<class_2520> ops;

		private TypedOutputList(class_2499 list, Codec<T> codec, DynamicOps<class_2520> ops) {
			this.list = list;
			this.codec = codec;
			this.ops = ops;
		}

		public void add(T value) {
			// A value that fails to encode is skipped, so adding 3 values with one failure leaves
			// 2 entries.
			codec.encodeStart(ops, value).resultOrPartial().ifPresent(list::add);
		}

		public boolean isEmpty() { return list.isEmpty(); }
	}
}
