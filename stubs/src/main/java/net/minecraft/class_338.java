// Stand-in for Minecraft's ChatHud (net.minecraft.class_338): the client's chat lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import standin.Out;

public class class_338 {
    private final List<String> lines = new ArrayList<>();

    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        Out.line("[chat] " + message.getString());
        lines.add(message.getString());
    }

    public List<String> standinLines() { return lines; }
}
