// Stand-in for Minecraft's DrawContext (net.minecraft.class_332): records the text a screen draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> texts = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    public List<String> standinTexts() { return texts; }
}
