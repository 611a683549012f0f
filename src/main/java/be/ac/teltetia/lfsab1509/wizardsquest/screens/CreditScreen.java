/*
 * Runs the end-of-game credits: a block of text scrolls up one pixel per update over a black
 * background while firework animations are launched at random places. update() advances the
 * scroll, the animations and the particle systems, then returns to the menu once the text has
 * passed. paint() redraws every line relative to the current scroll position, so the two methods
 * share posTextY and the two static lists. A screen touch freezes or resumes the scroll, and the
 * back button leaves at once. On every update the screen also sets game-wide flags on the wizard,
 * the boss and the main menu.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.AnimationItem;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;

import java.util.ArrayList;
import java.util.List;

public class CreditScreen extends Screen {

	/**
	 * Single paint reused for every line. Its text size is changed before each group in paint(),
	 * so the size in effect at any draw depends on the order of the calls there.
	 */
	private Paint textPaint;
	/**
	 * Scroll freeze toggled by touches. It is unrelated to the lifecycle pause() method and only
	 * stops posTextY from moving; fireworks keep running.
	 */
	private boolean pause;
	/**
	 * Baseline of the whole text block. Each line is drawn at posTextY plus its own offset plus
	 * TEXT_OFFSET, so lowering this value by one moves every line up by one pixel.
	 */
	private int posTextY;
	/**
	 * Extra shift added to every line's offset, so changing it moves the whole block without
	 * editing each line.
	 */
	private static final int TEXT_OFFSET = 40;
	/**
	 * Particle systems drawn as firework sparks. The list is static so other code can add to it,
	 * and update() drops each system once its particles are gone.
	 */
	public static ArrayList<ParticleSystem> p2;
	/**
	 * Animations updated and drawn by this screen. Items of type 1 are removed once their
	 * animation has finished and they are no longer visible.
	 */
	public static ArrayList<AnimationItem> animationitems;
	private ArrayList<Image> fireworkImages;
	/**
	 * Updates since the last firework launch; it is reset to 0 when it reaches 100.
	 */
	private int count;

	/**
	 * Builds the paint and replaces both static lists with fresh ones, so anything left in them by
	 * an earlier screen is discarded before the credits start.
	 */
	public CreditScreen(Game game) {
		super(game);
		
		this.textPaint = new Paint();
		
		// Create TextPaint
		this.textPaint.setTextSize(60);
		this.textPaint.setTextAlign(Align.CENTER);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(0xffffffff);
		SampleGame.changeFont(game, textPaint, 1);
		
		p2 = new ArrayList<ParticleSystem>();
		animationitems = new ArrayList<AnimationItem>();
		
		this.fireworkImages = new ArrayList<Image>();
		this.fireworkImages.add(Assets.firework);
		this.fireworkImages.add(Assets.firework2);
		
		// The block starts at 500, below the 490-pixel-tall cleared area, so the first line (at
		// 540) scrolls in from off screen.
		posTextY = 500;
	}

	/**
	 * Called once per frame in a fixed order: input first, then animations, global flags, scroll,
	 * particles, firework spawning and finally the exit check.
	 */
	@Override
	public void update(float deltaTime) {
		
		// Process user input event if necessary
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		this.checkEvent(touchEvents, deltaTime);

		// Update the animations and drop the finished fireworks
		for (int i = 0; i < animationitems.size(); i++) {
			AnimationItem ai = animationitems.get(i);
			// Every animation advances by the fixed step from AnimationItem.getUpdateTime(), not
			// by deltaTime, so its pace follows the update rate.
			ai.getAnim().update(AnimationItem.getUpdateTime());
			if (ai.isVisible()) {
				ai.update();
			} else if (ai.getAnim().hasFinished() && ai.type==1) {
				// Decrementing i after the removal keeps the loop on the element that slid into
				// this slot. Without it, the next item would be skipped for one frame.
				animationitems.remove(i--);
			}
		}
		
		count++;
		
		// These three calls repeat on every update, so for as long as the credits run the wizard
		// regains health, the boss stays invincible and the menu's room-reset flag stays set.
		Wizard.regenHealth();
		Boss.setInvinsible(true);
		MainMenuScreen.resetroom = true;

		// If the credits are not paused, scroll the text up
		if (!pause) {
			// One pixel per update, so with no pause the exit test below trips after 2851 updates
			// (500 down to -2351).
			posTextY--;
		}
		// Walking backwards lets an empty system be removed without shifting an element that has
		// not been visited yet.
		for(int i=p2.size()-1; i>=0; i--){
			ParticleSystem s = p2.get(i);
			s.update();
			
			if (s.getParticles().size()==0)
				p2.remove(s);
		}
		
		// Launch a firework at a random place every 100 updates
		if (count==100) {
			// x falls in 0..799 and y in 280..679, so some launches are centred below the
			// 490-pixel cleared area. count keeps rising while the scroll is paused, so fireworks
			// keep coming with the text frozen.
			AnimationItem an = new AnimationItem(
					(int) (800 * Math.random()),
					(int) (400 * Math.random()) + 280, fireworkImages, true,
					1);
			animationitems.add(an);
			count=0;
		}
		
		// Leave once all the text has scrolled by
		if (posTextY<-2350) {
			// At -2351 the final line, drawn at offset 2500 + 40, sits at y 189, so the screen
			// leaves only after that line has risen into the upper half. The back button goes to
			// the same target.
			game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_MENU));
		}
	}

	/**
	 * Process user's input events: a touch toggles the pause of the scrolling.
	 * 
	 * @param touchEvents
	 *            List of the touch events recorded
	 * @param deltaTime
	 *            Time elapsed since the last update
	 */
	private void checkEvent(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			// Only presses count, and each press flips the flag, so two presses in the same batch
			// cancel out.
			if (event.type == TouchEvent.TOUCH_DOWN) {
				this.pause = !this.pause;
			}
		}
	}

	/**
	 * Redraws the whole frame from scratch: it clears the area, draws every text line at its fixed
	 * offset, then draws firework particles and animations on top of the text.
	 */
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		// Clears an 820 by 490 area in black so the previous frame's text does not remain as the
		// block moves.
		g.drawRect(0, 0, 820, 490, Color.BLACK);

		// Text is centred on x = 400 by the CENTER alignment. The size is set again before each
		// heading or group because the same paint carries over from line to line and from the
		// previous frame.
		this.textPaint.setTextSize(90);
		g.drawString("CREDITS", 400, this.posTextY + 0 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Application realisee dans le cadre du cours :", 400,
				this.posTextY + 50 + TEXT_OFFSET, this.textPaint);
		g.drawString("FSAB1509 - Projet informatique (Elric Morvane, ", 400,
				this.posTextY + 80 + TEXT_OFFSET, this.textPaint);
		g.drawString(
				"Universite catholique de Louvain, Belgium), 2013-2014.", 400,
				this.posTextY + 110 + TEXT_OFFSET, this.textPaint);
		g.drawString("Logiciel sous licence GPL3.", 400, this.posTextY + 140
				+ TEXT_OFFSET, this.textPaint);

		this.textPaint.setTextSize(70);
		g.drawString("Programmers", 400, this.posTextY + 230 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(45);
		g.drawString("Adrien Coleau", 400, this.posTextY + 280 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("Mathis Verlaine", 400, this.posTextY + 310 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("Lucas Dormont", 400, this.posTextY + 340 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("Hugo Pellan", 400, this.posTextY + 370 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("Simon Arvault", 400,
				this.posTextY + 400 + TEXT_OFFSET, this.textPaint);
		
		this.textPaint.setTextSize(70);
		g.drawString("Assets contributors", 400, this.posTextY + 550 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Pixelmoth and Ashquill : Wizard", 400, this.posTextY + 610 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/sorlo-ultimate-smash-friends", 400, this.posTextY + 630 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Ashquill : Statues", 400, this.posTextY + 670 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/6-more-rpg-enemies", 400, this.posTextY + 690 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("http://opengameart.org/content/10-basic-rpg-enemies", 400, this.posTextY + 720 + TEXT_OFFSET,
				this.textPaint);

		this.textPaint.setTextSize(45);
		g.drawString("Ashquill and Inkvale : Boss", 400, this.posTextY + 760 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/dragon-idle-animation", 400, this.posTextY + 780 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Tinfern : Door", 400, this.posTextY + 820 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/pixel-art-castle-tileset", 400, this.posTextY + 840 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Brackwing: Bat and Chest", 400, this.posTextY + 880 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/bat-32x32", 400, this.posTextY + 900 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("http://opengameart.org/content/16x16-treasure-chests", 400, this.posTextY + 930 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Oswin Harrow : Coins", 400, this.posTextY + 970 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/animated-coins", 400, this.posTextY + 990 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Glimmerfox : Plasma Spell", 400, this.posTextY + 1030 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/plasmaball", 400, this.posTextY + 1050 + TEXT_OFFSET,
				this.textPaint);		
		
		this.textPaint.setTextSize(45);
		g.drawString("T. R. Holm (quillsprite) : Icons", 400, this.posTextY + 1090 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/painterly-spell-icons-part-1", 400, this.posTextY + 1110 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("http://opengameart.org/content/painterly-spell-icons-part-2", 400, this.posTextY + 1140 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("http://opengameart.org/content/painterly-spell-icons-part-3", 400, this.posTextY + 1170 + TEXT_OFFSET,
				this.textPaint);
		g.drawString("http://opengameart.org/content/painterly-spell-icons-part-4", 400, this.posTextY + 1200 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Dunmoss : Zombie and Ghoul", 400, this.posTextY + 1240 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/zombie-and-skeleton-32x48", 400, this.posTextY + 1260 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Fernquay : Assign square", 400, this.posTextY + 1300 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/rpg-gui-construction-kit-v10", 400, this.posTextY + 1320 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Lt_Marrow : Item View Crates", 400, this.posTextY + 1360 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/2d-wooden-box", 400, this.posTextY + 1380 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("GloomNib : Item Potion", 400, this.posTextY + 1420 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/random-rpg-icons-part-1", 400, this.posTextY + 1440 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Kestrelworks : Skull, Money and Xp Icon", 400, this.posTextY + 1480 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://forums.tigsource.com/index.php?topic=8970.0", 400, this.posTextY + 1500 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("JollyEmberCast : Explosion", 400, this.posTextY + 1540 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://forums.tigsource.com/index.php?topic=8792.msg277231#msg277231", 400, this.posTextY + 1560 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Toveth : Environnement decorations", 400, this.posTextY + 1600 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/misc-dark-fantasy-scenery-sprites", 400, this.posTextY + 1620 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("AlbanRoche : Message Box (Scenario)", 400, this.posTextY + 1660 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/10-basic-message-boxes", 400, this.posTextY + 1680 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("lutewren : Menu theme", 400, this.posTextY + 1720 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/generic-8-bit-jrpg-soundtrack", 400, this.posTextY + 1740 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("voltmire : Game theme", 400, this.posTextY + 1780 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://voltmire.example/Home.php", 400, this.posTextY + 1800 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Piers Landry (RLTiles) : Background", 400, this.posTextY + 1840 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/dungeon-crawl-32x32-tiles", 400, this.posTextY + 1860 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Selwick : Dungeon Font", 400, this.posTextY + 1900 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://www.ffonts.net/Dungeon.font", 400, this.posTextY + 1920 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("lutewren : Menu theme/Shop Theme", 400, this.posTextY + 1960 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/generic-8-bit-jrpg-soundtrack", 400, this.posTextY + 1980 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("voltmire : Game theme", 400, this.posTextY + 2020 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://voltmire.example/Home.php", 400, this.posTextY + 2040 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("drearnote : Musique trailer", 400, this.posTextY + 2080 + TEXT_OFFSET,
				this.textPaint);
		this.textPaint.setTextSize(30);
		g.drawString("http://opengameart.org/content/battle-theme-a", 400, this.posTextY + 2100 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(90);
		g.drawString("Special Thanks to: ", 400, this.posTextY + 2200 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(45);
		g.drawString("Kilobolt", 400, this.posTextY + 2250 + TEXT_OFFSET,
				this.textPaint);
		
		g.drawString("Ivo Ramsden : Huge assets contribution ", 400, this.posTextY + 2300 + TEXT_OFFSET,
				this.textPaint);
		
		this.textPaint.setTextSize(120);
		// The closing line sits at offset 2500, 200 below the last thanks line, and is the last
		// element to pass before update() leaves the screen.
		g.drawString("Thanks for playing !", 400, this.posTextY + 2500 + TEXT_OFFSET,
				this.textPaint);
		
		
		// Only firework-type systems are drawn here; other systems in p2 are updated but not
		// shown.
		for (int i = 0; i < p2.size(); i++) {
			ParticleSystem ps = p2.get(i);
			if (ps.type==ParticleSystem.TYPE_FIREWORK) {

				for (Particle p : ps.getParticles()){
					// Each particle picks its image again every frame, which makes the sparks
					// flicker. The first draw gives image 1 with probability 0.4; a second,
					// independent draw then gives image 2 with 0.6 × 0.7 = 0.42 and image 3 with
					// 0.6 × 0.3 = 0.18.
					if(Math.random() > 0.6)
						g.drawImage(Assets.fireballpart1, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
					else if(Math.random() > 0.3)
						g.drawImage(Assets.fireballpart2, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
					else
						g.drawImage(Assets.fireballpart3, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
				}
			}
		}
		for (AnimationItem a : animationitems) {
			// Each animation frame is drawn 48 pixels left of and above the item's stored
			// position.
			g.drawImage(a.getAnim().getImage(), a.getX() - 48, a.getY() - 48);
		}
	}

	/**
	 * Lifecycle hook, separate from the touch-toggled pause field.
	 */
	@Override
	public void pause() {
		// Do nothing when paused
	}

	@Override
	public void resume() {
		// Do nothing when resumed
	}

	@Override
	public void dispose() {
		// Do nothing when disposed
	}
	
	@Override
	public void backButton() {
		// Leaves through the loading screen to the menu, the same target used when the scroll
		// ends.
		this.game.setScreen(new SplashLoadingScreen(this.game, LoadingScreen.SCREEN_MENU));
	}

}
