package net.jalbetro.minefire.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Empty pseudo mixin targeting ImageMod's WorldTransform class; it does not
 * change ImageMod behavior.
 */
@Pseudo
@Mixin(targets = "com/kevsterking/imagemod/fabric/WorldTransformer$WorldTransform", remap = false)
public class WorldTransformMixin {
}
