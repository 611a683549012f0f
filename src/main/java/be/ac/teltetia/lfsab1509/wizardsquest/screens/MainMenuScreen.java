/*
 * Runs the title menu: update advances pending animations and then reads touch releases, while
 * paint draws the labels, the death count, the finished-game markers, the mute and shop buttons
 * and an optional new-game dialog. Pressing Continue, or Yes in the dialog, only queues a bat
 * animation of type 5. The screen change happens later in update, once that animation finishes,
 * and the repondu flag picks whether that step resets the game or resumes the saved map. The
 * shared Paint is restyled inside paint and put back with initPaint after each styled block.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Color;
import android.graphics.Paint;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.AnimationItem;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.Saver;
import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * this class draw and update the main screen
 * 
 */
public class MainMenuScreen extends Screen
{
	/**
	 * One Paint is reused for all text; initPaint restores the default style (size 60, centred,
	 * white, font 1) after each block that changes it.
	 */
	private Paint paint = new Paint();	
	/**
	 * When true, the next Continue loads map 0 instead of the saved current map, and the flag is
	 * cleared as it is used.
	 */
	public static boolean resetroom;
	/**
	 * True while the new-game dialog is shown; touches then test only the Yes and No boxes, plus
	 * mute and shop.
	 */
	private boolean confirmation;
	/**
	 * Static list that is replaced with an empty one each time this screen is built; update
	 * advances and removes its entries and paint draws them.
	 */
	public static ArrayList<AnimationItem> animationitems;
	/**
	 * The eleven frames handed to each bat AnimationItem.
	 */
	private ArrayList<Image> imagesbat;
	/**
	 * Set only by Yes in the dialog; it is read when the bat animation ends to choose the new-game
	 * path over the resume path.
	 */
	private boolean repondu;
	/**
	 * Frame counter for the blinking "Harder Game" banner; update stops it at 21 and paint wraps
	 * it to 0 at 20.
	 */
	private int count2;
	
	/**
	 * constructor of MainMenuScreen	
	 * @param game
	 */
	public MainMenuScreen(Game game)
	{
		super(game);
		Saver.getNbrFinishedGame();
		Saver.getCurrentMap();
				
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		
		imagesbat = new ArrayList<Image>();
		imagesbat.add(Assets.s1);
		imagesbat.add(Assets.s2);
		imagesbat.add(Assets.s3);
		imagesbat.add(Assets.s4);
		imagesbat.add(Assets.s5);
		imagesbat.add(Assets.s6);
		imagesbat.add(Assets.s7);
		imagesbat.add(Assets.s8);
		imagesbat.add(Assets.s9);		
		imagesbat.add(Assets.s10);	
		imagesbat.add(Assets.s11);		
	
		animationitems = new ArrayList<AnimationItem>();
		// initPaint overrides the text settings made just above, so text starts in the initPaint
		// style.
		initPaint();
		repondu = false;
		confirmation = false;
		count2=0;
	}

