// Stand-in for Minecraft's entity (Minecraft/Forge is not served here). Making one posts
// EntityConstructing on the Forge bus, as the game does for every new entity, and puts it in its world.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public class Entity {
    private static int nextEntityId;
    private int entityId = nextEntityId++;
    public World field_70170_p;
    public boolean field_70128_L;
    private boolean sneaking;
    private boolean sprinting;
    private final Map<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

    public Entity(World world) {
        field_70170_p = world;
        // The game's constructor does not add the entity to its world; spawning does.
        world.entities.add(this);
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public int func_145782_y() { return entityId; }
    public void setEntityId(int entityId) { this.entityId = entityId; }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70093_af() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }

    /**
     * A taken identifier is overwritten here; the game appends a number and returns that new key.
     */
    public String registerExtendedProperties(String identifier, IExtendedEntityProperties properties) {
        extendedProperties.put(identifier, properties);
        properties.init(this, field_70170_p);
        return identifier;
    }

    public IExtendedEntityProperties getExtendedProperties(String identifier) { return extendedProperties.get(identifier); }
}
