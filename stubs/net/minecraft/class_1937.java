// Stand-in for Minecraft's World (Level): keeps block entities by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
	public void addBlockEntity(class_2338 pos, class_2586 blockEntity) { blockEntities.put(pos, blockEntity); }
	public void removeBlockEntity(class_2338 pos) { blockEntities.remove(pos); }
}
