/*
 * A short sound effect played at a chosen volume, then disposed.
 */
package be.ac.teltetia.lfsab1509.framework;

public interface Sound {
	public void play(float volume);

	public void dispose();
}
