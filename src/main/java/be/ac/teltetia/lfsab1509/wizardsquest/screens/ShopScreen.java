/*
 * Runs the shop as two views sharing static state. The list view shows tabbed buttons for skills,
 * spells and items, and releasing a finger on a row opens ItemViewScreen. The assign view shows
 * six slots, and touching a slot opens a list of assignable entries whose ID is stored into
 * GameScreen. setspell picks the view, showspell says whether the entry list is open and location
 * picks the tab; all three are static, so they survive between ShopScreen instances. Touches are
 * ignored until update has run more than ten times since count was last reset, which Back and the
 * play box do when leaving. IAShop is updated every frame, draws its own part of the list view and
 * has a bubble that a touch dismisses.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Assignable;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.Saver;
import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.items.Item;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.Skill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.Spell;

import java.util.ArrayList;
import java.util.List;

public class ShopScreen extends Screen {

	/** the paint to draw on the screen */
	private static Paint paint;
		
	/** the arrays of skills buttons, spells buttons and items buttons */
	private ArrayList<Button> spellsButtons, skillsButtons,
			itemsButtons;

	/** the coordinates for drawing shoppable objects */
	private int x, y, bar_space;
	
	/**
	 * Entry picked from the list during one touch; it is set back to null at the end of each
	 * handling.
	 */
	private Assignable assignable;
	/**
	 * Loaded the first time any ShopScreen is built and shared by later instances.
	 */
	private static ArrayList<Assignable> assignables;	
	/**
	 * Slot being edited: 1 and 2 are bottom right, 3 and 4 left, 5 and 6 right, matching the
	 * GameScreen setters chosen in checkEventDown.
	 */
	private int whichfav;
	
	/**
	 * location selects the tab (1 skills, 2 spells, any other value items); count counts updates
	 * since the last reset and gates touches.
	 */
	private static int location = 1, count;
	/**
	 * Set when leaving for ItemViewScreen and cleared by each new ShopScreen.
	 */
	public static boolean itemView;
	/**
	 * setspell shows the assign view instead of the list view; showspell shows the entry list
	 * inside it.
	 */
	public static boolean showspell, setspell;

	/**
	 * constructor loading buttons and init ia
	 * @param game
	 * @param spells
	 * @param skills
	 * @param items
	 */
	public ShopScreen(Game game, ArrayList<Spell> spells,
			ArrayList<Skill> skills, ArrayList<Item> items) {
		super(game);
		x = 330;
		y = 106;
		bar_space = 70;
		spellsButtons = new ArrayList<Button>();
		skillsButtons = new ArrayList<Button>();
		itemsButtons = new ArrayList<Button>();
		for (int i = 0; i < spells.size(); i++) {
			Shopable s = spells.get(i);
			spellsButtons.add(new Button(x, i * bar_space + y, s));
		}
		
		for (int i = 0; i < skills.size(); i++) {
			Shopable s = skills.get(i);
			skillsButtons.add(new Button(x, i * bar_space + y, s));
		}
		
		for (int i = 0; i < items.size(); i++) {
			Shopable s = items.get(i);
			itemsButtons.add(new Button(x, i * bar_space + y, s));
		}
		
		paint = new Paint();
		paint.setTextSize(50);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		SampleGame.changeFont(game, paint, 1);
		IAShop.initIAShop();
		
		if (assignables == null) {
			assignables = Assignable.getListAssignable();
		}
    	itemView = false;

    }

	/**
	 * update IA, handle touch events and update buttons positions
	 * @param deltaTime
	 */
	public void update(float deltaTime) {
		IAShop.update(deltaTime);
		Boss.setInvinsible(true);
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        
        // After Back or the play box reset count to 0, the next ten updates drop all touches;
        // going to ItemViewScreen does not reset it.
        count++;
        
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(count > 10 && event.type == TouchEvent.TOUCH_DOWN)
				checkEventDown(event);
            else if(count > 10 && event.type == TouchEvent.TOUCH_UP)
            	checkEventUp(event);
		}
		// Only the rows of the current tab are repositioned, to the same positions the constructor
		// gave them.
		for (int i = 0; i < getSize(); i++) {
			if(location == 1)
				skillsButtons.get(i).update(x, y + bar_space * i);
			else if(location == 2)
				spellsButtons.get(i).update(x, y + bar_space * i);
			else if(location == 3)
				itemsButtons.get(i).update(x, y + bar_space * i);
		}
	}
	
	/**
	 * set view when you touch the screen
	 * @param event
	 */
	private void checkEventDown(TouchEvent event) {
        // The tests below all run on the same touch in order, so a touch that changes setspell or
        // showspell also meets the later tests in their new state.
        if (inBounds(event, IAShop.xBubble, IAShop.yBubble, IAShop.widthBubble, IAShop.heightBubble)){
        	 IAShop.stopTalking();
        }
        // Opening the assign view also turns off the canAssign circle drawn in the list view.
        if (inBounds(event, 135, 85, 110, 100) && !setspell) {
        	IAShop.canAssign=false;
        	setspell = true;            
        }
        if (inBounds(event, 0, 0, 200, 50) && setspell) { 
        	setspell = false;            
        	// The slot list closes with the assign view, so later touches assign nothing.
        	showspell = false;
        }
        // Play box: saves the wizard with full health and no hit flag, marks the save to be loaded
        // and goes to map 0 of the game.
        if(inBounds(event, 0,85,110,100) && !setspell){
    		count = 0;
    		Wizard.setInGame(true);
    		GameScreen.getwizard().setHealth(GameScreen.getwizard().getHealthMax());
    		GameScreen.getwizard().setHit(false);
    		Saver.saveWizard();
    		Saver.haveToLoad = true;
    		if(game instanceof SampleGame)
        		((SampleGame) game).changeMap(0);
    		SampleGame.currentMusic.setVolume(0);
    		SampleGame.currentMusic.play();
    		SampleGame.changeMusic(Assets.gametheme);
    		SampleGame.currentMusic.setVolume(0.85f);
    		// Mute is applied here only if the track reports that it is playing.
    		if (Assets.isMute == true && SampleGame.currentMusic.isPlaying()) {
    	    	SampleGame.currentMusic.setVolume(0);
    	    }
    		game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_GAME));
    	}
        if (setspell && !showspell) {
        	// Slot boxes are checked only while the entry list is closed; whichfav records which
        	// slot the next pick fills.
        	if (inBounds(event, 695, 295, 35, 35)) {
        		showspell = true;
        		whichfav = 2;
        	}
        	if (inBounds(event, 595, 295, 35, 35)) {
        		showspell = true;
        		whichfav = 1;
        	}
        	if (inBounds(event, 725, 245, 35, 35)) {
        		showspell = true;
        		whichfav = 6;
        	}
        	if (inBounds(event, 725, 145, 35, 35)) {
        		showspell = true;
        		whichfav = 5;
        	}
        	if (inBounds(event, 30, 145, 35, 35)) {
        		showspell = true;
        		whichfav = 3;
        	}
        	if (inBounds(event, 30, 245, 35, 35)) {
        		showspell = true;
        		whichfav = 4;
        	}
        }
        // The touch that opens the list also reaches this block, and no slot box lies inside the
        // list area, so assignable stays null and the slot is cleared until an entry is picked;
        // any later touch outside the list clears it the same way and leaves the list open.
        if (showspell) {
        	if (inBounds(event, 150, 70, 400, 360)) {
        		if (event.y<=370) {	
        			// Rows are 60 pixels tall from y=70, five per column, with the second column
        			// from x=350; a touch at (400,200) gives (200-70)/60 = 2, plus 5, so index 7.
        			int i = (event.y - 70) / 60;
        			if (event.x > 350) {
        				i = i + 5;
        			}
        			// Only entries with isAssignable are counted, in the order paint lists them;
        			// if the index passes the last such entry, assignable stays null and the slot
        			// is cleared.
        			for(int j=0; j < assignables.size();j++) {
        				if (i==0 && assignables.get(j).isAssignable()) {
        					assignable = assignables.get(j);
        					break;
        				}
        				else if (assignables.get(j).isAssignable()) {
        					i--;
        				}
        			}
        			showspell = false;
        		}
        		else {
        			showspell = false;
        			assignable = null;
        		}
        	}
        	if (assignable !=  null) {
        		// A duplicate is refused with a toast and the slot keeps its value.
        		if(isAlreadyAsigned(assignable)){
        			if(game instanceof SampleGame)
        				showText("You can't assign the same spell/item twice !");
        		}
        		else{
		        	switch (whichfav) {
		        	case 1: {
		        		GameScreen.setFav1ID(assignable.getID());
		        		break;
		        	}
		        	case 2: {
		        		GameScreen.setFav2ID(assignable.getID());
		        		break;
		        	}
		        	case 3: {
		        		GameScreen.setleft1ID(assignable.getID());
		        		break;
		        	}
		        	case 4: {
		        		GameScreen.setleft2ID(assignable.getID());
		        		break;
		        	}
		        	case 5: {
		        		GameScreen.setright1ID(assignable.getID());
		        		break;
		        	}
		        	case 6: {
		        		GameScreen.setright2ID(assignable.getID());
		        		break;
		        	}
		        	}
        		}
        	}
        	else {
        		// ID 0 marks an empty slot.
        		switch (whichfav) {
	        	case 1: {
	        		GameScreen.setFav1ID(0);
	        		break;
	        	}
	        	case 2: {
	        		GameScreen.setFav2ID(0);
	        		break;
	        	}
	        	case 3: {
	        		GameScreen.setleft1ID(0);
	        		break;
	        	}
	        	case 4: {
	        		GameScreen.setleft2ID(0);
	        		break;
	        	}
	        	case 5: {
	        		GameScreen.setright1ID(0);
	        		break;
	        	}
	        	case 6: {
	        		GameScreen.setright2ID(0);
	        		break;
	        	}
        		}
        	}
        	// Cleared after every touch so that a pick never carries over to a later slot.
        	assignable = null;
        }
	}
	
	/**
	 * set view when you put your finger up
	 * @param event
	 */
	private void checkEventUp(TouchEvent event) {
		// Releases do nothing while the assign view is shown.
		if(!setspell) {
        if (inBounds(event, 335, 25, 145, 55))
            location = 1;
        else if (inBounds(event, 480, 25, 145, 55))
            location = 2;
        else if (inBounds(event, 625, 25, 145, 55))
            location = 3;
        else {
        	// Each row's hit box is the Button size (440 by 70) at its layout position.
        	for(int j = 0; j < this.getSize(); j++){
        		if (inBounds(event, x, y + bar_space * j, Button.width,
				Button.height)) {
        			Button b = null;
        			if(location == 1)
						b = skillsButtons.get(j);
						else if(location == 2)
							b = spellsButtons.get(j);
        			else if(location == 3)
        				b = itemsButtons.get(j);
        			
        			// IAShop is stopped before switching to the detail view.
        			if (game != null && b != null && b.shopable != null) {
        				itemView = true;
        				IAShop.stopIAShop();
        				game.setScreen(new ItemViewScreen(game, b.shopable));
        		}
        			}
        	}
        }
	}
	}
	
	/**
	 * test if the current assignable is already assigned
	 * @param target
	 * @return
	 */
	private boolean isAlreadyAsigned(Assignable target){
		// The ID is compared against all six slots, so this screen lets an entry fill at most one
		// slot.
		int ID = target.getID();
		return (GameScreen.getFav1ID() == ID || GameScreen.getFav2ID() == ID || GameScreen
				.getleft1ID() == ID
				|| GameScreen.getleft2ID() == ID
				|| GameScreen.getright1ID() == ID 
				|| GameScreen.getright2ID() == ID);
	}
	
	/**
	 * show a toast message on screen
	 * @param text
	 */
	private void showText(final String text){
		if(game instanceof SampleGame)
			((SampleGame)game).runOnUiThread(new Runnable() {
				@Override
                public void run() { 
		               Toast.makeText((SampleGame) game, text,Toast.LENGTH_SHORT).show();
				}
			});
	}
	
	/**
	 * get the size of array corresponding to the location
	 * @return
	 */
	private int getSize(){
		// Any location other than 1 or 2 counts as the items tab.
		if(location == 1)
			return skillsButtons.size();
		else if (location == 2)
			return spellsButtons.size();
		else
			return itemsButtons.size();
	}

	
	/**
	 * draw shoppable objects on the screen
	 * @param deltaTime
	 */
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();	
		if (!setspell) {
			g.drawImage(Assets.shopScreen, 0, 0);
			if(location == 1){
				g.drawImage(Assets.barSkill, 335, 27);
				drawButton(skillsButtons, g);
			}
			else if(location == 2){
				g.drawImage(Assets.barSpell, 335, 27);
				drawButton(spellsButtons, g);
			}
			else{
				g.drawImage(Assets.barItem, 335, 27);
				drawButton(itemsButtons, g);
			}
			IAShop.drawYou(g, paint);
			g.drawString("Back", 80, 180, paint);
			g.drawString("Assign", 172, 180, paint);
			if (IAShop.canAssign)
				g.drawImage(Assets.cercle, 115, 83);
				// This talk check is separate from the canAssign test above, so the bubble is
				// drawn whether or not the circle is.
				if (IAShop.talking)
				IAShop.drawBubble(g, paint);
		}
		else {
			g.drawImage(Assets.template,0, 0);
			g.drawImage(Assets.subutton2, 0, 0);
			g.drawString("Back", 70, 40, paint);
			g.drawRect(30, 145, 35, 33, Color.WHITE);
			g.drawRect(30, 245, 35, 33, Color.WHITE);
			g.drawRect(725, 145, 35, 33, Color.WHITE);
			g.drawRect(725, 245, 35, 33, Color.WHITE);
			g.drawRect(695, 295, 35, 33, Color.WHITE);
			g.drawRect(595, 295, 35, 33, Color.WHITE);
			g.drawImage(Assets.carre, 35, 150);
			g.drawImage(Assets.carre, 35, 250);
			g.drawImage(Assets.carre, 730, 150);
			g.drawImage(Assets.carre, 730, 250);
			g.drawImage(Assets.carre, 700, 300);
			g.drawImage(Assets.carre, 600, 300);
			// Icons come from the IDs stored in GameScreen, so changes made in checkEventDown show
			// on the next frame.
			g.drawImage(Assignable.getIcon(GameScreen.getleft1ID()), 20, 135);
			g.drawImage(Assignable.getIcon(GameScreen.getleft2ID()), 20, 235);
			g.drawImage(Assignable.getIcon(GameScreen.getright1ID()), 715, 135);
			g.drawImage(Assignable.getIcon(GameScreen.getright2ID()), 715, 235);
			g.drawImage(Assignable.getIcon(GameScreen.getFav1ID()), 585, 285);
			g.drawImage(Assignable.getIcon(GameScreen.getFav2ID()), 685, 285);
			if (showspell) {
                paint.setTextAlign(Paint.Align.CENTER);
				int x = 150; int y=70;
				int decalX = 0, u=0;
				int t = 35;
				for(int j=0; j < assignables.size();j++) {
				if (assignables.get(j).isAssignable()) {
				// Only assignable entries take a row, in the same order checkEventDown counts
				// them.
				g.drawImage(Assets.subutton3, x + decalX, y + u * 60);
				g.drawString(assignables.get(j).getName(), 250+decalX, y + t + u * 60,paint);
				u++;
				}
				// after five entries, continue in a second column
				if (u==5) {
					// With y = -230, row u = 5 lands at -230 + 5*60 = 70, the top of the new
					// column at x = 350.
					decalX = 200;
					y = -230;
				}
				}
				// The None button sits below the list at y=370, the area that checkEventDown
				// treats as clearing.
				g.drawImage(Assets.subutton4, x, 370);
				g.drawString("None", 350, 405,paint);
			}
		}
	}

	/**
	 * draw a button
	 * @param buttons
	 * @param g
	 */
	private void drawButton(ArrayList<Button> buttons, Graphics g) {
		paint.setTextSize(60);
		paint.setTextAlign(Paint.Align.CENTER);
		int appart = 35;
		int y = 106;
		int addToY = 70;
		int goodY, goodX = 552;
		for (int i = 0; i < buttons.size(); i++) {
			Shopable s = buttons.get(i).shopable;
			if (s != null) {
				// Baseline is the row top plus 35 plus a quarter of the text size; at size 60 the
				// first name sits at 106 + 35 + 15 = 156.
				goodY = (int)(y + appart + paint.getTextSize() / 4);
				g.drawString(s.getName(), goodX, goodY, paint);
				// y advances only for names that are drawn.
				y += addToY;
			}
		}
		// Left at 40 for the text drawn after the buttons.
		paint.setTextSize(40);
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
	 * behavior when you click the back button
	 */
	@Override
	public void backButton() {
		// Resetting count makes the next shop visit ignore touches for its first ten updates.
		count = 0;
		IAShop.stopIAShop();
		SampleGame.currentMusic.setVolume(0);
		SampleGame.currentMusic.play();
		SampleGame.changeMusic(Assets.menutheme);
		if (Assets.isMute == true) {
	    	SampleGame.currentMusic.setVolume(0);
	    }
		else
			SampleGame.currentMusic.setVolume(0.85f);
		game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_MENU));
	}
	
	/**
	 * a button to buy an item
	 * 
	 */
	class Button {
		public int type, butx, buty;
		/**
		 * The constructor sets type to TYPE_SKILL for every button; which list holds a button
		 * decides its tab.
		 */
		public static final int TYPE_SKILL = 1, TYPE_SPELL = 2, TYPE_ITEM = 3;
		public Shopable shopable;
		/**
		 * Hit-box size that checkEventUp uses for every row.
		 */
		public static final int width = 440, height = 70;

		/**
		 * the constructor of the button
		 * @param x
		 * @param y
		 * @param shopable
		 */
		public Button(int x, int y, Shopable shopable) {
			super();
			type = TYPE_SKILL;
			butx = x;
			buty = y;
			this.shopable = shopable;
		}

		/**
		 * update the button to match the location of the player view
		 * @param x
		 * @param y
		 */
		public void update(int x, int y) {
			this.butx = x;
			this.buty = y;
		}

	}
}
