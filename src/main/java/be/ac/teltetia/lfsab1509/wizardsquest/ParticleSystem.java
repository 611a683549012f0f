/*
 * Groups the particles of one effect type around an origin and drives them as a unit. Fireball,
 * smoke, blood and firework systems are filled in the constructor. Potion and boss-attack systems
 * start empty and are fed by a java.util.Timer, whose ReloadTask calls addParticle on the timer
 * thread until nbr particles have been added. update advances every particle, spawns extra
 * fireball or smoke particles, drops dead ones and moves the origin with the background scroll.
 * addParticle and update are synchronized on the system, so timer emissions and frame updates
 * never interleave.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ParticleSystem {

	/**
	 * Type codes shared with Particle, which chooses its starting velocity and physics from them.
	 */
	public static final int TYPE_FIREBALL_RIGHT = 1;
	public static final int TYPE_BLOOD = 2;
	public static final int TYPE_FIREBALL_LEFT = 3;
	public static final int TYPE_SMOKE = 4;
	public static final int TYPE_FIREWORK = 5;
	public static final int TYPE_POTION = 6;
	public static final int TYPE_BOSS_ATTACK_LEFT = 7;
	public static final int TYPE_BOSS_ATTACK_RIGHT = 8;

	MyVector origin;
	private ArrayList<Particle> particles;
	/**
	 * Incremented on each update and reset to 0 whenever a spawn happens.
	 */
	private int counter;
	public int type;

	private ReloadTask task;
	private Timer timer;
	/**
	 * Target number of timer emissions; count records how many have happened so far.
	 */
	private int nbr;
	private int count;

	public ParticleSystem(MyVector location, int type_) {
		origin = location;
		particles = new ArrayList<Particle>();
		counter = 0;
		type = type_;

		// Each particle gets its own copy of the origin, so moving a particle never moves the
		// origin. Right fireballs use mass 1 and left ones mass 3.
		if (type == TYPE_FIREBALL_RIGHT) {
			for (int i = 0; i < 20; i++) {
				particles.add(new Particle(1, type, new MyVector(origin.x,
						origin.y)));

			}
		} else if (type == TYPE_FIREBALL_LEFT) {
			for (int i = 0; i < 20; i++) {
				particles.add(new Particle(3, type, new MyVector(origin.x,
						origin.y)));

			}
		} 

		else if (type == TYPE_SMOKE) {
			for (int i = 0; i < 10; i++) {
				particles.add(new Particle((float) (Math.random() * 6 + 0),
						type, new MyVector(origin.x, origin.y)));
			}
		}

		else if (type == TYPE_BLOOD || type == TYPE_FIREWORK) {
			// Two particles are added per pass, giving 90 in total: one with mass in [4, 7) and
			// one in [0, 6).
			for (int i = 0; i < 45; i++) {
				particles.add(new Particle((float) (4 + Math.random() * 3),
						type, new MyVector(origin.x, origin.y)));
				particles.add(new Particle((float) (Math.random() * 6 + 0),
						type, new MyVector(origin.x, origin.y)));
			}
		}

		else if (type == TYPE_POTION) {
			task = new ReloadTask();
			timer = new Timer();
			// The limit is set before the first tick, which comes at once.
			nbr = 20;
			count = 0;
			// 20 emissions one every 40 ms take about 800 ms; the 21st tick cancels the timer.
			timer.schedule(task, 0, 40);
		} else if (type == TYPE_BOSS_ATTACK_LEFT || type==TYPE_BOSS_ATTACK_RIGHT){
			task = new ReloadTask();
			timer = new Timer();
			nbr = 100;
			count = 0;
			// 100 emissions one every 10 ms take about one second.
			timer.schedule(task, 0, 10);
		}

	}

	public synchronized void addParticle(float nb) {

		if (type == TYPE_POTION) {

			// Potion particles start up to 20 units to either side of the origin on each axis, all
			// with mass 5.
			float xadd = (float) Math.random() * 20;
			if (Math.random() >= .5f)
				xadd *= -1;

			float yadd = (float) Math.random() * 20;
			if (Math.random() >= .5f)
				yadd *= -1;

			particles.add(new Particle(5, TYPE_POTION, new MyVector(origin.x
					+ xadd, origin.y + yadd)));
		}
		
		else if (type == TYPE_BOSS_ATTACK_LEFT || type==TYPE_BOSS_ATTACK_RIGHT){
			// Boss particles are offset only toward +x and +y, by up to 5, with mass in [1, 7).
			double xadd = Math.random() * 5;
			double yadd = Math.random() * 5;
			particles.add(new Particle((float) (1 + Math.random() * 6), type, new MyVector(
					(float) (origin.x + xadd), (float) (origin.y + yadd))));
		}

		else
			particles.add(new Particle(nb, type, origin));
	}

	public synchronized void update() {
		counter++;

		// Boucle sur chaque element de la list
		for (int i = particles.size() - 1; i >= 0; i--) {
			Particle p = particles.get(i);
			p.update();

			if (type == TYPE_FIREBALL_RIGHT || type == TYPE_FIREBALL_LEFT) {
				// counter was just incremented, so this is true for the first particle visited and
				// then reset. The result is exactly 5 new fireball particles per update while any
				// particle is left.
				if (counter > 0) {
					for (int f = 0; f < 5; f++) {
						particles.add(new Particle(1, type, new MyVector(
								origin.x, origin.y)));
					}
					counter = 0;
				}
			}

			else if (type == TYPE_SMOKE) {
				// One smoke particle is spawned per update while the wizard's horizontal speed is
				// ±10. It is placed at the wizard's centre minus getCenterImageX, shifted by 16 in
				// a direction that depends on isRight.
				if ((GameScreen.getwizard().getSpeedX() == 10 || GameScreen
						.getwizard().getSpeedX() == -10) && counter > 0) {

					if (GameScreen.getwizard().isRight())
						particles
								.add(new Particle(
										(float) 4,
										type,
										new MyVector(
												(float) GameScreen.getwizard().getCenterX()
														- GameScreen
																.getwizard()
																.getCenterImageX() - 16,
												(float) GameScreen.getwizard()
														.getCenterY())));

					else
						particles
								.add(new Particle(
										(float) 4,
										type,
										new MyVector(
												(float) GameScreen.getwizard().getCenterX()
														- GameScreen
																.getwizard()
																.getCenterImageX() + 16,
												(float) GameScreen.getwizard()
														.getCenterY())));

					counter = 0;
				}
			}

			if (p.isDead()) {
				// Removes by object; since the loop walks backwards, the next index is still
				// valid.
				particles.remove(p);
			}

		}
		
		// Only boss attacks have their origin follow the horizontal scroll.
		if (type==TYPE_BOSS_ATTACK_LEFT || type==TYPE_BOSS_ATTACK_RIGHT){
			origin.x+=GameScreen.getBg1().getSpeedX() * 5;
		}

		// Every type except firework has its origin follow the vertical scroll, so particles
		// emitted later start where earlier ones have drifted to.
		if (type != TYPE_FIREWORK)
			origin.y += GameScreen.getBg1().getSpeedY() * 5;
	}

	public MyVector getLocation() {
		return origin;
	}

	public void setLocation(MyVector v) {
		this.origin = v;
	}

	public ArrayList<Particle> getParticles() {
		return particles;
	}

	/*
	 * Timer task emitting particles until nbr of them have been added
	 */
	class ReloadTask extends TimerTask {
		public void run() {

			// fin de l'explosion
			if (count == nbr) {
				task.cancel();
				timer.cancel();
				task = null;
				timer = null;
			}

			// mise a jour de l'effet
			else {
				// The argument is not used by the potion and boss-attack branches, which pick
				// their own mass.
				addParticle(0);
				count++;
			}
		}
	}

}
