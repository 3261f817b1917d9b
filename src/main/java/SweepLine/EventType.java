/*
 * Kinds of sweep events, ranked against each other by PositionComparator.
 */
package SweepLine;

public enum EventType {
	CircleStart,
	Intersection,
	CircleEnd
}
