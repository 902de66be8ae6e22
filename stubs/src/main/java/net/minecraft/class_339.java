// Stand-in for Minecraft's ClickableWidget (net.minecraft.class_339): a widget with a box and a label.
package net.minecraft;

public class class_339 implements class_364, class_4068, class_6379 {
    private final int x, y, width, height;
    private class_2561 message;
    public boolean field_22763 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 method_25369() { return message; }

    public int standinX() { return x; }
    public int standinY() { return y; }
    public int standinWidth() { return width; }
    public int standinHeight() { return height; }

    /**
     * Draws nothing, unlike Minecraft's ClickableWidget.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Takes any mouse button; Minecraft's widget answers only the left one.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        standinOnClick();
        return true;
    }

    protected void standinOnClick() {
    }
}
