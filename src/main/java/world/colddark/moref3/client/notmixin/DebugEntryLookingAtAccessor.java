/*
 * Reads the private static BLOCK_GROUP identifier of DebugEntryLookingAt through reflection.
 */
package world.colddark.moref3.client.notmixin;

import java.lang.reflect.Field;

import net.minecraft.client.gui.components.debug.DebugEntryLookingAt;
import net.minecraft.resources.Identifier;

public class DebugEntryLookingAtAccessor {

	static final Field BLOCK_GROUP;

	static {
		try {
			BLOCK_GROUP = DebugEntryLookingAt.class.getDeclaredField("BLOCK_GROUP");
			BLOCK_GROUP.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	private DebugEntryLookingAtAccessor() {
	}

	public static Identifier getBlockGroup() {
		try {
			// A null receiver is used because the field is static.
			return (Identifier) BLOCK_GROUP.get(null);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
