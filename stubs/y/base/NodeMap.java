/*
 * Stand-in for yFiles' y.base.NodeMap: an int value for each node, 0 where none was set.
 */
package y.base;

import java.util.HashMap;
import java.util.Map;

public class NodeMap {

	private final Map<Node, Integer> values = new HashMap<>();

	public void setInt(Node n, int value) {
		this.values.put(n, value);
	}

	public int getInt(Node n) {
		return this.values.getOrDefault(n, 0);
	}

}
