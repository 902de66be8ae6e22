// Stand-in for Minecraft's RegistryWrapper (net.minecraft.class_7225): only its types are used.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {}
}
