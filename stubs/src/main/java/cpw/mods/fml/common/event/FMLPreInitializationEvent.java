// Stand-in for FML's pre-initialisation event (Minecraft/Forge is not served here).
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {}
