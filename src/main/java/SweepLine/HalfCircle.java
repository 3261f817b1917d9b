package SweepLine;

import Circle.CircleCircleIntersection;
import Circle.Circle_2;
import Circle.Vector2;

import basic.MathFunctions;

import java.util.ArrayList;

import y.base.Node;
import y.geom.YCircle;
import y.geom.YPoint;

/**
 * Either a top or a bottom part of a Circle_2 that forms an X-Events border.
 */
public class HalfCircle {

	private ArrayList<PlyChangeStorage> plyChangeStorages;
	private boolean isTop;
	private Circle_2 circle;
	private int ID;
	private Vector2 startPosition;
	private Vector2 endPosition;
	private Node lastNode;
	private int upperPly;
	private int lowerPly;
	private static final int FIRST_AUTO_ID = 0;
	/**
	 * This counter is shared by all half circles. Because IDs break height ties, call
	 * resetIDNumbers before building a new set so ties resolve the same way each run.
	 */
	private static int autoIDPos = FIRST_AUTO_ID;
	private double arcEdge; // outermost y value of this half circle

	public Node getLastNode() {
		return this.lastNode;
	}

	public void setLastNode(Node lastNode) {
		this.lastNode = lastNode;
	}

	public void incUpperPly(Vector2 position) {
		this.upperPly++;
		plyChanged(position);
	}

	public void decUpperPly(Vector2 position) {
		this.upperPly--;
		plyChanged(position);
	}

	public void incLowerPly(Vector2 position) {
		this.lowerPly++;
		plyChanged(position);
	}

	public void decLowerPly(Vector2 position) {
		this.lowerPly--;
		plyChanged(position);
	}

	public void setUpperPly(int upperPly, Vector2 position) {
		this.upperPly = upperPly;
		plyChanged(position);
	}

	public void setLowerPly(int lowerPly, Vector2 position) {
		this.lowerPly = lowerPly;
		plyChanged(position);
	}

	public int getLowerPly() {
		return lowerPly;
	}

	public int getUpperPly() {
		return upperPly;
	}

	/**
	 * A change at the same position as the latest entry overwrites that entry. The list therefore
	 * keeps one entry per run of changes at a position, holding the final plys there.
	 */
	private void plyChanged(Vector2 position) {
		if (this.plyChangeStorages.isEmpty()) {

			PlyChangeStorage newStorage = new PlyChangeStorage(position, this.lowerPly, this.upperPly);
			this.plyChangeStorages.add(newStorage);

		} else {
			PlyChangeStorage latestPlyStorage = this.plyChangeStorages
					.get(this.plyChangeStorages.size()-1);

			if (latestPlyStorage.getPosition().equals(position)) {
				latestPlyStorage.setPlys(this.lowerPly, this.upperPly);

			} else {
				PlyChangeStorage newStorage = new PlyChangeStorage(position, this.lowerPly, this.upperPly);
				this.plyChangeStorages.add(newStorage);

			}
		}
	}

	public ArrayList<PlyChangeStorage> getPlyChangeStorages() {
		return this.plyChangeStorages;
	}

	/**
	 * Creates a new HalfCircle with unique ID number, default ply of -1
	 */
	public HalfCircle(Circle_2 circle, HCircleType circleType) {
		// Must run before setArcEdge, which reads isTop.
		setHalf(circleType);
		this.circle = circle;
		this.ID = autoIDPos++;
		// -1 marks a ply that has not been assigned yet.
		this.lowerPly = -1;
		this.upperPly = -1;
		// Needs both isTop and circle already set.
		setArcEdge();

		this.plyChangeStorages = new ArrayList<>();

		// Both halves share these points, the circle's leftmost and rightmost points, e.g.
		// c=(2,3), r=1 gives (1,3) and (3,3).
		setStartAndEndPosition();
	}

	private void setStartAndEndPosition() {
		this.startPosition = new Vector2(getCircle().c.x - getCircle().r,
				getCircle().c.y);
		this.endPosition = new Vector2(getCircle().c.x + getCircle().r,
				getCircle().c.y);
	}

	/**
	 * Left edge of the circle, gives (center.x - radius, center.y)
	 */
	public Vector2 getStartPosition() {
		return this.startPosition;
	}

	/**
	 * Right edge of the circle, gives (center.x + radius, center.y)
	 */
	public Vector2 getEndPosition() {
		return this.endPosition;
	}

	/**
	 * Sets the IDs of the half circles to start at the lowest number again. All
	 * newly built half circles will get numbers starting at FIRST_AUTO_ID.
	 */
	public static void resetIDNumbers() {
		autoIDPos = FIRST_AUTO_ID;
	}

	/**
	 * Sets the y-value of the outermost point: max y for the top half, min y for the bottom half
	 */
	private void setArcEdge() {
		if (this.isTop())
			this.arcEdge = circle.c.y + circle.r;
		else
			this.arcEdge = circle.c.y - circle.r;
	}

	private void setHalf(HCircleType circleType) {
		switch (circleType) {
		case Top:
			this.isTop = true;
			break;
		case Bot:
			this.isTop = false;
			break;
		}
	}

	/**
	 * Get ID number of this half circle
	 */
	public int getID() {
		return this.ID;
	}

	/**
	 * Get center location of the belonging circle
	 */
	public Vector2 getCenter() {
		return this.circle.c;
	}

	/**
	 * Get the outermost y-value of the half circle
	 */

	public double getArcEdge() {
		return this.arcEdge;
	}

	/**
	 * True if its the top part of the half circle
	 */

	public boolean isTop() {
		return this.isTop;
	}

	/**
	 * Returns the circle attribute of this half circle
	 */
	public Circle_2 getCircle() {
		return this.circle;
	}

