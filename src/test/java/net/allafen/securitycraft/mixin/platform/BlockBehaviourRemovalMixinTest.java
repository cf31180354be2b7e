/*
 * Checks when the two removal hooks fire by replacing a block that has a block entity and
 * recording each hook call as a string. Each string records whether the block entity could still
 * be found in that hook and whether the piston flag was passed through.
 */
package net.allafen.securitycraft.mixin.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class BlockBehaviourRemovalMixinTest {
	/**
	 * bySameBlock makes the new state wrap the same block, which the stub treats as no change and
	 * keeps the block entity.
	 */
	private static List<String> replace(class_1937 level, boolean bySameBlock) {
		List<String> ran = new ArrayList<>();
		class_2338 pos = new class_2338(1, 2, 3);
		class_2248 block = new class_2248() {
			@Override
			public void affectNeighborsAfterRemoval(class_2680 state, class_3218 serverLevel, class_2338 at, boolean movedByPiston) {
				// Prints null here once the stub has removed the block entity from the level.
				ran.add("neighbors, block entity " + serverLevel.method_8321(at) + ", moved " + movedByPiston);
			}
		};
		level.addBlockEntity(pos, new class_2586() {
			@Override
			public void preRemoveSideEffects(class_2338 at, class_2680 state) {
				ran.add("pre, found " + (level.method_8321(at) == this));
			}
		});
		block.method_9536(new class_2680(block), level, pos, new class_2680(bySameBlock ? block : new class_2248()), true);
		return ran;
	}

	@Test
	void replacingByAnotherBlockRunsBothHooksInTurn() {
		// The pre-removal hook is expected first, while the entity is still there; the neighbor
		// hook follows after removal, so its lookup gives null.
		assertEquals(List.of("pre, found true", "neighbors, block entity null, moved true"), replace(new class_3218(), false));
	}

	@Test
	void sameBlockRunsNeitherAndClientLevelOnlyPreRemoval() {
		assertEquals(List.of(), replace(new class_3218(), true));
		// A plain class_1937 level, which is not a class_3218, is expected to run only the
		// pre-removal hook.
		assertEquals(List.of("pre, found true"), replace(new class_1937(), false));
	}
}
