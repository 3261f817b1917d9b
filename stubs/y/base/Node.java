/*
 * Stand-in for yFiles' y.base.Node: a node of a graph that knows its edges.
 */
package y.base;

import java.util.ArrayList;
import java.util.List;

public class Node {

	private final List<Edge> edges = new ArrayList<>();

	void addEdge(Edge e) {
		this.edges.add(e);
	}

	/**
	 * Returns a cursor over the node at the other end of each edge of this node,
	 * whichever way the edge points.
	 */
	public NodeCursor neighbors() {
		List<Node> neighbors = new ArrayList<>();
		for (Edge e : this.edges)
			neighbors.add(e.source() == this ? e.target() : e.source());
		return new NodeCursor(neighbors);
	}

}
