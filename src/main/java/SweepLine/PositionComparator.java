/*
 * Orders sweep events left to right, then bottom to top. At the same point, CircleEnd comes first,
 * then CircleStart, then Intersection. Ties within one type go by ID, except that starts put a
 * larger radius first. The comparator never returns 0.
 */
package SweepLine;

import Circle.Vector2;

import java.util.Comparator;

/**
 * Compares two points by their x and y values following EventType with lowest
 * priority.
 */
public class PositionComparator implements Comparator<XEvent> {


	@Override
	public int compare(XEvent a, XEvent b) {

		Vector2 p = a.getPosition();
		Vector2 q = b.getPosition();
		
		
		// Exact double comparison with no tolerance, so it relies on the 8-decimal rounding done
		// in XEvent.
		if (p.x < q.x || (p.x == q.x && p.y < q.y))
			return -1;
		
		else if (p.x == q.x && p.y == q.y) {
			
			switch (a.getEventType()) {
			case CircleStart:
				switch (b.getEventType()) {
				case CircleStart:
					return this.compareByRadiusAndID(a, b);
				case Intersection:
					return -1;
				case CircleEnd:
					return 1;
				}
				break;
			case Intersection:
				switch (b.getEventType()) {
				case CircleStart:
					return 1;
				case Intersection:
					return this.compareByID(a, b);
				case CircleEnd:
					return 1;
				}
				break;
			case CircleEnd:
				switch (b.getEventType()) {
				case CircleStart:
					return -1;
				case Intersection:
					return -1;
				case CircleEnd:
					return this.compareByID(a, b);
				}
				break;
			}
			
		}
		
		// Reached when a lies right of b, or at the same x and above it.
		return 1;

	}
	
	/**
	 * A larger radius sorts first: radii 2 and 1 give -1.
	 */
	private int compareByRadiusAndID(XEvent a, XEvent b) {
		if (a.gethCircleOne().getCircle().r == b.gethCircleOne().getCircle().r)
			return compareByID(a, b);
		
		else if (a.gethCircleOne().getCircle().r < b.gethCircleOne().getCircle().r)
			return 1;
		else 
			return -1;
	}
	
	/**
	 * An event compared with itself yields 1, since equal IDs fall into the else branch.
	 */
	private int compareByID(XEvent a, XEvent b) {
		if (a.getID() < b.getID())
			return -1;
		else
			return 1;
	}
}
