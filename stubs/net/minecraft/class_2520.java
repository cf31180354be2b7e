// Stand-in for Minecraft's Tag (NbtElement): one NBT value with its type id.
package net.minecraft;

import java.util.Arrays;

public interface class_2520 {
	/** The type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
	byte id();

	/** A number, string or int array tag. */
	record Value(byte id, Object value) implements class_2520 {
		@Override public String toString() { return value instanceof int[] array ? Arrays.toString(array) : String.valueOf(value); }
	}
}
