package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.framework.implementation.AndroidFastRenderView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The device's part that Robolectric does not give by itself: mounted external storage, an
 * accelerometer, media info for the music and videos, and a microphone that records in real time.
 * Then the game is started as Android starts it, and its own render thread runs.
 */
public final class Device {
	/** One microphone frame of 1024 samples at 44.1 kHz takes about 23 ms. */
	private static final long FRAME_MILLIS = 23;

	/** What the microphone hears; silence unless a test sets a sound. */
	public static volatile byte[] microphone;

	private Device() {
	}

	public static SampleGame start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(2000, 0));
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		microphone = null;
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
				try {
					Thread.sleep(FRAME_MILLIS);
				} catch (InterruptedException e) {
					return 0;
				}
				byte[] sound = microphone;
				for (int i = 0; i < sizeInBytes; i++) {
					audioData[offsetInBytes + i] = sound == null ? 0 : sound[i % sound.length];
				}
				return sizeInBytes;
			}
		});
		return Robolectric.buildActivity(SampleGame.class).setup().get();
	}

	public static AndroidFastRenderView renderView(SampleGame game) {
		return (AndroidFastRenderView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Waits, running the main looper's posts, until the condition holds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			pause(10);
		}
	}

	public static void waitForScreen(SampleGame game, Class<? extends Screen> screen) {
		waitFor(screen.getSimpleName(), () -> screen.isInstance(game.getCurrentScreen()));
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** A finger put down on the game view, at frame buffer coordinates. */
	public static void down(SampleGame game, int x, int y) {
		send(game, MotionEvent.ACTION_DOWN, x, y);
	}

	public static void up(SampleGame game, int x, int y) {
		send(game, MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: down, then up a few ticks later. */
	public static void tap(SampleGame game, int x, int y) {
		down(game, x, y);
		pause(80);
		up(game, x, y);
		pause(80);
	}

	private static void send(SampleGame game, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		renderView(game).dispatchTouchEvent(event);
		event.recycle();
	}

	/** Writes the last whole frame: the render thread stops between two frames for the copy. */
	public static void savePng(SampleGame game, String path) throws IOException {
		AndroidFastRenderView view = renderView(game);
		view.pause();
		Bitmap frame = view.getFrameBuffer().copy(Bitmap.Config.ARGB_8888, false);
		view.resume();
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
