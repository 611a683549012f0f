/*
 * Simulates one particle of a visual effect. The constructor picks a starting velocity and
 * lifespan from the type code defined in ParticleSystem. Each update call resets acceleration,
 * applies forces, moves the location and burns lifespan until isDead reports it below zero. Forces
 * go through applyForce, which scales them by mass into the acceleration that update then adds to
 * velocity. Potion particles instead steer straight toward the wizard taken from GameScreen and
 * die on reaching it. Every type except firework and potion also shifts with the background
 * scroll.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class Particle {

	// A simple Particle class

	int type;

	/**
	 * Kept as the vector object passed in; update and checkEdges write its x and y directly.
	 */
	MyVector location;
	MyVector velocity;
	/**
	 * Rebuilt as a zero vector at the start of every update, so forces never carry over from one
	 * step to the next.
	 */
	MyVector acceleration;
	/**
	 * Drops by 2 per update, so a lifespan of 24 is dead after 13 updates (24 − 2·13 = −2).
	 */
	public float lifespan;
	/**
	 * Together with height, used only by checkEdges as the bounds of the box particles are clamped
	 * into.
	 */
	int width = 800;
	int height = 500;
	float mass; // Let's do something based on mass

	/**
	 * Largest step a potion particle takes on each axis per update.
	 */
	public static final float SPEED_POTION=15;

	public Particle(float m, int t, MyVector l) {
		mass = m;
		location = l;
		type = t;


		// Right fireball: x speed in (−4, 0], y magnitude below 2 with a random sign. The left
		// branch below is the same with x positive.
		if (type == ParticleSystem.TYPE_FIREBALL_RIGHT) {
			velocity = new MyVector(-(float) (Math.random() * 4),
					(float) (Math.random() * 2));
			if (Math.random() > .5) {
				velocity.y *= -1;
			}

			lifespan = 24;
		}

		else if (type == ParticleSystem.TYPE_FIREBALL_LEFT) {
			velocity = new MyVector((float) (Math.random() * 4),
					(float) (Math.random() * 2));
			if (Math.random() > .5) {
				velocity.y *= -1;
			}

			lifespan = 24;
		}

		else if (type == ParticleSystem.TYPE_FIREWORK) // firework
		{
			// Magnitudes stay below 4 on x and 7 on y, and each sign is flipped by an independent
			// coin toss. The final mult(-1) flips both components once more.
			velocity = new MyVector((float) (Math.random() * 4),
					(float) (Math.random() * 7));
			if (Math.random() > .5) {
				velocity.x *= -1;
				if (Math.random() > .5) {
					velocity.y *= -1;
				}
			}

			else {
				if (Math.random() > .5) {
					velocity.y *= -1;
				}

			}

			velocity.mult(-1);
			lifespan = 100;
		} 
		else if (type == ParticleSystem.TYPE_BLOOD) // blood
		{
			// y starts in [1, 6); after mult(-1) it points toward −y, against the +y gravity that
			// update applies.
			velocity = new MyVector((float) (Math.random() * 3),
					(float) (1 + Math.random() * 5));

			if (Math.random() > .5) {
				velocity.x *= -1;
			}

			velocity.mult(-1);
			lifespan = 120;
		} 
		else if (type == ParticleSystem.TYPE_SMOKE) // smoke
		{
			// Smoke starts with horizontal motion only; any vertical motion comes from gravity in
			// update.
			velocity = new MyVector((float) (Math.random() * 2), 0);
			if (Math.random() > .5)
				velocity.x *= -1;
			lifespan = 48;
		}

		else if (type == ParticleSystem.TYPE_POTION) {
			Wizard w = GameScreen.getwizard();

			// The first step is already aimed at the wizard's centre, capped per axis by
			// getGoodVitesse.
			float x = getGoodVitesse(location.getX(), w.getCenterX());
			float y = getGoodVitesse(location.getY(), w.getCenterY());

			velocity = new MyVector(x, y);
			lifespan = 100;
		}
		else if (type == ParticleSystem.TYPE_BOSS_ATTACK_LEFT){
			// Boss attacks always start with a positive y component, between 1 and 3, and an x
			// magnitude between 1 and 4; the x sign depends on the side.
			velocity = new MyVector(-(float) (1 + Math.random() * 3),
					(float) (1 + Math.random() * 2));
			lifespan = 100;
		}
		else if (type == ParticleSystem.TYPE_BOSS_ATTACK_RIGHT){
			velocity = new MyVector((float) (1 + Math.random() * 3),
					(float) (1 + Math.random() * 2));
			lifespan = 100;
		}
	}

	// method to update location
	public void update() {

		acceleration = new MyVector(0, 0);
		// Weight grows with mass and applyForce divides by mass again, so every particle gets the
		// same 0.1 downward change per step from it.
		MyVector gravity = new MyVector(0, mass * 0.1f);
		applyForce(gravity);

		lifespan -= 2.0f;

		if (type == ParticleSystem.TYPE_FIREBALL_RIGHT || type == ParticleSystem.TYPE_FIREBALL_LEFT || type == ParticleSystem.TYPE_SMOKE || type == ParticleSystem.TYPE_BOSS_ATTACK_LEFT || type == ParticleSystem.TYPE_BOSS_ATTACK_RIGHT) {

			velocity.add(acceleration);
			location.add(velocity);
		} else if (type == ParticleSystem.TYPE_BLOOD || type == ParticleSystem.TYPE_FIREWORK) {

			// Friction points against the current velocity, and its size shrinks as lifespan runs
			// down. For example, lifespan 100 and mass 6 give 100/50 · 0.6/3 = 0.4 before
			// applyForce divides it by the mass.
			MyVector friction = new MyVector(0, 0);

			friction.add(velocity); // add Velocity to get it's direction
			friction.normalize(); // normalize it to have it's direction
			friction.mult(-1 * lifespan / 50);
			friction.mult((mass * 0.1f) / 3);

			// gravite pour blood uniquement
			if (type == ParticleSystem.TYPE_BLOOD)
				applyForce(gravity);

			applyForce(friction);
			velocity.add(acceleration);

			// Only fireworks have their speed capped at 4; blood can keep speeding up.
			if (type != ParticleSystem.TYPE_BLOOD)
				velocity.limit((float) 4);

			location.add(velocity);
		} else if (type == ParticleSystem.TYPE_POTION) {
			// Undoes the decrement above, so a potion particle only dies when isInWizard sets
			// lifespan to −5.
			lifespan += 2.0f;

			Wizard w = GameScreen.getwizard();
			float x = getGoodVitesse(location.getX(), w.getCenterX());
			float y = getGoodVitesse(location.getY(), w.getCenterY());

			// The velocity is rebuilt from the distance each step, so gravity and any earlier
			// velocity have no effect on potion particles.
			velocity = new MyVector(x, y);

			location.add(velocity);

			if (isInWizard(w)) {
				lifespan = -5;
			}
		}

		// Other particles follow the scrolling background at five times its speed; fireworks and
		// potions keep screen coordinates.
		if (type != ParticleSystem.TYPE_FIREWORK && type != ParticleSystem.TYPE_POTION) {
			location.x += GameScreen.getBg1().getSpeedX() * 5;
			location.y += GameScreen.getBg1().getSpeedY() * 5;
		}
	}

	// step towards the target, capped at SPEED_POTION
	private float getGoodVitesse(float loc, float cible) {
		float n;

		// For example, loc 100 and target 130 give 15, loc 100 and target 108 give 8, and loc 120
		// and target 100 give −15, so the particle lands exactly on the target once within 15.
		if (loc <= cible) {
			if (cible - loc >= SPEED_POTION)
				n = SPEED_POTION;

			else
				n = (cible - loc);
		}

		else {
			if (loc - cible >= SPEED_POTION)
				n = -SPEED_POTION;
			else
				n = (cible - loc);

		}

		return n;
	}

	private boolean isInWizard(Wizard w) {
		// position cible
		float x_cible = w.getCenterX();
		float y_cible = w.getCenterY();

		// position particule
		float x_part = location.getX();
		float y_part = location.getY();

		// Hit box centred on the wizard, with half-width getCenterCollision and half-height
		// getCenterImageY; the edges count as inside.
		if (x_cible - w.getCenterCollision() <= x_part
				&& x_part <= (x_cible + w.getCenterCollision())) {
			if (y_cible - w.getCenterImageY() <= y_part
					&& y_part <= (y_cible + w.getCenterImageY()))
				return true;
		}

		return false;
	}

	public void applyForce(MyVector force) {
		// f refers to the caller's own vector object, not a copy.
		MyVector f = force;
		f.div(mass);
		acceleration.add(f);
	}

	// Check if it hits the edges
	public void checkEdges() {

		// Each axis is clamped into [0, width] × [0, height], and its velocity component is
		// reversed or zeroed with equal chance.
		if (location.x > width) {
			if (Math.random() > .5) {
				velocity.x *= -1;
			}
			else
				velocity.x = 0;
			
			location.x = width;
		} else if (location.x < 0) {
			location.x = 0;
			if (Math.random() > .5) {
				velocity.x *= -1;
			}
			else
				velocity.x = 0;
		}

		if (location.y > height) {
			location.y = height;
			if (Math.random() > .5) {
				velocity.y *= -1;
			}
			else
				velocity.y = 0;
		} else if (location.y < 0) {
			location.y = 0;
			if (Math.random() > .5) {
				velocity.y *= -1;
			}
			else
				velocity.y = 0;
		}
	}

	public boolean isDead() {
		// The test is strictly below zero, so a particle with lifespan exactly 0 still gets one
		// more update.
		return (lifespan < 0.0);
	}

	public MyVector getLocation() {
		return location;
	}

	public void setLocation(MyVector v) {
		this.location = v;
	}

	public MyVector getVelocity() {
		return velocity;
	}

	public void setVelocity(MyVector v) {
		velocity = v;
	}

	public float getMass() {
		return mass;
	}

}
