/*
 * Round-trips block entity data through ValueOutput and ValueInput over a class_2487 and pins the
 * resulting tag text. It also covers defaults for missing or mistyped values, skipping of values a
 * codec rejects, and use of the registry lookup's ops on both sides. saved() builds the one tag
 * shared by the first two tests.
 */
package net.allafen.securitycraft.platform.nbt;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import org.junit.jupiter.api.Test;

class ValueIoTest {
	/**
	 * Several writes here are expected to leave nothing behind: the null guest, the second user
	 * removed by discardLast, and the discarded long key.
	 */
	private static class_2487 saved() {
		class_2487 tag = new class_2487();
		ValueOutput out = ValueOutput.of(tag, null);
		out.putInt("power", 7);
		out.store("owner", Codec.STRING, "alice");
		out.storeNullable("guest", Codec.STRING, null);
		out.store(Codec.INT.fieldOf("code"), 1234);
		out.child("module").putBoolean("on", true);
		ValueOutput.ValueOutputList users = out.childrenList("users");
		users.addChild().putString("name", "bob");
		users.addChild();
		users.discardLast();
		out.list("codes", Codec.INT).add(5);
		out.putLong("gone", 1);
		out.discard("gone");
		return tag;
	}

	@Test
	void savesBlockEntityData() {
		// Keys appear in insertion order because the stub compound keeps a LinkedHashMap; the
		// boolean prints as 1 because it is kept as a byte.
		assertEquals("{power=7, owner=alice, code=1234, module={on=1}, users=[{name=bob}], codes=[5]}", saved().toString());
	}

	@Test
	void loadsBlockEntityData() {
		ValueInput in = ValueInput.of(saved(), null);
		assertEquals(7, in.getIntOr("power", 0));
		assertEquals(Optional.of("alice"), in.read("owner", Codec.STRING));
		assertEquals(Optional.of(1234), in.read(Codec.INT.fieldOf("code")));
		assertTrue(in.childOrEmpty("module").getBooleanOr("on", false));
		assertEquals(List.of("bob"), in.childrenListOrEmpty("users").stream().map(user -> user.getStringOr("name", "")).toList());
		assertEquals(List.of(5), in.listOrEmpty("codes", Codec.INT).stream().toList());
	}

	@Test
	void valueThatFailsToEncodeWritesNothing() {
		class_2487 tag = new class_2487();
		ValueOutput out = ValueOutput.of(tag, null);
		// Accepts 0 to 9 only, so 42 fails to encode in every later write.
		Codec<Integer> digit = Codec.intRange(0, 9);
		out.store("digit", digit, 4);
		out.store("digit", digit, 42);
		out.store(digit.fieldOf("other"), 42);
		out.list("digits", digit).add(42);
		// The failed write keeps the earlier digit=4 instead of clearing the key, and the list key
		// is still created but stays empty.
		assertEquals("{digit=4, digits=[]}", tag.toString());
	}

	@Test
	void numbersReadAsAnyNumberTypeAndMissingValuesAsDefaults() {
		class_2487 tag = new class_2487();
		// method_10567 stores a byte tag and method_10582 a string tag.
		tag.method_10567("small", (byte) 3);
		tag.method_10582("text", "5");
		ValueInput in = ValueInput.of(tag, null);
		// The byte 3 widens to a long, while the string key gives the default instead of being
		// parsed; a wrong type also gives empty for getString and child.
		assertEquals(3L, in.getLongOr("small", 0));
		assertEquals(-1, in.getIntOr("text", -1));
		assertEquals(Optional.empty(), in.getString("small"));
		assertEquals(Optional.empty(), in.child("text"));
		// A null tag reads as empty, so each getter returns its default.
		assertEquals(-1, ValueInput.of(null, null).getIntOr("small", -1));
	}

	@Test
	void listsLeaveOutWhatTheyCannotRead() {
		class_2487 tag = new class_2487();
		// Codec.INT accepts all three values, including 42.
		ValueOutput.TypedOutputList<Integer> codes = ValueOutput.of(tag, null).list("codes", Codec.INT);
		codes.add(1);
		codes.add(42);
		codes.add(3);
		ValueInput in = ValueInput.of(tag, null);
		// Reading with a 0 to 9 codec drops 42 and keeps the rest in order; read as compounds, the
		// same int list gives an empty list.
		assertEquals(List.of(1, 3), in.listOrEmpty("codes", Codec.intRange(0, 9)).stream().toList());
		assertTrue(in.childrenListOrEmpty("codes").isEmpty());
	}

	@Test
	void lookupOpsAreUsedOnBothSides() {
		List<String> calls = new ArrayList<>();
		// Wraps each ops object in a proxy that logs the name of every DynamicOps method before
		// delegating to the wrapped ops.
		class_7225.class_7874 lookup = new class_7225.class_7874() {
			@SuppressWarnings("unchecked")
			public <T> DynamicOps<T> method_57093(DynamicOps<T> ops) {
				return (DynamicOps<T>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DynamicOps.class}, (proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(ops, args);
				});
			}
		};
		class_2487 tag = new class_2487();
		ValueOutput.of(tag, lookup).store("owner", Codec.STRING, "alice");
		assertEquals(Optional.of("alice"), ValueInput.of(tag, lookup).read("owner", Codec.STRING));
		// One createString on write and one getStringValue on read: the wrapped ops serve both
		// sides, and no other ops call goes through the wrapper.
		assertEquals(List.of("createString", "getStringValue"), calls);
	}
}
