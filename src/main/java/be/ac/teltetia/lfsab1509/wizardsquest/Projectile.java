/*
 * Moves one shot across the screen and applies its hit. A guided value of 0 makes a horizontal
 * shot that damages the first Enemy it overlaps. A value of 1 makes a shot aimed at the wizard's
 * centre as it stands at construction, and it damages the wizard. Each update adds the shot's own
 * speed plus five times the background scroll, refreshes the hit rectangle, hides the shot once it
 * leaves the range −200 to 800 on either axis, and tests collisions only while it is visible. A
 * hit hides the shot and removes particle systems near it from GameScreen.p2.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class Projectile {
	private boolean isRight = true;
	/**
	 * Read once when the projectile is created; aiming and wizard hits both use this reference.
	 */
	private Wizard wizard = GameScreen.getwizard();
	private int x;
	private int y;
	private int speedX;
	private int speedY;
	/**
	 * Starts as an empty rectangle and gets real bounds only on the first update.
	 */
	private Rect r;
	private int guided;

	private boolean visible;

	public Projectile(int startX, int startY, int bit, boolean isRight) {
		x = startX;
		y = startY;

		guided = bit;

		visible = true;
		speedY = 0;

		if (guided == 0) {
			speedX = (isRight) ? 7 : -7;
			setRight(isRight);
		} else if (guided == 1) {
			int diffx = wizard.getCenterX() - getX();
			int diffy = wizard.getCenterY() - getY();

			// atan only returns angles between −π/2 and π/2, so the sign of diffx picks the
			// direction. For example, diffx −30 and diffy 40 give theta ≈ −0.927, cos 0.6 and sin
			// −0.8, negated to speedX −12 and speedY 16, which points left and down toward the
			// wizard.
			double theta = Math.atan((double) (diffy) / (diffx));

			if (diffx > 0) {
				speedX = (int) (Math.cos(theta) * 20);
				speedY = (int) (Math.sin(theta) * 20);
			}

			else {
				speedX = -(int) (Math.cos(theta) * 20);
				speedY = -(int) (Math.sin(theta) * 20);
			}
		}

		r = new Rect(0, 0, 0, 0);
	}

	public void update() {
		x = x + speedX + GameScreen.getBg1().getSpeedX() * 5;
		y = y + speedY + GameScreen.getBg1().getSpeedY() * 5;

		if (guided == 0) {
			// Straight shots have a 10×5 box and guided shots a 24×24 box, anchored at the
			// top-left corner (x, y).
			r.set(x, y, x + 10, y + 5);
		} else if (guided == 1) {
			r.set(x, y, x + 24, y + 24);
		}

		if (x > 800 || x < -200) {
			visible = false;
		}

		else if (y > 800 || y < -200) {
			visible = false;
		}
		if (visible)
			checkCollision();
	}

	private void checkCollision() {
		ArrayList<ParticleSystem> p2 = GameScreen.p2;
		ParticleSystem p1;

		if (guided == 0) {
			for (Entity e : GameScreen.getListEntity()) {
				if (e instanceof Enemy) {
					if (Rect.intersects(r, e.getBigBox())) {

						visible = false;
						// Removes each system whose origin x + 80 lies strictly within 30 of the
						// shot's x. The i-- keeps the element that slides into slot i from being
						// skipped.
						for (int i = 0; i < p2.size(); i++) {
							p1 = p2.get(i);
							if (p1.getLocation().x + 80 < this.getX() + 30
									&& p1.getLocation().x + 80 > this.getX() - 30) {
								p2.remove(i--);
							}
						}

						((Enemy) e).setHealth(((Enemy) e).getHealth() - 10);
						((Enemy) e).isHit = true;

						// Stops after the first enemy hit, so one shot damages at most one enemy.
						break;
					}
				}
			}
		} else if (guided == 1) {
			if (Rect.intersects(r, wizard.getBigBox())) {

				visible = false;
				for (int i = 0; i < p2.size(); i++) {
					p1 = p2.get(i);
					System.out.println("Checkcollision touret projectile");

					if (p1.getLocation().x + 80 < this.getX() + 30
							&& p1.getLocation().x + 80 > this.getX() - 30) {
						p2.remove(i--);
					}
				}

				// Damage grows with GameScreen.gamefinished: 0 gives 5, and 3 gives 5 · 6/3 = 10,
				// truncated to an int.
				if (wizard.getHealth() > 0)
					wizard.setHealth(wizard.getHealth()
							- (int) (5 * ((GameScreen.gamefinished + 3) / 3.0)));
			}
		}
	}

	public Rect getRect() {
		return r;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getSpeedX() {
		return speedX;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isRight() {
		return isRight;
	}

	public void setRight(boolean isRight) {
		this.isRight = isRight;
	}

}
