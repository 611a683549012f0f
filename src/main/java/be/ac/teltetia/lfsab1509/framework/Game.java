/*
 * Hands out the input, file, graphics and audio services and Android context, and switches the
 * current screen.
 */
package be.ac.teltetia.lfsab1509.framework;

import android.content.Context;

public interface Game {

	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getInitScreen();

	public Context getContext();

}
