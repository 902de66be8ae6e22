// Stand-in for Minecraft's ShaderProgramKey (net.minecraft.class_10156): names a shader program.
package net.minecraft;

public class class_10156 {
    private final String name;

    public class_10156(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
