// Stand-in for Minecraft's RegistryWrapper (HolderLookup); the game hands in its registry lookup.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
	interface class_7874 {
		<T> DynamicOps<T> method_57093(DynamicOps<T> ops);
	}
}
