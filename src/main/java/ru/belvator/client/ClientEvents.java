/*
 * Subscribes the static event handlers of BoundaryRenderer and BlockAnimationHandler to the Forge
 * event bus when register is called, beside the client-only subscription declared on this class.
 */
package ru.belvator.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belvator", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    public static void register() {

        MinecraftForge.EVENT_BUS.register(BoundaryRenderer.class);
        MinecraftForge.EVENT_BUS.register(BlockAnimationHandler.class);
    }
}
