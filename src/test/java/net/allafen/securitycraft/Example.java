/*
 * Writes a few values into a tag through ValueOutput, prints the tag, and reads the same values
 * back through ValueInput. It then replaces a block whose position holds a block entity with a
 * state of a different block, and both overridden removal hooks print their names if they are
 * called.
 */
package net.allafen.securitycraft;

import com.mojang.serialization.Codec;
import net.allafen.securitycraft.platform.nbt.ValueInput;
import net.allafen.securitycraft.platform.nbt.ValueOutput;
import net.minecraft.*;

/** Starts the mod's jobs the way the game would. */
public class Example {
	public static void main(String[] args) {
		class_2487 tag = new class_2487();
		// Writes go straight into tag, which is printed without any flush step, as ValueIoTest
		// also relies on; null is passed as the registry lookup.
		ValueOutput out = ValueOutput.of(tag, null);
		out.putInt("power", 15);
		out.store("owner", Codec.STRING, "alice");
		out.child("module").putBoolean("enabled", true);
		out.list("codes", Codec.INT).add(1234);
		System.out.println("saved: " + tag);
		ValueInput in = ValueInput.of(tag, null);
		System.out.println("loaded: " + in.getIntOr("power", 0) + " " + in.read("owner", Codec.STRING).orElseThrow() + " "
			+ in.childOrEmpty("module").getBooleanOr("enabled", false) + " " + in.listOrEmpty("codes", Codec.INT).stream().toList());

		class_3218 level = new class_3218();
		class_2338 pos = new class_2338(0, 0, 0);
		class_2248 block = new class_2248() {
			@Override
			public void affectNeighborsAfterRemoval(class_2680 state, class_3218 serverLevel, class_2338 at, boolean movedByPiston) {
				System.out.println("block: affectNeighborsAfterRemoval");
			}
		};
		// Registered at the same pos that is replaced next, so the pre-removal hook can still look
		// it up.
		level.addBlockEntity(pos, new class_2586() {
			@Override
			public void preRemoveSideEffects(class_2338 at, class_2680 state) {
				System.out.println("block entity: preRemoveSideEffects");
			}
		});
		// The new state wraps a fresh block, so the blocks differ and the stub level drops the
		// block entity; false is the moved-by-piston flag.
		block.method_9536(new class_2680(block), level, pos, new class_2680(new class_2248()), false);
	}
}
