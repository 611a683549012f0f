/*
 * Creates music and sound objects from file names for game audio.
 */
package be.ac.teltetia.lfsab1509.framework;

public interface Audio {
	public Music createMusic(String file);

	public Sound createSound(String file);
}
