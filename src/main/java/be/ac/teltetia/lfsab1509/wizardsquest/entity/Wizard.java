/*
 * Runs the player character of a side-scrolling game: each update() either moves the character on
 * screen or scrolls four shared backgrounds, applies gravity, rebuilds the collision boxes and
 * clears finished attack and spell states. Input methods (setIsMovingRight/Left, stopRight, jump,
 * shoot, attack, cast) change speeds and flags that the next update() reads. updateAnimation()
 * advances the animations, and getCurrentSprite() picks the frame to draw from those flags.
 * Health, shield, money, xp, the scroll offset and all animations are static, so every Wizard
 * instance shares them. initAnim() must run before update(), updateAnimation() or
 * getCurrentSprite(), since each of them dereferences the static animations.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Background;
import be.ac.teltetia.lfsab1509.wizardsquest.Lazor;
import be.ac.teltetia.lfsab1509.wizardsquest.MyVector;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.Projectile;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.BasicAttackSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.DoubleJumpSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.HealthSkill;

import java.util.ArrayList;

/**
 * Inherited Entity fields (centerX, speedX, bg1, game, the up/down/left/right/bigBox rects) carry
 * position and collision state. Money and xp are never reset by the constructor, so they carry
 * over from one Wizard to the next.
 */
public class Wizard extends Entity {

	//	MAIN AIMATION
	private static Animation animMoveRight, animMoveLeft, animAttackLeft, animAttackRight, animSpellLeft, animSpellRight, animDieRight, animBatLeft, animBatRight;

	//	FIRST JUMP VARIABLES
	final int JUMPSPEED = -14;
	//	SECOND JUMP VARIABLES
	final int DOUBLEJUMPSPEED = -8;
	/**
	 * Each direction start adds or subtracts this from speedX. jump() treats a speedX of exactly
	 * ±10 (twice this) as a case that skips the smoke effect.
	 */
	final int MOVESPEED = 5;
	/**
	 * Half-width of the up/down boxes in walking form; three times it (15) is the half-width of
	 * bigBox and the width of the left/right boxes.
	 */
	final int HITBOX_WIDTH = 5;
	static final int HITBOX_WIDTH_BAT = 4;
	final int ATTACK_HEIGHT = 10;
	final int ATTACK_WIDTH = 45;

	/**
	 * Counts updates since the last projectile. update() sets readyToFire once it passes 10, so
	 * projectiles come at most once every 11 updates.
	 */
	private int lastFireShoot;
	/**
	 * Added to speedX and speedsprint to give the horizontal step used in update().
	 */
	public int speedplat;
	public boolean stopped;
	/**
	 * Extra horizontal speed set through setSpeed(); it is part of the step that moves the
	 * character or scrolls the view.
	 */
	private int speedsprint;

	//	STATE VARIABLES
	private boolean isRight;
	private boolean isJumping;
	private boolean isJumping2;
	private boolean isMovingRight;
	private boolean isMovingLeft;
	private boolean readyToFire;
	private boolean isAttacking;
	private boolean attackEnd;
	private boolean invincible;
	private boolean isHit;
	private boolean casted;
	private boolean morph;

	/**
	 * Scroll offset of the view in map pixels. Each update subtracts five times bg1's current
	 * speed. The bounds checks compare realX + 800 with widthmap and realY + 480 with heightmap,
	 * which treats the view as 800 by 480.
	 */
	private static int realX, realY;
	//	AMMO AND BASIC ATTACK
	private ArrayList<Projectile> projectiles;
	private Lazor laser;

	/**
	 * Platform flags written from outside through setonPlat/setonPlat2. onPlat2 makes update()
	 * scroll or move the character even with no direction held.
	 */
	private static boolean onPlat;
	private static boolean onPlat2;

	//	ATRIBUTES/HEALTH DEPENDING ON THE SKILL TREE
	private static boolean bonusXp;
	private static boolean bonusMoney;
	private static int money,xp;
	private static boolean inGame = true;
	private static int health;
	private static int healthMax;

	/**
	 * Absorbs hits in steps of 10. loadShield only adds while below 50, so a shield of 45 set
	 * through setShield would rise to 55.
	 */
	private static int shield = 0;
	private static final int SHIELD_MAX = 50;

