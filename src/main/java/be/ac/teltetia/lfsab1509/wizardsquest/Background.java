package be.ac.teltetia.lfsab1509.wizardsquest;

/**
 * One of the four 800 x 480 background tiles that GameScreen scrolls and wraps. The wizard sets
 * its speed; the map and everything on it moves by five times that speed, the background by the
 * speed itself.
 */
public class Background {
	private int bgX, bgY, speedX, speedY;

	public Background(int x, int y) {
		bgX = x;
		bgY = y;
	}

	public void update() {
		bgX += speedX;
		bgY += speedY;
	}

	public int getBgX() {
		return bgX;
	}

	public int getBgY() {
		return bgY;
	}

	public int getSpeedX() {
		return speedX;
	}

	public int getSpeedY() {
		return speedY;
	}

	public void setBgX(int bgX) {
		this.bgX = bgX;
	}

	public void setBgY(int bgY) {
		this.bgY = bgY;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public void setSpeedY(int speedY) {
		this.speedY = speedY;
	}
}
