// Stand-in for Minecraft's Direction (net.minecraft.class_2350): the six block faces.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    private final int x, y, z;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10148() { return x; }

    public int standinOffsetY() { return y; }

    public int method_10165() { return z; }

    public String method_10151() { return name; }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    public static class_2350 standinHorizontalFromVector(double dx, double dz) {
        if (Math.abs(dx) > Math.abs(dz)) return dx > 0 ? field_11034 : field_11039;
        return dz > 0 ? field_11035 : field_11043;
    }

    @Override
    public String toString() { return name; }
}
