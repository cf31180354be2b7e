package net.allafen.securitycraft.platform;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Injected into every block entity: runs when its block is replaced by a different block, while the
 * block entity can still be looked up.
 */
public interface BlockEntityRemovalHooks {
	/**
	 * No-op default, so only block entities with removal side effects override it.
	 */
	default void preRemoveSideEffects(class_2338 pos, class_2680 state) {}
}
