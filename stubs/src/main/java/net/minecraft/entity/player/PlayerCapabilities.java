// Stand-in for Minecraft's player capabilities (Minecraft/Forge is not served here).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