	/**
	 * Boxed Boolean: it is null until a Wizard is constructed, which sets it to false.
	 */
	public static Boolean key;

	/**
	 * Set to 10 by the constructor; in this class they are only stored and returned.
	 */
	private static int updateTimeMove;
	private static int updateTimeAttack;
	private static int updateTimeSpell;

	public static Boolean parchment;

	public static Image characterJumpedRight,characterJumpedLeft;

	/**
	 * Only refreshed by update() while attacking, so between attacks it keeps its last position.
	 */
	private Rect hitboxAttack;

	private Background bg2, bg3, bg4;

	/**
	 * Frame times are in the units passed to Animation.update. The attack and die animations are
	 * non-repeating and start out marked finished, so attack() sees them as idle and can start
	 * them.
	 */
	public static void initAnim(){
		animAttackLeft = new Animation();
		animAttackLeft.addFrame(Assets.attackL1, 40);
		animAttackLeft.addFrame(Assets.attackL2, 40);
		animAttackLeft.addFrame(Assets.attackL1, 40);
		animAttackLeft.setRepeated(false); //	REPEAT = 0
		animAttackLeft.setFinished(true); //	FINISH = 1

		animAttackRight = new Animation();
		animAttackRight.addFrame(Assets.attackR1, 40);
		animAttackRight.addFrame(Assets.attackR2, 40);
		animAttackRight.addFrame(Assets.attackR1, 40);
		animAttackRight.setRepeated(false);
		animAttackRight.setFinished(true);

		animMoveRight = new Animation();
		animMoveRight.addFrame(Assets.characterRight, 40);
		animMoveRight.addFrame(Assets.characterRight1, 40);
		animMoveRight.addFrame(Assets.characterRight2, 40);
		animMoveRight.addFrame(Assets.characterRight3, 40);


		animMoveLeft = new Animation();
		animMoveLeft.addFrame(Assets.characterLeft, 40);
		animMoveLeft.addFrame(Assets.characterLeft1, 40);
		animMoveLeft.addFrame(Assets.characterLeft2, 40);
		animMoveLeft.addFrame(Assets.characterLeft3, 40);

		animSpellLeft = new Animation();
		animSpellLeft.addFrame(Assets.spellLeft1, 40);
		animSpellLeft.addFrame(Assets.spellLeft2, 40);
		animSpellLeft.addFrame(Assets.spellLeft3, 40);

		animSpellRight = new Animation();
		animSpellRight.addFrame(Assets.spellRight1, 40);
		animSpellRight.addFrame(Assets.spellRight2, 40);
		animSpellRight.addFrame(Assets.spellRight3, 40);


		animDieRight = new Animation();
		animDieRight.addFrame(Assets.die0R, 500);
		animDieRight.addFrame(Assets.die1R, 50);
		animDieRight.addFrame(Assets.die2R, 500);

		animDieRight.setRepeated(false);
		animDieRight.setFinished(true);

		animBatLeft = new Animation();
		animBatLeft.addFrame(Assets.bat3FlyL1, 50);
		animBatLeft.addFrame(Assets.bat3FlyL2, 50);
		animBatLeft.addFrame(Assets.bat3FlyL3, 50);
		animBatLeft.addFrame(Assets.bat3FlyL4, 50);
		animBatLeft.addFrame(Assets.bat3FlyL5, 50);

		animBatRight = new Animation();
		animBatRight.addFrame(Assets.bat3FlyR1, 50);
		animBatRight.addFrame(Assets.bat3FlyR2, 50);
		animBatRight.addFrame(Assets.bat3FlyR3, 50);
		animBatRight.addFrame(Assets.bat3FlyR4, 50);
		animBatRight.addFrame(Assets.bat3FlyR5, 50);
	}

