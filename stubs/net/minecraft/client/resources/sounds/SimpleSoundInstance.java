// Stand-in for Minecraft's SimpleSoundInstance (not the real game): one sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(ResourceLocation location, float volume) {
    public static SimpleSoundInstance m_263171_(SoundEvent sound, float volume) {
        return new SimpleSoundInstance(sound.location(), volume);
    }
}
