/*
 * Builds the game's Music and Sound objects from asset files. Each music track gets an asset
 * descriptor that AndroidMusic takes over. Every sound is loaded into one SoundPool shared by all
 * AndroidSound objects, so disposing a sound frees only its own id in that pool.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import be.ac.teltetia.lfsab1509.framework.Audio;
import be.ac.teltetia.lfsab1509.framework.Music;
import be.ac.teltetia.lfsab1509.framework.Sound;

import java.io.IOException;

/**
 * Music streams from an asset through a MediaPlayer; short sounds are loaded into a SoundPool.
 */
public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Makes the device volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// At most 20 sounds play at once, and they are tagged with the game usage.
		this.soundPool = new SoundPool.Builder().setMaxStreams(20)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
	}

	@Override
	public Music createMusic(String filename) {
		try {
			// The descriptor is not closed here: AndroidMusic closes it once its player has read
			// it.
			return new AndroidMusic(assets.openFd(filename));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound createSound(String filename) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
			return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
