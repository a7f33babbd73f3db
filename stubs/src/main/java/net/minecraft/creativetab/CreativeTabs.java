// Stand-in for Minecraft's creative tabs (Minecraft/Forge is not served here).
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78039_h = new CreativeTabs();
}
