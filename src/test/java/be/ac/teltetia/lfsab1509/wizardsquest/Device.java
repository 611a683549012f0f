package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.IOException;
import java.io.InputStream;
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

	private static ActivityController<SampleGame> controller;

	private Device() {
	}

	/** Starts the game on a device where the player has granted the microphone and the storage. */
	public static SampleGame start() {
		return startGranting(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static SampleGame startGranting(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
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
		controller = Robolectric.buildActivity(SampleGame.class).setup();
		return controller.get();
	}

	/** Closes the game as Android does when the user leaves it; its threads end. */
	public static void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** One accelerometer reading, in m/s2, taken at the given time. */
	public static void accelerometer(float x, float y, float z, long timestampNanos) {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(timestampNanos)
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
	}

	public static final String NO_SPELLS = "1,false,false,false;2,false,false,false;3,false,false,false;"
			+ "4,false,false,false;5,false,false,false";
	public static final String NO_SKILLS = NO_SPELLS;
	/** The health skill at level 3: 300 health, for tests where the wizard takes hits. */
	public static final String HEALTHY = "1,false,false,false;2,false,false,false;3,false,false,false;"
			+ "4,false,false,false;5,true,true,true";
	public static final String NO_ITEMS = "6,0;7,0;8,0;9,0;10,0";

	/**
	 * A save line: xp, money, spells, the six slots (left1, left2, right1, right2, fav1, fav2),
	 * skills, items, finished games and map; the first death is done, sound on, gamepad,
	 * vibration and stories on, tutorial done, no deaths.
	 */
	public static String save(int xp, int money, String spells, String slots, String skills, String items,
			int finished, int map) {
		return xp + "-" + money + "-" + spells + "-" + slots + "-" + skills + "-" + items + "-" + finished
				+ "-" + map + "-false-false-false-false-true-true-true-false-0";
	}

	/** Starts the game and continues the saved one, as a player does from the menu. */
	public static SampleGame continueGame(String save) throws IOException {
		writeSave(save);
		SampleGame game = start();
		waitForScreen(game, be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen.class);
		tap(game, 300, 270);
		waitForScreen(game, be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen.class);
		return game;
	}

	/** Runs the action on this thread while the game's render thread waits between two ticks. */
	public static void betweenTicks(SampleGame game, Runnable action) {
		AndroidFastRenderView view = renderView(game);
		view.pause();
		action.run();
		view.resume();
	}

	/** The first entity of that class on the current map, or null. */
	public static <T> T entity(Class<T> type) {
		for (Object e : be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen.getListEntity()) {
			if (type.isInstance(e)) {
				return type.cast(e);
			}
		}
		return null;
	}

	/** Touches through the story boxes that the map opens with. */
	public static void readStories(SampleGame game) {
		waitFor("the stories to end", () -> {
			if (be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario.getScenario() == 0) {
				return true;
			}
			tap(game, 400, 240);
			return false;
		});
	}

	/** The save file that a former session left on the device. */
	public static void writeSave(String line) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "Wizard's_Quest");
		dir.mkdirs();
		Files.write(new File(dir, "save.txt").toPath(), line.getBytes(StandardCharsets.UTF_8));
	}

	public static String readSave() throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "Wizard's_Quest/save.txt");
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	/** The colour of a pixel of the last whole frame. */
	public static int pixel(SampleGame game, int x, int y) {
		int[] color = new int[1];
		betweenTicks(game, () -> color[0] = renderView(game).getFrameBuffer().getPixel(x, y));
		return color[0];
	}

	/** True when the frame shows the asset image's pixel at (x, y), within RGB 565's precision. */
	public static boolean shows(SampleGame game, String asset, int x, int y, int assetX, int assetY)
			throws IOException {
		Bitmap image;
		try (InputStream in = game.getAssets().open(asset)) {
			image = BitmapFactory.decodeStream(in);
		}
		int a = image.getPixel(assetX, assetY);
		int b = pixel(game, x, y);
		return Math.abs(Color.red(a) - Color.red(b)) <= 8 && Math.abs(Color.green(a) - Color.green(b)) <= 4
				&& Math.abs(Color.blue(a) - Color.blue(b)) <= 8;
	}

	/** A private field of the game, read the way a debugger would. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a private field of the game, the way a debugger would. */
	public static void set(Object owner, String name, Object value) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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

	/** Waits until a screen of that class is current and stays so for a few ticks. */
	public static void waitForScreen(SampleGame game, Class<? extends Screen> screen) {
		waitFor(screen.getSimpleName(), () -> {
			Screen current = game.getCurrentScreen();
			if (!screen.isInstance(current)) {
				return false;
			}
			pause(150);
			return game.getCurrentScreen() == current;
		});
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

	/** The finger dragged to (x, y). */
	public static void move(SampleGame game, int x, int y) {
		send(game, MotionEvent.ACTION_MOVE, x, y);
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
		Bitmap[] frame = new Bitmap[1];
		betweenTicks(game, () -> frame[0] = renderView(game).getFrameBuffer().copy(Bitmap.Config.ARGB_8888, false));
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame[0].compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
