/*
 * Runs play rules in a live game under Robolectric with native graphics. Each test loads a save
 * through Device and drives the wizard with touches at fixed screen points. Touches at (150, 400)
 * and (50, 400) move right and left, (650, 420) attacks and (750, 420) jumps, as walk and the
 * assertions show. The test then reads state through GameScreen's static accessors or by field
 * name. close stops the game after every test.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Bat;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Zombie;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRulesTest {
	@After
	public void close() {
		Device.stop();
	}

	/**
	 * Builds the skills part of a save: five ';'-separated groups, each its number then three
	 * flags, where groups 1, 2 and 4 take the given flags and groups 3 and 5 stay all false.
	 */
	private static String skills(String doubleJump, String basicAttack, String shield) {
		return "1," + doubleJump + ";2," + basicAttack + ";3,false,false,false;4," + shield
				+ ";5,false,false,false";
	}

	/**
	 * Holds the move touch on the side toward toX until the wizard's center x reaches or passes
	 * it, then lifts and pauses 100 ms; fromX only picks the direction.
	 */
	private static void walk(SampleGame game, int fromX, int toX) {
		Wizard wizard = GameScreen.getwizard();
		Device.down(game, toX > fromX ? 150 : 50, 400);
		Device.waitFor("x " + toX, () -> toX > fromX ? wizard.getCenterX() >= toX : wizard.getCenterX() <= toX);
		Device.up(game, 150, 400);
		Device.pause(100);
	}

	@Test
	public void aChestPaysOnce() throws Exception {
		SampleGame game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				Device.NO_SKILLS, Device.NO_ITEMS, 0, 5));
		// Reaching x 345 pays the chest's 100; going back to 290 and returning must not pay again.
		walk(game, 210, 345);
		assertEquals(100, Wizard.getMoney());
		walk(game, 345, 290);
		walk(game, 290, 345);
		assertEquals(100, Wizard.getMoney());
	}

	@Test
	public void aZombieKilledWithBlowsPaysOnceWhateverHitsItsBody() throws Exception {
		SampleGame game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				Device.HEALTHY, Device.NO_ITEMS, 0, 7));
		Device.readStories(game);
		Wizard wizard = GameScreen.getwizard();
		Zombie zombie = Device.entity(Zombie.class);
		Bat bat = Device.entity(Bat.class);
		// Each poll steps right for 30 ms while the zombie is more than 30 px ahead, or else
		// attacks, until its health is at most zero.
		Device.waitFor("the zombie's death", () -> {
			if (zombie.getCenterX() - wizard.getCenterX() > 30) {
				Device.down(game, 150, 400);
				Device.pause(30);
				Device.up(game, 150, 400);
			} else {
				Device.tap(game, 650, 420);
			}
			return zombie.getHealth() <= 0;
		});
		Device.tap(game, 650, 420);
		Device.tap(game, 650, 420);
		Device.waitFor("the body to go", () -> !GameScreen.getListEntity().contains(zombie));
		// The bat may die to the same blows, so its pay counts only when its died field is true;
		// the purse must equal that sum, with the zombie paid once.
		int batPaid = Device.<Boolean>field(bat, "died") ? bat.getMoney() : 0;
		assertEquals(zombie.getMoney() + batPaid, Wizard.getMoney());
	}

	@Test
	public void aNonRepeatingAnimationReplaysFromItsFirstFrame() {
		Animation animation = new Animation();
		for (int i = 0; i < 3; i++) {
			animation.addFrame(null, 100);
		}
		animation.setRepeated(false);
		// Three frames of 100 each last 300, which these two updates pass, so the non-repeating
		// animation ends.
		animation.update(250);
		animation.update(290);
		assertTrue(animation.hasFinished());
		// After restart and clearing the finished flag, 10 is under the first frame's 100, so the
		// index must be 0 again.
		animation.restart();
		animation.setFinished(false);
		animation.update(10);
		assertEquals(0, animation.getCurrFrame());
	}

	@Test
	public void theAttackShootsFireballsFromLevel1AndALaserAtLevel3() throws Exception {
		SampleGame game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				skills("false,false,false", "true,false,false", "false,false,false"), Device.NO_ITEMS, 0, 6));
		Device.tap(game, 650, 420);
		assertEquals("a fireball at full health", 1, GameScreen.getwizard().getProjectiles().size());
		// The first game is stopped before a second is loaded with all three attack flags; close
		// stops the second one.
		Device.stop();

		game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				skills("false,false,false", "true,true,true", "false,false,false"), Device.NO_ITEMS, 0, 6));
		Device.tap(game, 650, 420);
		assertNotNull("a laser at level 3", GameScreen.getwizard().getLaser());
	}

	@Test
	public void theDoubleJumpNeedsItsSkillAndTheShieldTakesTheFirstHits() throws Exception {
		SampleGame game = Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0",
				skills("true,false,false", "false,false,false", "true,false,false"), Device.NO_ITEMS, 0, 7));
		Device.readStories(game);
		Wizard wizard = GameScreen.getwizard();
		assertEquals(50, wizard.getShield());
		Device.down(game, 750, 420);
		Device.pause(120);
		Device.up(game, 750, 420);
		// Speed y is negative while rising, so a value of 0 or more marks the top of the jump,
		// where the second tap must start a second jump.
		Device.waitFor("the top of the jump", () -> wizard.getSpeedY() >= 0);
		Device.tap(game, 750, 420);
		assertTrue("the second jump", Device.<Boolean>field(wizard, "isJumping2"));

		Device.waitFor("a hit on the shield", () -> wizard.getShield() < 50);
		assertEquals("health kept while the shield lasts", 50, wizard.getHealth());
	}
}
