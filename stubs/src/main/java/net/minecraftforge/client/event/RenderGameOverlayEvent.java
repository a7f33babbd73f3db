// Stand-in for Forge's HUD events (Minecraft/Forge is not served here).
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent extends Event {
    /**
     * Forge defines many more types, such as FOOD and ARMOR.
     */
    public enum ElementType { ALL, HEALTH }

    public final ElementType type;
    public final ScaledResolution resolution;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution) { this.type = type; this.resolution = resolution; }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type, ScaledResolution resolution) { super(type, resolution); }
    }
}
