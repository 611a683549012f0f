/*
 * Feeds the game device input through Device: a tone in the microphone stream, accelerometer
 * readings, and hits that should or should not vibrate. Each test continues a save on map 6 or 7
 * with the health skill at level 3, then waits on the game's own threads for the effect. The
 * microphone field is shared static state read by the audio source that Device installs, so
 * close() stops the game first and clears the field after.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Bat;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceInputsTest {
	/** Health level 3 and sprint level 1. */
	private static final String SPRINTER = "1,false,false,false;2,false,false,false;3,true,false,false;"
			+ "4,false,false,false;5,true,true,true";

	@After
	public void close() {
		Device.stop();
		Device.microphone = null;
	}

	/** 1024 samples of a 2 kHz tone, 16-bit little-endian: a whistle. */
	private static byte[] whistle() {
		// Each sample takes two bytes, low byte first. Sample i is 10000·sin(2π·2000·i/44100), so
		// i = 0 gives 0 and about 22 samples make one cycle.
		byte[] sound = new byte[2048];
		for (int i = 0; i < 1024; i++) {
			short sample = (short) (10000 * Math.sin(2 * Math.PI * 2000 * i / 44100.0));
			sound[2 * i] = (byte) sample;
			sound[2 * i + 1] = (byte) (sample >> 8);
		}
		return sound;
	}


	@Test
	public void aWhistleKillsTheFlyingBatAndSilenceDoesNot() throws Exception {
		Device.continueGame(Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", Device.HEALTHY, Device.NO_ITEMS, 0, 7));
		// Device.entity returns the first Bat in map 7's entity list.
		Bat bat = Device.entity(Bat.class);
		Device.waitFor("the bat to wake up", bat::isFlying);
		Device.pause(1000);
		// A second of silence must not kill it; the microphone source writes zeros while the field
		// is null.
		assertFalse("silence", Device.<Boolean>field(bat, "died"));

		// From here on, every microphone read fills its buffer by repeating these 2048 bytes.
		Device.microphone = whistle();
		Device.waitFor("the bat to be gone", () -> !GameScreen.getListEntity().contains(bat));
		// Money was 0 in the save, so 5 is the pay for exactly one kill.
		assertEquals("one whistle, one kill paid", 5, Wizard.getMoney());
	}

	@Test
	public void tiltingRunsFasterWithTheSprintSkillAndALevelDeviceStops() throws Exception {
		SampleGame game = Device.continueGame(
				Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", SPRINTER, Device.NO_ITEMS, 0, 6));
		Wizard wizard = GameScreen.getwizard();
		Device.down(game, 150, 400);
		Device.waitFor("the wizard to walk right", wizard::isMovingRight);
		// Each reading carries a later timestamp (1 to 4 ns); y = 6 in the walking direction gives
		// speed 2 with sprint level 1.
		Device.accelerometer(9.8f, 6, 0, 1);
		assertEquals(2, wizard.getSpeed());
		// y = -6 while walking right gives 0.
		Device.accelerometer(9.8f, -6, 0, 2);
		assertEquals("tilted against the walk", 0, wizard.getSpeed());
		Device.accelerometer(9.8f, 6, 0, 3);
		// Going back to y = 0 after a tilt also gives 0.
		Device.accelerometer(9.8f, 0, 0, 4);
		assertEquals("level", 0, wizard.getSpeed());
	}

	@Test
	public void aHitVibratesTheDeviceOnlyWhenVibrationIsOn() throws Exception {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The default save line keeps vibration on, since field 13 is true.
		String on = Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", Device.HEALTHY, Device.NO_ITEMS, 0, 7);
		Device.continueGame(on);
		Wizard wizard = GameScreen.getwizard();
		int health = wizard.getHealth();
		Device.waitFor("a hit", () -> wizard.getHealth() < health);
		Device.waitFor("the vibration", () -> shadowOf(vibrator).isVibrating());
		// The vibration lasts 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void aHitDoesNotVibrateWhenVibrationIsOff() throws Exception {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The replace sets field 13, vibration, to false and leaves mute, gamepad and stories as
		// in the default save.
		String off = Device.save(0, 0, Device.NO_SPELLS, "0,0,0,0,0,0", Device.HEALTHY, Device.NO_ITEMS, 0, 7)
				.replace("-true-true-true-false-0", "-true-false-true-false-0");
		Device.continueGame(off);
		assertFalse(Assets.isVibrating);
		Wizard wizard = GameScreen.getwizard();
		int health = wizard.getHealth();
		// It waits for health to fall by more than 10 before checking that the vibrator is idle.
		Device.waitFor("a hit", () -> wizard.getHealth() < health - 10);
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
