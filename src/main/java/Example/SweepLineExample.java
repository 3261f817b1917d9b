package Example;

import Circle.Circle_2;
import Circle.GraphCircles;

import SweepLine.SweepLine_2;

import y.base.Node;
import y.base.NodeCursor;
import y.view.Graph2D;
import y.view.Graph2DView;

/**
 * Shows a caller's part: builds a small drawn graph, runs the sweep line over
 * its ply circles and prints the circles, the arrangement's size and the ply
 * number.
 */
public class SweepLineExample {

	public static void main(String[] args) {
		Graph2D graph = new Graph2D();
		Node a = createNode(graph, 0, 0);
		Node b = createNode(graph, 10, 0);
		Node c = createNode(graph, 5, 8);
		Node d = createNode(graph, 16, 7);
		graph.createEdge(a, b);
		graph.createEdge(b, c);
		graph.createEdge(c, a);
		graph.createEdge(b, d);

		SweepLine_2 sweepLine = new SweepLine_2(new Graph2DView(graph));
		Graph2D arrangement = sweepLine.executeSweepLine(false);

		GraphCircles graphCircles = sweepLine.getGraphCircles();
		for (NodeCursor v = graph.nodes(); v.ok(); v.next()) {
			Circle_2 circle = graphCircles.getCircle(v.node());
			System.out.println("Ply circle at (" + circle.c.x + ", " + circle.c.y + ") with radius " + circle.r);
		}
		System.out.println("Nodes of the arrangement graph: " + arrangement.nodeCount());
		System.out.println("Ply number: " + sweepLine.getPlyNumber());
	}

	private static Node createNode(Graph2D graph, double x, double y) {
		Node n = graph.createNode();
		graph.getRealizer(n).setLocation(x, y);
		return n;
	}

}
