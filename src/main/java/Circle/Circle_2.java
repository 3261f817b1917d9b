package Circle;

/**
 * A circle given by its center c and its radius r.
 */
public class Circle_2 {

	public Vector2 c;
	public double r;

	public Circle_2(Vector2 c, double r) {
		this.c = c;
		this.r = r;
	}

}
