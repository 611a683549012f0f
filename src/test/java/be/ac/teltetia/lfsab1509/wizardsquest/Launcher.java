package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric as Android starts it and writes what it shows once the main
 * menu is up to target/screen.png. Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		SampleGame game = Device.start();
		Device.waitForScreen(game, MainMenuScreen.class);
		Device.pause(500);
		Device.savePng(game, "target/screen.png");
		System.out.println("Main menu shown, written to target/screen.png");
	}
}
