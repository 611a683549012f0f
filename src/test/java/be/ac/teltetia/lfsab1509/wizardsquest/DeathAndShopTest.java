/*
 * Drives the game through a death on map 7 and into the shop with real touches, using Device to
 * write a save, start the game and wait on its render thread. Each test builds a save line with
 * Device.save and walks the wizard onto the spikes with walkOntoTheSpikes. It then taps through
 * the death story and the game-over screen and waits for ShopScreen. The first test checks how the
 * death is counted and saved. The second buys, refuses, assigns and clears a spell in the shop,
 * then goes back to the menu and into a game. Coordinates are frame buffer pixels, and each
 * waitFor fails after 20 seconds.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.VideoView;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.ItemViewScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.ShopScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.FireSpell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeathAndShopTest {
	@After
	public void close() {
		// Ends the activity after each test so its threads end before the next test starts its own
		// game.
		Device.stop();
	}

	/** Walks right in the trap room until the wizard stands on the spikes, and stays there. */
	private static void walkOntoTheSpikes(SampleGame game) {
		Device.readStories(game);
		// The finger stays down until the spikes are reached; the same spot makes the wizard walk
		// right in DeviceInputsTest.
		Device.down(game, 150, 400);
		Device.waitFor("the spikes", () -> {
			for (Tile t : GameScreen.getTileArray()) {
				// Any tile of type 10 that touches the wizard's big box counts, and the whole tile
				// array is scanned on each poll.
				if (t.type == 10 && Rect.intersects(t.getRect(), GameScreen.getwizard().getBigBox())) {
					return true;
				}
			}
			return false;
		});
		Device.up(game, 150, 400);
	}

	@Test
	public void theFirstDeathTellsItsStoryThenAGameOverTouchSavesAndOpensTheShop() throws Exception {
		// The replace turns the flag right after map 7 (field 8) to true, so this save still has
		// its first death to come.
		SampleGame game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				Device.NO_SKILLS, Device.NO_ITEMS, 0, 7).replace("-7-false-", "-7-true-"));
		walkOntoTheSpikes(game);
		// With that flag set, the death opens on scenario 16 and each tap moves it on by one, 16
		// to 17 to 18; a third tap leaves the story for the GameOver state.
		Device.waitFor("the death story", () -> GameScenario.getScenario() == 16);
		Device.tap(game, 400, 240);
		assertEquals(17, GameScenario.getScenario());
		Device.tap(game, 400, 240);
		assertEquals(18, GameScenario.getScenario());
		Device.tap(game, 400, 240);
		assertEquals("GameOver", Device.<Object>field(game.getCurrentScreen(), "state").toString());
		// The save had no deaths (field 16 is 0), so one death gives 1.
		assertEquals(1, SampleGame.death);

		// The test waits for the death animation to end before the touch that leads to the shop.
		Device.waitFor("the death animation", () -> Wizard.getDieRightAnimation().hasFinished());
		Device.tap(game, 400, 240);
		Device.waitForScreen(game, ShopScreen.class);
		String[] saved = Device.readSave().split("-");
		// Field 8 is now false, so the first death is recorded as done, and field 16 holds the new
		// death count.
		assertEquals("first death done", "false", saved[8]);
		assertEquals("deaths", "1", saved[16]);
	}

	@Test
	public void theShopSellsAfterAYesRefusesWhatCantBePaidAndAssignsEachThingOnce() throws Exception {
		// The save has 1000 xp and 1000 money with the first death already done, so the death
		// shows the single box of scenario 19 instead of 16 to 18.
		SampleGame game = Device.continueGame(Device.save(1000, 1000, Device.NO_SPELLS, "0,0,0,0,0,0",
				Device.NO_SKILLS, Device.NO_ITEMS, 0, 7));
		walkOntoTheSpikes(game);
		Device.waitFor("the death story", () -> GameScenario.getScenario() == 19);
		Device.tap(game, 400, 240);
		Device.waitFor("the death animation", () -> Wizard.getDieRightAnimation().hasFinished());
		Device.tap(game, 400, 240);
		Device.waitForScreen(game, ShopScreen.class);
		Device.pause(500);

		// These two taps lead from the shop to the view of the fire spell.
		Device.tap(game, 550, 50);
		Device.tap(game, 550, 140);
		Device.waitForScreen(game, ItemViewScreen.class);
		ItemViewScreen view = (ItemViewScreen) game.getCurrentScreen();
		Device.tap(game, 225, 295);
		assertTrue("asks first", Device.<Boolean>field(view, "confirmation"));
		// Yes at 200,340 buys level 1; 1000 minus 800 means it cost 200 money and 200 xp.
		Device.tap(game, 200, 340);
		assertTrue(FireSpell.isBought1());
		assertEquals(800, Wizard.getMoney());
		assertEquals(800, Wizard.getXp());
		// Level 2 needs 1100 but only 800 is left, so the tap opens no confirmation and buys
		// nothing.
		Device.tap(game, 415, 295);
		assertFalse("level 2 costs 1100", Device.<Boolean>field(view, "confirmation"));
		assertFalse(FireSpell.isBought2());

		ViewGroup content = game.findViewById(android.R.id.content);
		Device.tap(game, 700, 430);
		Device.waitFor("the fire demo", () -> game.findViewById(R.id.video) != null);
		VideoView video = game.findViewById(R.id.video);
		// The demo plays a raw resource, so its path ends with / and the id of R.raw.fireball.
		assertTrue(shadowOf(video).getVideoPath().endsWith("/" + R.raw.fireball));
		game.onBackPressed();
		// Back counts as done once the render view is again the first child of the content view.
		Device.waitFor("the shop again", () -> content.getChildAt(0) == Device.renderView(game));

		Device.tap(game, 40, 40);
		Device.waitForScreen(game, ShopScreen.class);
		Device.pause(500);
		// After 190,130, the slot at 47,162 and the list entry at 250,100 put fire, id 1, in the
		// first left slot.
		Device.tap(game, 190, 130);
		Device.tap(game, 47, 162);
		Device.tap(game, 250, 100);
		assertEquals("fire in the first left slot", 1, GameScreen.getleft1ID());
		// Putting the same fire into the second left slot is refused with a toast, and left2 keeps
		// 0.
		Device.tap(game, 47, 262);
		Device.tap(game, 250, 100);
		Device.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("You can't assign the same spell/item twice !", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameScreen.getleft2ID());
		Device.tap(game, 47, 162);
		// 350,400 chooses None, which sets left1 back to 0.
		Device.tap(game, 350, 400);
		assertEquals("None empties it", 0, GameScreen.getleft1ID());

		Device.tap(game, 47, 162);
		// Here 100,20 comes between the slot tap and the list tap, and the assert shows that the
		// list tap then assigns nothing.
		Device.tap(game, 100, 20);
		Device.tap(game, 250, 100);
		assertEquals("the list closed with the assign view", 0, GameScreen.getleft1ID());
		game.onBackPressed();
		Device.waitForScreen(game, MainMenuScreen.class);
		// The Shop box on the menu is read from the last frame; its red and blue must each be
		// within 8 of 0x88.
		int box = Device.pixel(game, 150, 60);
		assertTrue("the grey Shop box", Math.abs(Color.red(box) - 0x88) < 9 && Math.abs(Color.blue(box) - 0x88) < 9);
		Device.tap(game, 50, 30);
		Device.waitForScreen(game, ShopScreen.class);
		Device.pause(500);
		Device.tap(game, 55, 135);
		// Entering a game from the menu's shop ends on map 0, not on the saved map 7.
		Device.waitForScreen(game, GameScreen.class);
		assertEquals(0, SampleGame.getCurrentMap());
	}
}
