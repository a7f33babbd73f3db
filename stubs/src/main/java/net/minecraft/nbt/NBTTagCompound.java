// Stand-in for Minecraft's NBT compound (Minecraft/Forge is not served here): a missing key reads 0 or null.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new HashMap<String, Object>();

    public void func_74776_a(String key, float value) { tags.put(key, value); }
    /**
     * An int stored under the key reads 0 here; Minecraft converts any numeric tag.
     */
    public float func_74760_g(String key) { Object value = tags.get(key); return value instanceof Float ? (Float) value : 0.0F; }
    public void func_74768_a(String key, int value) { tags.put(key, value); }
    public int func_74762_e(String key) { Object value = tags.get(key); return value instanceof Integer ? (Integer) value : 0; }
    public void func_74782_a(String key, NBTBase tag) { tags.put(key, tag); }
    public NBTBase func_74781_a(String key) { Object value = tags.get(key); return value instanceof NBTBase ? (NBTBase) value : null; }
}
