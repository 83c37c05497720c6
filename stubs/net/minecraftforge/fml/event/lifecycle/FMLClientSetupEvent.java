// Stand-in for Forge's FMLClientSetupEvent (not the real Forge): posted on the mod bus after common setup, on a client.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
