package be.ac.teltetia.lfsab1509.wizardsquest;

/**
 * A 2D vector of floats for the particles and the items' positions. The operations change this
 * vector in place.
 */
public class MyVector {
	public float x;
	public float y;

	public MyVector(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void add(MyVector v) {
		x += v.x;
		y += v.y;
	}

	public void mult(float n) {
		x *= n;
		y *= n;
	}

	public void div(float n) {
		x /= n;
		y /= n;
	}

	private float mag() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Scales the vector to length 1; the zero vector stays as it is.
	 */
	public void normalize() {
		float m = mag();
		if (m != 0) {
			div(m);
		}
	}

	/**
	 * Shortens the vector to length max when it is longer.
	 */
	public void limit(float max) {
		if (mag() > max) {
			normalize();
			mult(max);
		}
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