	/**
	 * Sets max health from the health skills. Only skill 1 gives 100, skills 1 and 2 give 150, all
	 * three give 300; any other mix, such as skill 2 alone, stays at 50.
	 */
	public Wizard(int centerX, int centerY) {

		health = 50;
		healthMax = 50;

		if((HealthSkill.isBought1() && !HealthSkill.isBought2()) && !HealthSkill.isBought3()) {
			health = 100;
			healthMax = 100;
		}
		else if((HealthSkill.isBought1() && HealthSkill.isBought2()) && !HealthSkill.isBought3()) {
			health = 150;
			healthMax = 150;
		}
		else if((HealthSkill.isBought1() && (HealthSkill.isBought2() && HealthSkill.isBought3()))){
			health = 300;
			healthMax = 300;
		}

		// realX/realY are static, so each new Wizard resets the view to the map origin.
		realX = 0;
		realY = 0;

		this.centerX = centerX;
		this.centerY = centerY;
		centerImageX = 36;
		centerImageY = 36;

		blocked = false;
		speedsprint = 0;
		speedplat = 0;
		speedX = 0;
		speedY = 0;

		bg1 = GameScreen.getBg1();

		centerCollision = 17;

		stopped = true;
		readyToFire = true;
		isRight = true;

		// Allocated once here; update() reuses them through set() every frame.
		bigBox = new Rect(0,0,0,0);
		up = new Rect(0,0,0,0);
		down = new Rect(0,0,0,0);
		left = new Rect(0,0,0,0);
		right = new Rect(0,0,0,0);

		key = false;
		parchment = false;

		characterJumpedRight = Assets.characterJumpRight;
		characterJumpedLeft = Assets.characterJumpLeft;

		hitboxAttack = new Rect(0,0,0,0);

		bg2 = GameScreen.getBg2();
		bg3 = GameScreen.getBg3();
		bg4 = GameScreen.getBg4();

		projectiles = new ArrayList<>();

		updateTimeAttack = 10;
		updateTimeMove = 10;
		updateTimeSpell = 10;

		// Resets the game scenario to 0 each time a Wizard is built.
		GameScenario.setScenario(0);
	}



