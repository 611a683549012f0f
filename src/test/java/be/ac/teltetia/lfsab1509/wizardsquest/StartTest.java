/*
 * Starts the app under Robolectric and checks what the main menu shows. With a written save, the
 * test checks the options, counters and theme it loads and the icons it draws. With permissions
 * missing, it checks the single request made at start.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@After
	public void close() {
		Device.stop();
	}

	@Test
	public void startReachesTheMenuWithTheSavedOptionsAndItsTheme() throws Exception {
		// The save is one dash-separated string; the assertions below check the values the menu
		// takes from it.
		Device.writeSave("0-0-1,false,false,false-0,0,0,0,0,0-1,false,false,false-6,0"
				+ "-2-3-true-false-false-true-false-true-true-false-5");
		SampleGame game = Device.start();
		Device.waitForScreen(game, MainMenuScreen.class);

		assertSame(Assets.menutheme, SampleGame.currentMusic);
		assertTrue(SampleGame.currentMusic.isPlaying());
		assertTrue(Assets.isMute);
		assertFalse(Assets.isGamePad);
		assertEquals(5, SampleGame.death);
		assertEquals(3, SampleGame.getCurrentMap());
		assertEquals(2, GameScreen.gamefinished);
		// Icons are probed by image and point. The mute icon sits near (740, 390), and badges
		// appear at y 60 and 80 but not at y 100, which matches a gamefinished count of 2.
		assertTrue("muted icon", Device.shows(game, "mute.png", 740, 390, 10, 10));
		assertTrue("first badge", Device.shows(game, "gamefinished.png", 90, 60, 10, 10));
		assertTrue("second badge", Device.shows(game, "gamefinished.png", 90, 80, 10, 10));
		assertFalse("no third badge", Device.shows(game, "gamefinished.png", 90, 100, 10, 10));
		assertNull("granted, nothing is asked", shadowOf(game).getLastRequestedPermission());
	}

	@Test
	public void startWithoutPermissionsAsksForTheMicrophoneAndTheStorageAtOnce() {
		SampleGame game = Device.startGranting();
		Device.waitForScreen(game, MainMenuScreen.class);

		// Both permissions must be asked for in one request, in this order.
		assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				shadowOf(game).getLastRequestedPermission().requestedPermissions);
	}
}
