// Stand-in for Minecraft's Heightmap (net.minecraft.class_2902): only its type names are used.
package net.minecraft;

public class class_2902 {
    public enum class_2903 { field_13197 }
}
