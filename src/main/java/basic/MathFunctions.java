package basic;

import Circle.Vector2;

import java.math.BigDecimal;
import java.math.RoundingMode;

import y.base.Edge;
import y.view.Graph2D;

/**
 * Some additional math functions was needed for this project.
 * */
public class MathFunctions {

    public final static double EPSILON = 1e-8;

    /**
     * Rounds the value to the given number of decimal places (half up)
     */
    public static double round(double value, int places) {
        // Negative places are rejected.
        if (places < 0) throw new IllegalArgumentException();

        // Uses the exact binary value of the double, so 2.675, stored as 2.67499999..., rounds to
        // 2.67 at two places.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Values that should be the same may differ in an (very) insignificant number behind the comma.
     * By using this function equality of x and y can be checked at the n-th decimal place by changing EPSILON
     */
    public static boolean areEqualDoubles(double x, double y) {
        // The tolerance is absolute, not relative, and a difference of exactly EPSILON counts as
        // unequal.
        if (Math.abs(x - y) < EPSILON) {
            return true;
        }
        return false;
    }

    /**
     * Calculates the length of the edge from the positions of its source and target nodes
     */
    public static double getLength(Graph2D graph, Edge e) {
        Vector2 sourceNode = new Vector2(graph.getRealizer(e.source()).getX(), graph.getRealizer(e.source()).getY());
        Vector2 destNode = new Vector2(graph.getRealizer(e.target()).getX(), graph.getRealizer(e.target()).getY());

        // The order of subtraction does not change the length.
        double edgeLength = sourceNode.sub(destNode).length();

        return edgeLength;
    }
}
