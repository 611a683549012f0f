/*
 * A slow walking enemy with a patrol, scroll, gravity, knockback and death-reward cycle like
 * Goomba's, but with more health, larger hitboxes inset by 2 pixels and a follow() routine that
 * chases the wizard. update() steers through move(), the patrol between bounds centered on the
 * spawn point, while follow() is a separate way to set movementSpeed, with a speed that grows as
 * the wizard gets closer. Dying pays money and xp to Wizard once and keeps the zombie until the
 * shared static dying animations finish.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class Zombie extends Enemy {
	private int lengthWay, minX, maxX; // longueur parcours
	private boolean died;
	private int kbX;
	
	/**
	 * Pulls the down, left and right hitboxes in by 2 pixels from the body edges.
	 */
	static final int BOUNDARY_HITBOX = 2; // marge des hitboxes down, left et right (0 = assets)
	static final int HITBOX_WIDTH = 5; // demi-largeur des hitboxes down, right et left

	
	// anim
	private static Animation animLeft;
	private static Animation animRight;
	private static Animation animDeadL;
    private static Animation animDeadR;
    private static int updateTime;
	
	public Zombie(int centerX, int centerY, int lengthWay) {
		bigBox = new Rect(0, 0, 0, 0);
		down = new Rect(0, 0, 0, 0);
		left = new Rect(0, 0, 0, 0);
		right = new Rect(0, 0, 0, 0);
		wizard = GameScreen.getwizard();
		bg1 = GameScreen.getBg1();
		money = 30;
		xp = 75;
		// 30 health at gamefinished 0 (three 10-point hits), 40 at 1 and 60 at 3.
		health = healthMax = (int) (30*((GameScreen.gamefinished+3)/3.0));
		
		// collision border
		centerCollision = 0;
		
		// Position
		this.centerX = centerX;
		this.centerY = centerY;
		
		// Dimension
		centerImageX = 12;
		centerImageY = 24;
		centerRectX = 12;
		centerRectY = 24;
		
		// Walks at 1 along its patrol, but movementSpeed starts at 5, so the first leg goes right
		// at 5 until a bound resets it.
		speed = 1;
		kbX = 0;
		died = false;
		movementSpeed = 5;
		
		setUpdateTime(40);
		
		// move
		this.lengthWay = lengthWay;
		// A 'Z' spawn at x 96 gives bounds 71 to 121, while an 'X' spawn there, with lengthWay
		// 100, gives 46 to 146.
		minX = centerX-lengthWay/2;
		maxX = lengthWay/2+centerX;
	}
	
	
	// IMAGES ANIMATION
		
	public static void initAnim(){
		animLeft = new Animation();
		animLeft.addFrame(Assets.zombieL1, 350);
		animLeft.addFrame(Assets.zombieL2, 350);
		animLeft.addFrame(Assets.zombieL3, 350);
		animLeft.addFrame(Assets.zombieL2, 350);		
		animRight = new Animation();
		animRight.addFrame(Assets.zombieR1, 350);
		animRight.addFrame(Assets.zombieR2, 350);
		animRight.addFrame(Assets.zombieR3, 350);
		animRight.addFrame(Assets.zombieR2, 350);
		
		animDeadL = new Animation();
		animDeadL.addFrame(Assets.zombieDL1, 100);
		animDeadL.addFrame(Assets.zombieDL2, 100);
		animDeadL.addFrame(Assets.zombieDL3, 100);
		animDeadL.addFrame(Assets.zombieDL4, 100);
		animDeadL.setRepeated(false);
		animDeadL.setFinished(true);
		
		animDeadR = new Animation();
		animDeadR.addFrame(Assets.zombieDR1, 100);
		animDeadR.addFrame(Assets.zombieDR2, 100);
		animDeadR.addFrame(Assets.zombieDR3, 100);
		animDeadR.addFrame(Assets.zombieDR4, 100);
		animDeadR.setRepeated(false);
		animDeadR.setFinished(true);
	}
	
    @Override
    public void update() {
    	
    	if (blink == 10) {
    		blink = 0;
			isHit = false;
		}
		counter++;
		
		if (kbX>0) kbX--;
		if (kbX<0) kbX++;
		
		// Shifts the bounds by the background scroll before move() compares the position against
		// them.
		minX += bg1.getSpeedX()*5;
    	maxX += bg1.getSpeedX()*5;
    	
    	// movement
    	move();
    	
		// position
    	speedX = bg1.getSpeedX()*5;
		if(!died){
			speedX += movementSpeed+kbX;
		}
		
		centerX += speedX;
		
		centerY += speedY+ bg1.getSpeedY()*5;
		// Gravity builds up only while the zombie is horizontally on screen and not levitated.
		if(centerX+centerImageX >= 0 && centerX-centerImageX <= 800 &&
				!levitosiaed){
			speedY += 1;
		}
    	// Falling below the map counts as a kill, so rewards are paid before removal, unless
    	// die() already paid them.
    	if(centerY>=GameScreen.heightmap){
    		if(!died){
    			Wizard.setMoney(Wizard.getMoney()+money);
    			Wizard.setXp(Wizard.getXp()+xp);
    		}
    		GameScreen.getListEntity().remove(this);
    	}
		
		// rectangles hitbox
		bigBox.set(centerX - centerRectX, centerY - centerRectY, centerX
				+ centerRectX, centerY + centerRectY);
		// The body is 24 by 48. down runs from the center to 2 pixels above the bottom, and left
		// and right stop 2 pixels short of the sides, each 10 pixels high.
		down.set(centerX - HITBOX_WIDTH, centerY, centerX + HITBOX_WIDTH,
				centerY + centerRectY - BOUNDARY_HITBOX);
		left.set(centerX - centerRectX + BOUNDARY_HITBOX, centerY
				- HITBOX_WIDTH, centerX, centerY + HITBOX_WIDTH);
		right.set(centerX, centerY - HITBOX_WIDTH, centerX + centerRectX
				- BOUNDARY_HITBOX, centerY + HITBOX_WIDTH);

		
		// image update
		if(died && animDeadL.hasFinished() && animDeadR.hasFinished()){
    		GameScreen.getListEntity().remove(this);
    		animDeadL.restart();
    		animDeadR.restart();
    	}
		
		// collision
		if (!died) checkCollision();
		
		// hit by attack
		if (!died && Rect.intersects(bigBox, wizard.getHitboxAttack())
				&& !getWizard().isAttackEnd() && getWizard().isAttacking()) {
			getWizard().setAttackEnd(true);
			isHit = true;
			// setHealth already calls die() when health reaches zero or less, so the later call
			// returns through the died guard.
			setHealth(getHealth() - 10);

			if (wizard.getCenterX() < centerX) {
				kbX = 10;
			} else {
				kbX = -10;
			}

			if (health <= 0) {
				die();
			}
		}
    }
    
    
	@Override
    public void follow(){ // chase the wizard
   
    	if(levitosiaed || paralysed){
    		movementSpeed = 0; // on ne se déplace pas si on est sous sort de lévitation ou de paralysie
    	}else{
    		
    		if(centerX >= -95 && centerX <= 810){
	    		if(Math.abs(this.getWizard().getCenterX()-centerX)<5){
		    		movementSpeed = 0;
		    	} else {
		    		if(!died){
				    	// Speed multiplier by horizontal distance: over 500 gives 1, over 400
				    	// gives 2, over 200 gives 3, over 150 gives 4, over 100 gives 5 and over
				    	// 50 gives 6. From 5 to 50 it stays 1, and a distance of 120 gives
				    	// movementSpeed plus or minus 5.
				    	int dif = 1;
				    	
				    	if(Math.abs(this.getWizard().getCenterX()-centerX)>500){
				    		dif = 1;
				    	}else if(Math.abs(this.getWizard().getCenterX()-centerX)>400){
				    		dif = 2;
				    	}else if(Math.abs(this.getWizard().getCenterX()-centerX)>200){
				    		dif = 3;
				    	}else if(Math.abs(this.getWizard().getCenterX()-centerX)>150){
				    		dif = 4;
				    	}else if(Math.abs(this.getWizard().getCenterX()-centerX)>100){
				    		dif = 5;
				    	}else if(Math.abs(this.getWizard().getCenterX()-centerX)>50){
				    		dif = 6;
				    	}
				    	
				    	// determiner le sens du mouvement
				    	if(this.getWizard().getCenterX()>=centerX) movementSpeed = speed*dif; // on va vers la droite
				    	else movementSpeed = -dif*speed; // on va vers la gauche
		    		}
		    	} 
    		}else{
    			movementSpeed = 0;
    		}
    	}
    }
    
    public void move(){
    	if(levitosiaed || paralysed){
    		movementSpeed = 0; // on ne se déplace pas si on est sous sort de lévitation ou de paralysie
    	}else{
	    	if(!died){
		    	// A levitation that ends between the bounds leaves it stopped: it sets off again.
		    	if(movementSpeed == 0) movementSpeed = speed;
		    	if(centerX <= minX) movementSpeed = speed; // on va vers la droite
		    	if(centerX >= maxX) movementSpeed = -speed; // on va vers la gauche
	    	}
    	}
    }
    
    @Override
    public void die(){
    	// A zombie that already died is not paid for again.
    	if (died) return;
    	died = true;
		Wizard.setMoney(Wizard.getMoney()+money);
		Wizard.setXp(Wizard.getXp()+xp);
		// Arms the shared dying animations, which initAnim left marked finished.
		animDeadL.setFinished(false);
		animDeadR.setFinished(false);
    }
    
	/**
	 * Advances the shared walk loops on every call, and the dying animations only after die() has
	 * armed them.
	 */
	public static void updateAnimation(long elapsedTime){
		animLeft.update(elapsedTime);
		animRight.update(elapsedTime);
		if(!animDeadL.hasFinished()){
    		animDeadL.update(elapsedTime);
    	}
		if(!animDeadR.hasFinished()){
    		animDeadR.update(elapsedTime);
    	}
	}


	@Override
	public Image getCurrentSprite() {
		// While hit, only a call made with counter at 4 shows the sprite, and every other call
		// returns the empty image and counts toward the blink. A stopped zombie shows the
		// left-facing frames.
		if (counter == 4 || !isHit) {
			counter = 0;
			if (!died) {
				if (movementSpeed>0){
					return animRight.getImage();
				}else{
					return animLeft.getImage();
				}
			}else{
				if (movementSpeed>0){
					return animDeadR.getImage();
				} else {
					return animDeadL.getImage();
				}
			}
		}else{
			blink++;
			return Assets.nothing;
		}
	}


	
	public int getLengthWay() {
		return lengthWay;
	}


	public void setLengthWay(int lengthWay) {
		this.lengthWay = lengthWay;
	}


	public static int getUpdateTime() {
		return updateTime;
	}


	public static void setUpdateTime(int updateTime) {
		Zombie.updateTime = updateTime;
	}


	public static Animation getAnimLeft() {
		return animLeft;
	}


	public static void setAnimLeft(Animation animLeft) {
		Zombie.animLeft = animLeft;
	}


	public static Animation getAnimRight() {
		return animRight;
	}


	public static void setAnimRight(Animation animRight) {
		Zombie.animRight = animRight;
	}

	
}
