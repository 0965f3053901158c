// Stand-in for Minecraft's Direction: the six sides of a block.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC = StreamCodec.of(
            (buf, side) -> buf.writeByte(side.ordinal()),
            buf -> values()[buf.readByte()]);
}
