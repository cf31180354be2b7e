package net.allafen.securitycraft.platform;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Injected into every block: runs on the server level after the block was replaced by a different
 * block, so neighbor updates see the new state.
 */
public interface BlockRemovalHooks {
	/**
	 * No-op default; movedByPiston receives the moved flag of the replacing call.
	 */
	default void affectNeighborsAfterRemoval(class_2680 state, class_3218 level, class_2338 pos, boolean movedByPiston) {}
}
