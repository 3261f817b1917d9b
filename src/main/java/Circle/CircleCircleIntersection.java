package Circle;

import basic.MathFunctions;

/**
 * Computes how two circles lie to each other and the points where they cross.
 */
public class CircleCircleIntersection {

	/**
	 * The ways two circles can lie to each other.
	 */
	public enum Type {
		/** The circles lie apart from each other. */
		Separate,
		/** One circle lies inside the other one without touching it. */
		Contained,
		/** The circles share their center. */
		Concentric,
		/** The circles touch in exactly one point from outside. */
		OutsideTangent,
		/** One circle lies inside the other one and touches it in exactly one point. */
		InsideTangent,
		/** The circles cross in two points. */
		Overlapping;

		public boolean isTangent() {
			return this == OutsideTangent || this == InsideTangent;
		}
	}

	public final Type type;

	private final Circle_2 c1;
	private final Circle_2 c2;
	private final double distance;

	public CircleCircleIntersection(Circle_2 c1, Circle_2 c2) {
		this.c1 = c1;
		this.c2 = c2;
		this.distance = c2.c.sub(c1.c).length();

		double radiusSum = c1.r + c2.r;
		double radiusDifference = Math.abs(c1.r - c2.r);

		if (MathFunctions.areEqualDoubles(distance, 0))
			this.type = Type.Concentric;
		else if (MathFunctions.areEqualDoubles(distance, radiusSum))
			this.type = Type.OutsideTangent;
		else if (MathFunctions.areEqualDoubles(distance, radiusDifference))
			this.type = Type.InsideTangent;
		else if (distance > radiusSum)
			this.type = Type.Separate;
		else if (distance < radiusDifference)
			this.type = Type.Contained;
		else
			this.type = Type.Overlapping;
	}

	/**
	 * Returns the two points where the circles cross, none if they do not cross
	 * in two points.
	 */
	public Vector2[] getIntersectionPoints() {
		if (this.type != Type.Overlapping)
			return new Vector2[0];

		// distance from c1's center to the chord through both points, along the center line
		double a = (distance * distance + c1.r * c1.r - c2.r * c2.r) / (2 * distance);
		// half the length of that chord
		double h = Math.sqrt(c1.r * c1.r - a * a);

		Vector2 direction = c2.c.sub(c1.c);
		double ux = direction.x / distance;
		double uy = direction.y / distance;
		double mx = c1.c.x + a * ux;
		double my = c1.c.y + a * uy;

		return new Vector2[] { new Vector2(mx - h * uy, my + h * ux), new Vector2(mx + h * uy, my - h * ux) };
	}

}
