// Stand-in for Minecraft's SoundManager: the client's sounds, heard in its level. Nothing is heard here, so a sound stays active once played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	private final Minecraft minecraft;
	private final List<SoundInstance> playing = new ArrayList<>();

	public SoundManager(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void m_120367_(SoundInstance sound) {
		playing.add(sound);
		if (sound instanceof SimpleSoundInstance s && minecraft.f_91073_ != null)
			minecraft.f_91073_.m_7785_(s.x, s.y, s.z, s.sound, s.source, s.volume, s.pitch, false);
	}

	public boolean m_120403_(SoundInstance sound) {
		return playing.contains(sound);
	}
}
