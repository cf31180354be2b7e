// Stand-in for DataFixerUpper's DynamicOps: builds and reads values of one serialized format.
package com.mojang.serialization;

public interface DynamicOps<T> {
	T createInt(int value);
	T createString(String value);
	DataResult<Number> getNumberValue(T input);
	DataResult<String> getStringValue(T input);
	T emptyMap();
	T set(T map, String key, T value);
	DataResult<T> get(T map, String key);
}
