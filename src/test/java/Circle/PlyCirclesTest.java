package Circle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import y.base.Node;
import y.view.Graph2D;

public class PlyCirclesTest {

	/**
	 * Each node gets a circle around it with half its longest edge as radius,
	 * whichever way the edge points.
	 */
	@Test
	public void circleIsCenteredOnNodeWithHalfItsLongestEdge() {
		Graph2D graph = new Graph2D();
		Node a = createNode(graph, 0, 0);
		Node b = createNode(graph, 6, 8);
		Node c = createNode(graph, 0, 4);
		graph.createEdge(a, b);
		// This edge points into a, yet still counts for a.
		graph.createEdge(c, a);

		GraphCircles graphCircles = PlyCircles.getPlyCircles(graph);

		// a has edges of length 10 and 4, so radius 5; c has only the 4, so 2; b only the 10.
		assertEquals(5, graphCircles.getCircle(a).r, 0);
		assertEquals(5, graphCircles.getCircle(b).r, 0);
		assertEquals(2, graphCircles.getCircle(c).r, 0);
		assertEquals(new Vector2(6, 8), graphCircles.getCircle(b).c);
		assertEquals(3, graphCircles.getCircles().length);
	}

	private static Node createNode(Graph2D graph, double x, double y) {
		Node n = graph.createNode();
		graph.getRealizer(n).setLocation(x, y);
		return n;
	}

}
