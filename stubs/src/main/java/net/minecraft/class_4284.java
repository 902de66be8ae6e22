// Stand-in for Minecraft's DataFixTypes (net.minecraft.class_4284): only its names are used.
package net.minecraft;

public enum class_4284 { field_19212 }
