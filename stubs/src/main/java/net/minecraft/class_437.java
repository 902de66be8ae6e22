// Stand-in for Minecraft's Screen (net.minecraft.class_437): a menu with widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4069, class_4068 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) { this.title = title; }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Draws nothing, where Minecraft's Screen draws its background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes on Escape without asking method_25421, where Minecraft's Screen closes only when
        // shouldCloseOnEsc is true.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (int i = children.size() - 1; i >= 0; i--) {
            class_364 child = children.get(i);
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public class_364 method_25399() { return focused; }

    public class_2561 standinTitle() { return title; }

    public List<class_364> standinChildren() { return children; }

    public void standinSetFocused(class_364 element) { focused = element; }

    public void standinInit(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        children.clear();
        focused = null;
        method_25426();
    }
}
