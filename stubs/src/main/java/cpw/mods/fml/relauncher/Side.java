// Stand-in for FML's side (Minecraft/Forge is not served here).
package cpw.mods.fml.relauncher;

public enum Side { CLIENT, SERVER }
