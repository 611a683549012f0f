/*
 * Registers itself as the view's touch listener and keeps one slot per pointer index for the
 * pointers currently down. It queues a TouchEvent for each pointer that goes down, goes up or
 * moves, with coordinates multiplied by the game's scale factors. onTouch on the UI thread and
 * getTouchEvents on the render thread both lock this object, so each event is taken once, in order
 * of arrival.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's motion events, one per pointer, into TouchEvents in frame buffer coordinates.
 * The UI thread adds them and the render thread takes them.
 */
public class MultiTouchHandler implements TouchHandler {
	/**
	 * Pointers with an index of 10 or more are not tracked and make no events.
	 */
	private static final int MAX_TOUCHPOINTS = 10;

	private final boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	private final int[] touchX = new int[MAX_TOUCHPOINTS];
	private final int[] touchY = new int[MAX_TOUCHPOINTS];
	private final int[] id = new int[MAX_TOUCHPOINTS];
	private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	private final float scaleX;
	private final float scaleY;

	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int pointerIndex = event.getActionIndex();
			int pointerCount = event.getPointerCount();
			// Slots at or past the pointer count are cleared on every event, so a slot above the
			// current pointers never keeps an old id.
			for (int i = 0; i < MAX_TOUCHPOINTS; i++) {
				if (i >= pointerCount) {
					isTouched[i] = false;
					id[i] = -1;
					continue;
				}
				if (event.getAction() != MotionEvent.ACTION_MOVE && i != pointerIndex) {
					// Only the pointer of a down or up event changes; the others are left as they are.
					continue;
				}
				TouchEvent touchEvent;
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					touchEvent = newEvent(TouchEvent.TOUCH_DOWN, event, i);
					isTouched[i] = true;
					// The pointer id is stored so the getters can find a pointer's slot by its id.
					id[i] = event.getPointerId(i);
					touchEventsBuffer.add(touchEvent);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					touchEvent = newEvent(TouchEvent.TOUCH_UP, event, i);
					isTouched[i] = false;
					id[i] = -1;
					touchEventsBuffer.add(touchEvent);
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent = newEvent(TouchEvent.TOUCH_DRAGGED, event, i);
					isTouched[i] = true;
					id[i] = event.getPointerId(i);
					touchEventsBuffer.add(touchEvent);
					break;
				default:
					break;
				}
			}
			// Returning true consumes the event, so the view keeps receiving the rest of the
			// gesture.
			return true;
		}
	}

	private TouchEvent newEvent(int type, MotionEvent event, int index) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		// On a 1600 x 960 display both scales are 0.5, so a touch at (1200, 900) becomes (600,
		// 450); the same position is kept in the slot for getTouchX and getTouchY.
		touchEvent.x = touchX[index] = (int) (event.getX(index) * scaleX);
		touchEvent.y = touchY[index] = (int) (event.getY(index) * scaleY);
		return touchEvent;
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			int index = getIndex(pointer);
			return index >= 0 && index < MAX_TOUCHPOINTS && isTouched[index];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			int index = getIndex(pointer);
			return index < 0 || index >= MAX_TOUCHPOINTS ? 0 : touchX[index];
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			int index = getIndex(pointer);
			return index < 0 || index >= MAX_TOUCHPOINTS ? 0 : touchY[index];
		}
	}

	/**
	 * Hands over the events received since the last call.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// Copying and clearing under the lock means an event added by the UI thread lands
			// either in this batch or in the next one.
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}

	// returns the index for a given pointerId or -1 if no index.
	private int getIndex(int pointerId) {
		for (int i = 0; i < MAX_TOUCHPOINTS; i++) {
			if (id[i] == pointerId) {
				return i;
			}
		}
		return -1;
	}
}
