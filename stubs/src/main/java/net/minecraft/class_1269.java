// Stand-in for Minecraft's ActionResult (net.minecraft.class_1269): pass, success or fail.
package net.minecraft;

public abstract class class_1269 {
    public static final class_9859 field_5811 = new class_9859();
    public static final class_9860 field_5812 = new class_9860();
    public static final class_9857 field_5814 = new class_9857();

    public boolean method_23665() {
        return false;
    }

    // Pass: nothing happened, let others act.
    public static class class_9859 extends class_1269 {
    }

    // Success: the action was accepted.
    public static class class_9860 extends class_1269 {
        @Override
        public boolean method_23665() {
            return true;
        }
    }

    // Fail: the action was refused.
    public static class class_9857 extends class_1269 {
    }
}
