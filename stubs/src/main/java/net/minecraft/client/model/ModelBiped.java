// Stand-in for Minecraft's biped model (Minecraft/Forge is not served here).
package net.minecraft.client.model;

public class ModelBiped {
    public ModelRenderer field_78115_e = new ModelRenderer();
}
