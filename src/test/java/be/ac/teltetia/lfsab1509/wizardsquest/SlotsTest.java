/*
 * Checks the spell and potion slots of a loaded game. A touch on a spell slot arms it, and the
 * next touch elsewhere casts it and takes one from the slot's use count. A potion acts on its own
 * touch. Both saves grant every spell and set potion counts, but their slot lists differ, so the
 * same screen points reach different slots. Setup that must not race the game runs through
 * Device.betweenTicks.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Bat;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Zombie;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.MagicSealSpell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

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
		// This is the midpoint of the zombie's own minX and maxX fields, a drop point within its
		// bounds from which it should walk again.
		int between = (Device.<Integer>field(dragged, "minX") + Device.<Integer>field(dragged, "maxX")) / 2;
		// Arms levitation. Pressing on the zombie then grabs it, and moving the held touch carries
		// it to within 10 px of the touch.
		Device.tap(game, 650, 300);
		Device.down(game, dragged.getCenterX(), dragged.getCenterY());
		Device.pause(80);
		assertNotNull("levitosia holds the zombie", GameScreen.levitosia);
		assertTrue(dragged.isLevitosiaed());
		Device.move(game, between, 150);
		Device.pause(80);
		assertEquals(between, dragged.getCenterX(), 10);
		assertEquals(150, dragged.getCenterY(), 10);
		Device.up(game, between, 150);
		Device.pause(80);
		assertNull("lifting the finger ends it", GameScreen.levitosia);
		assertFalse(dragged.isLevitosiaed());
		int dropped = dragged.getCenterX();
		Device.waitFor("the zombie, let go between its bounds, to walk again", () -> dragged.getCenterX() != dropped);


		Assignable fire = GameScreen.left1;
		Zombie zombie = Device.entity(Zombie.class);
		int zombieHealth = zombie.getHealth();
		Device.tap(game, 40, 110);
		// Arming leaves the count at 8; only the cast on the zombie takes one and starts the
		// reload.
		assertEquals("armed, not cast", 8, fire.getUse());
		Device.tap(game, zombie.getCenterX(), zombie.getCenterY());
		assertEquals(7, fire.getUse());
		assertFalse(fire.isReady());
		// The zombie may die in the fire and leave the entity list, which also ends the wait.
		Device.waitFor("the fire to hurt the zombie", () -> zombie.getHealth() < zombieHealth || !GameScreen.getListEntity().contains(zombie));
		Device.waitFor("the fire to reload", fire::isReady);

		Bat bat = Device.entity(Bat.class);
		int batHealth = bat.getHealth();
		Device.tap(game, 40, 180);
		// This is the third {x, y} point of the ice spell's pos list; the paralysed bat is placed
		// 16 px right of it and 20 px above it, so it stands where the ice is cast.
		Integer[] patch = Device.<ArrayList<Integer[]>>field(GameScreen.left2, "pos").get(2);
		Device.betweenTicks(game, () -> {
			bat.setParalysed(true);
			bat.setCenterX(patch[0] + 16);
			bat.setCenterY(patch[1] - 20);
		});
		Device.tap(game, 400, 300);
		assertEquals(GameScreen.left2.getUseMax() - 1, GameScreen.left2.getUse());
		Device.waitFor("the ice to end", () -> !GameScreen.left2.isActivate());
		assertEquals("the ice spares the bat, immune to spells", batHealth, bat.getHealth());
		MagicSealSpell seal = (MagicSealSpell) GameScreen.right1;
		Device.tap(game, 760, 110);
		Device.down(game, dragged.getCenterX(), dragged.getCenterY());
		Device.waitFor("the seal", seal::isActivate);
		// A one-element array lets the lambda hand back the health it read between ticks.
		int[] sealed = new int[1];
		// Whatever seal the cast drew, the one that hurts is there when its animation ends.
		Device.betweenTicks(game, () -> {
			sealed[0] = dragged.getHealth();
			Device.set(seal, "type", 4);
		});
		Device.up(game, dragged.getCenterX(), dragged.getCenterY());
		assertEquals(GameScreen.right1.getUseMax() - 1, GameScreen.right1.getUse());
		Device.waitFor("the seal to end", () -> !seal.isActivate());
		// The health at the end equals the value read before the type was set, so the seal did not
		// act again when its animation ended.
		assertEquals("a seal acts once, when cast", sealed[0], dragged.getHealth());
		cast(game, 760, 180, 400, 300);
		assertEquals(GameScreen.right2.getUseMax() - 1, GameScreen.right2.getUse());

		// Waits for the wizard to lose health; a single touch on the potion slot then drinks one
		// and raises health.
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
		// Casting the spell in fav1 drops its count from 8 to 7. The potion in left1 then restores
		// it to 8 and leaves that potion at 1.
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
		// The assertion accepts any of three outcomes for this potion: a money bonus, an xp bonus,
		// or a death animation still playing.
		assertTrue("a bonus or death", Wizard.isBonusMoney() || Wizard.isBonusXp()
				|| Wizard.getDieRightAnimation().hasFinished() == false);
	}
}
