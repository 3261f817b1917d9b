/*
 * Checks the MathFunctions helpers: an edge's length from its nodes' realizer locations, rounding
 * to decimal places, and comparing doubles within EPSILON.
 */
package basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import y.base.Node;
import y.view.Graph2D;

public class MathFunctionsTest {

	@Test
	public void lengthOfEdgeIsDistanceOfItsNodes() {
		Graph2D graph = new Graph2D();
		Node source = graph.createNode();
		Node target = graph.createNode();
		graph.getRealizer(source).setLocation(1, 2);
		graph.getRealizer(target).setLocation(4, 6);

		// The coordinate differences are 3 and 4, so the length is 5.
		assertEquals(5, MathFunctions.getLength(graph, graph.createEdge(source, target)), 0);
	}

	@Test
	public void roundsHalfUp() {
		assertEquals(3, MathFunctions.round(2.5, 0), 0);
		// The test expects -2.5 to become -3, so halves round away from zero.
		assertEquals(-3, MathFunctions.round(-2.5, 0), 0);
		assertEquals(1.235, MathFunctions.round(1.23456789, 3), 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void roundRefusesNegativePlaces() {
		MathFunctions.round(1.5, -1);
	}

	@Test
	public void equalDoublesDifferBelowEpsilon() {
		// A gap of a tenth of EPSILON is expected to count as equal, and ten times EPSILON is not.
		assertTrue(MathFunctions.areEqualDoubles(1, 1 + MathFunctions.EPSILON / 10));
		assertFalse(MathFunctions.areEqualDoubles(1, 1 + MathFunctions.EPSILON * 10));
	}

}
