package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

/**
 * class that represents an enemy
 * @extends Enemy
 * @see Assets        images are loaded from the Assets class
 */
public class Bat extends Enemy {
	
	/* CONSTANTS */
	
	/**
	 * dimensions for the hitboxes of the enemy
	 */
	static final int HITBOX_WIDTH = 4;
	static final int BOUNDARY_HITBOX = 2;
	
	
	/* ATTRIBUTES */
	
	/**
	 * List of the frame of the Animation for each direction left and right
	 */
	private static Animation animLeft;
	private static Animation animRight;
	private static Animation animDied;
	
	private static Image batSleep;
	
	/**
	 * the time between two update for the animation
	 */
	private static int updateTime;

	/**
	 * the number of pixel the bat will make on the horizontal axe 
	 */
	private int lengthWay;

	/**
	 * min X coordinate of its way
	 */
	private int minX;

	/**
	 * max X coordinate of its way
	 */
	private int maxX;

	private boolean isFlying;
	private boolean listenWisthle;
	private boolean died;

	/* CONSTRUCTOR */

	/**
	 * constructor of Bat
	 * @param coordCenterX
	 * @param coordCenterY
	 */
	public Bat(int coordCenterX, int coordCenterY, int lengthWay) {
		super();
		
		bigBox = new Rect(0, 0, 0, 0);
		up = new Rect(0, 0, 0, 0);
		down = new Rect(0, 0, 0, 0);
		left = new Rect(0, 0, 0, 0);
		right = new Rect(0, 0, 0, 0);
		
		wizard = GameScreen.getwizard();
		bg1 = GameScreen.getBg1();
		
		money = 5;
		xp = 8;
		// Integer cast truncates: gamefinished 0 gives 10, 1 gives 13, 3 gives 20. Each attack
		// removes 10, so these take 1, 2 and 2 hits.
		health = (int) (10 * ((GameScreen.gamefinished + 3) / 3.0) );
		
		centerCollision = 0;
		centerX = coordCenterX;
		centerY = coordCenterY;
		
		centerImageX = 16;
		centerImageY = 16;
		
		centerRectX = 16;
		centerRectY = 16;

		insensibleSpell = true;
		
		speed = 3;
		Bat.setUpdateTime(10);
		
		died = false; 
		this.lengthWay = lengthWay;
		// lengthWay 200 around x 500 gives 400..600. An odd length loses a pixel to integer
		// division.
		minX = coordCenterX - lengthWay / 2; 
		maxX = lengthWay / 2 + coordCenterX;
	}
	
	
	/* METHODS */
	
	/**
	 * init the animation lists
	 */
	public static void initAnim() {

		batSleep = Assets.bat3;
		
		animLeft = new Animation();
		animLeft.addFrame(Assets.bat3FlyL1, 50);
		animLeft.addFrame(Assets.bat3FlyL2, 50);
		animLeft.addFrame(Assets.bat3FlyL3, 50);
		animLeft.addFrame(Assets.bat3FlyL4, 50);
		animLeft.addFrame(Assets.bat3FlyL5, 50);
		
		animRight = new Animation();
		animRight.addFrame(Assets.bat3FlyR1, 50);
		animRight.addFrame(Assets.bat3FlyR2, 50);
		animRight.addFrame(Assets.bat3FlyR3, 50);
		animRight.addFrame(Assets.bat3FlyR4, 50);
		animRight.addFrame(Assets.bat3FlyR5, 50);
		
        animDied = new Animation();
        animDied.addFrame(Assets.batDied1, 100);
        animDied.addFrame(Assets.batDied2, 100);
        animDied.setRepeated(false);
        animDied.setFinished(true);
	}
	
	/**
	 * updates the coordinates values, the bounds,
	 * and check for the collisions of the entity
	 */
	@Override
	public void update() {
		
		// The flash stops after 10 invisible frames counted in getCurrentSprite.
		if(blink == 10) {
			blink = 0;
			isHit = false;
		}
		
		counter ++;
		
		follow();
		
		// Shifted by the previous frame's speedX, the same step applied to centerX, so the range
		// moves with the bat and the scrolling.
		minX += speedX;
		maxX += speedX;

		centerX += speedX;
		
		// Recomputed after use, so the horizontal move lags one frame, while centerY uses this
		// frame's speeds.
		speedX = bg1.getSpeedX() * 5 + movementSpeed;
		centerY += speedY + bg1.getSpeedY() * 5;

		bigBox.set(centerX - centerRectX, centerY - centerRectY, centerX + centerRectX, centerY + centerRectY); 

		// Each half-box is 8 pixels wide and inset by 2. With centerRectY 16, up spans centerY-14
		// to centerY.
		up.set(centerX - HITBOX_WIDTH, centerY - centerRectY + BOUNDARY_HITBOX, centerX + HITBOX_WIDTH, centerY);
		down.set(centerX - HITBOX_WIDTH, centerY, centerX + HITBOX_WIDTH, centerY + centerRectY - BOUNDARY_HITBOX);
		left.set(centerX - centerRectX + BOUNDARY_HITBOX, centerY - HITBOX_WIDTH, centerX, centerY + HITBOX_WIDTH);
		right.set(centerX, centerY - HITBOX_WIDTH, centerX + centerRectX - BOUNDARY_HITBOX, centerY + HITBOX_WIDTH);
		
		// animDied is static and shared by all bats, so it is restarted once this bat is removed.
		if(died && animDied.hasFinished() ) {
			GameScreen.getListEntity().remove(this);
			animDied.restart();
		}
		
		if (!died) {
			checkCollision();
		}

		if(!died && Rect.intersects(bigBox, wizard.getHitboxAttack()) && !(getWizard().isAttackEnd()) && getWizard().isAttacking()) {
			getWizard().setAttackEnd(true);
			isHit = true;
			setHealth(getHealth() - 10);
			if(health <= 0){
				die();
			}
		}
	}
	
