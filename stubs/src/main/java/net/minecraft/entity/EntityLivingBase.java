// Stand-in for Minecraft's living entity (Minecraft/Forge is not served here).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private final Map<Integer, PotionEffect> activeEffects = new HashMap<Integer, PotionEffect>();
    private ItemStack heldItem;

    public EntityLivingBase(World world) { super(world); }

    /**
     * Replaces any effect of the same potion, whereas the game merges the two.
     */
    public void func_70690_d(PotionEffect effect) { activeEffects.put(effect.id, effect); }
    public PotionEffect getActivePotionEffect(int potionId) { return activeEffects.get(potionId); }
    public ItemStack func_70694_bm() { return heldItem; }
    public void setHeldItem(ItemStack stack) { heldItem = stack; }
}
