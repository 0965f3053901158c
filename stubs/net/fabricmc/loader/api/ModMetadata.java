// Stand-in for Fabric Loader's ModMetadata.
package net.fabricmc.loader.api;

@FunctionalInterface
public interface ModMetadata {
    String getId();
}
