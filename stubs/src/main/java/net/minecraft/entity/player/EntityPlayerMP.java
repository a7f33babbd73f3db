// Stand-in for Minecraft's server-side player (Minecraft/Forge is not served here).
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world) { super(world); }
}
