/*
 * Defines the fire spell: an explosion animation drawn at the spell's centre, widened to a
 * horizontal row at level 2 and a vertical column at level 3, with matching hit rectangles.
 * Purchase levels live in static flags shared by every instance. Those flags select the
 * description, the next price, the drawing and the hit area. checkCollision walks GameScreen's
 * entity list and takes power health from each spell-sensitive Enemy whose big box meets either
 * rectangle.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class FireSpell extends Spell{

	/**
	 * Purchase flags are static, so every FireSpell instance, through both the static and the
	 * instance accessors below, reads and writes the same three values.
	 */
	private static boolean bought1;
	private static boolean bought2;
	private static boolean bought3;
	/**
	 * Vertical hit rectangle, set only at level 3; at lower levels it keeps its prior bounds,
	 * starting as an all-zero Rect.
	 */
	private Rect rect2=new Rect();
	
	public FireSpell() {
		changeReloadTime(20);
		ready=true;
		name="Fire spell";
		descriptionLvl1="Casts one basic fire spell.";
		descriptionLvl2="Casts a row of fire spells.";
		descriptionLvl3="Casts 2 rows of fire spells, cross-shaped.";
		priceLvl1=200;
		priceLvl2=1100;
		priceLvl3=2159;
		power=2;
		width=82;
		height=79;
		icon = Assets.firespellicon;
		ID=1;
		useMax=8;
		use=useMax;
		imgLevel1=Assets.fireLvl1;
		imgLevel2=Assets.fireLvl2;
		imgLevel3=Assets.fireLvl3;
		
		initAnimation();
	}

	@Override
	public void initAnimation() {
		// Fourteen frames of 20 each, and setRepeated(false) makes the explosion play once per
		// cast.
		anim = new Animation();
		anim.addFrame(Assets.explo0, 20);
		anim.addFrame(Assets.explo1, 20);
		anim.addFrame(Assets.explo2, 20);
		anim.addFrame(Assets.explo3, 20);
		anim.addFrame(Assets.explo4, 20);
		anim.addFrame(Assets.explo5, 20);
		anim.addFrame(Assets.explo6, 20);
		anim.addFrame(Assets.explo7, 20);
		anim.addFrame(Assets.explo8, 20);
		anim.addFrame(Assets.explo9, 20);
		anim.addFrame(Assets.explo10, 20);
		anim.addFrame(Assets.explo11, 20);
		anim.addFrame(Assets.explo12, 20);
		anim.addFrame(Assets.explo13, 20);
		anim.setRepeated(false);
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
	public boolean isAssignable() {
		return bought1;
	}
	
	@Override
	public boolean hasDemo() {
		return true;
	}
	
	@Override
	public String getPathVideo() {
		return "/"+R.raw.fireball;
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

	/**
	 * Serialises as the ID followed by the three flags, e.g. "1,true,false,false" after level 1
	 * only.
	 */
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
	public void drawYou(Graphics g) {
		g.drawImage(anim.getImage(), getCenterX(), getCenterY());
		// Level 2 adds 9 copies on each side at 54 px steps, so the row reaches 486 px from the
		// centre; level 3 adds 5 copies up and 5 down, reaching 270 px.
		if(bought2) {
			for(int i=1;i<10;i++) {
				g.drawImage(anim.getImage(), getCenterX()+i*54, getCenterY());	
			}
			for(int i=1;i<10;i++) {
				g.drawImage(anim.getImage(), getCenterX()-i*54, getCenterY());	
			}
		}
		if(bought3) {
			for(int i=1;i<6;i++) {
				g.drawImage(anim.getImage(), getCenterX(), getCenterY()+i*54);	
			}
			for(int i=1;i<6;i++) {
				g.drawImage(anim.getImage(), getCenterX(), getCenterY()-i*54);	
			}
		}
	}

	@Override
	protected void checkCollision() {
		// Level 2 widens rect to 800 px (x±400) at the spell's height; level 3 fills rect2 with a
		// 480 px tall column (y±240) at the spell's width. Below level 2, rect keeps its prior
		// bounds.
		if(bought2) {
			rect.set(x-400, y-height/2, x+400, y+height/2);
		}
		if(bought3) {
			rect2.set(x-width/2, y-240, x+width/2, y+240);
		}		
		ArrayList<Entity> entities = GameScreen.getListEntity();
		for(int i=0;i<entities.size();i++) {
			Entity e=entities.get(i);
			if(e instanceof Enemy) {
				if(Rect.intersects(e.getBigBox(), rect) || Rect.intersects(e.getBigBox(), rect2)) {
					Enemy en=(Enemy)e;
					if(!en.isInsensibleSpell()) {
						// Health drops by power (2) on each call. A Boss still loses health while
						// Boss.isInvinsible() is true; only the isHit flag is withheld.
						en.setHealth(en.getHealth()-power);
						if(en instanceof Boss) {
							if(!Boss.isInvinsible()){
								en.isHit=true;
							}
						}
						else {
							en.isHit=true;
						}
					}
					
				}
			}
		}
	}

	@Override
	public String getDescription() {
		return bought3?descriptionLvl3:bought2?descriptionLvl2:descriptionLvl1;
	}

	@Override
	public int getPrice() {
		// Returns the price of the next level: 200 with nothing bought, 1100 after level 1, and
		// 2159 after level 2.
		return bought2?priceLvl3:bought1?priceLvl2:priceLvl1;
	}
}
