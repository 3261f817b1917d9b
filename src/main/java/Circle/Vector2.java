package Circle;

/**
 * A point or a direction in the plane.
 */
public class Vector2 {

	public double x;
	public double y;

	public Vector2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns the difference of this vector and the other one (this - other)
	 */
	public Vector2 sub(Vector2 other) {
		return new Vector2(this.x - other.x, this.y - other.y);
	}

	public double length() {
		return Math.sqrt(this.x * this.x + this.y * this.y);
	}

	/**
	 * Two vectors are equal, if their x and y values are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Vector2))
			return false;
		Vector2 vector = (Vector2) other;
		return this.x == vector.x && this.y == vector.y;
	}

	@Override
	public int hashCode() {
		// + 0.0 gives 0.0 and -0.0, which are equal, the same hash code
		return 31 * Double.hashCode(this.x + 0.0) + Double.hashCode(this.y + 0.0);
	}

}
