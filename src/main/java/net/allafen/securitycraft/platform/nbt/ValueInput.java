/*
 * Reads block entity data from one compound tag, without ever modifying it, through key lookups
 * that check the stored tag type first. When a key is missing or has the wrong type, the result is
 * an empty Optional, a caller-supplied default, or an empty child or list. Child views and list
 * entries carry the same registry lookup, so codecs parse nested data with the same ops as the
 * parent. Codec-based reads drop parse errors rather than throwing.
 */
package net.allafen.securitycraft.platform.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_7225;

/**
 * Read-only view over a compound tag for structured block entity deserialization.
 */
public final class ValueInput {
	/**
	 * Never null once built through of(), though it may be an empty compound.
	 */
	private final class_2487 tag;
	private final class_7225.class_7874 lookup;
	/**
	 * Plain NBT ops when there is no lookup, otherwise ops derived from the lookup, so codecs that
	 * need registry access only work when a lookup was given.
	 */
	private final DynamicOps<class_2520> ops;

	private ValueInput(class_2487 tag, class_7225.class_7874 lookup) {
		this.tag = tag;
		this.lookup = lookup;
		this.ops = lookup == null ? class_2509.field_11560 : lookup.method_57093(class_2509.field_11560);
	}

	public static ValueInput of(class_2487 tag, class_7225.class_7874 lookup) {
		// Substituting an empty compound for null lets every getter fall back to its empty or
		// default result instead of failing.
		return new ValueInput(tag != null ? tag : new class_2487(), lookup);
	}

	public class_2487 tag() { return tag; }
	public class_7225.class_7874 lookup() { return lookup; }

	// === structured read ===

	public <T> Optional<T> read(String key, Codec<T> codec) {
		class_2520 nbt = tag.method_10580(key);
		if (nbt == null) return Optional.empty();
		// With resultOrPartial, a value that fails to parse and has no partial result becomes
		// empty, and the error message is discarded.
		return codec.parse(ops, nbt).resultOrPartial();
	}

	public <T> Optional<T> read(MapCodec<T> codec) {
		// The map codec parses this whole tag, so its fields are read from the top level of this
		// compound rather than under a key.
		return codec.codec().parse(ops, tag).resultOrPartial();
	}

	// === child reads ===

	public Optional<ValueInput> child(String key) {
		// Type id 10 is the NBT compound id, so a key holding any other type is treated as absent.
		if (tag.method_10573(key, 10)) {
			return Optional.of(new ValueInput(tag.method_10562(key), lookup));
		}
		return Optional.empty();
	}

	public ValueInput childOrEmpty(String key) {
		// The empty fallback is not attached to the tag, so reads from it always return defaults.
		return child(key).orElseGet(() -> new ValueInput(new class_2487(), lookup));
	}

	public Optional<ValueInputList> childrenList(String key) {
		// Type id 9 is the NBT list id, so a non-list value gives empty rather than an error.
		if (!tag.method_10573(key, 9)) return Optional.empty();
		class_2499 list = tag.method_10554(key, 10);
		return Optional.of(new ValueInputList(
			list.stream().map(t -> new ValueInput((class_2487) t, lookup)).toList()
		));
	}

	public ValueInputList childrenListOrEmpty(String key) {
		return childrenList(key).orElseGet(() -> new ValueInputList(List.of()));
	}

	// === list of values ===

	public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
		if (!tag.method_10573(key, 9)) return Optional.empty();
		// Entries that fail to parse are silently dropped, so a stored list of 3 with one bad
		// entry comes back with 2 values and the indices shift.
		class_2499 list = (class_2499) tag.method_10580(key);
		return Optional.of(new TypedInputList<>(
			list.stream()
				.map(t -> codec.parse(ops, t).resultOrPartial())
				.flatMap(Optional::stream)
				.toList()
		));
	}

	public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
		return list(key, codec).orElseGet(() -> new TypedInputList<>(List.of()));
	}

	public boolean contains(String key) {
		return tag.method_10545(key);
	}

	public boolean getBooleanOr(String key, boolean defaultVal) {
		// Type id 99 matches any numeric tag, so the default is returned only when the key is
		// absent or holds a non-numeric value.
		return tag.method_10573(key, 99) ? tag.method_10577(key) : defaultVal;
	}

	public byte getByteOr(String key, byte defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10571(key) : defaultVal;
	}

	public int getShortOr(String key, short defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10568(key) : defaultVal;
	}

	public Optional<Integer> getInt(String key) {
		return tag.method_10573(key, 99) ? Optional.of(tag.method_10550(key)) : Optional.empty();
	}

	public int getIntOr(String key, int defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10550(key) : defaultVal;
	}

	public Optional<Long> getLong(String key) {
		return tag.method_10573(key, 99) ? Optional.of(tag.method_10537(key)) : Optional.empty();
	}

	public long getLongOr(String key, long defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10537(key) : defaultVal;
	}

	public float getFloatOr(String key, float defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10583(key) : defaultVal;
	}

	public double getDoubleOr(String key, double defaultVal) {
		return tag.method_10573(key, 99) ? tag.method_10574(key) : defaultVal;
	}

	public Optional<String> getString(String key) {
		// Type id 8 is the NBT string id.
		return tag.method_10573(key, 8) ? Optional.of(tag.method_10558(key)) : Optional.empty();
	}

	public String getStringOr(String key, String defaultVal) {
		return tag.method_10573(key, 8) ? tag.method_10558(key) : defaultVal;
	}

	public Optional<int[]> getIntArray(String key) {
		// Type id 11 is the NBT int array id.
		return tag.method_10573(key, 11) ? Optional.of(tag.method_10561(key)) : Optional.empty();
	}

	/**
	 * Return a DFU {@link com.mojang.serialization.Dynamic} for the underlying data.
	 */
	public Dynamic<class_2520> asDynamic() {
		// The dynamic uses the same ops as the codec reads, so registry-aware parsing behaves the
		// same through it.
		return new Dynamic<>(ops, tag);
	}

	/**
	 * Built only from Stream.toList or List.of, so the backing list cannot be modified, including
	 * through its iterator.
	 */
	public static final class ValueInputList implements Iterable<ValueInput> {
		private final List<ValueInput> list;
		private ValueInputList(List<ValueInput> list) { this.list = list; }
		public boolean isEmpty() { return list.isEmpty(); }
		public Stream<ValueInput> stream() { return list.stream(); }
		@Override public Iterator<ValueInput> iterator() { return list.iterator(); }
	}

	public static final class TypedInputList<T> implements Iterable<T> {
		private final List<T> list;
		private TypedInputList(List<T> list) { this.list = list; }
		public boolean isEmpty() { return list.isEmpty(); }
		public Stream<T> stream() { return list.stream(); }
		@Override public Iterator<T> iterator() { return list.iterator(); }
	}
}
