// Stand-in for Forge's entry point (Minecraft/Forge is not served here): holds the Forge bus.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
