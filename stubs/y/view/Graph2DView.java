/*
 * Stand-in for yFiles' y.view.Graph2DView: holds the graph that a caller hands in; draws nothing.
 */
package y.view;

public class Graph2DView {

	private final Graph2D graph;

	public Graph2DView(Graph2D graph) {
		this.graph = graph;
	}

	public Graph2D getGraph2D() {
		return this.graph;
	}

}
