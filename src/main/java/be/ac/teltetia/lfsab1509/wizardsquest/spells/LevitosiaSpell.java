/*
 * Defines the levitation spell, which lets the player drag one enemy by touch for a limited time.
 * launch picks the first Enemy within 50 px of the stored touch, marks it levitated and starts a
 * Timer that ticks every 100 ms. levitosia moves that target to a touch point unless the point
 * lies inside a solid tile. Both the timer thread and touch handling end in the synchronized
 * stopLevitosia, which releases the target, cancels the timer and clears GameScreen.levitosia. The
 * spell has no animation, per-frame update or drawing of its own.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Input;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.Tile;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LevitosiaSpell extends Spell{

	private static boolean bought1;
	private static boolean bought2;
	private static boolean bought3;
	
	/**
	 * Half-side of the square around the touch point in which an enemy's centre must lie to be
	 * picked: 50 gives a 100 px square.
	 */
	private int size;
	/**
	 * The enemy currently held; null when none was found or after the spell stops.
	 */
	private Enemy cible;
	/**
	 * Task and timer exist only while a target is held; getTimerLoad reads the task's tick count.
	 */
	private ReloadTask task;
	private Timer timer;
	
	public LevitosiaSpell() {
		changeReloadTime(20);
		ready=true;
		name="Levitosia spell";
		descriptionLvl1="Casts a basic levitation spell :\n" +
				"touch monsters and throw them anywhere\n" +
				"for a couple of seconds.";
		descriptionLvl2="Casts a great levitation spell :\n" +
				"touch monsters and throw them anywhere\n" +
				"for a few seconds.";
		descriptionLvl3="Casts a world-class levitation spell :\n" +
				"touch monsters and throw them anywhere\n" +
				"for some seconds.";
		priceLvl1=500;
		priceLvl2=1500;
		priceLvl3=3000;
		icon=Assets.levitosiaicon;
		ID=5;
		useMax=12;
		use=useMax;
		size=50;
		imgLevel1=Assets.levitosiaLvl1;
		imgLevel2=Assets.levitosiaLvl2;
		imgLevel3=Assets.levitosiaLvl3;
	}
	
	@Override
	public void initAnimation() { }

	@Override
	public void update(long deltaTime) { }
	
	/**
	 * Drags the target to the touch point. Touching a solid on-screen tile (type not 0), or having
	 * no target, ends the spell. It holds the spell's lock, so the timer's stopLevitosia waits.
	 */
	public synchronized void levitosia(Input.TouchEvent event) {
		if(possibleMove(event.x, event.y)) {
			this.cible.setCenterX(event.x);
			this.cible.setCenterY(event.y);
		}
		else {
			stopLevitosia();
		}
		
	}
	
	private boolean possibleMove(int xEvent, int yEvent) {
		boolean possible=false;
		// With no target the move is refused, which makes levitosia stop the spell.
		if(cible!=null) {
			ArrayList<Tile> listTile=GameScreen.getTileArray();
			for(int i=0;i<listTile.size();i++) {
				Tile t=listTile.get(i);
				if(t.isInScreen()) {
					if(t.type!=0) {
						if(t.contain(xEvent, yEvent)) {
							System.out.println("levitosia impossible");
							return false;
						}
					}
				}
			}
			possible=true;
		}
		
		return possible;
	}

	private boolean getACible() {
		ArrayList<Entity> listEntity=GameScreen.getListEntity();
		for(int i=0;i<listEntity.size();i++) {
			// event is the touch stored on the spell, not a parameter; the first matching entity
			// in list order wins.
			if(contain(listEntity.get(i), event)) {
				System.out.println("cible trouve");
				cible=(Enemy)listEntity.get(i);
				cible.setLevitosiaed(true);
				return true;
			}
		}
		return false;
	}

	private boolean contain(Entity e, Input.TouchEvent event) {
		if(e instanceof Enemy) {
			if(event.x-size<=e.getCenterX()&& e.getCenterX()<=event.x+size) {
				if(event.y-size<=e.getCenterY() && e.getCenterY()<=event.y+size) {
					return true;
				}
			}
		}
		return false;
	}

	public synchronized void stopLevitosia() {
		active=false;
		// Release runs only when a target, a task and a timer all exist; when launch found no
		// target, only active and GameScreen.levitosia are reset.
		if(cible!=null&&task!=null&&timer!=null) {
			cible.setLevitosiaed(false);
			cible=null;
			// When this is reached from ReloadTask.run on the timer thread, cancelling lets the
			// current run finish and schedules no further runs.
			task.cancel();
			timer.cancel();
			task=null;
			timer=null;
		}
		GameScreen.levitosia=null;
	}

	@Override
	public void launch(boolean active) {
		super.launch(active);
		// Ticking starts after 100 ms and repeats every 100 ms, so one tick is a tenth of a
		// second.
		if(getACible()) {
			timer = new Timer();
			task = new ReloadTask();
			timer.schedule(task, 100, 100);
		}	
		else {
			cible=null;
		}
			
	}
	
	@Override
	public synchronized int getTimerLoad() {
		// While levitating, the reported load is the number of 100 ms ticks elapsed rather than
		// the base reload value.
		return active&&task!=null?task.timeElapsed:super.getTimerLoad();
	}

	private int getTime() {
		// Limit in ticks: 60 (6 s) at level 3, 30 (3 s) at level 2, otherwise 10 (1 s), even with
		// no level flag set.
		return bought3?60:bought2?30:10;
	}
	
	@Override
	public void drawYou(Graphics g) {
	}
	
	public static boolean isBought1() {
		return bought1;
	}

	public static void setBought1(boolean bought) {
		bought1 = bought;
	}

	public static boolean isBought2() {
		return bought2;
	}

	public static void setBought2(boolean bought) {
		bought2 = bought;
	}

	public static boolean isBought3() {
		return bought3;
	}

	public static void setBought3(boolean bought) {
		bought3 = bought;
	}

	@Override
	public boolean hasDemo() {
		return true;
	}
	
	@Override
	public String getPathVideo() {
		return "/"+R.raw.levitosia;
	}
	
	@Override
	public boolean isAssignable() {
		return bought1;
	}
	
	@Override
	public boolean isbought1() {
		return bought1;
	}

	@Override
	public void setbought1(boolean b) {
		bought1=b;
	}

	@Override
	public boolean isbought2() {
		return bought2;
	}

	@Override
	public void setbought2(boolean b) {
		bought2=b;		
	}

	@Override
	public boolean isbought3() {
		return bought3;
	}

	@Override
	public void setbought3(boolean b) {
		bought3=b;
	}

	@Override
	public String getBought() {
		return ID+","+bought1+","+bought2+","+bought3;
	}

	@Override
	public void resetBuy() {
		bought1=false;
		bought2=false;
		bought3=false;		
	}

	@Override
	public String getDescription() {
		return bought3?descriptionLvl3:bought2?descriptionLvl2:descriptionLvl1;
	}

	@Override
	public int getPrice() {
		// Returns the price of the next level: 500, then 1500 after level 1, then 3000 after level
		// 2.
		return bought2?priceLvl3:bought1?priceLvl2:priceLvl1;
	}
	
	class ReloadTask extends TimerTask {
		
		public int timeElapsed;

		@Override
		public void run() {
			timeElapsed += 1;
			// Ticks rise by exactly one, so the equality is reached; at level 2, for example, the
			// 30th tick, about 3 s after launch, stops the spell.
			if(timeElapsed==getTime()){
				System.out.println("Timer out");
				stopLevitosia();
			}
		}
	}
}
