// Stand-in for Minecraft's BlockView (net.minecraft.class_1922): something whose block states can be read.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
