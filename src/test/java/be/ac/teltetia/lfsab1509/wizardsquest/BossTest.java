/*
 * Plays the last map under Robolectric with native graphics, driving the game through the Device
 * helper. It loads a save on map 4, shakes the device to wake the boss, and taps until the boss
 * dies. It then checks the money paid, the finished flag in memory and in the save, and the badge
 * drawn on the main menu.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.CreditScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossTest {
	@After
	public void close() {
		Device.stop();
	}

	@Test
	public void aFallingSpikeWakesTheBossWhoseDeathFinishesTheGame() throws Exception {
		// Health and the basic attack at level 3: the laser.
		String skills = "1,false,false,false;2,true,true,true;3,false,false,false;4,false,false,false;5,true,true,true";
		SampleGame game = Device.continueGame(
				Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", skills, Device.NO_ITEMS, 0, 4));
		assertEquals(4, SampleGame.getCurrentMap());
		Device.pause(500);
		assertTrue("a statue while nothing fell on it", Boss.isInvinsible());
		Boss boss = Device.entity(Boss.class);
		int health = boss.getHealth();

		// 30 m/s² on x gives about 3.2 g, which is past ShakeDetector's 2.7 threshold, so this
		// reading counts as shake 1.
		Device.accelerometer(30, 0, 9.8f, 10_000_000_000L);
		Device.pause(500);
		assertTrue("one jolt is no shake", Boss.isInvinsible());
		// Sent 600 ms later: that is past the 500 ms slop, so it is a new shake, and within the 3
		// s reset, so the count reaches 2.
		Device.accelerometer(-30, 0, 9.8f, 10_600_000_000L);
		Device.waitFor("the spike to wake the boss", () -> !Boss.isInvinsible());
		assertEquals(health, boss.getHealth());

		// The fight itself is the player's; the test shortens it to the last blow.
		int money = Wizard.getMoney();
		boss.setHealth(20);
		Device.waitFor("the boss to die", () -> {
			Device.tap(game, 650, 420);
			return boss.died;
		});
		Device.waitForScreen(game, CreditScreen.class);
		// Its minions may fall and pay meanwhile, but far less than the boss.
		assertTrue("the boss pays once, however long the laser burns its explosion",
				Wizard.getMoney() - money < 2 * boss.getMoney());
		// The finished flag is 1 both in memory and in the seventh dash-separated field of the
		// save, and the current map goes back to 0.
		assertEquals(1, GameScreen.gamefinished);
		assertEquals(0, SampleGame.getCurrentMap());
		assertEquals("1", Device.readSave().split("-")[6]);

		game.onBackPressed();
		Device.waitForScreen(game, MainMenuScreen.class);
		assertTrue("one badge", Device.shows(game, "gamefinished.png", 90, 60, 10, 10));
		assertFalse(Device.shows(game, "gamefinished.png", 90, 80, 10, 10));
	}
}
