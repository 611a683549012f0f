/*
 * Draws one dialogue message box: a box image at a fixed position, filled with one of 23 fixed
 * texts chosen by an integer index and written line by line. drawYou() ties the parts together by
 * drawing the image, looking up the text with getASentence() and passing it to drawText(), which
 * splits it on newlines. A separate static scenario value is kept for callers through a getter and
 * setter. All state is static, so the whole game shares one copy.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Paint;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;

public class GameScenario {
	/**
	 * Top-left corner of the box image; drawText() places its text relative to this point.
	 */
	public static final int xMsg = 138;
	public static final int yMsg = 230;
	public static final int widthMsg = 40;
	/**
	 * Shared scenario number. It is only stored and returned here, and callers decide what it
	 * means.
	 */
	private static int scenario;
	
	private static final String tutorial1 = 	"Young novice, I'm the Great Wizard Sascha,\n" +
												"I will guide you through your initiation.\n" +
												"Hit your screen to discuss with me ...";
	
	private static final String tutorial2 =		"My former master, Lord Morvane, has teached\n" +
												"me the practice of magic a long time ago. \n" +
												"Follow my instructions and you will become...";
	
	private static final String tutorial3 =		"a powerful wizard feared by everyone.\n" +
												"Your journey starts here ! No magic for this\n" +
												"time but powerful skills and abilities you...\n";
	
	private static final String tutorial4 =		"will master later.";
	
	private static final String endOfTuto1 =	"Sascha: Glad you made it through, novice!\n" +
												"Unfortunately, emerging concerns are\n" +
												"whispered in the Kingdom...";
	
	private static final String endOfTuto2 =	"Farmers are leaving their lands, afraid of\n" +
												"a mighty dragon. Some say he is living\n" +
												"in a haunted dungeon...";
	
	private static final String endOfTuto3 =	"Lord Morvane is looking for volunteers to\n" +
												"reveal the mystery surrounding this myth.\n" +
												"It is your chance to become a true Wizard!";
	
	private static final String endOfTuto4 =	"Will you open the door ?";
	
	private static final String map1 =			"Sascha: Crap! You can't open the gates\n" +
												"anymore. Maybe you should go forward and\n" +
												"take a look.";
	
	private static final String key1 =			"Sascha: You find a key.\n" +
												"What can you unlock in a dungeon?";
	
	private static final String key2 =			"Sascha: Remember this old parchment ?\n" +
												"This should be the key we were looking for!";
	
	private static final String boss1 =			"Sascha: This door is locked!\n" +
												"Let's use the key and reveal the mystery\n" +
												"surrounding this dungeon!";
	
	private static final String boss2 =			"Sascha: This door is locked.\n" +
												"Maybe you missed something.";
	
	private static final String parchment =		"Sascha: You find an old parchment.\n" +
												"It's written: \"Can you find the key ?\"";
	
	private static final String death1 =		"Are you lost, novice? I'm Lord Wizard\n" +
												" Morvane and you failed the final test\n" +
												"Yes, novice, this was all a trick...";
	
	private static final String death2 =		"I give you one more chance to become\n" +
												"a true Wizard. I think you earned lots of\n" +
												"gold and experience. Maybe you should...";
	
	private static final String death3 =		"buy some items and learn a few skills.\n" +
												"Don't miss again, novice!";
	
	private static final String death4 =		"Morvane: You died again?!\n" +
												"I guess I owe you one more life.";
	
	private static final String troll =			"Morvane: *sadistic laughter*\n" +
												"My wickedness has no limits!";
	
	private static final String warning =		"Sascha : You find an old parchment.\n" +
												"It's written : \"The dragon is asleep\".\n" +
												"I guess you'll find a way to wake him up!";
	
	private static final String morph = 		"Sascha: Take a look at this deep hole,\n" +
												" maybe you should buy some morph potions\n" +
												"to fly right to the bottom.";
	
	private static final String tutorialSpell1=	"Sascha : Look at these fierce zombies!\n" +
												"They seem decided to kill you. Here is a bit of\n" +
												"my power... Learn how to use it successfully..";
	
	private static final String tutorialSpell2	="Hit the fire icon that just appeared. Then, hit\n" +
												"a location on the screen to cast the selected\n" +
												"spell. Let's try now!";
	
	/**
	 * The box is drawn first so the text lands on top of it. The caller's paint decides font,
	 * size, colour and alignment.
	 */
	public static void drawYou(Graphics g, Paint p, int areaOfTheMap){
		g.drawImage(Assets.msg, xMsg, yMsg);
		drawText(g, p, getASentence(areaOfTheMap));
	}
	private static String getASentence(int nbrMap){		
		// Indexes 1 to 23 each map to one text. The numbering does not follow the declaration
		// order: for example, 14 gives the deep-hole message and 15 the parchment one.
		switch(nbrMap){
		case 1: return tutorial1;
		case 2: return tutorial2;
		case 3: return tutorial3;
		case 4: return tutorial4;
		case 5: return endOfTuto1;
		case 6: return endOfTuto2;
		case 7: return endOfTuto3;
		case 8: return endOfTuto4;
		case 9: return map1;
		case 10: return key1;
		case 11: return key2;
		case 12: return boss1;
		case 13: return boss2;
		case 14: return morph;
		case 15: return parchment;
		case 16: return death1;
		case 17: return death2;
		case 18: return death3;
		case 19: return death4;
		case 20: return troll;
		case 21: return warning;
		case 22: return tutorialSpell1;
		case 23: return tutorialSpell2;
		// Any other index, including 0 or a negative number, yields the literal text "error",
		// which is then drawn in the box instead of failing.
		default: return "error";
		}
	}
	public static void drawText(Graphics g, Paint p, String s) {
		// String.split drops trailing empty strings, so a text ending in a newline, such as
		// tutorial3, still draws three lines rather than an empty fourth.
		String[] tab = s.split("\n");
		int addToY = 30;
		// Text starts 20 pixels right of and 50 pixels below the box corner, at (158, 280).
		int goodX = xMsg + 20;
		int goodY = yMsg + 50;

		for (int i=0; i< tab.length; i++) {
			g.drawString(tab[i], goodX, goodY, p);
			// Each line sits 30 pixels below the previous one, so a three-line message lands at y
			// 280, 310 and 340. Nothing checks that longer texts stay within the box.
			goodY = goodY + addToY;
		}
	}
	
	public static int getScenario(){return scenario;}
	public static void setScenario(int i){scenario = i;}
}
