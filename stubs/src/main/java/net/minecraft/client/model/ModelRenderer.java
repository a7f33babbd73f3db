// Stand-in for Minecraft's model part (Minecraft/Forge is not served here); there is no real model to move.
package net.minecraft.client.model;

public class ModelRenderer {
    public void func_78794_c(float scale) {}
}
