// Stand-in for Minecraft's ItemGroup (net.minecraft.class_1761): a creative tab, with its Entries interface.
package net.minecraft;

public class class_1761 {
    // Stand-in for ItemGroup.Entries: what a tab lists.
    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
