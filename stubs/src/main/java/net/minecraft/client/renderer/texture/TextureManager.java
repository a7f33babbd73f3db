// Stand-in for Minecraft's texture manager (Minecraft/Forge is not served here).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> dynamicTextures = new HashMap<ResourceLocation, DynamicTexture>();
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) { bound = location; }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        // This number counts every name; the game numbers each name separately.
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + (dynamicTextures.size() + 1));
        dynamicTextures.put(location, texture);
        return location;
    }
}
