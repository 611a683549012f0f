package be.ac.teltetia.lfsab1509.framework.implementation;

import android.view.View;

import be.ac.teltetia.lfsab1509.framework.Input;

import java.util.List;

/**
 * 
 * Used to get the in-game manipulation with Android touch events.
 * 
 */
public interface TouchHandler extends View.OnTouchListener {
	/**
	 * Each query takes a pointer index, so several simultaneous touches can be tracked separately.
	 */
	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<Input.TouchEvent> getTouchEvents();

}
