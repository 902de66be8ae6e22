// Stand-in for Minecraft's MessageSignatureData (net.minecraft.class_7469): a chat signature (unused here).
package net.minecraft;

public class class_7469 {
}
