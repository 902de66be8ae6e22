// Stand-in for Minecraft's ChatHud (net.minecraft.class_338): the client's chat lines.
package net.minecraft;

import standin.Out;

public class class_338 {
    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        Out.line("[chat] " + message.getString());
    }
}
