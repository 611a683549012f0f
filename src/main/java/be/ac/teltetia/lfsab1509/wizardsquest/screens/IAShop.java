package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Paint;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.BasicAttackSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.DoubleJumpSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.Skill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.SprintSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.Spell;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The IAShop class contains all methods for using the vendor in the Shop.
 */
public class IAShop {
	public static boolean talking;
	public static boolean canAssign;
	public static boolean finger;
	public static final int widthBubble = 330;
	public static final int heightBubble = 228;
	public static final int xBubble = 0;
	public static final int yBubble = 170;
	public static final int xVendor = 87;
	public static final int yVendor = 264;
	// Private
	private static boolean start;
	private static boolean alreadyStart = false;
	private static boolean hasBuyedItem;
	private static boolean hasBuyedSpell;
	private static boolean hasBuyedAttack;
	private static boolean hasBuyedSprint;
	private static boolean hasBuyedJump;
	private static Animation animSpeak;
	private static Animation animFinger;
	private static int random;
	private static Timer timer;
	private static ReloadTask task;
	private static int timeAdvice;
	private static Timer timerFinger;
	private static ReloadTaskFinger taskFinger;
	private static int timeFinger;
	// TextBox
	private static final String welcome = "Hello,\nWelcome to my shop !\nTouch this dialog box\nto make it disappear.";
	private static final String advice0 = "You\ncannot assign a skill.\nThis is automatically taken\ninto account";
	private static final String advice1 = "\nTouch this dialog box\nto make it disappear.";
	private static final String advice2 = "\nSkills are bought\n with experience.";
	private static final String advice3 = "\nItems are bought\nwith money.";
	private static final String advice4 = "\nSpells are bought\nwith money and xp.";
	private static final String buyedSpell = "You can\nnow assign your spell by\nclicking on the wizard\nabove my head.";
	private static final String buyedItem = "You can\nnow assign your item by\nclicking on the wizard\nabove my head.";
	private static final String buyedAttack = "\nBrace yourselves,\nfireballs are coming !";
	private static final String buyedSprint = "You can run\nfaster by tilting your\ndevice. Don't forget to push\na direction button.";
	private static final String buyedJump = "You can jump\na second time in a row\n by clicking once again on\nthe jump button.";

	/**
	 * This method should be called every time the player access again the Shop.
	 */
	public static void initIAShop() {
		task = new ReloadTask();
		timer = new Timer();
		initAnimation();
		taskFinger = new ReloadTaskFinger();
		timerFinger = new Timer();
		// The finger delay is random in [10000, 30000) ms and is used as both delay and period.
		// For example, Math.random() = 0.5 gives 20000 ms.
		timeFinger = (int) (Math.random() * 20000) + 10000;
		timerFinger.schedule(taskFinger, timeFinger, timeFinger);
		// alreadyStart is static, so the welcome text appears only on the first visit while the
		// process lives. On later visits the advice timer is scheduled instead. On the first visit
		// the advice timer gets no task until stopTalking calls restartTimer.
		if (!alreadyStart) {
			start = true;
			talking = true;
			alreadyStart = true;
		} else {
			restartTimer();
		}
	}

	/**
	 * Set the differents animations for the view of the vendor.
	 */
	public static void initAnimation() {
		animSpeak = new Animation();
		animSpeak.addFrame(Assets.vendorSpeak1, 100);
		animSpeak.addFrame(Assets.vendorSpeak2, 100);
		animSpeak.addFrame(Assets.vendorSpeak3, 100);
		animSpeak.addFrame(Assets.vendorSpeak4, 100);
		animSpeak.addFrame(Assets.vendorSpeak3, 100);
		animSpeak.addFrame(Assets.vendorSpeak2, 100);
		animSpeak.addFrame(Assets.vendorSpeak1, 200);
		animSpeak.addFrame(Assets.vendorSpeak2, 100);
		animSpeak.addFrame(Assets.vendorSpeak4, 100);

		animFinger = new Animation();
		animFinger.addFrame(Assets.vendorFinger1, 100);
		animFinger.addFrame(Assets.vendorFinger2, 100);
		animFinger.addFrame(Assets.vendorFinger3, 100);
		animFinger.addFrame(Assets.vendorFinger2, 100);
		animFinger.addFrame(Assets.vendorFinger3, 100);
		animFinger.addFrame(Assets.vendorFinger2, 100);
		animFinger.addFrame(Assets.vendorFinger3, 100);
		animFinger.setRepeated(false);
	}

	/**
	 * Stop all interactions with the vendor and clear the timers. This method
	 * should be called when the player isn't on the Shop screen.
	 */
	public static void stopIAShop() {
		// Calling this twice without initIAShop in between throws, because the fields are nulled
		// here.
		task.cancel();
		timer.cancel();
		task = null;
		timer = null;
		taskFinger.cancel();
		timerFinger.cancel();
		taskFinger = null;
		timerFinger = null;
	}

	/**
	 * Updates the animations for the view of the vendor.
	 * 
	 * @param deltaTime
	 *            The difference in time between the past update and this one.
	 */
	public static void update(float deltaTime) {
		if (talking) {
			// deltaTime is ignored. Each call advances by a fixed 10, so animation speed follows
			// the frame rate.
			animSpeak.update(10);
		}
		if (finger) {
			animFinger.update(10);
		}
		// animFinger is not repeated, so it finishes after one pass. It is then rewound and the
		// finger timer is restarted.
		if (animFinger.hasFinished()) {
			finger = false;
			animFinger.restart();
			animFinger.setFinished(false);
			// Start recount
			restartTimerFinger();
		}
	}

