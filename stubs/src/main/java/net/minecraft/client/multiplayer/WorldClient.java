// Stand-in for Minecraft's client world (Minecraft/Forge is not served here).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() { super(true); }
}
