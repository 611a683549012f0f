package be.ac.teltetia.lfsab1509.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game view. Its thread updates and paints the current screen into the frame buffer on every
 * tick, then copies the frame buffer to the surface when the surface gives a canvas.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	/**
	 * A tick lasts at least one 60 fps frame. deltaTime counts hundredths of a second, so it is
	 * never below 1.6 and the screens' int counters move on every tick.
	 */
	private static final long TICK_NANOS = 1000000000L / 60;
	/**
	 * A long tick (a loading screen's work) counts as this many hundredths at most.
	 */
	private static final float MAX_DELTA = 3.15f;

	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final SurfaceHolder holder;
	private Thread renderThread;
	private volatile boolean running;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this, "render");
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			long tickStart = System.nanoTime();
			float deltaTime = Math.min((tickStart - startTime) / 10000000.0f, MAX_DELTA);
			startTime = tickStart;

			game.getCurrentScreen().update(deltaTime);
			// The screen is read again: the update may have switched to another one.
			game.getCurrentScreen().paint(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.getClipBounds(dstRect);
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
				holder.unlockCanvasAndPost(canvas);
			}

			long rest = TICK_NANOS - (System.nanoTime() - tickStart);
			if (rest > 0) {
				try {
					Thread.sleep(rest / 1000000, (int) (rest % 1000000));
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public void pause() {
		running = false;
		while (renderThread != null) {
			try {
				renderThread.join();
				renderThread = null;
			} catch (InterruptedException e) {
				// retry until the thread has ended
			}
		}
	}

	/**
	 * The frame buffer that the screens draw into.
	 */
	public Bitmap getFrameBuffer() {
		return frameBuffer;
	}
}
