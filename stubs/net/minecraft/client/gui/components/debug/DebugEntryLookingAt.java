// Stand-in for Minecraft's DebugEntryLookingAt: only the group of the looked-at block's lines.
package net.minecraft.client.gui.components.debug;

import net.minecraft.resources.Identifier;

public class DebugEntryLookingAt {
    private static final Identifier BLOCK_GROUP = Identifier.withDefaultNamespace("looking_at_block");
}
