/*
 * Injects at the head of class_338's method_44811, which receives a message, its signature and an
 * indicator. When either chat manager asks to suppress the message, the call is cancelled, so the
 * method's body does not run for that message.
 */
package net.jalbetro.minefire.mixin;

import net.jalbetro.minefire.application.evacuation.EvacuationChatManager;
import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 Mixin for the `ChatHud` class.
 Drops the feedback of quiet builder and evacuation commands before it reaches the chat.
 */
@Mixin(class_338.class)
public class ChatHudMixin {

    @Inject(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("HEAD"), cancellable = true)
    private void minefire$hideQuietCommandFeedback(class_2561 message, class_7469 signature, class_7591 indicator, CallbackInfo info) {
        class_310 client = class_310.method_1551();
        // Either manager can suppress a message on its own. Both get the client and the indicator,
        // and the builder check runs first, so the evacuation check is skipped when it already
        // matched.
        if (BuilderChatManager.shouldSuppressIncomingSystemChat(client, indicator)
                || EvacuationChatManager.shouldSuppressIncomingSystemChat(client, indicator)) {
            info.cancel();
        }
    }
}
