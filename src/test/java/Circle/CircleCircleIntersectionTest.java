/*
 * Checks how CircleCircleIntersection sorts circle pairs by their center distance and radii, and
 * that only crossing circles yield intersection points. Each test builds circles with the circle
 * helper, then compares the type and the returned point array.
 */
package Circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CircleCircleIntersectionTest {

	private static Circle_2 circle(double x, double y, double r) {
		return new Circle_2(new Vector2(x, y), r);
	}

	/**
	 * Circles apart, one inside the other or around one center have no points
	 * in common and are not tangent.
	 */
	@Test
	public void circlesThatDoNotCrossHaveNoIntersectionPoints() {
		// The centers are 10 apart and the radius sum is 5, so the distance exceeds the sum:
		// Separate.
		CircleCircleIntersection apart = new CircleCircleIntersection(circle(0, 0, 2), circle(10, 0, 3));
		// The distance is sqrt(2), about 1.41, which is below the radius difference of 8:
		// Contained.
		CircleCircleIntersection inside = new CircleCircleIntersection(circle(0, 0, 10), circle(1, 1, 2));
		// A distance of 0 is tested first, so the pair is Concentric even though the radii differ.
		CircleCircleIntersection sameCenter = new CircleCircleIntersection(circle(3, 3, 1), circle(3, 3, 4));

		assertEquals(CircleCircleIntersection.Type.Separate, apart.type);
		assertEquals(CircleCircleIntersection.Type.Contained, inside.type);
		assertEquals(CircleCircleIntersection.Type.Concentric, sameCenter.type);
		for (CircleCircleIntersection intersection : new CircleCircleIntersection[] { apart, inside, sameCenter }) {
			assertFalse(intersection.type.isTangent());
			assertEquals(0, intersection.getIntersectionPoints().length);
		}
	}

	/**
	 * Circles touching from outside, as two nodes whose common edge is the
	 * longest of both, or from inside are tangent.
	 */
	@Test
	public void touchingCirclesAreTangent() {
		// The distance sqrt(36 + 64) = 10 equals the radius sum 5 + 5: OutsideTangent.
		CircleCircleIntersection outside = new CircleCircleIntersection(circle(0, 0, 5), circle(6, 8, 5));
		// The distance 3 equals the radius difference 5 - 2: InsideTangent.
		CircleCircleIntersection inside = new CircleCircleIntersection(circle(0, 0, 5), circle(3, 0, 2));

		assertTrue(outside.type.isTangent());
		assertTrue(inside.type.isTangent());
		// Tangent circles share a point, yet points come back only for Overlapping, so the array
		// is empty.
		assertEquals(0, outside.getIntersectionPoints().length);
	}

	@Test
	public void crossingCirclesHaveTwoIntersectionPoints() {
		// Trace: distance 6, a = (36 + 25 - 25) / 12 = 3, h = sqrt(25 - 9) = 4, midpoint (3, 0),
		// unit direction (1, 0), so the points are (3, 4) and (3, -4).
		CircleCircleIntersection crossing = new CircleCircleIntersection(circle(0, 0, 5), circle(6, 0, 5));

		assertFalse(crossing.type.isTangent());
		Vector2[] points = crossing.getIntersectionPoints();
		assertEquals(2, points.length);
		for (Vector2 point : points) {
			assertEquals(3, point.x, 1e-12);
			assertEquals(4, Math.abs(point.y), 1e-12);
		}
		// The two points mirror each other across the center line, here the x-axis.
		assertEquals(0, points[0].y + points[1].y, 1e-12);
	}

}
