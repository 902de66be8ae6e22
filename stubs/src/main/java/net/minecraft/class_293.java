// Stand-in for Minecraft's VertexFormat (net.minecraft.class_293): a named vertex layout, with its draw modes.
package net.minecraft;

public class class_293 {
    private final String name;

    public class_293(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    public enum class_5596 {
        field_29344("DEBUG_LINES"), field_27382("QUADS");

        private final String name;

        class_5596(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
