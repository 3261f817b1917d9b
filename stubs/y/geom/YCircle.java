/*
 * Stand-in for yFiles' y.geom.YCircle: a circle given by its center and radius.
 */
package y.geom;

public class YCircle {

	private final YPoint center;
	private final double radius;

	public YCircle(YPoint center, double radius) {
		this.center = center;
		this.radius = radius;
	}

	/**
	 * Returns the points where the vertical line at x meets the circle: two where
	 * it crosses, one where it touches, none where it misses the circle.
	 */
	public YPoint[] getYCut(double x) {
		double dx = x - this.center.x;
		double squaredHeight = this.radius * this.radius - dx * dx;
		if (squaredHeight < 0)
			return new YPoint[0];
		if (squaredHeight == 0)
			return new YPoint[] { new YPoint(x, this.center.y) };
		double height = Math.sqrt(squaredHeight);
		return new YPoint[] { new YPoint(x, this.center.y + height), new YPoint(x, this.center.y - height) };
	}

}
