// Stand-in for Minecraft's player (Minecraft/Forge is not served here).
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final FoodStats foodStats = new FoodStats();
    private ItemStack itemInUse;
    private int itemInUseDuration;

    public EntityPlayer(World world) { super(world); }

    public FoodStats func_71024_bL() { return foodStats; }
    /**
     * The capabilities are ignored here, whereas in the game a disableDamage player cannot eat.
     */
    public boolean func_71043_e(boolean ignoreHunger) { return ignoreHunger || foodStats.func_75116_a() < 20; }
    public void func_71008_a(ItemStack stack, int duration) { itemInUse = stack; itemInUseDuration = duration; }
    public ItemStack getItemInUse() { return itemInUse; }
    public int getItemInUseDuration() { return itemInUseDuration; }
}
