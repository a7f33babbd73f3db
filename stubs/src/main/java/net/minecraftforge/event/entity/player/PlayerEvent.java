// Stand-in for Forge's player events (Minecraft/Forge is not served here).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Extends EntityEvent directly, while Forge's PlayerEvent extends LivingEvent, which adds
 * entityLiving.
 */
public class PlayerEvent extends EntityEvent {
    public final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) { super(player); entityPlayer = player; }

    public static class Clone extends PlayerEvent {
        public final EntityPlayer original;
        public final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer original, boolean wasDeath) {
            super(newPlayer);
            this.original = original;
            this.wasDeath = wasDeath;
        }
    }
}
