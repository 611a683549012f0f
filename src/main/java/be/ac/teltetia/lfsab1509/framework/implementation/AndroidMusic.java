/*
 * Keeps one MediaPlayer per track and an isPrepared flag that says whether the player can start
 * without being prepared again. stop() and the end of a non-looping track clear the flag, and the
 * next play() prepares the player before starting it. play, stop and the completion callback all
 * change the flag under the object's lock.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import be.ac.teltetia.lfsab1509.framework.Music;

import java.io.IOException;

/**
 * A music track played by its own MediaPlayer. After stop() the player is prepared again on the
 * next play().
 */
public class AndroidMusic implements Music, OnCompletionListener {
	private final MediaPlayer mediaPlayer;
	private boolean isPrepared;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		// The try block closes the descriptor once setDataSource and prepare are done, because the
		// player keeps its own reference to the data.
		try (AssetFileDescriptor descriptor = assetDescriptor) {
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
					descriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			mediaPlayer.setOnCompletionListener(this);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			synchronized (this) {
				if (!isPrepared) {
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.start();
			}
		} catch (IllegalStateException | IOException e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void stop() {
		if (!isPrepared) {
			return;
		}
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	@Override
	public void seekBegin() {
		// seekTo is not allowed on a stopped player, so a stopped track is left alone until play
		// prepares it again.
		if (isPrepared) {
			mediaPlayer.seekTo(0);
		}
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player can't be used again, so neither can this object.
		mediaPlayer.release();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			isPrepared = false;
		}
	}
}
