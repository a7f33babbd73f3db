// Stand-in for Minecraft's potions (Minecraft/Forge is not served here).
package net.minecraft.potion;

public class Potion {
    public static final Potion field_76421_d = new Potion(2, "slowness");
    public static final Potion field_76419_f = new Potion(4, "mining fatigue");
    public static final Potion field_76431_k = new Potion(9, "nausea");
    public static final Potion field_76440_q = new Potion(15, "blindness");

    public final int field_76415_H;
    /**
     * Plain English names, unlike Minecraft's translation keys.
     */
    public final String name;

    public Potion(int id, String name) { field_76415_H = id; this.name = name; }
}