	/**
	 * Finds intersection points between the two half circles. Ignores points that
	 * do not lie on both arcs.
	 * 
	 * @return Vector2 intersectionPoints[] Empty for equal circles or a tangent
	 *         touch.
	 */

	public Vector2[] intersect(HalfCircle hCircleY) {
		return intersect(this, hCircleY);
	}

	public static Vector2[] intersect(HalfCircle hCircleX, HalfCircle hCircleY) {

		Vector2[] noVector2 = new Vector2[0];

		// Equal circles overlap everywhere, so no single points are reported.
		if (hCircleX.getCircle().equals(hCircleY.getCircle())) {
			return noVector2;
		}

		CircleCircleIntersection intersectionInstance = new CircleCircleIntersection(hCircleX.getCircle(),
				hCircleY.getCircle());

		// A tangent touch is treated as no intersection.
		if (intersectionInstance.type.isTangent())
			return noVector2;

		Vector2[] intersections = intersectionInstance.getIntersectionPoints();

		// Entry i becomes i when point i lies in the y-range of both halves. The result then holds
		// 0, 1 or 2 points.
		int[] realIntersections = new int[] { -2, -2 }; // -2 = no intersection, >=0 real intersection
		for (int i = 0; i < intersections.length; i++) {
			if (inYRange(hCircleX, intersections[i].y) && inYRange(hCircleY, intersections[i].y))
				realIntersections[i] = i;
		}

		// decide which intersections are on the halfCircles
		if (realIntersections[0] == -2 && realIntersections[1] == -2) {
			return noVector2;
		}

		// if only second intersection, return that
		else if (realIntersections[0] == -2 && realIntersections[1] != -2) {
			Vector2[] output = new Vector2[1];
			output[0] = intersections[realIntersections[1]];
			return output;
		}

		else if (realIntersections[0] != -2 && realIntersections[1] == -2) {
			Vector2[] output = new Vector2[1];
			output[0] = intersections[realIntersections[0]];
			return output;
		}

		return intersections;

	}

	public boolean inYRange(double y) {
		return inYRange(this, y);
	}

	public static boolean inYRange(HalfCircle hCircle, double y) {

		if (hCircle.isTop()) {
			// The bounds are inclusive, so a point at exactly c.y counts for both the top and the
			// bottom half.
			if ((y >= hCircle.getCenter().y) && (y <= hCircle.arcEdge))
				return true;
			else
				return false;
		} else {
			if ((y <= hCircle.getCenter().y) && (y >= hCircle.arcEdge))
				return true;
			else
				return false;
		}

	}

	/**
	 * @return true, if the otherHCircle is higher at x than this half circle;
	 *         equal heights are decided by ID
	 */
	public boolean isLowerThan(HalfCircle otherHCircle, double x) {

		// Heights within the areEqualDoubles tolerance count as equal and are ordered by ID. Two
		// different half circles therefore never rank level. Against itself, both this method and
		// isGreaterThan return false.
		if (otherHCircle.getYAtXPosition(x) > this.getYAtXPosition(x)) {
			return true;
		} else if (MathFunctions.areEqualDoubles(otherHCircle.getYAtXPosition(x), this.getYAtXPosition(x))
				&& otherHCircle.getID() > this.getID()) {
			return true;
		} else
			return false;

	}


	/**
	 * @return true, if the otherHCircle is lower at x than this half circle;
	 *         equal heights are decided by ID
	 */
	public boolean isGreaterThan(HalfCircle otherHCircle, double x) {

		if (otherHCircle.getYAtXPosition(x) < this.getYAtXPosition(x)) {
			return true;
		} else if (MathFunctions.areEqualDoubles(otherHCircle.getYAtXPosition(x), this.getYAtXPosition(x))
				&& otherHCircle.getID() < this.getID()) {
			return true;
		} else
			return false;
	}

	public double getYAtXPosition(double x) {
		// At the leftmost and rightmost x the answer is c.y directly, without a vertical cut
		// through a tangent point.
		if (MathFunctions.areEqualDoubles(x, this.circle.c.x + this.circle.r))
			return this.circle.c.y;
		else if (MathFunctions.areEqualDoubles(x, this.circle.c.x - this.circle.r))
			return this.circle.c.y;
		else {

			YCircle yCircle = new YCircle(new YPoint(this.getCircle().c.x, this.getCircle().c.y), this.getCircle().r);

			YPoint[] yIntersections = yCircle.getYCut(x);

			// The cut is empty when x lies outside [c.x - r, c.x + r].
			if (yIntersections.length == 0)
				throw new RuntimeException("getY was called outside of HalfCircle area");

			// The cut gives the upper and lower circle points; the one inside this half's y-range
			// is returned.
			if (inYRange(yIntersections[0].y))
				return yIntersections[0].y; // Only one of these should work, the other is out of its half circle
			else
				return yIntersections[1].y;
		}
	}
	
	
	
	
	/**
	 * Snapshot of the lower and upper ply that hold from its position onward.
	 */
	public class PlyChangeStorage{

		private Vector2 position; 
		private int lowerPly;
		private int upperPly;
		
		
		public PlyChangeStorage(Vector2 position, int lowerPly, int upperPly) {
			this.position = position;
			this.lowerPly = lowerPly;
			this.upperPly = upperPly;
		}
		
		public void setPlys(int lowerPly, int upperPly) {
			this.lowerPly = lowerPly;
			this.upperPly = upperPly;
		}
		
		public Vector2 getPosition() {
			return this.position;
		}
		
		public int getLowerPly() {
			return this.lowerPly;
		}
		
		public int getUpperPly() {
			return this.upperPly;
		}
		
	}

}
