/*
 * Base state for every map creature: a center position and per-frame speed, a bounding rectangle
 * plus four directional edge rectangles, image and hitbox half-extents, health and one shared Game
 * handle. buildEntity turns a level-map character at a grid cell into a concrete enemy, and
 * subclasses supply update, die, setJumped and the sprite choice. Lowering health through
 * setHealth also posts a damage number to GameScreen.damageshows and calls die() once health
 * reaches zero.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Background;
import be.ac.teltetia.lfsab1509.wizardsquest.DamageShow;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public abstract class Entity {
	protected int speedX, speedY, centerX, centerY;
	protected boolean blocked;
	protected boolean ghost;
	
	protected Rect bigBox;
	protected Rect up, down, right, left;
	protected int centerImageX, centerImageY,
	centerRectX, centerRectY,
	centerCollision;
	
	protected Background bg1;
	
	/**
	 * Static, so the Game passed to setGame is seen by every entity of every kind.
	 */
	protected static Game game;
	protected int health, healthMax;
	
	/**
	 * Cells are 32 pixels, so col 3, row 2 gives x 96, y 64, and each kind then adds its own y
	 * offset, for example 9 for 'G' and 12 for 'B'. Any other character yields null, so callers
	 * have to handle a null result.
	 */
	public static Entity buildEntity(int col, int row, char entityType){
		int x = col*32;
		int y = row*32;
		
		Entity e=null;
		switch(entityType){
		case 'G':
			e = new Goomba(x,y+9,50); break;
		// 'X' and 'Z' build the same kind and differ only in the third argument, 100 versus 50.
		case 'X':
			e = new Zombie(x,y+9,100); break;
		case 'Z':
			e = new Zombie(x,y+9,50); break;
		case 'B':
			e = new Bat(x,y+12,600); break;
		case 'H':
			e = new Boss(x,y); break;
		case 'T':
			e = new Touret(x,y+35); break;
		default:
			break;	
		}
		
		return e;
	}

	public int getCenterX() {
		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}

	public int getSpeedX() {
		return speedX;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public int getSpeedY() {
		return speedY;
	}

	public void setSpeedY(int speedY) {
		this.speedY = speedY;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
	
	public boolean isGhost() {
		return ghost;
	}

	public void setGhost(boolean ghost) {
		this.ghost = ghost;
	}

	public Background getBg1() {
		return bg1;
	}

	public void setBg1(Background bg1) {
		this.bg1 = bg1;
	}

	public Rect getBigBox() {
		return bigBox;
	}

	public void setBigBox(Rect bigBox) {
		this.bigBox = bigBox;
	}


	public int getCenterCollision() {
		return centerCollision;
	}

	public void setCenterCollision(int centerCollision) {
		this.centerCollision = centerCollision;
	}
	
	public Rect getLeft() {
		return left;
	}

	public void setLeft(Rect left) {
		this.left = left;
	}

	public Rect getRight() {
		return right;
	}

	public void setRight(Rect right) {
		this.right = right;
	}

	public Rect getUp() {
		return up;
	}

	public void setUp(Rect up) {
		this.up = up;
	}

	public Rect getDown() {
		return down;
	}

	public void setDown(Rect down) {
		this.down = down;
	}

	public int getCenterImageX() {
		return centerImageX;
	}

	public void setCenterImageX(int centerImageX) {
		this.centerImageX = centerImageX;
	}

	public int getCenterImageY() {
		return centerImageY;
	}

	public void setCenterImageY(int centerImageY) {
		this.centerImageY = centerImageY;
	}

	public int getCenterRectX() {
		return centerRectX;
	}

	public void setCenterRectX(int centerRectX) {
		this.centerRectX = centerRectX;
	}

	public int getCenterRectY() {
		return centerRectY;
	}

	public void setCenterRectY(int centerRectY) {
		this.centerRectY = centerRectY;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * Every call, not only a loss, adds a DamageShow that carries the new health value at the
	 * current center. A value of zero or less also calls die(), so subclasses that test health
	 * themselves afterwards reach die() a second time.
	 */
	public void setHealth(int health) {		
		this.health = health;

		// Damage show
        GameScreen.damageshows.add(new DamageShow(centerX, centerY, health));
        
		if(health<=0){
			die();
		}
	}

	public int getHealthMax() {
		return healthMax;
	}

	public void setHealthMax(int healthMax) {
		this.healthMax = healthMax;
	}
	
	public static Game getGame() {
		return game;
	}

	public static void setGame(Game game) {
		Entity.game = game;
	}

	public abstract void update();
	public abstract void die();
	public abstract void setJumped(boolean jumped);
	public abstract Image getCurrentSprite();
	
	
	/**
	 * Compares the image extents with an 800 by 480 screen: with centerImageX 13, a centerX of -10
	 * still counts as visible because -10 + 13 = 3 >= 0.
	 */
	public boolean isInScreen(){
		return (centerX+centerImageX >= 0 &&
				centerX-centerImageX <= 800 && 
				centerY+centerImageY >= 0 &&
				centerY-centerImageY <= 480);
	}
	
}
