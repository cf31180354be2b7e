// Stand-in for DataFixerUpper's DataResult: a result, or an error with an optional partial result.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R result;
	private final R partial;
	private final Supplier<String> message;

	private DataResult(R result, R partial, Supplier<String> message) {
		this.result = result;
		this.partial = partial;
		this.message = message;
	}

	public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null, null); }
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, null, message); }
	public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(null, partial, message); }

	public Optional<R> resultOrPartial() { return Optional.ofNullable(message == null ? result : partial); }

	public <U> DataResult<U> map(Function<? super R, ? extends U> function) { return flatMap(value -> success(function.apply(value))); }
	/**
	 * On error this stub drops any partial result; DataFixerUpper's DataResult applies the
	 * function to a present partial and keeps it.
	 */
	public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) { return message == null ? function.apply(result) : error(message); }
}
