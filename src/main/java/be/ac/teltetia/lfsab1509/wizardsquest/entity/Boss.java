/*
 * Runs a boss enemy in phases: it starts as an invincible statue, then walks toward the wizard and
 * breathes fire, takes off and drifts at 60% health, and spawns a wave of monsters at 30%. Each
 * update scrolls it with the background and picks the phase from health. It then calls IA, which
 * calls tryFire, rebuilds the body and flame hitboxes, and applies the wizard's attacks. The
 * phase, the flame particle system and the animations are static, so all Boss instances share
 * them, and initAnim must run before the first update.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.MyVector;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.Saver;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.CreditScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class Boss extends Enemy {

	/**
	 * Added to the outer edge of the down, left and right boxes; at 0 they end exactly centerRectY
	 * or centerRectX from the center.
	 */
	static final int BOUNDARY_HITBOX = 0;
	/**
	 * Reset to 20 by each constructor call; only read through its accessors here.
	 */
	private static int updateTime;
	private static Animation animDeadL, animDeadR, animFlyLeft, animFlyRight,
			animLeft, animRight;
	/**
	 * One flame burst at a time: tryFire replaces it, update drops it once its particles are gone,
	 * and while it is non-null the flame boxes are refreshed and can hurt the wizard.
	 */
	private static ParticleSystem ps;
	/**
	 * Static, so every Boss shares one phase; each constructor resets it to Invinsible through
	 * setInvinsible(true).
	 */
	private static BossState state = BossState.Invinsible;
	/**
	 * Frames since the last shot; it also sets the flame length in setAtkHitbox.
	 */
	private int counterfire; // pour quand il crache du feu
	private int counterfly;
	/**
	 * Phase 2 drift directions: dirX true moves right, dirY true moves down.
	 */
	private boolean dirX, dirY; // speedX et speedY pour le vol
	public boolean fireRight; // fireRight veut dire qu'il cracher du feu vers la droite
	private boolean flying; // pour différentier isInsensible et le vol
	private boolean getup; // pour se lever après le vol
	private boolean once; // pour ne sauvgarder qu'une fois que le boss est mort
	private boolean firststate3; // pour séparer le spawn des monpstres au
									// lancement de la phase 3
	private boolean firststate2; // pour le décollage
	private Rect atkHitbox1, atkHitbox2, atkHitbox3; // pour le feu
	/**
	 * Knockback counter, set to plus or minus 10 on a hit and brought back to 0 by one each frame.
	 */
	private int kbX; // quand on lui donne des dégats il se met à bouger
	public boolean died;
	private boolean stop; // stop veut dire que le Boss a arrêté de bouger
							// pendant qu'il crache du feu
	public boolean isRight;
	/**
	 * Vertical step added on each flying frame; it flips between -3 and 3 every 14 frames, so the
	 * boss bobs over 42 pixels.
	 */
	private int fly; // nombre de pixel pour l'effet de vol
	static final int HITBOX_WIDTH = 5;

	public Boss(int centerX, int centerY) {
		setInvinsible(true);
		this.once = true;
		this.firststate3 = true;
		this.firststate2 = true;
		this.counter = 0;
		this.bigBox = new Rect(0, 0, 0, 0);
		this.down = new Rect(0, 0, 0, 0);
		this.left = new Rect(0, 0, 0, 0);
		this.right = new Rect(0, 0, 0, 0);
		this.atkHitbox1 = new Rect(0, 0, 0, 0);
		this.atkHitbox2 = new Rect(0, 0, 0, 0);
		this.atkHitbox3 = new Rect(0, 0, 0, 0);
		this.wizard = GameScreen.getwizard();
		this.bg1 = GameScreen.getBg1();
		this.money = 3000;
		this.xp = 5000;
		// Health scales with finished games: (gamefinished + 3) / 3.0 is 1 at 0 games, giving 300,
		// and 2 at 3 games, giving 600.
		this.healthMax = (int) (300 * (((GameScreen.gamefinished + 3) / 3.0)));
		this.health = (int) (300 * (((GameScreen.gamefinished + 3) / 3.0)));
		this.centerCollision = 0;
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerImageX = 153;
		this.centerImageY = 98;
		this.centerRectX = 153;
		this.centerRectY = 98;
		this.speed = 2;
		kbX = 0;
		died = false;
		stop = false;
		isRight = false;
		fly = -3;
		updateTime = 20;
	}

	@Override
	public void update() {
		// After take-off, climbs one pixel per frame until centerY drops below 100.
		if (this.getup)
			this.centerY--;
		if (this.centerY < 100)
			getup = false;
		if (ps != null) {
			updateOriginPS();
			ps.update();
			if (ps.getParticles().isEmpty())
				ps = null;
		}
		// The death animations stay marked finished from initAnim until die clears the flag, so
		// died decides here. Once the explosion ends, the win is counted and saved a single time,
		// the music restarts at the volume mute allows, the map resets and the credits show.
		if (animDeadL.hasFinished() || animDeadR.hasFinished()) {
			if (died) {
				if (once) {
					once = false;
					GameScreen.gamefinished++;
					Saver.saveWizard();
				}

				SampleGame.currentMusic.setVolume((float) 0.0);
				SampleGame.currentMusic.play();

				if (Assets.isMute)
					SampleGame.currentMusic.setVolume((float) 0.0);
				else
					SampleGame.currentMusic.setVolume((float) 0.85);
				if (game instanceof SampleGame)
					((SampleGame) game).changeMap(0);
				game.setScreen(new CreditScreen(game));

			}
		}
		// Ten hidden frames, counted by getCurrentSprite, end the hit flicker.
		if (blink == 10) {
			blink = 0;
			isHit = false;
		}
		counter++;
		counterfly++;
		counterfire++;
		// In phase 1 the pause that tryFire starts ends 50 frames after the shot; this is the only
		// place stop is cleared.
		if (counterfire == 50)
			if (state == BossState.phase1)
				stop = false;
		if (counterfly == 14) {
			counterfly = 0;
			if (fly > 0)
				fly = -3;
			else
				fly = 3;
		}

		// Moves by the speed built in the previous frame: speedX is rebuilt from the scroll below
		// and movement is added later, so a step lands one frame after it is chosen.
		centerX += speedX;

		this.speedX = bg1.getSpeedX() * 5;
		// After scrolling, a boss outside -223..1003 by -200..580 only has its hitboxes refreshed,
		// with no AI, movement, phase change or damage.
		centerY += bg1.getSpeedY() * 5;

		// PLS NE S'EN VA PAS LOIN !!!!!!!!!!!!!!!!!!!
		if (centerX < -223 || centerX > 1003 || centerY > 580
				|| centerY < -200)
			setHitBox();
		else {
			// kb
			if (kbX > 0)
				kbX--;
			// After a hit of 10, kbX counts 9, 8 … 1 while adding kbX * 4 to speedX, a push of 180
			// pixels in total.
			if (kbX < 0)
				kbX++;

			// CHANGEMENT DE PHASES
			if (!isInvinsible())
				if (health > healthMax * 0.6)
					state = BossState.phase1;
				else if (health > healthMax * 0.3)
					state = BossState.phase2;
				else
					state = BossState.phase3;

			// The phase is set just above from health. With healthMax 300, phase1 holds above 180
			// and phase2 above 90, so at 25 per hit the 5th hit and the 9th hit change phase, one
			// frame after the hit.
			IA();

			// DEPLACEMENT
			if (movementSpeed > 0)
				isRight = true;
			if (movementSpeed < 0)
				isRight = false;

			// A dead boss neither follows nor is knocked back.
			if (died == false)
				speedX += movementSpeed + kbX * 4;

			// The statue keeps its height. Otherwise speedY, raised by one per frame up to 1 while
			// on screen and not levitated, pulls the boss down.
			if (!isInvinsible())
				centerY += speedY;

			// la levitation
			if (centerX >= 0 && centerX <= 800)
				if (!levitosiaed)
					if (speedY < 1)
						speedY++;

			// Flying replaces the fall with the bobbing step unless the boss is paused to fire.
			if (flying)
				if (!stop) {
					centerY += fly;
					speedY = 0;
				}
			if (stop) {
				speedY = 0;
			}

			setHitBox();
			// Flame boxes follow the boss and grow with counterfire while a burst lives.
			if (ps != null)
				setAtkHitbox();

			// Once both explosions end, the boss leaves the entity list and its flame burst is
			// cleared.
			if (this.died == true) {
				if (this.animDeadL.hasFinished())
					if (this.animDeadR.hasFinished()) {
						GameScreen.getListEntity().remove(this);
						this.animDeadL.restart();
						this.animDeadR.restart();
						this.endParticules();
					}
			}

			if (!this.died)
				checkCollision();

			// DEGATS
			if (Rect.intersects(this.bigBox, wizard.getHitboxAttack())) {
				// Each swing counts once: setAttackEnd spends it even when the boss is invincible
				// and takes no damage.
				if (!(getWizard().isAttackEnd())) {
					if (getWizard().isAttacking()) {
						getWizard().setAttackEnd(true); // l'attaque ne
						// blessera
						// qu'une seule fois
						// !
						if (!isInvinsible()) {
							isHit = true;
							// At 25 per hit, 300 health takes 12 hits. Knockback pushes away from
							// the wizard, and only while grounded and not paused.
							health -= 25;
							if (!flying)
								if (!stop)
									if (wizard.getCenterX() < centerX)
										kbX = 10;
									else
										kbX = -10;
						}
						// SA MORT
						if (health <= 0) {
							die();
						}
					}
				}
			}
		}
	}

	/**
	 * Applies the current phase. Every phase except Invinsible follows the wizard, and Invinsible
	 * refills health. Each later phase tries to fire, phase2 also flies and drifts, and phase3
	 * spawns monsters once.
	 */
	private void IA() {
		// follow qui revient automatiquement mais il reste en place
		if (!isInvinsible())
			follow();

		// INVINCIBLE !
		if (state == BossState.Invinsible)
			this.health = this.healthMax;
		// PHASE 1 > 60%
		else if (state == BossState.phase1) {
			tryFire();
			// PHASE 2 entre 30% et 60%
		} else if (state == BossState.phase2) {
			// flying is assigned only here, so the boss keeps flying in phase 3.
			flying = true;
			// Take-off happens once; getup then lifts the boss in update.
			if (firststate2) {
				getup = true;
				firststate2 = false;
			}
			// Drifts 2 pixels sideways and 3 vertically per frame, in directions set by tryFire.
			if (dirX)
				centerX += 2;
			else
				centerX -= 2;
			if (dirY)
				centerY += 3;
			else
				centerY -= 3;
			tryFire();
			// PHASE 3
		} else if (state == BossState.phase3) {
			tryFire();
			if (firststate3) {
				// Math.random() * 25 gives 0..24, so 5 to 29 monsters spawn, each at a random cell
				// of a 25 by 15 grid.
				int nbrMonstres = (int) (Math.random() * 25) + 5;
				for (int i = 0; i < nbrMonstres; i++) {
					Entity e = null;
					int whichentity = (int) (Math.random() * 4);
					switch (whichentity) {
					case 0:
						e = buildEntity((int) (Math.random() * 25),
								(int) (Math.random() * 15), 'G');
						break;
					case 1:
						e = buildEntity((int) (Math.random() * 25),
								(int) (Math.random() * 15), 'B');
						break;
					case 2:
						e = buildEntity((int) (Math.random() * 25),
								(int) (Math.random() * 15), 'T');
						break;
					case 3:
						e = buildEntity((int) (Math.random() * 25),
								(int) (Math.random() * 15), 'Z');
						break;
					default:
						e = buildEntity((int) (Math.random() * 25),
								(int) (Math.random() * 15), 'H');
						break;
					}
					// Towers are also tracked in listTouret.
					if (e != null) {
						GameScreen.listEntity.add(e);
						if (e instanceof Touret)
							GameScreen.listTouret.add((Touret) e);
					}
				}
				firststate3 = false;
			}
		}
	}

	// crache du feu quand counterfire dépasse 200
	private void tryFire() {
		// From 101 to 200 frames after a shot the drift rises. At 201 the boss fires, turns toward
		// the wizard and sinks, so shots come 201 frames apart.
		if (counterfire > 100)
			dirY = false;
		if (counterfire > 200) {
			dirY = true;
			if (centerX < wizard.centerX)
				dirX = true;
			else
				dirX = false;
			isRight = dirX;
			// The flame leaves the mouth 60 pixels below center while flying and 7 while grounded.
			float x;
			float y;
			// SI PHASE 2 C'EST PLUS HAUT
			if (flying)
				y = centerY + 60;
			else
				y = centerY + 7;
			// Origin is placed past the sprite's half-width on the facing side, a little further
			// out while flying.
			if (!isRight) {

				if (flying)
					x = centerX - centerImageX - 5;
				else
					x = centerX - centerImageX;
				ps = new ParticleSystem(new MyVector(x, y), ParticleSystem.TYPE_BOSS_ATTACK_LEFT);
			} else {
				if (flying)
					x = centerX + centerImageX + 40;
				else
					x = centerX + centerImageX + 25;
				ps = new ParticleSystem(new MyVector(x, y), ParticleSystem.TYPE_BOSS_ATTACK_RIGHT);
			}
			// The burst remembers its side in fireRight, as isRight changes with movement.
			fireRight = isRight;
			setAtkHitbox();
			counterfire = 0;
			// Resets the timer and freezes movement; in phase 1 update lifts the freeze 50 frames
			// later.
			stop = true;
		}
	}

	/**
	 * Only a flying boss drags its burst origin along; a burst fired on the ground stays where it
	 * started.
	 */
	private void updateOriginPS() {
		float x;
		float y;
		if (flying) {
			if (fireRight)
				x = centerX + centerImageX + 40;
			else
				x = centerX - centerImageX - 5;
			y = centerY + 60;
			ps.setLocation(new MyVector(x, y));
		}
	}

	/**
	 * With centerRect 153 and 98 the body box is 306 by 196, cut to 49 below center while flying.
	 * The down, left and right strips are 10 pixels thick and run from the center to the box edge.
	 */
	private void setHitBox() {
		if (!flying)
			this.bigBox.set(centerX - centerRectX, centerY - centerRectY,
					centerX + centerRectX, centerY + centerRectY);
		else
			this.bigBox.set(centerX - centerRectX, centerY - centerRectY,
					centerX + centerRectX, centerY + centerRectY / 2);
		this.down.set(centerX - HITBOX_WIDTH, centerY,
				centerX + HITBOX_WIDTH, centerY + centerRectY
						+ BOUNDARY_HITBOX);
		this.left
				.set(centerX - centerRectX + BOUNDARY_HITBOX,
						centerY - HITBOX_WIDTH, centerX, centerY
								+ HITBOX_WIDTH);
		this.right.set(centerX, centerY - HITBOX_WIDTH, centerX + centerRectX
				+ BOUNDARY_HITBOX, centerY + HITBOX_WIDTH);
	}

	/**
	 * The flame grows 4 pixels per frame up to 192 at frame 48 and sinks 4 pixels per frame after
	 * frame 55. At counterfire 60, length is 192 and addToY is 20, so the middle box spans y+52 to
	 * y+212.
	 */
	private void setAtkHitbox() {
		int y = this.centerY + 7;

		int length = this.counterfire * 4;
		if (length > 192)
			length = 192;
		int addToY;
		if (counterfire < 55)
			addToY = 0;
		else
			addToY = (counterfire - 55) * 4;
		int x;
		if (!fireRight) {
			x = this.centerX - this.centerImageX;
			this.atkHitbox1.set(x - 32, y, x, y + 32);
			this.atkHitbox2.set(x - 32 * 3, y + 32 + addToY, x, y + length
					+ addToY);
			// The outer segment appears after 30 frames; before that it is emptied so it cannot
			// hit.
			if (counterfire > 30)
				this.atkHitbox3.set(x - 32 * 3 - 48, y + 32 + addToY + 32,
						x - 32 * 3, y + length + addToY);
			else
				this.atkHitbox3.set(0, 0, 0, 0);
		} else {
			x = this.centerX + this.centerImageX + 25;

			this.atkHitbox1.set(x + 10, y, x + 32 + 10, y + 32);
			this.atkHitbox2.set(x + 10, y + 32 + addToY, x + 32 * 3 + 10, y
					+ length + addToY);
			if (counterfire > 30)
				this.atkHitbox3.set(x + 32 * 3 + 10, y + 32 + addToY + 32,
						x + 32 * 3 + 48 + 10, y + length + addToY);
			else
				this.atkHitbox3.set(0, 0, 0, 0);
		}
	}

	/**
	 * Checks for collisions with the Wizard; the specific action depends upon
	 * the data type of the Enemy.
	 */
	@Override
	protected void checkCollision() {
		// collision avec le wizard
		if (Rect.intersects(bigBox, wizard.getBigBox())) {
			// Contact costs (int)((gamefinished + 3) / 3.0) health per frame: 1 until three games
			// are finished, then 2 up to five.
			if (!isInvinsible())
				this.wizard
						.setHealth(wizard.getHealth()
								- (int) (1 * (((GameScreen.gamefinished + 3) / 3.0))));

		}

		// dégat de feu
		if (ps != null)
			if ((Rect.intersects(atkHitbox1, wizard.getBigBox()))
					|| Rect.intersects(atkHitbox2, wizard.getBigBox())
					|| Rect.intersects(atkHitbox3, wizard.getBigBox())) {
				// Any flame box overlap costs the wizard the same scaled amount, once per frame
				// even if several boxes overlap.
				this.wizard.setHealth(wizard.getHealth()
						- (int) (1 * (((GameScreen.gamefinished + 3) / 3.0))));

			}

	}

	/**
	 * Defines the Enemy's speed. Typically, this is just a left or right value.
	 */
	@Override
	public void follow() {

		// Stands still while paused or levitated, outside -200..900, or within 15 pixels of the
		// wizard; otherwise moves at speed toward it. When dead, movementSpeed is left as it was
		// and update ignores it.
		if (!levitosiaed && !stop) {
			if (centerX < -200 || centerX > 900)
				movementSpeed = 0;
			else if (Math.abs(this.getWizard().getCenterX() - this.centerX) < 15)
				movementSpeed = 0;
			else if (died == false) {
				if (this.getWizard().getCenterX() >= this.centerX)
					movementSpeed = speed;
				else
					movementSpeed = -speed;
			}
		} else
			movementSpeed = 0;

	}

	/**
	 * Death animations play once and start marked finished, so update and updateAnimation leave
	 * them alone until die clears the flag.
	 */
	public static void initAnim() {
		animFlyLeft = new Animation();
		animFlyLeft.addFrame(Assets.BossFly1L, 100);
		animFlyLeft.addFrame(Assets.BossFly2L, 100);
		animFlyLeft.addFrame(Assets.BossFly3L, 100);
		animFlyLeft.addFrame(Assets.BossFly4L, 100);
		animFlyLeft.addFrame(Assets.BossFly5L, 100);

		animFlyRight = new Animation();
		animFlyRight.addFrame(Assets.BossFly1R, 100);
		animFlyRight.addFrame(Assets.BossFly2R, 100);
		animFlyRight.addFrame(Assets.BossFly3R, 100);
		animFlyRight.addFrame(Assets.BossFly4R, 100);
		animFlyRight.addFrame(Assets.BossFly5R, 100);

		animLeft = new Animation();
		animLeft.addFrame(Assets.Boss1L, 250);

		animLeft.addFrame(Assets.Boss2L, 250);

		animRight = new Animation();
		animRight.addFrame(Assets.Boss1R, 250);

		animRight.addFrame(Assets.Boss2R, 250);

		animDeadL = new Animation();
		animDeadL.addFrame(Assets.Bigexplo0, 250);
		animDeadL.addFrame(Assets.Bigexplo1, 250);
		animDeadL.addFrame(Assets.Bigexplo2, 250);
		animDeadL.addFrame(Assets.Bigexplo3, 250);
		animDeadL.setRepeated(false);
		animDeadL.setFinished(true);

		animDeadR = new Animation();
		animDeadR.addFrame(Assets.Bigexplo0, 250);
		animDeadR.addFrame(Assets.Bigexplo1, 250);
		animDeadR.addFrame(Assets.Bigexplo2, 250);
		animDeadR.addFrame(Assets.Bigexplo3, 250);
		animDeadR.setRepeated(false);
		animDeadR.setFinished(true);
	}

	@Override
	public void die() {
		// Blows during the explosion neither pay again nor restart it.
		if (this.died)
			return;
		// Pays money and xp and starts both explosions; update removes the boss once they end.
		this.died = true;
		Wizard.setMoney((Wizard.getMoney() + this.money));
		Wizard.setXp((Wizard.getXp() + this.xp));
		animDeadL.setFinished(false);
		animDeadR.setFinished(false);
	}

	/**
	 * Advances the shared animations once for all bosses; death animations only while they run.
	 */
	public static void updateAnimation(long elapsedTime) {
		animLeft.update(elapsedTime);
		animRight.update(elapsedTime);
		animFlyRight.update(elapsedTime);
		animFlyLeft.update(elapsedTime);
		if (!animDeadL.hasFinished())
			animDeadL.update(elapsedTime);
		if (!animDeadR.hasFinished())
			animDeadR.update(elapsedTime);
	}

	@Override
	public Image getCurrentSprite() {
		// Statue while invincible. After a hit the sprite is hidden unless counter, raised by
		// update, reaches 4, which gives a flicker; each hidden frame adds to blink toward the 10
		// that end it.
		Image image;
		if (isInvinsible())
			image = Assets.BossStatue;
		else if (counter == 4 || !isHit) {
			counter = 0;

			if (died) {
				if (isRight)
					image = animDeadR.getImage();
				else
					image = animDeadL.getImage();
			} else {
				if (flying)
					if (isRight)
						image = animFlyRight.getImage();
					else
						image = animFlyLeft.getImage();
				else if (isRight)
					image = animRight.getImage();
				else
					image = animLeft.getImage();
			}
		} else {
			blink++;
			image = Assets.nothing;
		}
		return image;
	}

	public static boolean isInvinsible() {
		return state == BossState.Invinsible;
	}

	/**
	 * false only wakes the statue into phase1; it never moves a later phase back.
	 */
	public static void setInvinsible(boolean invincible) {
		if (invincible)
			state = BossState.Invinsible;
		else if (state == BossState.Invinsible)
			state = BossState.phase1;
	}

	public static void endParticules() {
		ps = null;
	}

	public static void drawBossParticules(Graphics g) {
		if (ps != null) {
			// Each particle takes one of three images chosen anew on every draw, so the flame
			// flickers.
			for (int i = 0; i < ps.getParticles().size(); i++) {
				Particle p = ps.getParticles().get(i);
				double rand = Math.random();
				if (rand < 0.3333)
					g.drawImage(Assets.bloodpart3, (int) p.getLocation().getX(),
							(int) p.getLocation().getY());
				else if (rand < 0.6666)
					g.drawImage(Assets.fireballpart3, (int) p.getLocation()
							.getX(), (int) p.getLocation().getY());
				else
					g.drawImage(Assets.bloodpart1, (int) p.getLocation().getX(),
							(int) p.getLocation().getY());
			}
		}
	}

	public static int getUpdateTime() {
		return updateTime;
	}

	public static void setUpdateTime(int updateTime) {
		Boss.updateTime = updateTime;
	}

	public static Animation getAnimLeft() {
		return animLeft;
	}

	public static void setAnimLeft(Animation animLeft) {
		Boss.animLeft = animLeft;
	}

	public static Animation getAnimRight() {
		return animRight;
	}

	public static void setAnimRight(Animation animRight) {
		Boss.animRight = animRight;
	}

	enum BossState {
		Invinsible, phase1, phase2, phase3
	}
}
