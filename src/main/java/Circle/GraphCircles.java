package Circle;

import y.base.Node;
import y.base.NodeMap;
import y.view.Graph2D;

/**
 * Contains the circles required for each node to receive their Ply and
 * the mapping from a node to its corresponding circle (circleNumber)
 */
public class GraphCircles {

	Circle_2[] circles;
	NodeMap circleNumber;

	/**
	 * Constructs a GraphCircles instance.
	 * @param graph The graph for which the circles are to be generated
	 */
	public GraphCircles(Graph2D graph) {
		this.circleNumber = graph.createNodeMap();
		// Slots start null and are filled by PlyCircles; circleNumber must map every node to an
		// index in 0..nodeCount-1 before getCircle is used.
		this.circles = new Circle_2[graph.nodeCount()];
	}

	public Circle_2 getCircle(Node n) {
		return this.circles[this.circleNumber.getInt(n)];
	}

	public Circle_2[] getCircles() {
		return this.circles;
	}

	public NodeMap getCircleNumber() {
		return this.circleNumber;
	}

}
