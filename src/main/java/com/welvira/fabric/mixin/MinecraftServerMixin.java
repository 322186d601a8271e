/*
 * Injects a call at the end of the server's method_3748 that passes the running server to the
 * shared BisectHosting instance's onTick.
 */
package com.welvira.fabric.mixin;

import com.welvira.fabric.BisectHosting;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    @Inject(method = "method_3748", at = @At("TAIL"))
    private void onTick(CallbackInfo info) {
        // Mixin merges this class into MinecraftServer, so this is the server; the cast through
        // Object gets past the compiler.
        BisectHosting.getInstance().onTick((MinecraftServer) (Object) this);
    }
}
