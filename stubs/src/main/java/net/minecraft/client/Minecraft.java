// Stand-in for Minecraft's client (Minecraft/Forge is not served here).
package net.minecraft.client;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * Typed as AbstractClientPlayer here; the game's field holds a subclass of it.
     */
    public AbstractClientPlayer field_71439_g;
    public EntityLivingBase field_71451_h;
    public WorldClient field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() { return INSTANCE; }
    public TextureManager func_110434_K() { return textureManager; }
}
