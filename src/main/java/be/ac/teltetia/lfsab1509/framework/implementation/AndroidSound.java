/*
 * Plays one loaded sound from the shared SoundPool at the given volume on both channels, at
 * priority 0, once, at normal rate; dispose unloads its id.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.media.SoundPool;

import be.ac.teltetia.lfsab1509.framework.Sound;

/**
 * A sound loaded in the SoundPool.
 */
public class AndroidSound implements Sound {
	private final SoundPool soundPool;
	private final int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
