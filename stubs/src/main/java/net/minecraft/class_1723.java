// Stand-in for Minecraft's PlayerScreenHandler (net.minecraft.class_1723): the player's own inventory screen handler.
package net.minecraft;

public class class_1723 extends class_1703 {
}
