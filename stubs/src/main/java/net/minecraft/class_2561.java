// Stand-in for Minecraft's Text (net.minecraft.class_2561): a chat/UI text.
package net.minecraft;

public interface class_2561 {
    static class_2561 method_30163(String text) { return new class_5250(text); }

    static class_5250 method_43470(String text) { return new class_5250(text); }

    String getString();
}
