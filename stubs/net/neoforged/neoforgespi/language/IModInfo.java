// Stand-in for NeoForge SPI's IModInfo.
package net.neoforged.neoforgespi.language;

@FunctionalInterface
public interface IModInfo {
    String getModId();
}
