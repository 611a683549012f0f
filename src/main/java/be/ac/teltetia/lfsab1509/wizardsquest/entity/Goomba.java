/*
 * A walking enemy that paces between two x bounds centered on its spawn point, drifts with the
 * scrolling background and falls under gravity while on screen. Each update decays knockback,
 * picks a direction in move(), applies scroll and speed, rebuilds its hitboxes, checks collisions
 * and reacts to the wizard's attack by losing 10 health and being pushed away. Death, through
 * health or through falling past the map height, pays money and xp to Wizard once. A dead goomba
 * stays until the shared static dying animations finish, so initAnim must run before any goomba is
 * drawn.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class Goomba extends Enemy {
	
	private int lengthWay, minX, maxX; // longueur parcours
	private boolean died;
	/**
	 * Knockback added to the walking speed: it is set to +10 or -10 on a hit and moves one step
	 * back toward zero on each update.
	 */
	private int kbX;
	
	static final int BOUNDARY_HITBOX = 0; // marge des hitboxes down, left et right (0 = assets)
	static final int HITBOX_WIDTH = 4; // demi-largeur des hitboxes down, right et left

	
	// anim
	private static Animation animLeft;
	private static Animation animRight;
	private static Animation animDeadL;
    private static Animation animDeadR;
    private static int updateTime;
	
	public Goomba(int centerX, int centerY, int lengthWay) {
		bigBox = new Rect(0, 0, 0, 0);
		down = new Rect(0, 0, 0, 0);
		left = new Rect(0, 0, 0, 0);
		right = new Rect(0, 0, 0, 0);
		wizard = GameScreen.getwizard();
		bg1 = GameScreen.getBg1();
		money = 20;
		xp = 42;
		// Scales with GameScreen.gamefinished: 0 gives 10 health (one 10-point hit), 1 gives 13,
		// and 3 gives 20.
		health = healthMax = (int) (10*((GameScreen.gamefinished+3)/3.0));
		
		// border collision
		centerCollision = 0;
		
		// Position
		this.centerX = centerX;
		this.centerY = centerY;
		
		// Dimension
		centerImageX = 13;
		centerImageY = 20;
		centerRectX = 13;
		centerRectY = 20;
		
		// Starts at 5 rather than speed, so the first leg goes right at 5 until a bound resets it
		// to plus or minus 3.
		movementSpeed = 5;
		speed = 3;
		kbX = 0;
		died = false;
		
		setUpdateTime(30);
		
		// move
		this.lengthWay = lengthWay;
		// Centers the bounds on the spawn x: centerX 100 with lengthWay 50 gives minX 75 and maxX
		// 125.
		minX = centerX-lengthWay/2;
		maxX = lengthWay/2+centerX;
	}
	
	
	// IMAGES ANIMATION
		
	public static void initAnim(){
		animLeft = new Animation();
		animLeft.addFrame(Assets.goombaL1, 100);
		animLeft.addFrame(Assets.goombaL2, 100);
		animLeft.addFrame(Assets.goombaL3, 100);
		animLeft.addFrame(Assets.goombaL2, 100);		
		animRight = new Animation();
		animRight.addFrame(Assets.goombaR1, 100);
		animRight.addFrame(Assets.goombaR2, 100);
		animRight.addFrame(Assets.goombaR3, 100);
		animRight.addFrame(Assets.goombaR2, 100);
		
		animDeadL = new Animation();
		animDeadL.addFrame(Assets.goombaDL1, 100);
		animDeadL.addFrame(Assets.goombaDL2, 100);
		animDeadL.addFrame(Assets.goombaDL3, 100);
		animDeadL.addFrame(Assets.goombaDL4, 100);
		animDeadL.setRepeated(false);
		animDeadL.setFinished(true);
		
		animDeadR = new Animation();
		animDeadR.addFrame(Assets.goombaDR1, 100);
		animDeadR.addFrame(Assets.goombaDR2, 100);
		animDeadR.addFrame(Assets.goombaDR3, 100);
		animDeadR.addFrame(Assets.goombaDR4, 100);
		animDeadR.setRepeated(false);
		animDeadR.setFinished(true);
	}
	
    @Override
    public void update() {
    	
    	// Ends the hit blink once getCurrentSprite has returned the empty image ten times.
    	if (blink == 10) {
			blink = 0;
			isHit = false;
		}
		counter++;
		
		if (kbX>0) kbX--;
		if (kbX<0) kbX++;
		
    	// movement
    	move();
    	
		// position
    	
    	minX += bg1.getSpeedX()*5;
    	maxX += bg1.getSpeedX()*5;
		// Applies the speedX stored on the previous update before rebuilding it, so scroll,
		// walking and knockback reach the position one update late.
		centerX += speedX;
		speedX = bg1.getSpeedX()*5;
		
		if(!died){
			speedX += movementSpeed+kbX;
		}
		
		centerY += speedY+ bg1.getSpeedY()*5;
		// Gravity builds up only while the goomba is horizontally on screen and not levitated; off
		// screen it keeps its last fall speed.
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
		bigBox.set(	centerX-centerRectX,
					centerY-centerRectY,
					centerX+centerRectX,
					centerY+centerRectY);
		// down is an 8-pixel-wide strip from the center to the bottom edge, while left and right
		// are 8-pixel-high halves of the body, exposed through getDown, getLeft and getRight.
		down.set(	centerX-HITBOX_WIDTH,
				    centerY,
				    centerX+HITBOX_WIDTH,
				    centerY+centerRectY+BOUNDARY_HITBOX);
		left.set(	centerX-centerRectX+BOUNDARY_HITBOX,
				    centerY-HITBOX_WIDTH,
				    centerX,
				    centerY+HITBOX_WIDTH);
		right.set(	centerX,
				    centerY-HITBOX_WIDTH,
				    centerX+centerRectX+BOUNDARY_HITBOX,
				    centerY+HITBOX_WIDTH);
		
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
			// returns at once through the died guard.
			setHealth(getHealth() - 10);

			// Knockback points away from the wizard: a wizard on the left pushes right at +10,
			// which decays to 0 over 10 updates.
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
	public void die() {
    	// A goomba that already died is not paid for again.
    	if (died) return;
    	died = true;
		Wizard.setMoney(Wizard.getMoney()+money);
		Wizard.setXp(Wizard.getXp()+xp);
		// Arms the shared dying animations; initAnim marked them finished, so updateAnimation
		// leaves them idle until a death.
		animDeadL.setFinished(false);
		animDeadR.setFinished(false);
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
	public static Animation getAnimLeft() {
		return animLeft;
	}

	public static void setAnimLeft(Animation animLeft) {
		Goomba.animLeft = animLeft;
	}

	public static Animation getAnimRight() {
		return animRight;
	}

	public static void setAnimRight(Animation animRight) {
		Goomba.animRight = animRight;
	}
	
	

	public static int getUpdateTime() {
		return updateTime;
	}

	public static void setUpdateTime(int updateTime) {
		Goomba.updateTime = updateTime;
	}

	public int getLengthWay() {
		return lengthWay;
	}

	public void setLengthWay(int lengthWay) {
		this.lengthWay = lengthWay;
	}

	public int getMinX() {
		return minX;
	}

	public void setMinX(int minX) {
		this.minX = minX;
	}

	public int getMaxX() {
		return maxX;
	}

	public void setMaxX(int maxX) {
		this.maxX = maxX;
	}

	
	@Override
	public Image getCurrentSprite() {
		// While hit, a call shows the sprite only when counter has reached 4, and every other call
		// returns the empty image and counts toward the blink. The sprite follows the sign of
		// movementSpeed, so a stopped goomba faces left.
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
	

	/**
	 * Advances the shared walk loops on every call, but advances the dying animations only after
	 * die() has armed them.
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
	public void follow() {
	}
    
}
