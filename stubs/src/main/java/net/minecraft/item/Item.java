// Stand-in for Minecraft's item (Minecraft/Forge is not served here).
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Item {
    private String unlocalizedName;
    private String textureName;
    private CreativeTabs tab;

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { return stack; }
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public Item func_111206_d(String texture) { textureName = texture; return this; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public int func_77626_a(ItemStack stack) { return 0; }
}
