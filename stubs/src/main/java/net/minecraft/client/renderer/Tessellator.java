// Stand-in for Minecraft's tessellator (Minecraft/Forge is not served here): counts the quads drawn.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();
    private int vertices;
    private int quadsDrawn;

    public void func_78382_b() { vertices = 0; }
    public void func_78375_b(float x, float y, float z) {}
    public void func_78374_a(double x, double y, double z, double u, double v) { vertices++; }
    public void func_78381_a() { quadsDrawn += vertices / 4; vertices = 0; }
    public int quadsDrawn() { return quadsDrawn; }
}
