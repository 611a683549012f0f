package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.wizardsquest.Assignable;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;
import java.util.Timer;

public abstract class Spell extends Assignable{
	
	//<PARTICULIER>
	protected int power;
	protected Rect rect;
	//</PARTICULIER>
	//<FAMILLE>
	
	/**
	 * One thread runs the reload of every spell, however many are built (a list, a save, each
	 * plasma ball), so no thread is started per spell.
	 */
	private static final Timer RELOAD_TIMER = new Timer(true);
	
	public Spell(){
		super();
		reloadTime=20;
		rect=new Rect();
		task=new ReloadTask();
		timer= RELOAD_TIMER;
		// ReloadTask runs on the shared Timer right away and then every reloadTime ms (20).
		timer.schedule(task, 0, reloadTime);
	}
	
	public abstract void initAnimation();
	//</FAMILLE>
	
	//<PARTICULIER>
	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}
	//</PARTICULIER>
	
	//<PERIPHERIQUE>

	@Override
	public void update(long deltatime) {
		// When the animation ends, the spell turns inactive and rewinds to frame 0 for the next
		// cast.
		if(this.anim.hasFinished()){
			active=false;
			anim.setCurrFrame(0);
		}
		else{
			anim.update(deltatime);
			bg1=GameScreen.getBg1();
			// The spell follows the background scroll, scaled by 5 as in the other spells.
			this.x+=(bg1.getSpeedX())*5;
			this.y+=(bg1.getSpeedY())*5;
			checkCollision();
		}
	}
	
	@Override
	protected void checkCollision(){
		ArrayList<Entity>entities=GameScreen.getListEntity();
		for(int i=0;i<entities.size();i++){
			Entity e=entities.get(i);
			// Damage is dealt on every call while the boxes overlap, not once per cast.
			if(Rect.intersects(e.getBigBox(), this.rect)){
				if(e instanceof Enemy){
					Enemy en=(Enemy)e;
					
					if(!en.isInsensibleSpell()){
						en.setHealth(en.getHealth()-power);
						if(en instanceof Boss){
							if(!Boss.isInvinsible()){//si l'invicibilite du boss est enlevee...
								en.isHit=true;
							}
						}
						else{
							en.isHit=true;
						}
					}
				}
			}
			
		}
		
	}
	
	@Override
	public void setX(int x){
		super.setX(x);
		// rect is kept in step with position, with its top-left corner at (x, y).
		this.rect.set(x, y, x+width, y+height);
	}
	
	@Override
	public void setY(int y) {
		super.setY(y);
		this.rect.set(x, y, x+width, y+height);
	}
	
	public static ArrayList<Spell> getListSpell() {
		//l'ordre de la liste determine l'ordre de getSpellBought()
		ArrayList<Spell> spells = new ArrayList<Spell>();
		spells.add(new FireSpell());
		spells.add(new IceSpell());
		spells.add(new MagicSealSpell());
		spells.add(new PlasmaSpell());
		spells.add(new LevitosiaSpell());
		return spells;
	}
	
	public static String getSpellBought(){
		String result =  new String();
		ArrayList<Spell>spells=Spell.getListSpell();
		for (int i = 0; i < spells.size(); i++) {
			if (i<spells.size()-1) {
				// Entries are joined with ";", giving "ID,b1,b2,b3;ID,b1,b2,b3;..." in list order.
				result += spells.get(i).getBought()+";";
			}
			else{
				result += spells.get(i).getBought();
			}
		}
		return result;
	}

	//</PERIPHERIQUE>

}
