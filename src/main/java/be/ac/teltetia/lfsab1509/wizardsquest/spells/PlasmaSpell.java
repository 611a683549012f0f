/*
 * Fires homing plasma balls, one per targeted enemy, and keeps every ball in flight in a static
 * list shared by all PlasmaSpell objects. init picks up to 1, 3 or 10 on-screen enemies by
 * purchase level, adds a ball for each to the shared list and starts the wizard's cast; launch
 * then lets the balls move. On each update the spell ticks one shared animation, steers each ball
 * toward its target with random acceleration and scroll compensation, and removes a ball once it
 * reaches its target and deals damage. The spell reports ready again when the shared list is
 * empty.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.spells;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class PlasmaSpell extends Spell{
	
	//<Particulier>
	private static ArrayList<PlasmaSpell>listPlasmaSpell;
	/**
	 * Highest step in pixels per tick; checkCollision also uses it as the half-width of the hit
	 * window.
	 */
	private int maxSpeed;
	private float speed;
	private float acceleration;
	private Enemy cible;
	/**
	 * One animation drawn for all balls; each ball built with the two-argument constructor
	 * replaces it through initAnimation.
	 */
	private static Animation animStatic;
	//</Particulier>
	//<Général>
	private static boolean activate;
	private static boolean bought1;
	private static boolean bought2;
	private static boolean bought3;
	//</Général>
	
	//<Famille>
	public PlasmaSpell(){
		// Either constructor creates the shared list when it is null, including after nullify.
		if(listPlasmaSpell==null){
			listPlasmaSpell=new ArrayList<PlasmaSpell>();
		}
		// This constructor sets no target, position or animation; it holds only name, prices,
		// descriptions and uses, and balls come from the other constructor.
		ID=4;
		name="Plasma spell";
		ready=true;

		descriptionLvl1="Casts a plasma ball that target the nearest enemy,\n"
				+"inflicting him considerable damage.";
		descriptionLvl2="Casts 3 plasma balls that target the 3 nearest\n"
				+"enemies, inflicting them considerable damage.";
		descriptionLvl3="Casts 10 plasmas ball that target the 10 nearest\n"
				+"enemies, inflicting them considerable damage.";

		priceLvl1=450;
		priceLvl2=1000;
		priceLvl3=1500;
		
		useMax=7;
		use=7;
		
		icon=Assets.plasmspellaicon;
		power=60;
		imgLevel1=Assets.plasmaLvl1;
		imgLevel2=Assets.plasmaLvl2;
		imgLevel3=Assets.plasmaLvl3;

	}
	
	public PlasmaSpell(Wizard wizard,Enemy cible){
		
		if(listPlasmaSpell==null){
			listPlasmaSpell=new ArrayList<PlasmaSpell>();
		}
		bg1=GameScreen.getBg1();
		maxSpeed=7;
		speed=0;
		acceleration=1;
		width=40;
		height=40;
		setCible(cible);
		x=wizard.getCenterX();
		// The ball starts at the wizard's centre x, and above its centre y by getCenterImageY, the
		// ball's 40 pixel height and 10 more pixels.
		y=wizard.getCenterY()-wizard.getCenterImageY()-this.height-10;
		this.ID=4;
		this.power=60;
		initAnimation();
	}
	
	@Override
	public void initAnimation() {
		
		// Five 10 ms frames on repeat; because animStatic is static, this restarts the animation
		// for all balls.
		animStatic=new Animation();
		animStatic.addFrame(Assets.plasma1, 10);
		animStatic.addFrame(Assets.plasma2, 10);
		animStatic.addFrame(Assets.plasma3, 10);
		animStatic.addFrame(Assets.plasma4, 10);
		animStatic.addFrame(Assets.plasma5, 10);
		animStatic.setRepeated(true);
		
	}
	//</Famille>
	
	//<Particulier>
	public Enemy getCible() {
		return cible;
	}

	public void setCible(Enemy cible) {
		this.cible = cible;
	}

	//<Peripherique>	
	@Override
	public void update(long deltatime) {
		if(animStatic!=null){
			animStatic.update(deltatime);
		}
		
		if(listPlasmaSpell!=null){
			// Backwards, so a ball that hits and leaves the list skips none of the others.
			for(int i=listPlasmaSpell.size()-1;i>=0;i--){
				listPlasmaSpell.get(i).move();
				listPlasmaSpell.get(i).checkCollision();
			}
		}
		// ready comes back once each ball has hit and left the list.
		if(listPlasmaSpell.isEmpty())
			ready=true;
	}
	
	private void move(){
		
		// activate gates all movement: init clears it, launch sets it, and the hit that empties
		// the list clears it again.
		if(activate){
			
			// Speed grows by a random amount below acceleration (1) on each tick and is held at
			// maxSpeed (7) once it gets there.
			if(this.speed<this.maxSpeed){
				this.speed=this.speed+this.randAcceleration();
			}
			else{
				this.speed=this.maxSpeed;
			}
			
			//N.B: prise en compte du scrolling pour le deplacement du plasma.
			if(this.x<this.cible.getCenterX()){
				// A full speed step is taken when the target is at least that far away, and
				// otherwise exactly the remaining gap so the ball does not overshoot; x 105,
				// target 110 and speed 7 give a 5 pixel step. The scroll term is added in both
				// cases.
				if(this.cible.getCenterX()-this.x>=this.speed){
					this.x+=(this.speed+(bg1.getSpeedX())*5);
				}
				else{
					this.x+=(this.cible.getCenterX()-this.x+(bg1.getSpeedX())*5);
				}
			}
			else if(this.cible.getCenterX()<this.x){
				if(this.x-this.cible.getCenterX()>=this.speed){
					this.x-=(this.speed-(bg1.getSpeedX())*5);
				}
				else{
					this.x-=(this.x-this.cible.getCenterX()-(bg1.getSpeedX())*5);
				}
			}
			// The vertical axis uses the same full-step or close-the-gap rule.
			if(this.y<this.cible.getCenterY()){
				if(this.cible.getCenterY()-this.y>=this.speed){
					this.y+=(this.speed+(bg1.getSpeedY())*5);
				}
				else{
					this.y+=(this.cible.getCenterY()-this.y+(bg1.getSpeedY())*5);
				}
			}
			else if(this.cible.getCenterY()-this.maxSpeed<this.y){
				if(this.y-this.cible.getCenterY()>=this.speed){
					this.y-=(this.speed-(bg1.getSpeedY())*5);
				}
				else{
					this.y-=(this.y-this.cible.getCenterY()-(bg1.getSpeedY())*5);
				}
			}
		}
		
	}
	
	private float randAcceleration(){
		
		return (float)Math.random()*this.acceleration;
		
	}
	
	@Override
	protected void checkCollision(){
		// A hit needs the ball's centre strictly within maxSpeed (7) pixels of the target's centre
		// on both axes.
		if(cible.getCenterX()-this.maxSpeed<this.x && this.x<cible.getCenterX()+this.maxSpeed && cible.getCenterY()-this.maxSpeed<this.y && this.y<cible.getCenterY()+this.maxSpeed){
			// Damage is applied even to an invincible boss; invincibility only keeps isHit from
			// being set.
			cible.setHealth(cible.getHealth()-power);
			if(cible instanceof Boss){
				if(!Boss.isInvinsible()){//si l'invicibilite du boss est enlevee...
					cible.isHit=true;
				}
			}
			else{
				cible.isHit=true;
			}
			// Because a ball removes itself here, update walks the list backwards.
			getListPlasmaSpell().remove(this);
			if(getListPlasmaSpell().isEmpty()){
				activate=false;
			}
		}
	}
	
	public static ArrayList<PlasmaSpell>getPlasma(Wizard wizard,ArrayList<Entity>listEntity){
		
		int compteur=0;
		int max=0;
		
		// The flags are checked in ascending order so the highest bought level sets max to 1, 3 or
		// 10; with none bought, max stays 0 and the loop breaks on its first pass, returning an
		// empty list.
		if(bought1)
			max=1;
		if(bought2)
			max=3;
		if(bought3)
			max=10;
		
		ArrayList<PlasmaSpell>listPlasma=new ArrayList<PlasmaSpell>();
		
		
		// Enemies are taken in the order of the given list, skipping those insensible to spells
		// and those off screen.
		for(Entity e:listEntity){
			
			if(compteur==max){
				break;
			}
			
			if(e instanceof Enemy){
				Enemy cible=(Enemy)e;
				if(!cible.isInsensibleSpell()){//si on peut viser l'entite...
					if(isInScreen(cible)){
						listPlasma.add(new PlasmaSpell(wizard, cible));
						compteur++;
					}
				}
			}
		}
		
		return listPlasma;
		
	}
	
	private static boolean isInScreen(Enemy cible){
		
		// On screen means a centre inside the 800 by 480 area, edges included.
		return cible.getCenterX()>=0 && cible.getCenterX()<=800 && cible.getCenterY()>=0 && cible.getCenterY()<=480;
		
	}
	
	
	//</Particulier>
	
	//<Utilise>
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
	//</Utilise>
	
	//</Peripherique>
	
	@Override
	public boolean hasDemo(){return true;}
	@Override
	public String getPathVideo(){return "/"+R.raw.plasma; }

	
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
	public String getBought() {
		return ID+","+bought1+","+bought2+","+bought3;
	}

	@Override
	public void resetBuy() {
		bought1=false;
		bought2=false;
		bought3=false;
	}
	
	public static ArrayList<PlasmaSpell> getListPlasmaSpell() {
		return listPlasmaSpell;
	}
	
	@Override
	public boolean isReady(){
		// Also ready whenever no ball is in flight.
		return ready || listPlasmaSpell.isEmpty();
	}

	public static void addToList(ArrayList<PlasmaSpell> listPlasmaSpell) {
		// Appends to the shared list rather than replacing it, so balls already in flight keep
		// going.
		for(PlasmaSpell ps:listPlasmaSpell){
			getListPlasmaSpell().add(ps);
		}
	}

	public static void setListPlasmaSpell(ArrayList<PlasmaSpell> listPlasmaSpell) {
		PlasmaSpell.listPlasmaSpell = listPlasmaSpell;
	}

	public static Animation getAnimStatic() {
		return animStatic;
	}

	public static void setAnim(Animation animStatic) {
		PlasmaSpell.animStatic = animStatic;
	}

	@Override
	public void drawYou(Graphics g) {

		if(listPlasmaSpell!=null && !listPlasmaSpell.isEmpty()){
			
			for(PlasmaSpell ps:listPlasmaSpell){
				// All balls use the same current frame of the shared animation.
				g.drawImage(animStatic.getImage(), ps.getCenterX(), ps.getCenterY());
			}
		}
	}

	@Override
	public void init(int fav) {
		// Targets come from the game's wizard and entity list, and the wizard casts only if at
		// least one ball was made.
		addToList(getPlasma(GameScreen.getwizard(), GameScreen.getListEntity()));
		if(!listPlasmaSpell.isEmpty()){
			// New balls stay still until launch sets activate.
			activate=false;
			active=true;
			GameScreen.getwizard().cast();
		}
		
	}

	@Override
	public void launch(boolean b) {
		// Each launch uses up one of the 7 uses.
		activate=b;
		use--;
		
	}
	
	public static void nullify(){
		if(getListPlasmaSpell()!=null){
			for(PlasmaSpell spell:getListPlasmaSpell()){
				spell=null;
			}
		}
		// After this, the next constructor call makes a new empty shared list.
		setListPlasmaSpell(null);
	}

	@Override
	public String getDescription() {
		// Description of the highest level owned; the level 1 text when nothing is bought.
		return bought3?descriptionLvl3 : (bought2 ? descriptionLvl2 : descriptionLvl1);

	}

	@Override
	public int getPrice() {
		// Price of the next level: 450, then 1000 after level 1, then 1500 once level 2 is owned.
		return (bought2? priceLvl3 : (bought1 ? priceLvl2 : priceLvl1));
	}

}
