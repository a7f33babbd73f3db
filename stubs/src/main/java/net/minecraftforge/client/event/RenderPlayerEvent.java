// Stand-in for Forge's player render events (Minecraft/Forge is not served here).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    public final RenderPlayer renderer;

    /**
     * Forge's version also carries the partial render tick.
     */
    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) { super(player); this.renderer = renderer; }

    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
    }

    /**
     * Forge also has Specials.Pre, absent here.
     */
    public static class Specials extends RenderPlayerEvent {
        public Specials(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }

        public static class Post extends Specials {
            public Post(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
        }
    }
}
