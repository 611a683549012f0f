/*
 * Abstract base for spells and potions that can be used: it holds a screen position, an animation
 * that plays while the item is active, a use counter and a reload timer. A ReloadTask on a
 * java.util.Timer adds one to load each reloadTime ms and sets ready when load reaches 100.
 * pauseTimer saves load in loadSaved, and resumeTimer schedules a new task that continues from it.
 * update runs the animation and the checkCollision hook until the animation finishes, then marks
 * the item inactive. Static factories map numeric ids 1 to 10 to new instances and to icons.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Input;
import be.ac.teltetia.lfsab1509.wizardsquest.items.HealthPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.InvinciblePotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.MorphPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RandomPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RestoreSpellPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.FireSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.IceSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.LevitosiaSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.MagicSealSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.PlasmaSpell;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Assignable extends Shopable{

	protected int x, y;
	protected int width, height;
	protected Input.TouchEvent event;
	protected boolean active;
	protected Background bg1;
	/**
	 * Period in milliseconds between ReloadTask runs. Ready is set on the 100th run, so a full
	 * reload takes 100 times this value: for example, 50 gives 5000 ms.
	 */
	protected int reloadTime;
	protected boolean ready;
	protected int fav;
	protected int use;
	protected int useMax;
	protected Image icon;
	protected Timer timer;
	protected ReloadTask task;
	protected Animation anim;
	/**
	 * Load count that pauseTimer keeps so restartTimer can continue from it rather than from 0.
	 */
	protected int loadSaved;

	public boolean isReady(){
		return ready;
	}

	public void setReady(boolean ready){
		this.ready = ready;
	}

	public void setReloadTime(int reloadTime){
		this.reloadTime = reloadTime;
	}

	public int getReloadTime(){
		return reloadTime;
	}

	/**
	 * Needs non-null task and timer. The new task's load starts at 0, so reload progress is lost,
	 * unlike with pauseTimer and resumeTimer.
	 */
	public void changeReloadTime(int reloadTime){
		this.reloadTime = reloadTime;
		task.cancel();
		task = new ReloadTask();
		timer.schedule(task, 0, reloadTime);
	}

	/**
	 * A cancelled TimerTask can't be scheduled again, so restartTimer and changeReloadTime each
	 * build a new one.
	 */
	public void stopTimer(){
		task.cancel();
	}

	/**
	 * The first run comes at once, then one run every reloadTime ms. loadSaved is not cleared
	 * here, so a later restart without a pause reuses the old value.
	 */
	public void restartTimer(){
		task = new ReloadTask();
		// Set before scheduling, as the first run comes at once and adds to it.
		task.load = loadSaved;
		timer.schedule(task, 0, reloadTime);
	}

	/**
	 * The null check lets this be called before any task has been scheduled.
	 */
	public void resetTimerLoad(){
		if (task != null){
			task.load = 0;
		}
	}

	public int getTimerLoad(){
		return task.load;
	}

	/**
	 * Saves load before cancelling the task. ready is left unchanged.
	 */
	public void pauseTimer(){
		if (task != null){
			loadSaved = task.load;
			this.stopTimer();
		}
	}

	public void resumeTimer(){
		// The new task continues from the saved count instead of restarting at 0.
		this.restartTimer();
	}

	public int getUse(){
		return use;
	}

	public void setUse(int use){
		this.use = use;
	}

	public int getUseMax(){
		return useMax;
	}

	public void setUseMax(int useMax){
		this.useMax = useMax;
	}

	/**
	 * Refills uses to useMax. launch decrements use on every call, whether active is true or
	 * false.
	 */
	public void resetUse(){
		use = useMax;
	}

	public int getX(){
		return x;
	}

	public void setX(int x){
		this.x = x;
	}

	public int getY(){
		return y;
	}

	public void setY(int y){
		this.y = y;
	}

	public int getCenterX(){
		return x - width / 2;
	}

	public int getCenterY(){
		return y - height / 2;
	}

	public int getWidth(){
		return width;
	}

	public void setWidth(int width){
		this.width = width;
	}

	public int getHeight(){
		return height;
	}

	public void setHeight(int height){
		this.height = height;
	}

	public int getFav(){
		return fav;
	}

	public void setFav(int fav){
		this.fav = fav;
	}

	public boolean isActivate(){
		return active;
	}

	public boolean isActive(){
		return active;
	}

	public void setActive(boolean active){
		this.active = active;
	}

	public Image getIcon(){
		return icon;
	}

	public void setIcon(Image spellIcon){
		this.icon = spellIcon;
	}

	public Animation getAnim(){
		return anim;
	}

	public Input.TouchEvent getEvent(){
		return event;
	}

	public void setEvent(Input.TouchEvent event){
		this.event = event;
	}

	public Background getBg1(){
		return bg1;
	}

	public void setBg1(Background backg){
		this.bg1 = backg;
	}

	/**
	 * Needs a non-null anim. On the update after the animation finishes, the item goes inactive
	 * and rewinds to frame 0 instead of advancing. checkCollision runs only while the animation is
	 * still playing.
	 */
	public void update(long deltatime){
		if (anim.hasFinished()){
			active = false;
			anim.setCurrFrame(0);
		}
		else{
			anim.update(deltatime);
			this.checkCollision();
		}
	}

	/**
	 * Empty hook that subclasses override to test hits on each animation update.
	 */
	protected void checkCollision(){
	}

	/**
	 * Clears the animation's finished flag only when activating, so update plays it again. use is
	 * decremented even for launch(false).
	 */
	public void launch(boolean active){
		this.active = active;

		if (active && anim != null){
			anim.setFinished(false);
		}

		use--;
	}

	/**
	 * Returns one new instance of each of the ten kinds. The list order differs from the id order
	 * of getAssignable: index 0 is MagicSealSpell, but id 1 is FireSpell.
	 */
	public static ArrayList<Assignable> getListAssignable(){
		ArrayList<Assignable> assignables = new ArrayList<Assignable>();
		assignables.add(new MagicSealSpell());
		assignables.add(new FireSpell());
		assignables.add(new IceSpell());
		assignables.add(new LevitosiaSpell());
		assignables.add(new PlasmaSpell());
		assignables.add(new HealthPotion());
		assignables.add(new RestoreSpellPotion());
		assignables.add(new InvinciblePotion());
		assignables.add(new RandomPotion());
		assignables.add(new MorphPotion());
		return assignables;
	}

	/**
	 * Builds a new instance from id 1 to 10. Any other id returns null, so callers must check the
	 * result.
	 */
	public static Assignable getAssignable(int id){
		switch (id){
			case 1:
				return new FireSpell();
			case 2:
				return new IceSpell();
			case 3:
				return new MagicSealSpell();
			case 4:
				return new PlasmaSpell();
			case 5:
				return new LevitosiaSpell();
			case 6:
				return new HealthPotion();
			case 7:
				return new RestoreSpellPotion();
			case 8:
				return new InvinciblePotion();
			case 9:
				return new RandomPotion();
			case 10:
				return new MorphPotion();
			default:
				return null;
		}
	}

	public abstract boolean isAssignable();

	/**
	 * Uses the same id mapping as getAssignable, but an unknown id gives Assets.nothing instead of
	 * null.
	 */
	public static Image getIcon(int assignIconID){
		switch (assignIconID){
			case 1:
				return Assets.firespellicon;
			case 2:
				return Assets.icespellicon;
			case 3:
                return Assets.magicsealicon;
			case 4:
				return Assets.plasmspellaicon;
			case 5:
				return Assets.levitosiaicon;
			case 6:
				return Assets.healthPotionIcon;
			case 7:
				return Assets.restorePotionIcon;
			case 8:
				return Assets.invinciblePotionIcon;
			case 9:
				return Assets.randomPotionIcon;
			case 10:
				return Assets.morphPotionIcon;
			default:
				return Assets.nothing;
		}
	}

	public abstract void drawYou(Graphics g);

	public void init(int room){
	}

	/**
	 * Inner, non-static task, so run calls setReady on its enclosing item from the Timer's thread.
	 */
	public class ReloadTask extends TimerTask{
		public int load = 0;

		@Override
		public void run(){

			// load keeps growing past 100. The == test sets ready only on exactly the 100th run:
			// with loadSaved 40, that takes 60 more runs.
			load += 1;

			if (load == 100){
				setReady(true);
			}
		}
	}

}
