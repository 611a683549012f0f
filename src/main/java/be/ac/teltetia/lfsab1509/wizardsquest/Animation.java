package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.framework.Image;

import java.util.ArrayList;

/**
 * The {@code Animation} is an ArrayList of all the images for an animation (frame). Timer based
 * animation for all the images.
 */
public class Animation {

	/**
	 * Used to create an animation frame.
	 * 
	 */
	private class AnimFrame {

		/**
		 * Represents an animation frame, one image.
		 */
		Image image;
		/**
		 * The end time is cumulative from the start of the animation, not the frame's own length.
		 * Durations 100, 100 and 80 give end times 100, 200 and 280, with totalDuration 280.
		 */
		long endTime;

		public AnimFrame(Image image, long endTime) {
			this.image = image;
			this.endTime = endTime;
		}
	}

	/**
	 * Array (ArrayList) that contains all of the frames used in one animation.
	 */
	private ArrayList<AnimFrame> frames;

	/**
	 * Timer shared between all of the frames for the animation.
	 */
	private long totalDuration;

	private long animTime;
	private int currentFrame;

	private boolean finished;

	private boolean repeated;

	/**
	 * Default constructor. Sets the values of all the global variables.
	 */
	public Animation() {
		finished = false;
		repeated = true;
		frames = new ArrayList<AnimFrame>();
		totalDuration = 0;

		synchronized (this) {
			animTime = 0;
			currentFrame = 0;
		}
	}

	/**
	 * Adds an image to an animation frame.
	 * 
	 * @param image
	 *            the image to add.
	 * @param duration
	 *            the duration of the image.
	 */
	public synchronized void addFrame(Image image, long duration) {
		// The duration is added before the frame is created so that the frame stores its own end
		// time. The last frame's endTime therefore always equals totalDuration.
		totalDuration += duration;
		frames.add(new AnimFrame(image, totalDuration));
	}

	/**
	 * Update the animation frames (image) according to elapsedTime
	 * 
	 * @param elapsedTime
	 *            the time elapsed since the last update.
	 */
	public synchronized void update(long elapsedTime) {
		// With no frames totalDuration is 0, and the modulo below would divide by zero, so nothing
		// is updated.
		if (frames.size() >= 1) {
			animTime += elapsedTime;

			if (animTime >= totalDuration) {
				// This wraps the time back into range, for example 290 with a total of 280 gives
				// 10. It keeps animTime below the last endTime, so the loop below cannot run past
				// the last frame.
				animTime = animTime % totalDuration;

				// A non-repeating animation keeps its current frame. The wrapped time is below
				// that frame's end, so it stays on the last image. finished is set in both cases.
				if (repeated) {
					currentFrame = 0;
				}
				finished = true;
			}

			// Uses > rather than >=, so a time equal to a frame's endTime still shows that frame.
			while (animTime > getFrame(currentFrame).endTime) {
				currentFrame++;
			}
		}
	}

	/**
	 * This only affects non-repeating animations. It rewinds to the first frame and its time, but
	 * sets finished instead of clearing it: callers that replay it clear finished themselves.
	 */
	public void restart() {
		if (repeated == false) {
			finished = true;
			currentFrame = 0;
			animTime = 0;
		}
	}

	/**
	 * Get the current image for the frame.
	 * 
	 * @return an Image from the ArrayList<AnimFrame> frames
	 */
	public synchronized Image getImage() {
		// Returns null when no frame has been added yet.
		if (frames.size() == 0) {
			return null;
		} else {
			return getFrame(currentFrame).image;
		}
	}

	/**
	 * Get the frame (animation frame with an image 'integrated'.
	 * 
	 * @param i
	 *            the index for the image to obtain,
	 * @return an animation frame (from the ArrayList<AnimFrame> frames)
	 */
	private AnimFrame getFrame(int i) {
		return frames.get(i);
	}

	public boolean hasFinished() {
		return finished;
	}

	public void setFinished(boolean value) {
		finished = value;
	}

	public void setRepeated(boolean reply) {
		repeated = reply;
	}

	public void setCurrFrame(int numFrame) {
		currentFrame = numFrame;
	}

	public int getCurrFrame() {
		return currentFrame;
	}
}