	/**
	 * follow the player if he is close enough
	 * otherwise stay still
	 */
	@Override
	public void follow(){
		if(levitosiaed || paralysed){
			speedY = 0;
			movementSpeed = 0;
		}
		else if(!died){
			if(minX <= wizard.getCenterX() && wizard.getCenterX() <= maxX){
				startFlying();
				
				// The 5-pixel dead zone keeps the bat from jittering around the wizard's center.
				if(wizard.getCenterX() > centerX + 5){
					movementSpeed = speed;
				} else if (wizard.getCenterX() < centerX - 5){
					movementSpeed = -speed;
				} else {
					movementSpeed = 0;
				}
				
				if(wizard.getCenterY() > centerY + 5){
					speedY = speed;
				} else if(wizard.getCenterY() < centerY - 5){
					speedY =-speed;
				} else {
					speedY = 0;
				}
			} else {
				speedY = 0;
				movementSpeed = 0;
			}
		} else {
			movementSpeed = 0;
			speedY = 0;
		}
	}
	
	private void startFlying(){
		// Nothing shown resets isFlying, so once woken the bat keeps flying animation and whistle
		// vulnerability.
		isFlying = true;
		if(game != null && !listenWisthle){
			listenWisthle = true;
		}
	}

	
	/**
	 * called when the enemy life is <= 0
	 * kill the enemy and drop gold/xp
	 */
	@Override
	public void die(){
		// A bat that already died, by a blow or a whistle, is not paid for again.
		if (died) return;
		died = true;
		
		// drop money and exp
		Wizard.setMoney(Wizard.getMoney() + money);
		Wizard.setXp(Wizard.getXp() + xp);
        // Starts the shared death animation, which initAnim leaves finished so it stays idle until
        // a bat dies.
        animDied.setFinished(false);
        if(listenWisthle){
        	listenWisthle = false;
        }
	}
	
	public void checkDieOnWhistle(){
        // Only bats that have woken up and are on the 800-pixel-wide screen die on a whistle.
        if(isFlying && centerX >= 0 && centerX <= 800){
        	die();
        }
	}

	/**
	 * getters and setters
	 */
	@Override
	public Image getCurrentSprite() {
		Image image ;

		// While hit, every frame except counter 4 draws nothing, which makes the sprite blink.
		if( counter != 4 && isHit){
			blink++;
			image = Assets.nothing;			
		} else {
			counter = 0;
			
			if(!died){
				if(isFlying){
					if(movementSpeed > 0){
						image = animRight.getImage();
	                } else {
	                	image = animLeft.getImage();
	                }
				} else {
					image = batSleep;
				}
			} else {
				image = animDied.getImage();
			}
		}
		
		return image;	
	}

	/**
	 * update the animations
	 * @param elapsedTime : the time elapsed while the last update
	 */
	public static void updateAnimation(long elapsedTime) {
		animLeft.update(elapsedTime);
		animRight.update(elapsedTime);
		// The death animation advances only while running, so it stops on its last frame.
		if (  !animDied.hasFinished() ){
			animDied.update(elapsedTime);
		}
	}
	
	public static Image getBatSleep() {
		return batSleep;
	}

	public static void setBatSleep(Image batSleep) {
		Bat.batSleep = batSleep;
	}
	
	public static Animation getAnimLeft() {
		return animLeft;
	}
	
	public static void setAnimLeft(Animation animLeft) {
		Bat.animLeft = animLeft;
	}
	
	public static Animation getAnimRight() {
		return animRight;
	}
	
	public static void setAnimRight(Animation animRight) {
		Bat.animRight = animRight;
	}
	
	public static Animation getAnimDied() {
		return animDied;
	}

	public static void setAnimDied(Animation animDied) {
		Bat.animDied = animDied;
	}

	public static int getUpdateTime() {
		return updateTime;
	}
	public static void setUpdateTime(int updateTime) {
		Bat.updateTime = updateTime;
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

	public boolean isFlying() {
		return isFlying;
	}

	public void setFlying(boolean isFlying) {
		this.isFlying = isFlying;
	}

	public boolean isListenWisthle() {
		return listenWisthle;
	}

	public void setListenWisthle(boolean listenWisthle) {
		this.listenWisthle = listenWisthle;
	}
	
}
