// Stand-in for Minecraft's ParentElement (net.minecraft.class_4069): an element holding a focused child.
package net.minecraft;

public interface class_4069 extends class_364 {
    class_364 method_25399();
}