	/**
	 * Within a frame, realX/realY first take in the background speed set by the previous update.
	 * The character then either moves or the backgrounds get a new speed, the direction speed is
	 * set if it was stopped, gravity is applied, finished animations are reset, and the hitboxes
	 * are rebuilt.
	 */
	public void update(){


		//		GLOBAL COMPUTATION OF WIZARD MOVEMENT
		realX -= GameScreen.getBg1().getSpeedX() *5;
		realY -= GameScreen.getBg1().getSpeedY() *5;


		// Holding left near the left edge of the screen (centerX < 350) scrolls the view while the
		// map still extends left. The background speed is the horizontal step divided by 5,
		// truncated: a step of -7 gives speed 1, and the next update moves realX by -5.
		if( (isMovingLeft() && !isMovingRight())) {
			if(centerX < 350 && realX> 0){
				//LEFT2
				bg1.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg2.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg3.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg4.setSpeedX(-((speedX + speedsprint + speedplat) /5));

			}
			else{
				//LEFT2
				bg1.setSpeedX(0);
				bg2.setSpeedX(0);
				bg3.setSpeedX(0);
				bg4.setSpeedX(0);
				centerX += (speedX + speedsprint + speedplat );
			}

		} else if(isMovingRight() && !isMovingLeft()) {
			// Holding right from mid-screen scrolls the view until its right edge reaches the map
			// width. Otherwise the character moves by the full step.
			if(centerX >= 350 && realX + 800 <  GameScreen.widthmap){
				//RIGHT2
				bg1.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg2.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg3.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg4.setSpeedX(-((speedX + speedsprint + speedplat) /5));

			}
			else{
				//RIGHT2
				bg1.setSpeedX(0);
				bg2.setSpeedX(0);
				bg3.setSpeedX(0);
				bg4.setSpeedX(0);
				centerX += (speedX + speedsprint + speedplat );
			}

		}

		else if(onPlat2()){
			if(centerX < 350 && realX > 0){
				//LEFT2
				bg1.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg2.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg3.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg4.setSpeedX(-((speedX + speedsprint + speedplat) /5));

			}
			else if(centerX >= 350 && realX + 800 <  GameScreen.widthmap){
				//RIGHT2
				bg1.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg2.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg3.setSpeedX(-((speedX + speedsprint + speedplat) /5));
				bg4.setSpeedX(-((speedX + speedsprint + speedplat) /5));

			}
			else{
				//none
				bg1.setSpeedX(0);
				bg2.setSpeedX(0);
				bg3.setSpeedX(0);
				bg4.setSpeedX(0);
				centerX += (speedX + speedsprint + speedplat );
			}
		}

		// Off a moving platform, being blocked or having no speedX forces the horizontal scroll to
		// zero, overriding the branches above.
		if(!onPlat2()) {
			if(isBlocked()) {
				bg1.setSpeedX(0);
				bg2.setSpeedX(0);
				bg3.setSpeedX(0);
				bg4.setSpeedX(0);
			}

			else if(speedX == 0) {
				bg1.setSpeedX(0);
				bg2.setSpeedX(0);
				bg3.setSpeedX(0);
				bg4.setSpeedX(0);
			}
		}

		// In the lower part of the screen, with the view not yet at the map bottom, a fall faster
		// than 3 scrolls the view by speedY/5 (fixed at 1 in bat form) and the character stays
		// put. A slower fall moves the character and drifts the backgrounds at -1; on a moving
		// platform it lifts the character by 2 instead.
		if(centerY >= 220 &&  realY + 480 < GameScreen.heightmap) {

			if(speedY > 3){
				if(!morph) {
					bg1.setSpeedY(-speedY /5);
					bg2.setSpeedY(-speedY /5);
					bg3.setSpeedY(-speedY /5);
					bg4.setSpeedY(-speedY /5);
				}
				else {
					bg1.setSpeedY(-1);
					bg2.setSpeedY(-1);
					bg3.setSpeedY(-1);
					bg4.setSpeedY(-1);
				}
			}
			else{
				bg1.setSpeedY(-1);
				bg2.setSpeedY(-1);
				bg3.setSpeedY(-1);
				bg4.setSpeedY(-1);
				if(!onPlat2)
					centerY += speedY;
				else
					centerY -=2;

			}
		}
		else if(centerY <= 200 && speedY <= 3 && realY > 0){

			// Near the top while rising, the view scrolls up by speedY/5 and centerY is not
			// changed. If speedY is between 0 and 3, nothing is set here and the backgrounds keep
			// their previous vertical speed.
			if(speedY < 0){
				bg1.setSpeedY(-speedY /5);
				bg2.setSpeedY(-speedY /5);
				bg3.setSpeedY(-speedY /5);
				bg4.setSpeedY(-speedY /5);
			}

		}
		else{
			// Outside both scroll regions the view stays still and the character moves by speedY.
			bg1.setSpeedY(0);
			bg2.setSpeedY(0);
			bg3.setSpeedY(0);
			bg4.setSpeedY(0);
			centerY += speedY;
		}





		// Turns a held direction into horizontal speed only once after a stop. The stopped flag
		// keeps MOVESPEED from being added again every frame.
		if(stopped){
			if( isMovingLeft() && !isMovingRight() ) {
				speedX -= MOVESPEED;
				stopped = false;
			}
			else if( isMovingRight() && !isMovingLeft()) {
				speedX += MOVESPEED;
				stopped = false;
			}
		}

		// Gravity adds 1 per update until 10 (4 in bat form). A jump at -14 reaches the walking
		// cap after 24 updates.
		if (!morph) {
			// Make the player fall if its speed < 10
			if (speedY < 10)
				speedY += 1;
		} else if (speedY < 4)
			speedY += 1;

		// Once both spell animations report finished, they are rewound and the cast ends, so the
		// next cast() plays from the start.
		if (animSpellRight.hasFinished() && animSpellLeft.hasFinished()) {
			animSpellRight.restart();
			animSpellRight.setFinished(false);

			animSpellLeft.restart();
			animSpellLeft.setFinished(false);

			casted = false;

		}

		// Ends the attack once both attack animations are finished and rewinds them for the next
		// attack().
		if (animAttackLeft.hasFinished() && animAttackRight.hasFinished()) {

			isAttacking = false;

			animAttackLeft.restart();
			animAttackRight.restart();

			attackEnd = false;
		}

		if (!morph) {

			// In walking form with centerImageY 36, bigBox spans centerY-28 to centerY+36 and is
			// 30 pixels wide. The left and right boxes are 15 wide and 30 tall around the center.
			up.set(centerX -HITBOX_WIDTH, centerY - centerImageY + 8, centerX +HITBOX_WIDTH, centerY);
			down.set(centerX -HITBOX_WIDTH, centerY + centerImageY- HITBOX_WIDTH, centerX +HITBOX_WIDTH, centerY + centerImageY);
			left.set(centerX - HITBOX_WIDTH*3, centerY - HITBOX_WIDTH- ATTACK_HEIGHT, centerX, centerY + HITBOX_WIDTH + ATTACK_HEIGHT);
			right.set(centerX, centerY - HITBOX_WIDTH- ATTACK_HEIGHT, centerX + HITBOX_WIDTH*3, centerY + HITBOX_WIDTH+ ATTACK_HEIGHT);

			bigBox.set(centerX - HITBOX_WIDTH *3, centerY - centerImageY + 8, centerX + HITBOX_WIDTH*3, centerY + centerImageY);
			// + BAT
		} else {

			// Bat form uses a 32 by 32 box centred on the character. The edge boxes are pulled in
			// by 2 so adjacent boxes do not share the outer rows.
			bigBox.set(centerX - HITBOX_WIDTH_BAT *4, centerY- HITBOX_WIDTH_BAT *4, centerX+ HITBOX_WIDTH_BAT *4, centerY+ HITBOX_WIDTH_BAT *4);

			up.set(centerX - HITBOX_WIDTH_BAT, centerY - HITBOX_WIDTH_BAT *4 + 2, centerX+ HITBOX_WIDTH_BAT, centerY);
			down.set(centerX - HITBOX_WIDTH_BAT, centerY, centerX+ HITBOX_WIDTH_BAT, centerY + HITBOX_WIDTH_BAT*4 - 2);
			left.set(centerX - HITBOX_WIDTH_BAT*4 +2, centerY - HITBOX_WIDTH_BAT, centerX, centerY + HITBOX_WIDTH_BAT);
			right.set(centerX, centerY - HITBOX_WIDTH_BAT, centerX + HITBOX_WIDTH_BAT *4 - 2, centerY + HITBOX_WIDTH_BAT);
		}

		if (isAttacking) {

			// The attack box reaches 45 pixels toward the facing side, from 5 above the center
			// down to the bottom of the image.
			if (isRight)
				hitboxAttack.set(centerX, centerY - ATTACK_HEIGHT /2, centerX + ATTACK_WIDTH, centerY + centerImageY);

			else
				hitboxAttack.set(centerX - ATTACK_WIDTH, centerY - ATTACK_HEIGHT /2, centerX, centerY + centerImageY);

		}

		lastFireShoot++;
		if (lastFireShoot > 10) {
			readyToFire = true;
		}

	}

