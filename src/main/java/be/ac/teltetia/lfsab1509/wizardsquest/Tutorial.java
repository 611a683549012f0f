package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Color;
import android.graphics.Paint;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

/**
 * class regrouping the tutorial of the game
 * the tutorial is a list of TutoText instances
 */
public class Tutorial {

	/* ATTRIBUTES */
	
	private Background bg;
	
	/**
	 * a list of TutoText that contains all the text displayed inside the game
	 */
	private ArrayList<TutoText> texts;

	/**
	 * attributes linked to the different texts to know which buttons
	 * to highlight while they are on the screen
	 */
	private TutoText move;
	private TutoText jump;
	private TutoText atk;

	private int color;
	private int counter;

	private Paint paint;

	
	/* CONSTRUCTOR */
	
	public Tutorial(Game gam) {
		// Requires GameScreen's background to exist already, since update() reads its speed every
		// frame.
		bg = GameScreen.getBg1();
		texts = new ArrayList<TutoText>();
		// Must run before getCoordShow(), which reads move, jump and atk.
		initTutoTexts();
		
		paint = new Paint();
		paint.setTextSize(45);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		SampleGame.changeFont(gam, paint, 1);
	}

	
	/* METHODS */
	
	/**
	 * init the list of texts
	 */
	public void initTutoTexts() {
		texts.add(new TutoText(288, 80, "Take this door to skip the tutorial."));
		
		texts.add(move = new TutoText(320, 320, "Press the bottom left buttons"));
		texts.add(new TutoText(320, 352, "to move left or right."));
				
		texts.add(jump = new TutoText(992, 256, "Touch the most bottom right"));
		texts.add(new TutoText(992, 288, "button to jump."));
			
		texts.add(new TutoText(1472, 394, "Try to reach the chest above."));
		texts.add(new TutoText(1472, 426, "It contains money."));
					
		texts.add(new TutoText(2272, 288, "Press the first bottom right button"));
		texts.add(new TutoText(2272, 320, "to destroy these wooden planks"));
		texts.add(atk = new TutoText(2272, 352, "and kill the monster behind them."));
		texts.add(new TutoText(2272, 200, "Your health is displayed in red on the top of the screen."));
		
		texts.add(new TutoText(3008, 320, "You'll die if you fall"));
		texts.add(new TutoText(3008, 352, "into this gap."));
		
		texts.add(new TutoText(4096, 320, "Jump on that moving platform to reach"));
		texts.add(new TutoText(4096, 352, "differents zones of the map."));
		
		texts.add(new TutoText(4512, 256, "You can kill these"));
		texts.add(new TutoText(4512, 288, "bats by whistling."));
						
		texts.add(new TutoText(5120, 320, "Try not to touch the spikes."));
		
		texts.add(new TutoText(6144, 165, "Shake your device to make"));
		texts.add(new TutoText(6144, 197, "these spikes fall."));
		
		texts.add(new TutoText(6720, 256, "Go through this door"));
		texts.add(new TutoText(6720, 288, "to reach the next level."));

	}
	
	/**
	 * getters and setters
	 */
	public ArrayList<TutoText> getTexts() {
		return texts;
	}

	/**
	 * return an array that contains the x and y of the buttons to highlight
	 * to help the player to understand the interface, according
	 * to the TutoText visible on the screen
	 */
	public int[] getCoordShow() {
			
		// All four entries stay -1 when none of the tracked texts is inside the 800x480 screen.
		int[] ret = new int[4];
		ret[0] = ret[1] = ret[2] = ret[3] = -1;
			
		// Move highlights two buttons: (0,332) and (100,332).
		if( move.x > 0 && move.x < 800 && move.y > 0 && move.y < 480 ) {
			ret[0] = 0;
			ret[1] = 332;
			ret[2] = 100;
			ret[3] = 332;
		}
		
		// The jump and attack checks overwrite only the first pair, so the attack text wins when
		// both are visible, and entries 2 and 3 keep whatever the move check set.
		if( jump.x > 0 && jump.x < 800 && jump.y > 0 && jump.y < 480 ) {
			ret[0] = 700;
			ret[1] = 360;
		}
		
		if( atk.x > 0 && atk.x < 800 && atk.y > 0 && atk.y < 480 ) {
			ret[0] = 600;
			ret[1] = 360;
		}
			
		return ret;
	}


	/**
	 * getters and setters
	 */
	public Paint getPaint() {
		return paint;
	}
	
	public void incrementCounter() {
		counter++;
		// The colour steps once every 6 calls and wraps after index 5.
		if (counter > 5) {
			color++;
			if (color > 5) {
				color = 0;
			}
			counter = 0;
		}
	}
	
	public int getColor() {
		// The palette rises to index 3 and falls back, giving a pulse. Black appears only if color
		// is set outside 0..5.
		if (color == 0) {
			return Color.rgb(255,128,0);
		} else if (color == 1) {
			return Color.rgb(255,157,60);
		} else if (color == 2) {
			return Color.rgb(255,194,53);
		} else if (color == 3) {
			return Color.rgb(255,204,85);
		} else if (color == 4) {
			return Color.rgb(255,194,53);
		} else if (color == 5) {
			return Color.rgb(255,157,60);
		}
		return Color.BLACK;
	}

	
	/**
	 * updates the location of the differents texts in function of the speedBg
	 */
	public void update() {
		TutoText t;
		for(int i=0; i < texts.size(); i++){
			t = texts.get(i);
			// Uses the same factor of 5 as the entities, so texts stay fixed relative to the
			// level.
			t.x += bg.getSpeedX() * 5;
			t.y += bg.getSpeedY() * 5;
		}
	}
	

	/* SUBCLASS TutoText */

	/**
	 * class representing a text of the game
	 */
	public class TutoText {
		public int x;
		public int y;
		public String text;
		
		public TutoText(int coordx, int coordy, String text) {
			super();
			x = coordx;
			y = coordy;
			this.text = text;
		}
	}
}
