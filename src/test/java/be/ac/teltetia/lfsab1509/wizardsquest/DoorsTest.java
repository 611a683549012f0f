/*
 * Checks map changes. Walking into a door on map 5 saves and loads map 2, and the spell keeps
 * working there. Each of the eight maps loads with the expected door targets and a wizard that
 * lands inside the screen. Maps are switched with SampleGame.changeMap while the render thread is
 * paused, and doorTargets reads the current GameScreen's doors in list order.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorsTest {
	/**
	 * Only spell 1 at level 1; with slots 1,0,0,0,0,0 it sits in the first left slot.
	 */
	private static final String FIRE = "1,true,false,false;2,false,false,false;3,false,false,false;"
			+ "4,false,false,false;5,false,false,false";

	@After
	public void close() {
		Device.stop();
	}

	@Test
	public void walkingIntoADoorSavesAndLoadsItsMap() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(10, 20, FIRE, "1,0,0,0,0,0", Device.NO_SKILLS, Device.NO_ITEMS, 0, 5));
		Device.readStories(game);
		GameScreen map2a = (GameScreen) game.getCurrentScreen();
		// The finger at 50,400 stays down until the screen changes.
		Device.down(game, 50, 400);
		Device.waitFor("the door to map 2", () -> game.getCurrentScreen() != map2a);
		assertEquals(2, SampleGame.getCurrentMap());
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		String[] saved = Device.readSave().split("-");
		// The money of 20 from the save is in field 1 of the line written when the door is taken.
		assertEquals("20", saved[1]);

		Device.up(game, 50, 400);
		Device.tap(game, 40, 110);
		// After these taps left1 is expected to be reloading, and waitFor then checks that it is
		// ready again on map 2.
		Device.tap(game, 400, 300);
		assertFalse(GameScreen.left1.isReady());
		Device.waitFor("the fire to reload on the new map", GameScreen.left1::isReady);
	}

	private static List<Integer> doorTargets(SampleGame game) {
		List<Integer> targets = new ArrayList<>();
		for (Door d : ((GameScreen) game.getCurrentScreen()).doors) {
			targets.add(d.getNextRoomId());
		}
		return targets;
	}

	@Test
	public void eachMapLandsTheWizardOnAFloorAndItsDoorsFollowTheStory() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", Device.NO_SKILLS, Device.NO_ITEMS, 0, 0));
		// The index is the map id; map 4 has no door and map 2 has four, in that order.
		int[][] doors = {{1, 1}, {2}, {5, 6, 7, 3}, {4}, {}, {2}, {2}, {2}};
		for (int map = 0; map < 8; map++) {
			int id = map;
			Device.betweenTicks(game, () -> game.changeMap(id));
			List<Integer> expected = new ArrayList<>();
			for (int d : doors[map]) {
				expected.add(d);
			}
			assertEquals("doors of map " + map, expected, doorTargets(game));
			Wizard wizard = GameScreen.getwizard();
			// Landed means no vertical speed and the same centre Y 200 ms apart, strictly between
			// 0 and 480.
			Device.waitFor("the wizard to land on map " + map, () -> {
				int y = wizard.getCenterY();
				Device.pause(200);
				return wizard.getSpeedY() == 0 && wizard.getCenterY() == y && y > 0 && y < 480;
			});
			// 16 and 19 are the two death stories seen in DeathAndShopTest.
			assertTrue("alive on map " + map, GameScenario.getScenario() != 16 && GameScenario.getScenario() != 19);
		}
	}
}
