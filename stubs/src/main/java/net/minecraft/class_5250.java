// Stand-in for Minecraft's MutableText (net.minecraft.class_5250): a plain literal text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) { this.text = text; }

    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return text; }
}