	/**
	 * Only stopRight undoes speed: it moves speedX one MOVESPEED toward zero, so 5 becomes 0 and
	 * -5 also becomes 0. stopLeft only clears its flag and leaves speedX as it is.
	 */
	public void stopRight() {

		isMovingRight = false;

		if(!stopped) {
			if (speedX > 0)
				speedX -= MOVESPEED;
			else
				speedX += MOVESPEED;
			stopped = true;
		}

	}

	public void stopLeft() {
		isMovingLeft = false;
	}



	/**
	 * On the ground, a first jump sets speedY to -14 and lifts the character 15 pixels first if
	 * onPlat is set. A second jump needs double-jump skill 1 and gives -8, or -14 if skill 2 is
	 * also bought. setJumped(false) must clear the flags before jumping again. In bat form every
	 * call sets -14 with no limit.
	 */
	public void jump() {

		if (!morph) {
			// First jump
			if (!isJumping) {
				if(onPlat())
					centerY-= 3*MOVESPEED;
				speedY = JUMPSPEED;
				isJumping = true;

				if(speedX != 2*MOVESPEED && speedX != -2*MOVESPEED)
					GameScreen.p2.add(new ParticleSystem(new MyVector((float) centerX - centerImageX, centerY), ParticleSystem.TYPE_SMOKE));

			}
			// Second jump (depends on the skill tree)
			else if (!isJumping2 && DoubleJumpSkill.isBought1() && !DoubleJumpSkill.isBought2()) {
				speedY = DOUBLEJUMPSPEED;
				isJumping2 = true;
				if(speedX != 2*MOVESPEED && speedX != -2*MOVESPEED)
					GameScreen.p2.add(new ParticleSystem(new MyVector((float) centerX - centerImageX, centerY), ParticleSystem.TYPE_SMOKE));
			}
			// Bigger second jump (if both double jump skills are bought)
			else if (!isJumping2 && DoubleJumpSkill.isBought1() && DoubleJumpSkill.isBought2()) {
				speedY = JUMPSPEED;
				isJumping2 = true;

				if(speedX != 2*MOVESPEED && speedX != -2*MOVESPEED)
					GameScreen.p2.add(new ParticleSystem(new MyVector((float) centerX - centerImageX, centerY), ParticleSystem.TYPE_SMOKE));
			}
		} else
			speedY = JUMPSPEED;

	}

