// Stand-in for Minecraft's dynamic texture (Minecraft/Forge is not served here).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private final BufferedImage image;

    public DynamicTexture(BufferedImage image) { this.image = image; }
}
