// Stand-in for Minecraft's ItemGroups (net.minecraft.class_7706): the keys of the vanilla creative tabs (only Ingredients is needed).
package net.minecraft;

public class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP =
            class_5321.method_29179(null, class_2960.method_60655("minecraft", "item_group"));
    public static final class_5321<class_1761> field_41062 =
            class_5321.method_29179(ITEM_GROUP, class_2960.method_60655("minecraft", "ingredients"));
}
