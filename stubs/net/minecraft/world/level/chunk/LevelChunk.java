// Stand-in for Minecraft's LevelChunk; the stand-in level is not split into chunks, so none is ever passed.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
