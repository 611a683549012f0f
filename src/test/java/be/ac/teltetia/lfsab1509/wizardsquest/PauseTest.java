/*
 * Opens the pause menu of a running game on map 6 and checks each option switch, saving, resuming
 * and leaving. state reads the screen's private state field. timerThreads counts threads named
 * with java.util.Timer's default Timer- prefix, to see whether saving adds threads.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	@After
	public void close() {
		Device.stop();
	}

	private static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	private static String state(SampleGame game) {
		return Device.<Object>field(game.getCurrentScreen(), "state").toString();
	}

	@Test
	public void thePauseMenuSwitchesOptionsSavesResumesAndLeaves() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(0, 77, Device.NO_SPELLS, "0,0,0,0,0,0", Device.NO_SKILLS, Device.NO_ITEMS, 0, 6));
		// 10,10 pauses; the four icons at x 750, y 50 to 200, switch gamepad, mute, stories and
		// vibration.
		Device.tap(game, 10, 10);
		assertEquals("Paused", state(game));
		assertTrue("the gamepad icon", Device.shows(game, "gamepad.png", 750, 50, 20, 20));

		Device.tap(game, 750, 50);
		assertFalse(Assets.isGamePad);
		assertTrue(Device.shows(game, "nogamepad.png", 750, 50, 20, 20));
		Device.tap(game, 750, 100);
		assertTrue(Assets.isMute);
		Device.tap(game, 750, 150);
		assertFalse(Assets.isScripted);
		Device.tap(game, 750, 200);
		assertFalse(Assets.isVibrating);

		Device.tap(game, 700, 300);
		// The count is taken after the first save, so the next two saves must leave it unchanged.
		long timers = timerThreads();
		Device.tap(game, 700, 300);
		Device.tap(game, 700, 300);
		assertEquals("saving starts no thread", timers, timerThreads());
		String[] saved = Device.readSave().split("-");
		assertEquals("77", saved[1]);
		// Fields 11 to 14 of the save are mute, gamepad, vibration and stories.
		assertEquals("mute, no gamepad, no vibration, no stories", "true,false,false,false",
				saved[11] + "," + saved[12] + "," + saved[13] + "," + saved[14]);

		// 400,130 resumes; back on a running game pauses it again.
		Device.tap(game, 400, 130);
		assertEquals("Running", state(game));
		game.onBackPressed();
		assertEquals("back pauses", "Paused", state(game));

		// 400,300 leaves to the menu, which switches the music to the menu theme.
		Device.tap(game, 400, 300);
		Device.waitForScreen(game, MainMenuScreen.class);
		assertSame(Assets.menutheme, SampleGame.currentMusic);
	}
}
