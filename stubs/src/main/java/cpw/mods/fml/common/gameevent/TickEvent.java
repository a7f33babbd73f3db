// Stand-in for FML's tick events (Minecraft/Forge is not served here).
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayer;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final Phase phase;
        public final EntityPlayer player;

        public PlayerTickEvent(Phase phase, EntityPlayer player) { this.phase = phase; this.player = player; }
    }
}
