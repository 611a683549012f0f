package be.ac.teltetia.lfsab1509.wizardsquest;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;
import android.widget.VideoView;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Music;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.framework.implementation.AndroidGame;
import be.ac.teltetia.lfsab1509.framework.implementation.DetectorThread;
import be.ac.teltetia.lfsab1509.framework.implementation.RecorderThread;
import be.ac.teltetia.lfsab1509.framework.implementation.ShakeDetector;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.SplashLoadingScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represent the started method of the game, it starts what has to be
 * shown first (SplashLoading Screen, GameScreen...), by creating the
 * corresponding screen and also initiate the different listeners (Shake, gyro,
 * whistle)
 * 
 */
public class SampleGame extends AndroidGame implements SensorEventListener {
	/**
	 * The current music playing
	 */
	public static Music currentMusic;
	/**
	 * The string representing the map to display, containing every letter for
	 * every block, temply opened by InputStream
	 */
	public static String map;
	/**
	 * The resource id of the current map loaded
	 */
	public static int currentid;
	/**
	 * The current number of the map
	 */
	public static int currentmap;

	/**
	 * Minimum count from ShakeDetector before a shake reaches the game screen. A count of 1 is
	 * dropped, and 2 or more is forwarded.
	 */
	private final int SHAKE_EVENT_THRESHOLD = 2;

	/**
	 * Boolean to know if the tutorial is still active or not, if true it means
	 * its active
	 */
	public static boolean tutorial = true;
	/**
	 * Boolean to know if it's the first tutorial, it's set to true if it is
	 */
	public static boolean firstTuto = true;
	/**
	 * Boolean to know if it's a new game started, it's set to true if it is
	 */
	public static boolean newgame;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	boolean firstTimeCreate = true;
	private RecorderThread recorderThread;
	private DetectorThread detectorThread;
	private boolean playingVideo;
	private Vibrator vibrator;
	public static int death = 0;

	/**
	 * Shakes only matter in a GameScreen. On any other screen they are dropped.
	 */
	private void handleShakeEvent(int count) {
		if (count >= SHAKE_EVENT_THRESHOLD) {
			Screen s = getCurrentScreen();
			if (s instanceof GameScreen) {
				((GameScreen) s).shakeEvent();
			}
		}
	}

	/**
	 * .Starts the recording with the used parameters initiate when
	 * recordingThread created
	 */
	public void startWhistleDetection() {
		// The recorder starts before the detector, which was built around it.
		recorderThread.startRecording();
		detectorThread.start();
	}

	/**
	 * Stops the detection of the whistle by stopping the recordingThread class
	 * and the detectionThread by calling their respective methods
	 */
	public void stopWhistleDetection() {
		// The null checks let this run before onCreate has built the threads, and from both
		// onPause and onStop.
		if (detectorThread != null) {
			detectorThread.stopDetection();
		}
		if (recorderThread != null) {
			recorderThread.stopRecording();
		}
	}

	private void handleWhistleEvent() {
		Screen s = getCurrentScreen();
		if (s instanceof GameScreen) {
			((GameScreen) s).whistleEvent();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		mShakeDetector = new ShakeDetector();
		mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

			@Override
			public void onShake(int count) {
				handleShakeEvent(count);
			}
		});

