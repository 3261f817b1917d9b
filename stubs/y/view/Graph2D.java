/*
 * Stand-in for yFiles' y.view.Graph2D: a drawn graph whose nodes each have a realizer.
 */
package y.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import y.base.Edge;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;

public class Graph2D {

	/**
	 * The nodes in the order they were made, with their realizers.
	 */
	private final Map<Node, NodeRealizer> realizers = new LinkedHashMap<>();

	public Node createNode() {
		Node n = new Node();
		this.realizers.put(n, new NodeRealizer());
		return n;
	}

	public Edge createEdge(Node source, Node target) {
		return new Edge(source, target);
	}

	public NodeRealizer getRealizer(Node n) {
		return this.realizers.get(n);
	}

	public NodeCursor nodes() {
		return new NodeCursor(new ArrayList<>(this.realizers.keySet()));
	}

	public int nodeCount() {
		return this.realizers.size();
	}

	public NodeMap createNodeMap() {
		return new NodeMap();
	}

}
