// Stand-in for Minecraft's TextureManager (net.minecraft.class_1060): textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) { textures.put(id, texture); }

    /** destroyTexture: forgets the texture. */
    public void method_4615(class_2960 id) { textures.remove(id); }

    public class_1044 standinGet(class_2960 id) { return textures.get(id); }
}
