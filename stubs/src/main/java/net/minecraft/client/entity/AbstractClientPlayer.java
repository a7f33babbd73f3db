// Stand-in for Minecraft's client-side player (Minecraft/Forge is not served here).
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    private final ResourceLocation skin = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayer(World world) { super(world); }

    public ResourceLocation func_110306_p() { return skin; }
}
