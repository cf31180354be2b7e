// Stand-in for Minecraft's BlockEntity; it implements the mod's injected interface, as Loom's
// interface injection makes it do at compile time.
package net.minecraft;

import net.allafen.securitycraft.platform.BlockEntityRemovalHooks;

public class class_2586 implements BlockEntityRemovalHooks {}
