// Stand-in for Minecraft's NBT tag (Minecraft/Forge is not served here).
package net.minecraft.nbt;

public abstract class NBTBase {}
