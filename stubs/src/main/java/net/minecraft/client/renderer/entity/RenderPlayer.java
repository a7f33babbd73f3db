// Stand-in for Minecraft's player renderer (Minecraft/Forge is not served here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public class RenderPlayer {
    public ModelBiped field_77109_a = new ModelBiped();
}
