// Stand-in for Minecraft's resource location (Minecraft/Forge is not served here).
package net.minecraft.util;

public class ResourceLocation {
    private final String path;

    public ResourceLocation(String path) { this.path = path; }

    @Override public String toString() { return path; }
}
