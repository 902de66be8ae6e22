// Stand-in for Minecraft's MatrixStack (net.minecraft.class_4587): a stack of position matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().method_23761()))); }

    public void method_22904(double x, double y, double z) { stack.peek().method_23761().translate((float) x, (float) y, (float) z); }

    public void method_22909() { stack.pop(); }

    public class_4665 method_23760() { return stack.peek(); }

    /**
     * Holds only the position matrix; Minecraft's entry also carries a normal matrix.
     */
    public static final class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        public Matrix4f method_23761() { return position; }
    }
}