	/**
	 * With the third basic-attack skill bought, this fires a laser instead, creating a new one
	 * only when none exists or the old one is invisible. Otherwise a projectile spawns
	 * centerImageX to the facing side, gated by readyToFire.
	 */
	public void shoot() {

		if (BasicAttackSkill.isBought3()) {
			if (laser == null || !laser.isVisible())
				laser = new Lazor(centerX + centerImageX, centerY, isRight);
		} else if (readyToFire) {

			Projectile p;

			if (isRight)
				p = new Projectile(centerX + centerImageX, centerY, 0, isRight);
			else
				p = new Projectile(centerX - centerImageX, centerY, 0, isRight);

			projectiles.add(p);

			if (isRight)
				GameScreen.p2.add(new ParticleSystem(new MyVector((float) centerX - centerImageX, centerY), ParticleSystem.TYPE_FIREBALL_RIGHT));
			else
				GameScreen.p2.add(new ParticleSystem(new MyVector((float) centerX - centerImageX*3, centerY), ParticleSystem.TYPE_FIREBALL_LEFT));

			lastFireShoot = 0;
			readyToFire = false;
		}

	}

	/**
	 * Only raises the flag; updateAnimation advances the spell frames, getCurrentSprite shows
	 * them, and update ends the cast once they finish.
	 */
	public void cast() {
		casted = true;
	}

	/**
	 * Starts an attack only when firing is ready, no attack is running and both attack animations
	 * are finished. Clearing their finished flags lets updateAnimation advance them.
	 */
	public void attack() {
		if (readyToFire && !isAttacking) {
			if(animAttackLeft.hasFinished() && animAttackRight.hasFinished() ) {
				isAttacking = true;

				animAttackLeft.setFinished(false);
				animAttackRight.setFinished(false);
			}
		}
	}

	/**
	 * Bat animations always advance by a fixed 10 whatever times are passed. The die animation
	 * advances on every call, even while alive.
	 */
	public void updateAnimation(long elapsedTimeMove, long elapsedTimeAttack, long elapsedTimeSpell) {

		if (isMovingRight)
			animMoveRight.update(elapsedTimeMove);

		if (isMovingLeft)
			animMoveLeft.update(elapsedTimeMove);

		if (isAttacking) {
			animAttackLeft.update(elapsedTimeAttack);
			animAttackRight.update(elapsedTimeAttack);
		}

		if (casted) {
			animSpellLeft.update(elapsedTimeSpell);
			animSpellRight.update(elapsedTimeSpell);
		}

		if(morph){
			animBatLeft.update(10);
			animBatRight.update(10);
		}

		animDieRight.update(elapsedTimeMove);

	}

	/**
	 * Frames are chosen by priority: death, spell, attack, walking toward the facing side (or the
	 * jump image while jumping), then the facing walk frame. Death uses the right-facing animation
	 * for both sides.
	 */
	public Image getCurrentSprite() {

		if (!morph){
			if(health <=0){
				if(isRight)
					return animDieRight.getImage();
				else
					return animDieRight.getImage();

			}
			
			else if (casted) {
				if (isRight)
					return animSpellRight.getImage();
				else
					return animSpellLeft.getImage();
			} 
			
			else if (isAttacking) {
				if (isRight)
					return animAttackRight.getImage();
				else
					return animAttackLeft.getImage();
			} 
			
			else if (isMovingRight && isRight){
				if (isJumping || isJumping2)
					return characterJumpedRight;
				else
					return animMoveRight.getImage();
			}
			
			else if (isMovingLeft && !isRight){
				if (isJumping || isJumping2)
					return characterJumpedLeft;
				else
					return animMoveLeft.getImage();
			}
			
			else if (isRight)
				return animMoveRight.getImage();
			
			else
				return animMoveLeft.getImage();
		}
		else{
			if(health > 0) {
				if (isRight)
					return animBatRight.getImage();
				else
					return animBatLeft.getImage();
			}
			else {
				if(isRight)
					return animDieRight.getImage();
				else
					return animDieRight.getImage();

			}

		}
	}

