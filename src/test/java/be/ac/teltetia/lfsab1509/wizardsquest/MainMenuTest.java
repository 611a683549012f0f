/*
 * Drives the main menu by tapping frame buffer coordinates. Its paths are new game with
 * confirmation, continue with and without a save line, the trailer video, the scrolling credits,
 * the mute switch and back. Results are read from the game's static state, from private fields
 * through Device.field, and from frame pixels compared with asset images through Device.shows.
 * menu() only starts the game and waits for MainMenuScreen, so each test writes its save line
 * before calling it, if it needs one.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.CreditScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	/**
	 * xp 120, money 340, fire level 1 in left1, two of item 6, no finished games, map 2, and 3
	 * deaths in the last field.
	 */
	static final String SAVE = "120-340-1,true,false,false;2,false,false,false;3,false,false,false;"
			+ "4,false,false,false;5,false,false,false-1,0,0,0,0,0-1,false,false,false;2,false,false,false;"
			+ "3,false,false,false;4,false,false,false;5,false,false,false-6,2;7,0;8,0;9,0;10,0"
			+ "-0-2-false-false-false-false-true-true-true-false-3";

	@After
	public void close() {
		Device.stop();
	}

	private SampleGame menu() {
		SampleGame game = Device.start();
		Device.waitForScreen(game, MainMenuScreen.class);
		return game;
	}

	@Test
	public void newGameAsksThenStartsTheTutorialOnMap0() throws Exception {
		// The save holds two finished games, and the menu reads this count back later.
		Device.writeSave(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", Device.NO_SKILLS, Device.NO_ITEMS, 2, 0));
		SampleGame game = menu();
		Device.tap(game, 250, 370);
		// The box is detected when pixel 60,50 matches pixel 10,10 of confirmation.png.
		assertTrue("the confirmation box shows", Device.shows(game, "confirmation.png", 60, 50, 10, 10));
		Device.tap(game, 500, 340);
		assertFalse("No closes the box", Device.shows(game, "confirmation.png", 60, 50, 10, 10));

		Device.tap(game, 250, 370);
		// 200,340 is Yes; the new game starts on map 0 in tutorial mode with the game theme
		// playing.
		Device.tap(game, 200, 340);
		Device.waitForScreen(game, GameScreen.class);
		assertEquals(0, SampleGame.getCurrentMap());
		assertTrue(SampleGame.tutorial);
		assertSame(Assets.gametheme, SampleGame.currentMusic);
		assertTrue(SampleGame.currentMusic.isPlaying());
		// gamefinished is 0 in the new game, although the save held 2.
		assertEquals(0, GameScreen.gamefinished);

		game.onBackPressed();
		// On the pause menu, 400,300 leaves to the menu without saving, as PauseTest also shows.
		Device.tap(game, 400, 300);
		Device.waitForScreen(game, MainMenuScreen.class);
		assertEquals("unsaved, the menu reads the saved count back", 2, GameScreen.gamefinished);
	}

	@Test
	public void continueLoadsTheSavedMapAndWizard() throws Exception {
		Device.writeSave(SAVE);
		SampleGame game = menu();
		// Field 16 of SAVE is read when the menu loads, before Continue is tapped.
		assertEquals("deaths of the save", 3, SampleGame.death);
		// 300,270 is Continue, the same tap that Device.continueGame uses.
		Device.tap(game, 300, 270);
		Device.waitForScreen(game, GameScreen.class);
		assertEquals(2, SampleGame.getCurrentMap());
		assertEquals(340, Wizard.getMoney());
		assertEquals(120, Wizard.getXp());
		assertEquals(1, GameScreen.getleft1ID());
		assertTrue(GameScreen.left1 instanceof be.ac.teltetia.lfsab1509.wizardsquest.spells.FireSpell);
	}

	@Test
	public void continueWithoutSaveStartsMap0AndCanSave() throws Exception {
		SampleGame game = menu();
		Device.tap(game, 300, 270);
		Device.waitForScreen(game, GameScreen.class);
		assertEquals(0, SampleGame.getCurrentMap());
		// 10,10 pauses and 700,300 saves, as in PauseTest.
		Device.tap(game, 10, 10);
		Device.tap(game, 700, 300);
		String[] fields = Device.readSave().split("-");
		// A save line has 17 fields, the same count Device.save builds; field 8 true means the
		// first death is still to come.
		assertEquals(17, fields.length);
		assertEquals("the first death is still to come", "true", fields[8]);
	}

	@Test
	public void demoPlaysTheTrailerUntilBackOrItsEnd() throws Exception {
		SampleGame game = menu();
		ViewGroup content = game.findViewById(android.R.id.content);
		// 590,270 opens the trailer, found through R.id.video.
		Device.tap(game, 590, 270);
		Device.waitFor("the trailer", () -> game.findViewById(R.id.video) != null);
		VideoView video = game.findViewById(R.id.video);
		assertEquals("android.resource://be.ac.teltetia.lfsab1509.wizardsquest/" + R.raw.trailer,
				shadowOf(video).getVideoPath());
		// The menu music is paused while the trailer plays and must play again once the render
		// view is back.
		assertFalse(SampleGame.currentMusic.isPlaying());

		game.onBackPressed();
		Device.waitFor("the game view", () -> content.getChildAt(0) == Device.renderView(game));
		assertTrue(SampleGame.currentMusic.isPlaying());
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);

		Device.tap(game, 590, 270);
		Device.waitFor("the trailer", () -> game.findViewById(R.id.video) != null);
		VideoView again = game.findViewById(R.id.video);
		// The end of the video is simulated by calling its completion listener directly, with a
		// null player.
		shadowOf(again).getOnCompletionListener().onCompletion(null);
		Device.waitFor("the game view", () -> content.getChildAt(0) == Device.renderView(game));
		assertTrue(SampleGame.currentMusic.isPlaying());
	}

	@Test
	public void creditsScrollPauseOnATouchAndBackReturnsToTheMenu() throws Exception {
		SampleGame game = menu();
		// 585,365 opens the credits, whose text moves up, so posTextY falls.
		Device.tap(game, 585, 365);
		Device.waitForScreen(game, CreditScreen.class);
		CreditScreen credits = (CreditScreen) game.getCurrentScreen();
		int start = Device.<Integer>field(credits, "posTextY");
		Device.pause(200);
		assertTrue("scrolls", Device.<Integer>field(credits, "posTextY") < start);

		// The finger stays down with no up event; after 100 ms, posTextY must not change over the
		// next 200 ms.
		Device.down(game, 400, 240);
		Device.pause(100);
		int paused = Device.<Integer>field(credits, "posTextY");
		Device.pause(200);
		assertEquals("a touch pauses it", paused, (int) Device.<Integer>field(credits, "posTextY"));

		game.onBackPressed();
		Device.waitForScreen(game, MainMenuScreen.class);
	}

	@Test
	public void muteSwitchesTheMusicAndItsIconAndBackEndsTheApp() throws Exception {
		SampleGame game = menu();
		// The icon at 740,390 is compared with pixel 10,10 of unmute.png, and with mute.png after
		// the tap.
		assertTrue(Device.shows(game, "unmute.png", 740, 390, 10, 10));
		Device.tap(game, 740, 390);
		assertTrue(Assets.isMute);
		assertTrue(Device.shows(game, "mute.png", 740, 390, 10, 10));
		Device.tap(game, 740, 390);
		assertFalse(Assets.isMute);

		// Back on the main menu is expected to kill the process.
		game.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