		recorderThread = new RecorderThread();
		detectorThread = new DetectorThread(recorderThread);
		detectorThread.setOnWhistleListener(new DetectorThread.OnWhistleListener() {

			public void onWhistle() {
				handleWhistleEvent();
			}

		});
		// Detection starts here, but onResume runs right after onCreate, stops it and builds a new
		// pair.
		startWhistleDetection();
		vibrator = (Vibrator) this.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		requestMissingPermissions();

	}

	/**
	 * From Android 6 on, the microphone (whistle) and the storage (save) are granted only when
	 * asked for while the game runs. onResume runs after the answer and starts the detection again;
	 * a refusal leaves the game without whistle and save.
	 */
	private void requestMissingPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		List<String> missing = new ArrayList<String>();
		for (String permission : new String[] { Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE }) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			requestPermissions(missing.toArray(new String[missing.size()]), 1);
		}
	}

	/**
	 * Makes the screen following the SplashLoadingScreen first. It's changed
	 * only for the first time called, by loading the assets, and returns the
	 * new screen SplashLoadingScreen
	 */
	public Screen getInitScreen() {
		// Assets load once per activity instance. Later calls reuse them.
		if (firstTimeCreate) {
			Assets.load(this);
			firstTimeCreate = false;
		}
		// loading first map
		InputStream mapoo = getResources().openRawResource(R.raw.map0);
		if (newgame) {
			newgame = false;
		}
		map = convertStreamToString(mapoo);
		return new SplashLoadingScreen(this);
	}

	/**
	 * Shows the corresponded map, by selecting the map's id thanks to the id
	 * given in parameter, and then by InputStream with the getResources method
	 * of AndroidGame to open the array of the map
	 * 
	 * @param mapid
	 *            the id of the map to load
	 */
	public void changeMap(int mapid) {
		// Only ids 0 to 7 have a map. Tutorial mode is switched on by map 0 and off by every other
		// listed map.
		switch (mapid) {
		case 0:
			currentid = R.raw.map0;
			if (newgame) {
				newgame = false;
			}
			tutorial = true;
			break;

		case 1:
			currentid = R.raw.map1;
			tutorial = false;
			break;

		case 2:
			currentid = R.raw.map2;
			tutorial = false;
			break;
		case 3:
			currentid = R.raw.map3;
			tutorial = false;
			break;
		case 4:
			currentid = R.raw.boss;
			tutorial = false;
			break;
		case 5:
			currentid = R.raw.map2a;
			tutorial = false;
			break;
		case 6:
			currentid = R.raw.map2b;
			tutorial = false;
			break;
		case 7:
			currentid = R.raw.map2c;
			tutorial = false;
			break;
		default:
			currentid = -1;
			break;

		}
		// The new number is recorded here, so a later Saver.saveWizard stores it.
		currentmap = mapid;
		map = convertStreamToString(getResources().openRawResource(currentid));
		this.setScreen(new GameScreen(this));
	}

	/**
	 * Changes the font of the text used by selecting the corresponded font in
	 * the assets and by setting to the paper besides of the text.
	 * 
	 * @param game
	 *            The game used by the screen using this method
	 * @param paint
	 *            The paper given by the hud who's calling this method, his
	 *            font's going to be changed
	 * @param font
	 *            The font chosen to replace the currentone
	 */
	public static void changeFont(Game game, Paint paint, int font) {
		Typeface type;
		if (game instanceof SampleGame) {
			// Font 1 selects OldLondon.ttf, and any other value, including 0, selects Minusio.ttf.
			// A game that is not a SampleGame leaves the paint's typeface unchanged.
			if (font == 1) {
				type = Typeface.createFromAsset(((SampleGame) game).getAssets(), "OldLondon.ttf");
			} else {
				type = Typeface.createFromAsset(((SampleGame) game).getAssets(), "Minusio.ttf");
			}
			paint.setTypeface(type);
		}

	}

	public void vibrate(long duration) {
		vibrator.vibrate(duration);
	}

	/**
	 * If the video intro is running, stops it when back buttons is pressed, in
	 * any other case, forwards the back button to the current screen
	 */

	@Override
	public void onBackPressed() {
		if (playingVideo) {
			if (video != null) {
				video.stopPlayback();
			}
			playingVideo = false;
			currentMusic.play();
			// setContentView must run on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					setContentView(renderView);
				}

			});

		} else {
			this.getCurrentScreen().backButton();
		}
	}

	/**
	 * Converts the inputstream of the map's id thanks to the map's id
	 * 
	 * @param inputstream
	 *            The stream of the map to read to load it
	 * @return the map represented by the inputstream
	 */
	private static String convertStreamToString(InputStream inputstream) {
		String readLine;
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
		StringBuilder answer = new StringBuilder();
		try {
			// Every line gets a trailing newline, so a resource holding "ab\ncd" comes back as
			// "ab\ncd\n". After a read error the lines read so far are returned.
			while ((readLine = reader.readLine()) != null) {
				answer.append(readLine + "\n");
			}
		} catch (IOException e) {
			Log.w("LOG", e.getMessage());
		} finally {
			try {
				// The stream is closed in every case, so callers must not reuse it.
				inputstream.close();
			} catch (IOException e) {
				Log.w("LOG", e.getMessage());
			}
		}
		return answer.toString();
	}

	/**
	 * Pauses the current music currently playing to play the new given music
	 * 
	 * @param m
	 *            the new music to be played
	 */
	public static void changeMusic(Music m) {
		// The old track is rewound so it starts from the beginning the next time it plays. Both
		// currentMusic and m must be non-null.
		currentMusic.pause();
		currentMusic.seekBegin();
		currentMusic = m;
		currentMusic.play();
	}

	// the video intro used
	private String pathVideo;
	private VideoView video;

	@Override
	public void onResume() {
		super.onResume();
		stopWhistleDetection();

		// A fresh recorder and detector are built on every resume, replacing the pair stopped in
		// onPause instead of restarting them.
		recorderThread = new RecorderThread();
		detectorThread = new DetectorThread(recorderThread);
		detectorThread.setOnWhistleListener(new DetectorThread.OnWhistleListener() {

			public void onWhistle() {
				handleWhistleEvent();
			}

		});
		startWhistleDetection();
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		// The accelerometer feeds both tilt handling (this) and the shake detector. Both are
		// unregistered in onPause.
		mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
		// currentMusic must already be set by the time the activity resumes.
		currentMusic.play();
	}

	@Override
	public void onPause() {
		currentMusic.pause();
		mSensorManager.unregisterListener(mShakeDetector);
		mSensorManager.unregisterListener(this);
		stopWhistleDetection();
		super.onPause();
	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		stopWhistleDetection();
		super.onStop();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Unreliable readings are skipped. Any other accuracy value is acted on.
		if (event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE) {
			Screen s = getCurrentScreen();
			if (s instanceof GameScreen) {
				// The y axis splits into three bands around a dead zone. A value of 5.0 tilts
				// right, -5.0 tilts left, and anything from -4 to 4 inclusive, such as 4.0 or
				// -4.0, counts as centred.
				if (event.values[1] > 4) {
					((GameScreen) s).gyroRightEvent();
				} else if (event.values[1] < -4) {
					((GameScreen) s).gyroLeftEvent();
				} else {
					((GameScreen) s).gyroCenterEvent();
				}
			}
		}
	}

	/**
	 * Set the intro video's path for the video and then prepare it to start
	 * playing
	 * 
	 * @param path
	 *            The path of the intro's video
	 */
	public void startVideo(String path) {
		// From this point a back press skips the video instead of reaching the current screen.
		playingVideo = true;
		currentMusic.stop();
		runOnUiThread(new Runnable() {
			public void run() {
				setContentView(R.layout.home_video);
				// path is appended straight after the package name, so it must begin with "/".
				pathVideo = "android.resource://" + getApplicationContext().getPackageName() + path;
				video = (VideoView) findViewById(R.id.video);
				if (pathVideo == null || pathVideo.length() == 0) {
					Toast.makeText(SampleGame.this, "File URL/path is empty", Toast.LENGTH_LONG).show();

				} else {
					video.setVideoPath(pathVideo);
					
					video.start();
					video.requestFocus();

				}
				// When the video ends on its own, the same steps as a back press restore the music
				// and the game view.
				video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						playingVideo = false;
						currentMusic.play();
						runOnUiThread(new Runnable() {
							public void run() {
								setContentView(renderView);
							}

						});

					}
				});

			}
		});

	}

	/**
	 * Get the current map
	 * 
	 * @return current map, a number
	 */
	public static int getCurrentMap() {
		return currentmap;
	}

	/**
	 * modify the current map
	 * 
	 * @param m
	 *            map you want to have / go
	 */
	public static void setCurrentMap(int m) {
		currentmap = m;
	}

}
