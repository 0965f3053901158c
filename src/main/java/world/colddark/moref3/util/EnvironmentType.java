/*
 * Names the mod loader in use, FABRIC or NEOFORGE, each with a display name.
 */
package world.colddark.moref3.util;

public enum EnvironmentType {
    FABRIC("Fabric"),
    NEOFORGE("NeoForge");

    public String getEnvName() {
        return envName;
    }

    private final String envName;

    EnvironmentType(String envName) {
        this.envName = envName;
    }
}