	/**
	 * update screen regarding inputs
	 * @param deltaTime
	 */
	public void update(float deltaTime){
		// Every animation advances by AnimationItem's fixed update time, not by deltaTime.
		for (AnimationItem a : animationitems) {
			a.getAnim().update(AnimationItem.getUpdateTime());
		}
		for (int i=0;i<animationitems.size();i++)  {
			AnimationItem a = animationitems.get(i);
			if (a.isVisible()) {
				a.update();
				// Type 5 marks the bat created by Continue or Yes, and its finish is what leaves
				// this screen.
				if (a.getAnim().hasFinished() && a.type == 5) {
					
					animationitems.remove(i);
					// New-game path: clears money, xp, deaths, the finished-game count and all six
					// spell slots, resets shop state, and starts at map 0 with full health.
					if (repondu == true) {
						if(game instanceof SampleGame) {
							SampleGame.newgame = true;
							((SampleGame)game).changeMap(0);
						}
						SampleGame.currentMusic.setVolume(0);
						SampleGame.currentMusic.play();
						SampleGame.changeMusic(Assets.gametheme);
						SampleGame.currentMusic.setVolume(0.85f);
						SampleGame.firstTuto = true;
						SampleGame.death = 0;
						// Muting only drops the volume after the game theme has been set to 0.85.
						if (Assets.isMute == true) {
					    	SampleGame.currentMusic.setVolume(0);
					    }
						Saver.haveToLoad = false;
				        GameScreen.getwizard().setHealth(GameScreen.getwizard().getHealthMax());
				        Wizard.setMoney(0);
				        Wizard.setXp(0);
				        Wizard.setInGame(true);
				        GameScreen.gamefinished = 0;
				        GameScreen.setFav1ID(0);
			    		GameScreen.setFav2ID(0);
			    		GameScreen.setleft1ID(0);
			    		GameScreen.setleft2ID(0);
			    		GameScreen.setright1ID(0);
			    		GameScreen.setright2ID(0);
			    		Shopable.resetShopable();
				        game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_GAME));
					}
					else {
						// Resume path: money is zeroed, but Saver.haveToLoad is set so the save is
						// loaded, on map 0 if resetroom was set and otherwise on the saved current
						// map.
						Wizard.setMoney(0);
						Wizard.setInGame(true);
						Saver.haveToLoad = true;
						if (resetroom) {
							resetroom = false;
							if(game instanceof SampleGame) {
								((SampleGame)game).changeMap(0);
							}
						}
						else {
							if(game instanceof SampleGame) {
								((SampleGame)game).changeMap(SampleGame.getCurrentMap());
							}
						}
						SampleGame.currentMusic.setVolume(0);
						SampleGame.currentMusic.play();
						SampleGame.changeMusic(Assets.gametheme);
						SampleGame.currentMusic.setVolume(0.85f);
						if (Assets.isMute == true) {
					    	SampleGame.currentMusic.setVolume(0);
					    }
						game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_GAME));
					}
				}
			}
			else {
				if (a.getAnim().hasFinished()) {
					animationitems.remove(i);
				}
			}
		}
        if (count2<=20)
        	count2++;
		updateMenu();
	}
	
	/**
	 * update screen
	 */
	private void updateMenu() {
		// Only TOUCH_UP events act, so each button responds on release.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP){
            	if(confirmation){
            		// The Yes box lies under the "Yes" label drawn at (225,350); it starts a new
            		// game without loading the save, through the same bat animation as Continue.
            		if(inBounds(event, 72, 311, 290, 60)){
                    	Saver.haveToLoad = false;
                    	Shopable.resetShopable();
                    	repondu = true;
                    	confirmation = false;
                    	GameScreen.firstDeath = true;
                    	AnimationItem bat = new AnimationItem(48,48, imagesbat, false, 5);
    					animationitems.add(bat);
                	}
                	else if(inBounds(event, 423, 311, 290, 60)){
                		confirmation = false;
                	}
                }
            	else{
                	// Outside the dialog, the four boxes match the Continue, New Game, Demo and
                	// Credits labels drawn in paint; New Game only opens the dialog.
                	if(inBounds(event, 115, 335, 320, 64)){
                		if (!confirmation)
                			confirmation = true;
                	}
                	else if(inBounds(event, 150, 240, 320, 64)){
                		Saver.haveToLoad = true;
                		AnimationItem bat = new AnimationItem(48,48, imagesbat, false, 5);
    					animationitems.add(bat);
                	}
                	else if(inBounds(event, 505, 240, 175, 64)){
                		if(game instanceof SampleGame) 
                      	  ((SampleGame) game).startVideo("/" + R.raw.trailer);
                	}
                	else if(inBounds(event, 480, 335, 210, 64)){
                		game.setScreen(new CreditScreen(game));
                	}
                }
            	// Checked after the dialog branch, so mute toggles whether or not the dialog is
            	// open.
            	if(inBounds(event, 730, 380, 766, 402)){
            		Assets.isMute = !Assets.isMute;
            		if(Assets.isMute == true){
            			SampleGame.currentMusic.setVolume(0);
            		}
            		else if(Assets.isMute == false){
            			SampleGame.currentMusic.setVolume(0.85f);
            		}
            	}
            	// The shop box works, and is drawn, only while Wizard.getInGame() is false.
            	if(inBounds(event, 0,0, 200, 100) && Wizard.getInGame() == false){
            		game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_SHOP));
            	}
            }
        }
	}

	/**
	 * draw screen
	 * @param deltaTime
	 */
	public void paint(float deltaTime){
		Graphics g = game.getGraphics();
		g.drawImage(Assets.menu, 0, 0);
		
		paint.setTextSize(100);
		g.drawString("Wizard's Quest", 400, 115, paint);
		
		paint.setTextSize(80);
		g.drawString("Continue",250, 310, paint);
		g.drawString("New Game", 250, 410, paint);
		g.drawString("Demo", 550, 310, paint);
		g.drawString("Credits", 550, 410, paint);
		paint.setTextSize(40);
		SampleGame.changeFont(game, paint, 2);
		g.drawString("Deaths : " + SampleGame.death,110, 465,paint);
		initPaint();
		
		if (GameScreen.gamefinished>0) {
			SampleGame.changeFont(game, paint, 2);
			paint.setTextSize(40);
			// With count2 cycling from 0 to 19, the banner is white for ten frames and yellow for
			// ten; on the frame where it reaches 20 it is reset and keeps the initPaint white.
			if (count2<10) {
				paint.setColor(Color.WHITE);
			}
			else if (count2<20) {
				paint.setColor(Color.YELLOW);
			}
			if (count2>=20) {
				count2=0;
			}
			g.drawString("Harder Game",110, 25,paint);
			initPaint();
			
		}
		// One finished-game marker is drawn per completed game, stacked 20 pixels apart from y=50.
		for (int i=0;i<GameScreen.gamefinished;i++) {
			g.drawImage(Assets.gamefinished, 80, 50 + i*20);
		}
		if(Assets.isMute == true){
			g.drawImage(Assets.mute, 730, 380);
		}
		else
			g.drawImage(Assets.unmute, 730, 380);
		if(Wizard.getInGame() == false){
			g.drawRect(0, 0, 170, 70, Color.GRAY);
    		g.drawString("Shop", 40, 40, paint);
    	}
		if(confirmation){
			// A 155-alpha black fill darkens the whole menu under the dialog.
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(Assets.confirmation, 50, 40);
			paint.setTextSize(60);
		    paint.setColor(Color.BLACK);
		    paint.setTextAlign(Paint.Align.CENTER);
			g.drawString("Do you really want to start a new game ? :", 400, 130, paint);
			g.drawString("This will erase your previous save", 400, 230, paint);
			paint.setTextSize(50);
			g.drawString("Yes", 225, 350, paint);
			g.drawString("No", 577, 350, paint);
			initPaint();
		}
		
		for (AnimationItem a : animationitems) {
			// Frames are drawn 48 pixels up and left of the item position, so a bat created at
			// (48,48) is drawn from (0,0).
			g.drawImage(a.getAnim().getImage(), a.getX() - 48, a.getY() - 48);
		}
	}

	/**
	 * initiate paint
	 */
	private void initPaint() {
	    paint.setTextSize(60);
	    paint.setTextAlign(Paint.Align.CENTER);
	    paint.setAntiAlias(true);
	    paint.setColor(Color.WHITE);
	    SampleGame.changeFont(game, paint, 1);
	}
			

	@Override
	public void pause(){
	}

	@Override
	public void resume(){
	}

	@Override
	public void dispose(){
	}
	
	/**
	 * called when back button pressed
	 */
	public void backButton() {
		// Back ends the whole app process rather than moving to another screen.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
