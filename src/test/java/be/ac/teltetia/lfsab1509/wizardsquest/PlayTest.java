/*
 * Plays the tutorial from a fresh start the way a player would, driving the menu and the game with
 * touches. worldX, tileAt and enemyAhead read the game's static state on each poll. walkRightTo
 * combines them in a loop that walks, attacks and jumps until a world x is reached. The test
 * checks scrolling, a jump, and that a goomba dies and pays once.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Goomba;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	@After
	public void close() {
		Device.stop();
	}

	/**
	 * The world x is the wizard's static realX field plus its center x on screen.
	 */
	private static int worldX() {
		return Device.<Integer>field(Wizard.class, "realX") + GameScreen.getwizard().getCenterX();
	}

	/** A visible tile of the type whose box holds the point. */
	private static Tile tileAt(int type, int x, int y) {
		for (Tile t : GameScreen.getTileArray()) {
			if (t.type == type && t.visible && t.contain(x, y)) {
				return t;
			}
		}
		return null;
	}

	private static boolean enemyAhead(Wizard wizard) {
		for (Entity e : GameScreen.getListEntity()) {
			int dx = e.getCenterX() - wizard.getCenterX();
			// Any entity but the wizard counts as ahead if it is from 10 px behind to 70 px ahead
			// of the wizard's center and within 60 px vertically.
			if (e != wizard && dx > -10 && dx < 70 && Math.abs(e.getCenterY() - wizard.getCenterY()) < 60) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks right, as a player would: jumps when a wall stops the wizard and hits what blocks the
	 * way, until the wizard reaches the world x.
	 */
	private static void walkRightTo(SampleGame game, int x) {
		Wizard wizard = GameScreen.getwizard();
		Device.down(game, 150, 400);
		Device.waitFor("world x " + x, () -> {
			if (worldX() >= x) {
				return true;
			}
			int ahead = wizard.getCenterX() + 30;
			// Attacks if a visible type-16 tile lies 30 px ahead and 20 px below the center, or if
			// an enemy is ahead. Only otherwise does a blocked wizard jump, and never while
			// already jumped.
			if (tileAt(16, ahead, wizard.getCenterY() + 20) != null || enemyAhead(wizard)) {
				Device.tap(game, 650, 420);
			} else if (wizard.isBlocked() && !wizard.isJumped()) {
				Device.tap(game, 750, 420);
			}
			return false;
		});
		Device.up(game, 150, 400);
	}

	@Test
	public void theTutorialTalksThenTheWizardWalksJumpsBreaksCratesAndKillsAGoomba() throws Exception {
		SampleGame game = Device.start();
		Device.waitForScreen(game, MainMenuScreen.class);
		Device.tap(game, 250, 370);
		Device.tap(game, 200, 340);
		Device.waitForScreen(game, GameScreen.class);
		assertEquals("the tutorial's first box", 1, GameScenario.getScenario());
		assertArrayEquals("arrows on the move buttons", new int[] {0, 332, 100, 332},
				GameScreen.tuto.getCoordShow());
		Device.readStories(game);

		Wizard wizard = GameScreen.getwizard();
		Tutorial.TutoText first = GameScreen.tuto.getTexts().get(0);
		int background = GameScreen.getBg1().getBgX();
		walkRightTo(game, 900);
		// The first tutorial text moves with the map, so an x below 288 shows that the map
		// scrolled.
		assertTrue("the map scrolled", first.x < 288);
		assertNotEquals(background, GameScreen.getBg1().getBgX());

		Device.tap(game, 750, 420);
		assertTrue("a jump", wizard.getSpeedY() < 0);

		// The money and the goomba are read before the walk, so the rise in money must be exactly
		// this goomba's pay.
		int money = Wizard.getMoney();
		Goomba goomba = Device.entity(Goomba.class);
		walkRightTo(game, 2500);
		for (Entity e : GameScreen.getListEntity()) {
			assertFalse("the goomba behind the crates died", e instanceof Goomba);
		}
		assertEquals("the goomba pays once", money + goomba.getMoney(), Wizard.getMoney());
	}
}
