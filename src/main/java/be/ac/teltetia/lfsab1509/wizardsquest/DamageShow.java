package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

/**
 * A number shown where an entity's health changed. It scrolls with the map, rises, and is gone
 * after LIFETIME updates.
 */
public class DamageShow {
	private static final int LIFETIME = 20;
	private static final int RISE = 2;

	private int x, y;
	private final int damage;
	private int age;

	public DamageShow(int x, int y, int damage) {
		this.x = x;
		this.y = y;
		this.damage = damage;
	}

	public void update() {
		Background bg = GameScreen.getBg1();
		x += bg.getSpeedX() * 5;
		y += bg.getSpeedY() * 5 - RISE;
		age++;
	}

	public boolean isVisible() {
		return age < LIFETIME;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getDamage() {
		return damage;
	}
}
