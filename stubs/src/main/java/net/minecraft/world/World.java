// Stand-in for Minecraft's world (Minecraft/Forge is not served here); its speaker prints each sound.
package net.minecraft.world;

import java.util.Random;
import net.minecraft.entity.Entity;

public class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();

    public World(boolean isClient) { field_72995_K = isClient; }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
        System.out.printf("sound %s (volume %.2f, pitch %.2f)%n", sound, volume, pitch);
    }
}
