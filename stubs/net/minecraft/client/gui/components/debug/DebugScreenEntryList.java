// Stand-in for Minecraft's DebugScreenEntryList: the entries the player has switched on, which here is all of them.
package net.minecraft.client.gui.components.debug;

import java.util.Collection;
import java.util.List;

import net.minecraft.resources.Identifier;

public class DebugScreenEntryList {
    public Collection<Identifier> getCurrentlyEnabled() {
        return List.copyOf(DebugScreenEntries.allEntries().keySet());
    }
}
