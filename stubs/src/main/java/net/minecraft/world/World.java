// Stand-in for Minecraft's world (Minecraft/Forge is not served here); its speaker prints each sound.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.Entity;

public class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final List<Entity> entities = new ArrayList<Entity>();

    public World(boolean isClient) { field_72995_K = isClient; }

    public Entity func_73045_a(int entityId) {
        for (Entity entity : entities) {
            if (entity.func_145782_y() == entityId) return entity;
        }
        return null;
    }

    /**
     * Prints the sound, ignoring the entity; Minecraft plays it at the entity's position.
     */
    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
        System.out.printf("sound %s (volume %.2f, pitch %.2f)%n", sound, volume, pitch);
    }
}
