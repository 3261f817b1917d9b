/*
 * Stand-in for yFiles' y.view.NodeRealizer: the location of a drawn node. A node
 * here has no size, so its center is its location.
 */
package y.view;

public class NodeRealizer {

	private double x;
	private double y;

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getCenterX() {
		return this.x;
	}

	public double getCenterY() {
		return this.y;
	}

}
