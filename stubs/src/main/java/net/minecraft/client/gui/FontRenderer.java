// Stand-in for Minecraft's font (Minecraft/Forge is not served here): the screen is standard output.
package net.minecraft.client.gui;

public class FontRenderer {
    public void func_78261_a(String text, int x, int y, int colour) { System.out.println(text); }
}
