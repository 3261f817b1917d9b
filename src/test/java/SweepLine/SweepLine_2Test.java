package SweepLine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import y.base.Node;
import y.view.Graph2D;
import y.view.Graph2DView;

public class SweepLine_2Test {

	private static Node createNode(Graph2D graph, double x, double y) {
		Node n = graph.createNode();
		graph.getRealizer(n).setLocation(x, y);
		return n;
	}

	/**
	 * Two nodes 10 apart: their circles only touch.
	 */
	private static Graph2D touchingPair() {
		Graph2D graph = new Graph2D();
		// Radius 5 each, centers 10 apart: 5 + 5, so they touch.
		graph.createEdge(createNode(graph, 0, 0), createNode(graph, 10, 0));
		return graph;
	}

	/**
	 * A triangle: two circles touch, two pairs cross.
	 */
	private static Graph2D triangle() {
		Graph2D graph = new Graph2D();
		Node a = createNode(graph, 0, 0);
		Node b = createNode(graph, 10, 0);
		// Radii: 5 for a and b, whose centers are 10 apart, and sqrt(89) / 2, about 4.72, for c,
		// about 9.43 from each.
		Node c = createNode(graph, 5, 8);
		graph.createEdge(a, b);
		graph.createEdge(b, c);
		graph.createEdge(c, a);
		return graph;
	}

	/**
	 * Three close nodes joined to a far one: their three circles cross each other
	 * over one spot, one of them crosses the far node's circle, the other two
	 * touch it.
	 */
	private static Graph2D threeOverOneSpot() {
		Graph2D graph = new Graph2D();
		// Radii: about 10.01 for the hub and the first two nodes, 9 for the third; hub distances
		// of 20.02 touch, 18 crosses.
		Node hub = createNode(graph, 1, 20);
		graph.createEdge(createNode(graph, 0, 0), hub);
		graph.createEdge(createNode(graph, 2, 0), hub);
		graph.createEdge(createNode(graph, 1, 2), hub);
		return graph;
	}

	/**
	 * The arrangement has a node for the start and the end of each circle and one
	 * for each crossing.
	 */
	@Test
	public void sweepGivesPlyNumberAndArrangement() {
		SweepLine_2 touching = new SweepLine_2(new Graph2DView(touchingPair()));
		assertEquals(4, touching.executeSweepLine(false).nodeCount());
		// Touching circles keep the ply at 1, and the touch adds no arrangement node.
		assertEquals(1, touching.getPlyNumber());

		SweepLine_2 overlapping = new SweepLine_2(new Graph2DView(triangle()));
		assertEquals(6 + 4, overlapping.executeSweepLine(false).nodeCount());
		assertEquals(2, overlapping.getPlyNumber());

		SweepLine_2 threeOver = new SweepLine_2(new Graph2DView(threeOverOneSpot()));
		assertEquals(8 + 8, threeOver.executeSweepLine(false).nodeCount());
		assertEquals(3, threeOver.getPlyNumber());

		SweepLine_2 empty = new SweepLine_2(new Graph2DView(new Graph2D()));
		assertEquals(0, empty.executeSweepLine(false).nodeCount());
		assertEquals(0, empty.getPlyNumber());
	}

	/**
	 * A small circle inside a big one starts at the big one's start: the two start
	 * events are joined, and the ply over both is 2, also with a pair of circles
	 * lying below them in the y structure.
	 */
	@Test
	public void circlesStartingAtOnePositionAreJoined() {
		Graph2D graph = new Graph2D();
		// Circles around (0, 0) with radius 5 and (-2, 0) with radius 3 both start at x = -5.
		graph.createEdge(createNode(graph, 0, 0), createNode(graph, 10, 0));
		graph.createEdge(createNode(graph, -2, 0), createNode(graph, 4, 0));
		SweepLine_2 sweepLine = new SweepLine_2(new Graph2DView(graph));

		assertEquals(8 + 4, sweepLine.executeSweepLine(false).nodeCount());
		assertEquals(2, sweepLine.getPlyNumber());

		// Radius 10 each, centered at y = -50, so both lie wholly below the other circles.
		graph.createEdge(createNode(graph, -10, -50), createNode(graph, 10, -50));
		SweepLine_2 withCirclesBelow = new SweepLine_2(new Graph2DView(graph));

		assertEquals(12 + 4, withCirclesBelow.executeSweepLine(true).nodeCount());
		assertEquals(2, withCirclesBelow.getPlyNumber());
	}

	/**
	 * The debugger's checks pass and the ply number is that of the plain run.
	 */
	@Test
	public void debugRunChecksAndGivesSamePlyNumber() {
		Graph2DView view = new Graph2DView(threeOverOneSpot());
		SweepLine_2 debugged = new SweepLine_2(view);
		SweepLine_2 plain = new SweepLine_2(view);

		int debugNodeCount = debugged.executeSweepLine(true).nodeCount();

		assertEquals(plain.executeSweepLine(false).nodeCount(), debugNodeCount);
		assertEquals(3, debugged.getPlyNumber());
		assertEquals(plain.getPlyNumber(), debugged.getPlyNumber());
	}

}