	/** Getters/Setters */

	public void setSpeed(int speed){this.speedsprint = speed;}
	public int getSpeed(){return this.speedsprint;}

	public int getHealth() {return health;}
	public void setHit(boolean isHit) {this.isHit= isHit;}
	public boolean isHit() {return isHit;}

	/**
	 * Adds 10 per call while below SHIELD_MAX: from 0 it reaches 50 after five calls.
	 */
	public void loadShield(){
		if (shield < SHIELD_MAX)
			shield += 10;
	}
	public void setShield(int sh){ shield = sh; }
	public int getShield(){ return shield; }
	public int getShieldMax(){ return SHIELD_MAX; }

	public static void setHealthTo(int h) {health = h;}

	/**
	 * A lower value counts as damage. Invincibility ignores it, and a positive shield loses 10
	 * with health unchanged whatever the damage size: health 50 and shield 20 with setHealth(30)
	 * leave health 50 and shield 10. A higher or equal value is a heal, capped at healthMax.
	 */
	public void setHealth(int health) {

		if(health < getHealth()) {
			if(!invincible) {
				if(shield <= 0) {
					this.isHit = true;
					// Vibration needs both a SampleGame instance and the vibration setting on.
					if(game instanceof SampleGame && Assets.isVibrating)
						((SampleGame)game).vibrate(200);
					Wizard.health = health;
				}
				else
					shield -= 10;
			}
		} 
		
		else {
			if(health >= healthMax)
				Wizard.health = healthMax;
			else
				Wizard.health = health;
		}
	}

	public static void regenHealth() {
		health = healthMax;
	}

	public int getHealthMax() {
		return healthMax;
	}

	public void setHealthMax(int healthMax) {
		Wizard.healthMax = healthMax;
	}

	public boolean isJumped() {
		return isJumping;
	}

	/**
	 * Clears or sets both jump flags together, so landing enables the first and second jumps
	 * again.
	 */
	public void setJumped(boolean jumped) {
		this.isJumping = jumped;
		isJumping2 = jumped;
	}

	public boolean isMovingRight() {
		return isMovingRight;
	}

	/**
	 * Adds MOVESPEED on every call, even when isMoving is false.
	 */
	public void setIsMovingRight(boolean isMoving) {
		this.speedX += MOVESPEED;
		this.isMovingRight = isMoving;
		stopped = false;
	}

	public boolean isMovingLeft() {
		return isMovingLeft;
	}

	public void setIsMovingLeft(boolean isMoving) {
		this.speedX -= MOVESPEED;
		this.isMovingLeft = isMoving;
		stopped = false;
	}

	public ArrayList<Projectile> getProjectiles() {
		return projectiles;
	}

	public boolean isReadyToFire() {
		return readyToFire;
	}

	public void setReadyToFire(boolean isReadyToFire) {
		this.readyToFire = isReadyToFire;
	}

	public boolean isAttacking() {
		return isAttacking;
	}

	public void setAttacking(boolean attacking) {
		this.isAttacking = attacking;
	}

	public boolean isAttackEnd() {
		return attackEnd;
	}

	public void setAttackEnd(boolean attackEnd) {
		this.attackEnd = attackEnd;
	}

	public static int getMoney() {
		return money;
	}

	/**
	 * With bonusMoney, gains count double: money 10 and setMoney(15) gives 20. Equal or lower
	 * values are stored as given.
	 */
	public static void setMoney(int money) {
		if(Wizard.money < money && bonusMoney)
			Wizard.money += (money - Wizard.money)*2;
		else
			Wizard.money = money;
	}

	public static boolean getInGame() {
		return inGame;
	}

	public static void setInGame(boolean inGame) {
		Wizard.inGame = inGame;
	}

