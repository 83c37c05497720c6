// Stand-in for Minecraft's SoundManager (not the real game): prints each sound played.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
        System.out.println("sound " + sound.location());
    }
}
