// Stand-in for Forge's EventPriority (not the real Forge): the order listeners are called in, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
