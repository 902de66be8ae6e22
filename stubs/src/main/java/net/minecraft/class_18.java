// Stand-in for Minecraft's PersistentState (net.minecraft.class_18): data saved with the world as NBT.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    boolean standinDirty;

    public void method_80() { standinDirty = true; }

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    // Stand-in for PersistentState.Type: how to make a fresh state and how to read one from NBT.
    public record class_8645<T extends class_18>(Supplier<T> creator, BiFunction<class_2487, class_7225.class_7874, T> reader, class_4284 fixType) {}
}
