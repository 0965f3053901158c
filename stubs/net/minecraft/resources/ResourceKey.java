// Stand-in for Minecraft's ResourceKey: the identifier of an entry, such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
