/*
 * Defines the ice spell, which freezes the ground row under the wizard. init finds the first
 * on-screen tile below the wizard's feet in his column and collects the other tiles on that row
 * within a level-dependent reach. update then plays the animation once, scrolls those positions
 * with the background, and applies damage in a single checkCollision pass. drawYou draws one frame
 * at each stored tile. Purchase flags are static and shared by all instances.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.Tile;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class IceSpell extends Spell{

	private static boolean bought1;
	private static boolean bought2;
	private static boolean bought3;
	
	/**
	 * Tile corner positions to freeze, filled by init and shifted in place by update; the list is
	 * empty when no ground tile was found.
	 */
	private ArrayList<Integer[]> pos;
	/**
	 * Set after the first collision pass so damage is applied only once per cast; cleared when the
	 * animation ends.
	 */
	private boolean done;
	
	public IceSpell() {
		changeReloadTime(30);
		ready=true;
		name="Ice spell";
		descriptionLvl1="Casts a basic ice spell on the ground.";
		descriptionLvl2="Casts a big ice spell on the ground.";
		descriptionLvl3="Casts a huge ice spell on the ground.";
		priceLvl1=150;
		priceLvl2=500;
		priceLvl3=900;
		width=32;
		height=40;
		ID=2;
		useMax=6;
		use=useMax;
		icon=Assets.icespellicon;
		imgLevel1 = Assets.iceLvl1;
		imgLevel2 = Assets.iceLvl2;
		imgLevel3 = Assets.iceLvl3;
		initAnimation();
	}
	
	@Override
	public void initAnimation() {
		anim = new Animation();
		anim.addFrame(Assets.ice1, 20);
		anim.addFrame(Assets.ice2, 30);
		anim.addFrame(Assets.ice3, 30);
		anim.addFrame(Assets.ice4, 60);
		anim.addFrame(Assets.ice5, 30);
		anim.addFrame(Assets.ice6, 30);
		anim.addFrame(Assets.ice7, 20);
		anim.setRepeated(false);
	}

	@Override
	public void init(int fav) {
		bg1=GameScreen.getBg1();
		Wizard wizard=GameScreen.getwizard();
		pos=new ArrayList<Integer[]>();
		ArrayList<Tile> tiles=Tile.getTilesInScreen(GameScreen.getTileArray());
		Tile tCloser=getTileCloser(wizard, tiles);
		// With no ground tile found, pos stays empty and the cast neither draws nor hits anything.
		if(tCloser!=null) {
			fillPos(tCloser, tiles, getNumber());
		}
		
	}

	private Tile getTileCloser(Wizard wizard, ArrayList<Tile> tiles) {
		// Starting at 550 limits the search to tiles whose top is above y 550. Among tiles
		// spanning the wizard's centre x whose top lies below his feet, the smallest y wins, which
		// is the first surface beneath him.
		int min=550;
		int xWizard=wizard.getCenterX();
		int yWizard=wizard.getCenterY();
		Tile rep=null;
		for(int i=0;i<tiles.size();i++) {
			Tile t=tiles.get(i);
			if(t.getTileX()<=xWizard && xWizard<=t.getTileX()+Tile.TILE_SIZE) {
				if(t.getTileY()<min) {
					if(wizard.getCenterImageY()+yWizard-height/2<t.getTileY()) {
						min=t.getTileY();
						rep=t;
					}
				}
			}
		}	
		return rep;
	}

	private int getNumber() {
		// Reach in tiles on each side: 2, 5 or 20 for levels 1 to 3. With nothing bought it is 0,
		// which selects no tile at all.
		return bought3?20:bought2?5:bought1?2:0;
	}

	private void fillPos(Tile tCloser, ArrayList<Tile> tiles, int nbr) {
		for(int i=0;i<tiles.size();i++) {
			Tile t=tiles.get(i);
			// Keeps tiles on the same row within nbr tiles on either side but skips tCloser
			// itself, so the wizard's own tile is never frozen; at level 1 this gives up to 4
			// tiles.
			if(t.getTileY()==tCloser.getTileY()) {
				if(t.getTileX()!=tCloser.getTileX()) {
					if(tCloser.getTileX()-nbr*Tile.TILE_SIZE<=t.getTileX() && t.getTileX()<=tCloser.getTileX()+nbr*Tile.TILE_SIZE) {
						pos.add(t.getPos());
					}
				}
			}
		}
	}

	@Override
	public void update(long deltatime) {
		if(!anim.hasFinished()) {
			anim.update(deltatime);
			for(int i=0;i<pos.size();i++) {
				// Moves each position by five times the background's speed so the ice stays on its
				// tiles as the screen scrolls.
				pos.get(i)[0]+=bg1.getSpeedX()*5;
				pos.get(i)[1]+=bg1.getSpeedY()*5;
			}
			// Damage is applied on the first update of a cast only.
			if(!done) {
				checkCollision();
			}	
		}
		else {
			// Once the single-play animation finishes, the spell deactivates and rewinds, so the
			// next cast starts from frame 0 with a fresh collision pass.
			active=false;
			anim.setCurrFrame(0);
			done=false;
		}
	}
	
	@Override
	protected void checkCollision() {
		ArrayList<Entity> entities=GameScreen.getListEntity();
		for(int i=0;i<entities.size();i++) {
			Entity e=entities.get(i);
			if(e.isInScreen()) {
				for(int j=0;j<pos.size();j++) {
					// An entity matches a position when its centre x falls within the tile's width
					// and its feet (centre y plus image offset minus half the spell height) lie
					// within 40 px, the spell height, above the tile's y.
					if(pos.get(j)[0]<=e.getCenterX() && e.getCenterX()<=pos.get(j)[0]+Tile.TILE_SIZE) {
						if(pos.get(j)[1]-height<=e.getCenterY()+e.getCenterImageY()-height/2 && e.getCenterY()+e.getCenterImageY()-height/2<=pos.get(j)[1]) {
							// Like fire, the ice spares enemies that are immune to spells.
							if(e instanceof Enemy && !((Enemy)e).isInsensibleSpell()) {
								Enemy en=(Enemy)e;
								en.setHealth(e.getHealth()-getDamage());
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
		}
		done=true;
	}

	private int getDamage() {
		// Damage for each position an entity matches: 10, 20 or 50 for levels 1 to 3, and 0 with
		// nothing bought.
		return bought3?50:bought2?20:bought1?10:0;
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
		return "/"+R.raw.ice;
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
	public void drawYou(Graphics g) {
		for(int i=0;i<pos.size();i++) {
			// Frames are drawn height px above each tile's y, the same band that checkCollision
			// tests.
			g.drawImage(anim.getImage(), pos.get(i)[0], pos.get(i)[1]-height);
		}
	}

	@Override
	public String getDescription() {
		return bought3?descriptionLvl3:bought2?descriptionLvl2:descriptionLvl1;
	}

	@Override
	public int getPrice() {
		// Returns the price of the next level: 150, then 500 after level 1, then 900 after level
		// 2.
		return bought2?priceLvl3:bought1?priceLvl2:priceLvl1;
	}
}
