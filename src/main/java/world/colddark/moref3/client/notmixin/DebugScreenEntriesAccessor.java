/*
 * Calls the non-public static register method of DebugScreenEntries through reflection.
 */
package world.colddark.moref3.client.notmixin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;

public interface DebugScreenEntriesAccessor {

	/**
	 * The method is looked up again and made accessible on every call. Any exception thrown inside
	 * register arrives wrapped in InvocationTargetException and is rethrown here as a
	 * RuntimeException. The identifier that register returns is passed back unchanged.
	 */
	static Identifier register(final Identifier identifier, final DebugScreenEntry entry) {
		try {
			final Method meth = DebugScreenEntries.class.getDeclaredMethod("register", Identifier.class, DebugScreenEntry.class);
			meth.setAccessible(true);

			return (Identifier) meth.invoke(null, identifier, entry);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
}
