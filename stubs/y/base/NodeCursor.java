/*
 * Stand-in for yFiles' y.base.NodeCursor: walks once over a list of nodes.
 */
package y.base;

import java.util.List;

public class NodeCursor {

	private final List<Node> nodes;
	private int index;

	public NodeCursor(List<Node> nodes) {
		this.nodes = nodes;
	}

	/**
	 * True while the cursor points at a node.
	 */
	public boolean ok() {
		return this.index < this.nodes.size();
	}

	public void next() {
		this.index++;
	}

	public Node node() {
		return this.nodes.get(this.index);
	}

}
