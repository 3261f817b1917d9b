package SweepLine;

import static org.junit.Assert.assertEquals;

import Circle.Circle_2;
import Circle.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PositionComparatorTest {

	private static XEvent event(EventType type, double x, double radius) {
		// A center at x + radius puts the circle's leftmost point at x.
		Circle_2 circle = new Circle_2(new Vector2(x + radius, 0), radius);
		return new XEvent(type, new Vector2(x, 0), new HalfCircle(circle, HCircleType.Bot),
				new HalfCircle(circle, HCircleType.Top));
	}

	/**
	 * Events are ordered by x; at one position ends come first, then starts with
	 * the bigger radius first, then intersections in the order they were made.
	 */
	@Test
	public void ordersEventsAtOnePositionByType() {
		XEvent firstIntersection = event(EventType.Intersection, 5, 1);
		XEvent secondIntersection = event(EventType.Intersection, 5, 1);
		XEvent smallStart = event(EventType.CircleStart, 5, 1);
		// Radius 3 against 1: the bigger start sorts first.
		XEvent bigStart = event(EventType.CircleStart, 5, 3);
		XEvent end = event(EventType.CircleEnd, 5, 1);
		XEvent earlier = event(EventType.Intersection, 4, 1);

		// secondIntersection is listed first, so a stable sort alone would not give the expected
		// order.
		List<XEvent> events = new ArrayList<>(
				Arrays.asList(secondIntersection, smallStart, firstIntersection, end, bigStart, earlier));
		events.sort(new PositionComparator());

		assertEquals(Arrays.asList(earlier, end, bigStart, smallStart, firstIntersection, secondIntersection), events);
	}

}
