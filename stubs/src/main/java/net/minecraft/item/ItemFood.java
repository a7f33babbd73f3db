// Stand-in for Minecraft's food item (Minecraft/Forge is not served here).
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemFood extends Item {
    private final int healAmount;

    public ItemFood(int healAmount) { this.healAmount = healAmount; }

    public int func_150905_g(ItemStack stack) { return healAmount; }
    @Override public int func_77626_a(ItemStack stack) { return 32; }

    @Override public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Fixed false, where Minecraft passes the food's always-edible flag.
        if (player.func_71043_e(false)) player.func_71008_a(stack, func_77626_a(stack));
        return stack;
    }
}
