// Stand-in for Minecraft's BlockFace (net.minecraft.class_2738): where a wall-mounted block hangs.
package net.minecraft;

public enum class_2738 {
    field_12475("floor"), field_12471("wall"), field_12473("ceiling");

    private final String name;

    class_2738(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