	public static void drawBubble(Graphics g, Paint p) {
		g.drawImage(Assets.textBubble, xBubble, yBubble);
		drawText(g, p, getASentence());
	}

	public static void drawYou(Graphics g, Paint p) {
		// Overlays share the base image position (xVendor, yVendor), so they must be drawn after
		// it.
		g.drawImage(Assets.vendor, xVendor, yVendor);
		if (talking) {
			g.drawImage(animSpeak.getImage(), xVendor, yVendor);
		}
		if (finger) {
			g.drawImage(animFinger.getImage(), xVendor, yVendor);
		}
	}

	/**
	 * Get a sentence from the vendor.
	 * 
	 * @return The sentence as a String.
	 */
	private static String getASentence() {
		// Priority: welcome first, then spell or item hints only while canAssign is set, then
		// attack, jump, sprint, and finally a random advice.
		return start ? welcome : (canAssign && hasBuyedSpell) ? buyedSpell
				: (canAssign && hasBuyedItem) ? buyedItem
						: hasBuyedAttack ? buyedAttack
								: hasBuyedJump ? buyedJump
										: hasBuyedSprint ? buyedSprint
												: getAdvice();
	}

	/**
	 * Get a random advice from the list of advices.
	 * 
	 * @return The advice as a String.
	 */
	private static String getAdvice() {
		// random is 0..4 from ReloadTask and starts at 0. Any other value gives an empty bubble.
		return random == 0 ? advice0 : random == 1 ? advice1 : random == 2 ? advice2
				: random == 3 ? advice3 : random == 4 ? advice4 : "";
	}

	/**
	 * Draw the text on the Bubble.
	 * 
	 * @param g
	 *            The graphic element used to draw the text.
	 * @param p
	 *            The paint used to define style.
	 * @param s
	 *            The string of the text to draw.
	 */
	public static void drawText(Graphics g, Paint p, String s) {
		p.setTextAlign(Paint.Align.CENTER);
		int x = 165;
		int y = 220;
		int addToY = 30;
		// One row per line, 30 px apart from y 220, centred on x 165, which is half of
		// widthBubble.
		String[] tab = s.split("\n");
		for (int i = 0; i < tab.length; i++) {
			g.drawString(tab[i], x, y, p);
			y += addToY;
		}
	}

	/**
	 * Manage what description will be displayed when an object from the store
	 * is bought.
	 * 
	 * @param shop
	 *            The object which has been bought.
	 */
	public static void hasBuyed(Shopable shop) {
		// A Skill other than these three sets no flag, so the bubble falls back to an advice.
		// Anything that is neither Skill nor Spell counts as an item.
		if (shop instanceof Skill) {
			if (shop instanceof SprintSkill) {
				hasBuyedSprint = true;
			} else if (shop instanceof DoubleJumpSkill) {
				hasBuyedJump = true;
			} else if (shop instanceof BasicAttackSkill) {
				hasBuyedAttack = true;
			}
		} else if (shop instanceof Spell) {
			hasBuyedSpell = true;
			canAssign = true;
		} else {
			hasBuyedItem = true;
			canAssign = true;
		}
		talking = true;
	}

	/**
	 * Called by the ShopScreen class to make the vendor stop talking.
	 */
	public static void stopTalking() {
		// canAssign is left as is, so the assign hint can come back with a later item or spell
		// purchase.
		hasBuyedSpell = false;
		hasBuyedItem = false;
		hasBuyedAttack = false;
		hasBuyedSprint = false;
		hasBuyedJump = false;
		talking = false;
		start = false;
		restartTimer();
	}

	/**
	 * A cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once, so both
	 * are recreated. The advice delay is random in [15000, 25000) ms. Needs task and timer
	 * non-null, otherwise a NullPointerException is thrown.
	 */
	private static void restartTimer() {
		task.cancel();
		timer.cancel();
		timer = new Timer();
		task = new ReloadTask();
		timeAdvice = (int) (Math.random() * 10000) + 15000;
		timer.schedule(task, timeAdvice, timeAdvice);
	}

	private static void restartTimerFinger() {
		taskFinger.cancel();
		timerFinger.cancel();
		timerFinger = new Timer();
		taskFinger = new ReloadTaskFinger();
		timeFinger = (int) (Math.random() * 20000) + 10000;
		timerFinger.schedule(taskFinger, timeFinger, timeFinger);
	}

	/**
	 * Reload the timer to draw every X sec the vendor begins to speak if he
	 * does not have already spoken.
	 */
	static class ReloadTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the timer thread. The null checks skip work after stopIAShop has cleared the
			// fields. The task cancels itself, not the fields that stopIAShop or initIAShop may
			// change meanwhile, so each restartTimer yields at most one advice; restartTimer and
			// stopIAShop end its timer. random is set before talking, so the bubble never shows a
			// stale pick.
			if (!talking && !start && !ShopScreen.setspell
					&& !ShopScreen.showspell && !ShopScreen.itemView
					&& task != null && timer != null) {
				cancel();
				random = (int) (Math.random() * 5);
				talking = true;
			}
		}
	}

	static class ReloadTaskFinger extends TimerTask {

		@Override
		public void run() {
			// One-shot like ReloadTask. The next gesture is only scheduled by update once the
			// animation has played through.
			if (taskFinger != null && timerFinger != null) {
				cancel();
				finger = true;
			}
		}
	}
}
