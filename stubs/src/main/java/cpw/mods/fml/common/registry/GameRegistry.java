// Stand-in for FML's game registry (Minecraft/Forge is not served here).
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.Item;

public class GameRegistry {
    private static final Map<String, Item> ITEMS = new HashMap<String, Item>();

    public static void registerItem(Item item, String name) { ITEMS.put(name, item); }
    public static Item findItem(String name) { return ITEMS.get(name); }
}
