// Stand-in for Minecraft's HungerManager (net.minecraft.class_1702): food level and saturation.
package net.minecraft;

public class class_1702 {
    private int food = 20;
    private float saturation = 5.0f;

    public void method_7580(int food) {
        this.food = food;
    }

    public void method_7581(float saturation) {
        this.saturation = saturation;
    }

    public int standinFood() {
        return food;
    }
}
