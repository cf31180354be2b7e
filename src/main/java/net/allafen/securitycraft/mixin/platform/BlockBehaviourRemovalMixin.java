package net.allafen.securitycraft.mixin.platform;

import net.allafen.securitycraft.platform.BlockRemovalHooks;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a block is replaced by a different block, lets its block entity run its pre-removal logic
 * while it can still be looked up, and lets the old block update its neighbors afterwards.
 */
@Mixin(class_4970.class)
public class BlockBehaviourRemovalMixin implements BlockRemovalHooks {

	/**
	 * Runs at the start of the removal hook, before the block entity is dropped, so the lookup
	 * below can still find it.
	 */
	@Inject(method = "method_9536", at = @At("HEAD"))
	private void securitycraft$preRemoveSideEffects(final class_2680 state, final class_1937 level, final class_2338 pos, final class_2680 newState, final boolean movedByPiston, final CallbackInfo ci) {
		// Only a change to a different block counts; a state change within the same block keeps
		// its block entity and must not trigger removal logic.
		if (!state.method_27852(newState.method_26204())) {
			class_2586 be = level.method_8321(pos);

			if (be != null) {
				be.preRemoveSideEffects(pos, state);
			}
		}
	}

	/**
	 * Runs at the end of the removal hook, after the old block is gone, so neighbor updates see
	 * the new state.
	 */
	@Inject(method = "method_9536", at = @At("TAIL"))
	private void securitycraft$affectNeighborsAfterRemoval(final class_2680 state, final class_1937 level, final class_2338 pos, final class_2680 newState, final boolean movedByPiston, final CallbackInfo ci) {
		// Neighbor updates happen only on the server level; client levels skip them.
		if (!state.method_27852(newState.method_26204()) && level instanceof class_3218 serverLevel) {
			state.method_26204().affectNeighborsAfterRemoval(state, serverLevel, pos, movedByPiston);
		}
	}
}
