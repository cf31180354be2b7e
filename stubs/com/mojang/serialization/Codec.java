// Stand-in for DataFixerUpper's Codec: encodes a value through a DynamicOps and decodes it back.
package com.mojang.serialization;

public interface Codec<A> {
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	Codec<Integer> INT = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer value) { return DataResult.success(ops.createInt(value)); }
		public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
	};

	Codec<String> STRING = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) { return DataResult.success(ops.createString(value)); }
		public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
	};

	static Codec<Integer> intRange(int min, int max) {
		return new Codec<>() {
			private DataResult<Integer> check(int value) {
				return value >= min && value <= max ? DataResult.success(value) : DataResult.error(() -> value + " out of range");
			}
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer value) { return check(value).flatMap(v -> INT.encodeStart(ops, v)); }
			public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return INT.parse(ops, input).flatMap(this::check); }
		};
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> field = this;
		return () -> new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return field.encodeStart(ops, value).map(v -> ops.set(ops.emptyMap(), name, v)); }
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.get(input, name).flatMap(v -> field.parse(ops, v)); }
		};
	}
}
