// Stand-in for Minecraft's DebugScreenDisplayer: where debug entries put their lines, by group.
package net.minecraft.client.gui.components.debug;

import java.util.Collection;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface DebugScreenDisplayer {
    void addToGroup(Identifier group, String line);

    default void addToGroup(Identifier group, Collection<String> lines) {
        lines.forEach(line -> addToGroup(group, line));
    }
}
