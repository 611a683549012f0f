package be.ac.teltetia.lfsab1509.framework;

import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;

/**
 * One screen of the game. The render loop updates and paints the current screen every tick.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void paint(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backButton();

	/**
	 * True when the touch lies in the width x height area whose top-left corner is (x, y).
	 */
	protected boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		return event.x >= x && event.x < x + width && event.y >= y && event.y < y + height;
	}
}
