// Stand-in for Fabric Loader's ModContainer.
package net.fabricmc.loader.api;

@FunctionalInterface
public interface ModContainer {
    ModMetadata getMetadata();
}
