/*
 * Checks HalfCircle, the upper or lower arc of a Circle_2 chosen by HCircleType. It uses two
 * circles of radius 5 whose centers are 6 apart, and covers crossing arcs and the arc's y at a
 * given x.
 */
package SweepLine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import Circle.Circle_2;
import Circle.Vector2;

import org.junit.Test;

public class HalfCircleTest {

	private static final Circle_2 LEFT = new Circle_2(new Vector2(0, 0), 5);
	private static final Circle_2 RIGHT = new Circle_2(new Vector2(6, 0), 5);

	/**
	 * The circles cross at (3, 4) and (3, -4): each lies only on the arcs of its
	 * own side.
	 */
	@Test
	public void intersectKeepsOnlyPointsOnBothArcs() {
		HalfCircle leftTop = new HalfCircle(LEFT, HCircleType.Top);
		HalfCircle leftBot = new HalfCircle(LEFT, HCircleType.Bot);
		HalfCircle rightTop = new HalfCircle(RIGHT, HCircleType.Top);
		HalfCircle rightBot = new HalfCircle(RIGHT, HCircleType.Bot);

		// The full circles cross at (3, 4) and (3, -4), and each arc pair is expected to keep only
		// the point on its own side.
		Vector2[] top = leftTop.intersect(rightTop);
		Vector2[] bot = leftBot.intersect(rightBot);

		assertArrayEquals(new double[] { 3, 4 }, new double[] { top[0].x, top[0].y }, 1e-12);
		assertArrayEquals(new double[] { 3, -4 }, new double[] { bot[0].x, bot[0].y }, 1e-12);
		assertEquals(1, top.length);
		assertEquals(1, bot.length);
		// Arcs on opposite sides share no crossing, and two arcs of one circle give no points
		// either.
		assertEquals(0, leftTop.intersect(rightBot).length);
		assertEquals(0, leftTop.intersect(leftBot).length);
	}

	@Test
	public void yAtXPositionLiesOnTheHalfCircle() {
		HalfCircle top = new HalfCircle(LEFT, HCircleType.Top);
		HalfCircle bot = new HalfCircle(LEFT, HCircleType.Bot);

		// Since 3² + 4² = 25, x = 3 puts the top arc at y = 4 and the bottom arc at y = -4.
		assertEquals(4, top.getYAtXPosition(3), 1e-12);
		assertEquals(-4, bot.getYAtXPosition(3), 1e-12);
		// At x = ±5 the arc meets the center line, so y is expected to be exactly 0.
		assertEquals(0, top.getYAtXPosition(5), 0);
		assertEquals(0, bot.getYAtXPosition(-5), 0);
	}

	@Test(expected = RuntimeException.class)
	public void yAtXPositionRefusesXOutsideTheCircle() {
		// x = 6 lies beyond the radius 5, and the test expects an exception.
		new HalfCircle(LEFT, HCircleType.Top).getYAtXPosition(6);
	}

}
