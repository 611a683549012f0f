/*
 * Controls one piece of music: playback, pause, stop, rewind, looping, volume and disposal.
 */
package be.ac.teltetia.lfsab1509.framework;

public interface Music {

	public void play();

	public boolean isPlaying();

	public boolean isStopped();

	public boolean isLooping();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public void pause();

	public void stop();

	public void seekBegin();

	public void dispose();
}
