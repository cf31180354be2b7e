package net.allafen.securitycraft.mixin.platform;

import net.allafen.securitycraft.platform.BlockEntityRemovalHooks;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every block entity implement the removal hook at run time.
 */
@Mixin(class_2586.class)
public class BlockEntityRemovalMixin implements BlockEntityRemovalHooks {
}
