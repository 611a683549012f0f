package be.ac.teltetia.lfsab1509.framework.implementation;

import be.ac.teltetia.lfsab1509.framework.Input;

import java.util.List;

/**
 * The game's Input, read from the touch handler of the game view.
 */
public class AndroidInput implements Input {
	private final TouchHandler touchHandler;

	public AndroidInput(TouchHandler touchHandler) {
		this.touchHandler = touchHandler;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
