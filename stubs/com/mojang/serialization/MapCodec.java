// Stand-in for DataFixerUpper's MapCodec: a value stored as fields of a map.
package com.mojang.serialization;

public interface MapCodec<A> {
	Codec<A> codec();
}
