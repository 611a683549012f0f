/*
 * Gives enemies a shared frame step: update gets movementSpeed from the subclass's follow and
 * moves by the speed from the previous frame. It then rebuilds speed from five times the
 * background scroll plus movementSpeed, refreshes bigBox, and applies contact damage and 10 damage
 * per wizard swing. die adds money and xp to the static Wizard totals and removes the enemy from
 * the entity list.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public abstract class Enemy extends Entity {
	
	protected int money;
	protected int xp;
	protected int power;
	protected int speed;
	protected int movementSpeed;
	/**
	 * Frame counter; Boss uses it with blink to time its hit flicker.
	 */
	protected int counter;
	protected Wizard wizard;
	public boolean isHit;
	protected int blink;
	protected boolean insensibleSpell;
	protected boolean levitosiaed;
	protected boolean paralysed;


	@Override
	public void update() {
		follow();

		// Moves by last frame's speed; the speed rebuilt below applies on the next frame.
		centerX += speedX;
		centerY += speedY;

		this.speedX = bg1.getSpeedX() * 5 + movementSpeed;
		this.speedY = bg1.getSpeedY() * 5;

		bigBox.set(centerX - centerRectX, centerY - centerRectY, centerX
				+ centerRectX, centerY + centerRectY);

		// collisions
		if (Rect.intersects(bigBox, wizard.getBigBox()))
			checkCollision();

		// touché
		if (Rect.intersects(bigBox, wizard.getHitboxAttack())) {
			if (!(wizard.isAttackEnd())) {
				if (wizard.isAttacking()) {
					wizard.setAttackEnd(true); // l'attaque ne blessera
												// qu'une seule fois !
					setHealth(getHealth() - 10);
					// Health can go below zero; die fires on the hit that brings it to 0 or less.
					if (health <= 0) {
						die();
					}
				}
			}
		}
	}

	/**
	 * Checks for collisions with the Wizard; the specific action depends upon
	 * the data type of the Enemy.
	 */
	protected void checkCollision() {
		if (Rect.intersects(bigBox, wizard.getBigBox())) {
			// Damage per contact frame grows with finished games: 1 for 0 to 2, 2 for 3 to 5.
			this.wizard.setHealth(wizard.getHealth()- (int) (1 * ((GameScreen.gamefinished + 3) / 3.0)));
		}
	}

	/**
	 * Defines the Enemy's speed. Typically, this is just a left or right value.
	 */
	public abstract void follow();

	/**
	 * Adds this enemy's money and xp to the static Wizard totals before removing it.
	 */
	@Override
	public void die() {
		Wizard.setMoney((Wizard.getMoney()+this.money));
		Wizard.setXp((Wizard.getXp()+this.xp));
		GameScreen.getListEntity().remove(this);
	}

	/**
	 * Enemies have no jump state, so this does nothing.
	 */
	@Override
	public void setJumped(boolean b) {

	}

	public int getPower() {
		return this.power;
	}

	public void setPower(final int power) {
		this.power = power;
	}

	public int getMoney() {
		return this.money;
	}

	public void setMoney(final int money) {
		this.money = money;
	}

	public int getXp() {
		return this.xp;
	}

	public void setXp(final int xp) {
		this.xp = xp;
	}

	public int getSpeed() {
		return this.speed;
	}

	public void setSpeed(final int speed) {
		this.speed = speed;
	}

	public int getMovementSpeed() {
		return this.movementSpeed;
	}

	public void setMovementSpeed(final int movementSpeed) {
		this.movementSpeed = movementSpeed;
	}

	public Wizard getWizard() {
		return this.wizard;
	}

	public void setWizard(final Wizard wizard) {
		this.wizard = wizard;
	}

	public boolean isInsensibleSpell() {
		return insensibleSpell;
	}

	public void setInsensibleSpell(boolean insensibleSpell) {
		this.insensibleSpell = insensibleSpell;
	}

	public boolean isLevitosiaed() {
		return levitosiaed;
	}

	public void setLevitosiaed(boolean levitosiaed) {
		this.levitosiaed = levitosiaed;
	}

	public boolean isParalysed() {
		return paralysed;
	}

	public void setParalysed(boolean paralysed) {
		this.paralysed = paralysed;
	}
}
