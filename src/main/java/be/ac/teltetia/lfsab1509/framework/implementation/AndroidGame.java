package be.ac.teltetia.lfsab1509.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.DisplayMetrics;

import be.ac.teltetia.lfsab1509.framework.Audio;
import be.ac.teltetia.lfsab1509.framework.FileIO;
import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Input;
import be.ac.teltetia.lfsab1509.framework.Screen;

/**
 * The Activity behind the game: it makes the 800 x 480 frame buffer, the view whose thread
 * updates and paints the current Screen into it, and the graphics, input, audio and file services.
 */
public abstract class AndroidGame extends Activity implements Game {
	public static final int FRAME_BUFFER_WIDTH = 800;
	public static final int FRAME_BUFFER_HEIGHT = 480;

	protected AndroidFastRenderView renderView;
	private Graphics graphics;
	private Audio audio;
	private Input input;
	private FileIO fileIO;
	private volatile Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT, Config.RGB_565);
		// Touches arrive in screen pixels and are scaled to the frame buffer.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float scaleX = (float) FRAME_BUFFER_WIDTH / metrics.widthPixels;
		float scaleY = (float) FRAME_BUFFER_HEIGHT / metrics.heightPixels;

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(new MultiTouchHandler(renderView, scaleX, scaleY));
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			screen.dispose();
		}
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/**
	 * The new screen becomes current at once, so a screen that sets another one while it is being
	 * shown leaves the last one set as the current screen. pause and resume belong to the
	 * activity's own pause and resume: a game screen's slots are static, and pausing the screen
	 * left would stop the reload timers of the screen that replaces it.
	 */
	@Override
	public void setScreen(Screen screen) {
		if (screen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		Screen old = this.screen;
		this.screen = screen;
		old.dispose();
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public Context getContext() {
		return this;
	}
}
