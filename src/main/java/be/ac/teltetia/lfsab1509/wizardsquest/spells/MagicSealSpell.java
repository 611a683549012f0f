/*
 * Casts a one-shot seal that picks one of four effects at random (full heal, paralysis, ghost or
 * damage) and applies it once to entities whose centres lie inside a 250 by 250 box around the
 * seal. launch rolls the effect and builds a one-frame animation for it. update then follows the
 * background scroll, rebuilds the target list on each tick and, guarded by done, applies the
 * effect on the first active tick. The purchase level sits in three static flags shared by all
 * instances, and it sets how many targets are taken and how much damage is done.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class MagicSealSpell extends Spell{
	
	//<Utilise>
	private static boolean bought1;
	private static boolean bought2;
	private static boolean bought3;
	//</Utilise>
	
	//<Particulier>
	private boolean done;
	/**
	 * Targets for the current tick; fillListEntity replaces it with a new list on each call.
	 */
	private ArrayList<Entity>listEntity;
	
	//1 : soin, 2 : paralysie, 3 : fantome, 4 : degats
	private int type;
	//</Particulier>
	
	public MagicSealSpell(){
		
		changeReloadTime(20);
		ready=true;
		name="Magic Seal spell";

		descriptionLvl1="Casts one random magic seal among 4 : paralysis,\n"
				+"ghost transformation, heal or material injury.\n"
				+"This seal targets a single enemy.";
		descriptionLvl2="Casts one random magic seal among 4 : paralysis,\n"
				+"ghost transformation, heal or material injury.\n"
				+"This seal targets 3 enemies.";
		descriptionLvl3="Casts one random magic seal among 4 : paralysis,\n"
				+"ghost transformation, heal or material injury.\n"
				+"This seal targets the whole screen.";
		
		priceLvl1=1000;
		priceLvl2=1200;
		priceLvl3=1500;
		width=250;
		height=250;
		icon=Assets.magicsealicon;
		ID=3;
		useMax=15;
		use=15;
		imgLevel1=Assets.magicSealLvl1;
		imgLevel2=Assets.magicSealLvl2;
		imgLevel3=Assets.magicSealLvl3;
		
		bg1=GameScreen.getBg1();

	}
	
	@Override
	public void initAnimation(){
		
		anim= new Animation();
		
		if(type==1){
			anim.addFrame(Assets.magicSeal1, 200);
		}
		else if(type==2){
			anim.addFrame(Assets.magicSeal2, 200);
		}
		else if(type==3){
			anim.addFrame(Assets.magicSeal3, 200);
		}
		else if(type==4){
			anim.addFrame(Assets.magicSeal4, 200);
		}
		// Not repeated, so the single 200 ms frame lets hasFinished end the cast in update.
		anim.setRepeated(false);
	}
	
	@Override
	public void launch(boolean active) {
		// The parent launch runs first, and the effect is rolled afterwards so the animation built
		// below matches the new type.
		super.launch(active);
		
		double d;
		d=Math.random();
		
		// Math.random gives a value in [0, 1), so exactly one quarter range matches; for example d
		// = 0.6 falls in [0.5, 0.75) and picks type 3, ghost.
		if(0<=d && d<0.25){
			type=1;
		}
		else if(0.25<=d && d<0.50){
			type=2;
		}
		else if(0.50<=d && d<0.75){
			type=3;
		}
		else if(0.75<=d && d<1.00){
			type=4;
		}
		
		initAnimation();
		
	}

	@Override
	public void update(long deltaTime) {
		
		// Once the animation is over, the seal goes inactive, rewinds for the next cast and clears
		// done so the next cast applies its effect again.
		if(anim.hasFinished()){
			active=false;
			anim.setCurrFrame(0);
			done=false;
		}
		else{
			anim.update(deltaTime);
			checkCollision();
			// Shifting by five times the background speed keeps the seal fixed over the scrolling
			// scene.
			x+=(bg1.getSpeedX())*5;
			y+=(bg1.getSpeedY())*5;
		}
		
		fillListEntity(GameScreen.getListEntity());
		
		// done makes the effect hit once per cast, even though the target list is rebuilt on every
		// update. The update that ends the animation applies nothing.
		if(done==false && active){
		
			if(type==1){//soin
				
				for(int i=0;i<listEntity.size();i++){
					Entity e=listEntity.get(i);
					e.setHealth(e.getHealthMax());
				}
			}
			else if(type==2){
				Enemy n;
				
				for(int i=0;i<listEntity.size();i++){
					// The cast holds because fillListEntity only admits Enemy instances for types
					// other than 1.
					n=(Enemy)listEntity.get(i);
					n.setParalysed(true);
				}
			}
			else if(type==3){
				Entity e;
				
				for(int i=0;i<listEntity.size();i++){
					e=listEntity.get(i);
					if(e instanceof Boss){
						//we do nothing
					}
					else{
						e.setGhost(true);
					}
				}
			}
			else {
				
				for(int i=0;i<listEntity.size();i++){
					Entity e=listEntity.get(i);
					Enemy n=(Enemy)e;
					if(n instanceof Boss){
						if(!Boss.isInvinsible()){//si l'invicibilite du boss est enlevee...
							n.isHit=true;
						}
					}
					else{
						n.isHit=true;
					}
					// Health drops by getDamage even on an invincible boss; invincibility only
					// keeps isHit from being set.
					n.setHealth(e.getHealth()-getDamage());
				}
			}
			done=true;//les effets sont maintenant appliques
		}
	}

	private void fillListEntity(ArrayList<Entity>list){
		
		listEntity=new ArrayList<Entity>();
		int count=0;
		
		// Entities are taken in the order of the game's list until getNbr are collected; with
		// nothing bought the limit is 0 and the list stays empty.
		for(int i=0;i<list.size()&&count<getNbr();i++){
			Entity e=list.get(i);
			if(isInSeal(e)){
				if(type==1){//pour le sort de heal, on vise toutes les entites
					listEntity.add(e);
					count++;
				}
				else{//pour les autres sorts, type != effet de soin
					// The paralysis, ghost and damage effects only take enemies that are not
					// insensible to spells.
					if(e instanceof Enemy){
						if(!((Enemy)e).isInsensibleSpell()){
							listEntity.add(e);
							count++;
						}
					}	
				}
			}
		}
	}
	
	private int getNbr(){
		
		// Target limit by the highest level bought: 1, 3, or 100 at level 3 to cover the whole
		// screen.
		return bought3? 100 : (bought2 ? 3 : (bought1 ? 1 : 0));
		
	}
	
	private int getDamage(){
		
		// Damage by the highest level bought: 10, 50 or 100, and 0 with none.
		return bought3? 100 : (bought2 ? 50 : (bought1 ? 10 : 0));
		
	}
	
	private boolean isInSeal(Entity e){
		
		int xE=e.getCenterX();
		int yE=e.getCenterY();
		
		// Inclusive box of width by height centred on (x, y); with x = 400 and width 250, a centre
		// at any x from 275 to 525 is inside.
		return (this.x-this.width/2<=xE && xE<=this.x+this.width/2) && (this.y-this.height/2<=yE && yE<=this.y+this.height/2);
		
	}
	
	@Override
	public void drawYou(Graphics g) {
		// x and y are the centre, so the image is drawn half a size up and to the left.
		g.drawImage(anim.getImage(), x-width/2, y-height/2);
	}
	
	//<Utilise>
		public static boolean isBought1() {
			return bought1;
		}

		/**
		 * These static setters and the overriding setbought methods below write the same static
		 * flags.
		 */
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
		//</Utilise>
		
		@Override
		public boolean hasDemo(){return true;}
		@Override
		public String getPathVideo(){return "/"+R.raw.seal; }

		@Override
		public boolean isAssignable() {
			// The spell can be assigned only once level 1 is bought.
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
		public int getPrice() {
			// Price of the next level: 1000 with nothing bought, 1200 after level 1, and 1500 once
			// level 2 is owned.
			return (bought2? priceLvl3 : (bought1 ? priceLvl2 : priceLvl1));

		}

		@Override
		public String getDescription() {
			// Description of the highest level owned; the level 1 text when nothing is bought.
			return bought3?descriptionLvl3 : (bought2 ? descriptionLvl2 : descriptionLvl1);

		}

		@Override
		public String getBought() {
			// Written as the ID and then the three flags, e.g. 3,true,true,false;
			// Spell.getSpellBought joins these strings with semicolons.
			return ID+","+bought1+","+bought2+","+bought3;
		}

		@Override
		public void resetBuy() {
			bought1=false;
			bought2=false;
			bought3=false;
		}
	
}
