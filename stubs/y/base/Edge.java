/*
 * Stand-in for yFiles' y.base.Edge: a directed edge from its source to its target node.
 */
package y.base;

public class Edge {

	private final Node source;
	private final Node target;

	public Edge(Node source, Node target) {
		this.source = source;
		this.target = target;
		source.addEdge(this);
		target.addEdge(this);
	}

	public Node source() {
		return this.source;
	}

	public Node target() {
		return this.target;
	}

}
