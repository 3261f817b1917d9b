/*
 * Stand-in for yFiles' y.geom.YPoint: a point in the plane.
 */
package y.geom;

public class YPoint {

	public final double x;
	public final double y;

	public YPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

}