	public static int getXp() {
		return xp;
	}

	/**
	 * With bonusXp, xp gains are doubled the same way as money; losses are stored directly.
	 */
	public static void setXp(int xp) {
		if(Wizard.xp < xp && bonusXp)
			Wizard.xp += (xp - Wizard.xp)*2;
		else
			Wizard.xp = xp;
	}

	public Rect getHitboxAttack() {
		return hitboxAttack;
	}

	public void setHitboxAttack(Rect hitboxAttack) {
		this.hitboxAttack = hitboxAttack;
	}

	public Animation getAnimMoveRight() {
		return animMoveRight;
	}

	public void setAnimMoveRight(Animation animMoveRight) {
		Wizard.animMoveRight = animMoveRight;
	}

	public Animation getAnimMoveLeft() {
		return animMoveLeft;
	}

	public void setAnimMoveLeft(Animation animMoveLeft) {
		Wizard.animMoveLeft = animMoveLeft;
	}

	public Animation getAnimAttackLeft() {
		return animAttackLeft;
	}

	public void setAnimAttackLeft(Animation animAttackLeft) {
		Wizard.animAttackLeft = animAttackLeft;
	}

	public static Animation getAnimAttackRight() {
		return animAttackRight;
	}

	public static void setAnimAttackRight(Animation animAttackRight) {
		Wizard.animAttackRight = animAttackRight;
	}

	public static Animation getDieRightAnimation(){
		return animDieRight;
	}

	public static int getUpdateTimeMove() {
		return updateTimeMove;
	}

	public static void setUpdateTimeMove(int updateTimeMove) {
		Wizard.updateTimeMove = updateTimeMove;
	}

	public static int getUpdateTimeSpell() {
		return updateTimeSpell;
	}

	public static void setUpdateTimeSpell(int updateTimeSpell) {
		Wizard.updateTimeSpell = updateTimeSpell;
	}

	public static int getUpdateTimeAttack() {
		return updateTimeAttack;
	}

	public static void setUpdateTimeAttack(int updateTimeAttack) {
		Wizard.updateTimeAttack = updateTimeAttack;
	}

	public static boolean onPlat() {
		return onPlat;
	}

	public static void setonPlat(boolean onPlat) {
		Wizard.onPlat = onPlat;
	}

	public static boolean onPlat2() {
		return onPlat2;
	}

	public static void setonPlat2(boolean onPlat2) {
		Wizard.onPlat2 = onPlat2;
	}

	public boolean isRight() {
		return isRight;
	}

	public void setIsRight(boolean isRight) {
		this.isRight = isRight;
	}

	public Lazor getLaser() {
		return laser;
	}

	public void die(){

	}

	public boolean isInvincible() {
		return invincible;
	}

	public void setInvincible(boolean invincible) {
		this.invincible = invincible;
	}

	public static boolean isBonusXp() {
		return bonusXp;
	}

	public static void setBonusXp(boolean bonusXp) {
		Wizard.bonusXp = bonusXp;
	}

	public static boolean isBonusMoney() {
		return bonusMoney;
	}

	public static void setBonusMoney(boolean bonusMoney) {
		Wizard.bonusMoney = bonusMoney;
	}

	public boolean isMorph() {
		return morph;
	}

	public void setMorph(boolean morph) {
		this.morph = morph;
	}

	/**
	 * Bat form uses a fixed half-size of 16 instead of the stored value.
	 */
	public int getCenterImageX() {
		if (!morph)
			return centerImageX;
		else
			return 16;
	}
	
	/**
	 * In bat form the collision offset is 0.
	 */
	public int getCenterCollision() {
		if (!morph)
			return centerCollision;
		else
			return 0;
	}
	
	public void setCenterImageX(int centerImageX) {
		this.centerImageX = centerImageX;
	}
	
	public int getCenterImageY() {
		if (!morph)
			return centerImageY;
		else
			return 16;
	}
	
	public void setCenterImageY(int centerImageY) {
		this.centerImageY = centerImageY;
	}

	/**
	 * Returns null if no Wizard has been constructed yet, since the static field starts out null.
	 */
	public static Boolean hasParchment() {
		return parchment;
	}

	public static Boolean hasKey() {
		return key;
	}
}
