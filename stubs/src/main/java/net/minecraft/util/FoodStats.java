// Stand-in for Minecraft's food bar (Minecraft/Forge is not served here).
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;

    public int func_75116_a() { return foodLevel; }
    public void func_75122_a(int food, float saturation) { foodLevel = Math.min(foodLevel + food, 20); }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
}
