package Circle;

import y.base.Node;
import y.base.NodeCursor;
import y.view.Graph2D;

/**
 * Calculates the circles required for each node to receive their Ply and stores
 * them in a GraphCircles
 */
public class PlyCircles {

	/**
	 * For each node: creates its corresponding circle in the graph.
	 * Returns a GraphCircles instance, in which each node has its
	 * corresponding Circle_2
	 * @param graph The graph for which the circles are to be generated
	 */
	public static GraphCircles getPlyCircles(Graph2D graph) {

		GraphCircles graphCircles = new GraphCircles(graph);

		int index = 0;

		// The index advances with the cursor, so each node gets its own slot from 0 to nodeCount-1
		// in cursor order.
		for (NodeCursor v = graph.nodes(); v.ok(); v.next(), index++) {
			// A node without neighbours keeps 0 here and gets a circle of radius 0.
			double maxEdgeLength = 0;

			// longest edge to a neighbour
			for (NodeCursor n = v.node().neighbors(); n.ok(); n.next()) {
				double distance = getDistance(v.node(), n.node(), graph);
				if (distance > maxEdgeLength)
					maxEdgeLength = distance;
			}

			createCircle(v.node(), index, maxEdgeLength, graphCircles, graph);
		}

		return graphCircles;
	}

	private static void createCircle(Node centerNode, int index, double maxEdgeLength, GraphCircles graphCircles, Graph2D graph) {

		// The radius is half the longest incident edge, e.g. a longest edge of 10 gives radius 5,
		// centred on the node's realizer centre.
		Circle_2 circle = new Circle_2(new Vector2(getLocation(centerNode, graph).x, getLocation(centerNode, graph).y),
				maxEdgeLength / 2.0); // radius = maxEdgeLength/2

		graphCircles.getCircles()[index] = circle;
		graphCircles.getCircleNumber().setInt(centerNode, index);

	}

	private static double getDistance(Node n, Node w, Graph2D graph) {

		// Euclidean distance between the two realizer centres.
		Vector2 difference = getLocation(n, graph).sub(getLocation(w, graph));

		return difference.length();

	}

	private static Vector2 getLocation(Node n, Graph2D graph) {
		return new Vector2(graph.getRealizer(n).getCenterX(), graph.getRealizer(n).getCenterY());
	}

}
