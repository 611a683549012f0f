package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class SlotsTest {
	private static final String ALL_SPELLS = "1,true,false,false;2,true,false,false;3,true,false,false;"
			+ "4,true,false,false;5,true,false,false";
	private static final String POTIONS = "6,3;7,2;8,2;9,2;10,2";

	@After
	public void close() {
		Device.stop();
	}

	/** Arms a slot with a touch, then casts it with a second touch at (x, y). */
	private static void cast(SampleGame game, int slotX, int slotY, int x, int y) {
		Device.tap(game, slotX, slotY);
		Device.tap(game, x, y);
	}


	@Test
	public void spellsArmOnATouchAndCastOnTheNextThenReload() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(0, 0, ALL_SPELLS, "1,2,3,4,5,6", Device.HEALTHY, POTIONS, 0, 7));
		Device.readStories(game);
		Zombie dragged = Device.entity(Zombie.class);
		Device.tap(game, 650, 300);
		Device.down(game, dragged.getCenterX(), dragged.getCenterY());
		Device.pause(80);
		assertNotNull("levitosia holds the zombie", GameScreen.levitosia);
		assertTrue(dragged.isLevitosiaed());
		Device.move(game, 500, 150);
		Device.pause(80);
		assertEquals(500, dragged.getCenterX(), 10);
		assertEquals(150, dragged.getCenterY(), 10);
		Device.up(game, 500, 150);
		Device.pause(80);
		assertNull("lifting the finger ends it", GameScreen.levitosia);
		assertFalse(dragged.isLevitosiaed());

		Assignable fire = GameScreen.left1;
		Zombie zombie = Device.entity(Zombie.class);
		int zombieHealth = zombie.getHealth();
		Device.tap(game, 40, 110);
		assertEquals("armed, not cast", 8, fire.getUse());
		Device.tap(game, zombie.getCenterX(), zombie.getCenterY());
		assertEquals(7, fire.getUse());
		assertFalse(fire.isReady());
		Device.waitFor("the fire to hurt the zombie", () -> zombie.getHealth() < zombieHealth || !GameScreen.getListEntity().contains(zombie));
		Device.waitFor("the fire to reload", fire::isReady);

		cast(game, 40, 180, 400, 300);
		assertEquals(GameScreen.left2.getUseMax() - 1, GameScreen.left2.getUse());
		cast(game, 760, 110, 400, 300);
		assertEquals(GameScreen.right1.getUseMax() - 1, GameScreen.right1.getUse());
		cast(game, 760, 180, 400, 300);
		assertEquals(GameScreen.right2.getUseMax() - 1, GameScreen.right2.getUse());

		Device.waitFor("a hit", () -> GameScreen.getwizard().getHealth() < GameScreen.getwizard().getHealthMax());
		int health = GameScreen.getwizard().getHealth();
		Device.tap(game, 750, 300);
		assertEquals("a potion works on its own touch", 2, GameScreen.fav2.getUse());
		assertTrue(GameScreen.getwizard().getHealth() > health);
	}

	@Test
	public void potionsWorkOnTheirOwnTouch() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(0, 0, ALL_SPELLS, "7,8,9,10,1,0", Device.HEALTHY, POTIONS, 0, 7));
		Device.readStories(game);
		Wizard wizard = GameScreen.getwizard();
		cast(game, 650, 300, 400, 300);
		assertEquals(7, GameScreen.fav1.getUse());
		Device.tap(game, 40, 110);
		assertEquals("restore refills the spells", 8, GameScreen.fav1.getUse());
		assertEquals(1, GameScreen.left1.getUse());

		Device.tap(game, 40, 180);
		assertTrue(wizard.isInvincible());
		Device.tap(game, 760, 180);
		assertTrue(wizard.isMorph());

		Device.tap(game, 760, 110);
		assertEquals("restored to its most, then one drunk", GameScreen.right1.getUseMax() - 1,
				GameScreen.right1.getUse());
		assertTrue("a bonus or death", Wizard.isBonusMoney() || Wizard.isBonusXp()
				|| Wizard.getDieRightAnimation().hasFinished() == false);
	}
}
