// Stand-in for Minecraft's BlockEntity (net.minecraft.class_2586): a type only; no block here has one.
package net.minecraft;

public class class_2586 {
}
