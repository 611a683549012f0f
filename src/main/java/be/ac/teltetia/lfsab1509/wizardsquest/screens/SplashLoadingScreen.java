package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics.ImageFormat;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;

/**
 * Loads the splash image that LoadingScreen shows while it works, then hands on to a LoadingScreen
 * with the same target, one of LoadingScreen's SCREEN_* codes.
 */
public class SplashLoadingScreen extends Screen {
	private final int target;

	public SplashLoadingScreen(Game game) {
		this(game, LoadingScreen.SCREEN_MENU);
	}

	public SplashLoadingScreen(Game game, int target) {
		super(game);
		this.target = target;
	}

	@Override
	public void update(float deltaTime) {
		if (Assets.splash == null) {
			Assets.splash = game.getGraphics().newImage("splash.png", ImageFormat.RGB565);
		}
		game.setScreen(new LoadingScreen(game, target));
	}

	@Override
	public void paint(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
	}
}
