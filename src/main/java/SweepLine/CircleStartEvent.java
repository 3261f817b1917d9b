/*
 * A start event that also records the start events and intersection half circles that share its
 * position. Each add that stores something new sets atDuplicatePosition, so the flag turns true
 * once anything has been merged into this event and never goes back to false.
 */
package SweepLine;

import Circle.Vector2;

import java.util.ArrayList;

/**
 * Stands for a point where a sweep should start a circle
 */
public class CircleStartEvent extends XEvent {

	private ArrayList<XEvent> intersectionEvents;
	private ArrayList<HalfCircle> intersectionHalfCircles;
	private ArrayList<XEvent> startEvents;
	private ArrayList<HalfCircle> startHalfCircles;
	private boolean atDuplicatePosition;

	public CircleStartEvent(EventType eventType, Vector2 position, HalfCircle hCircleLower,
			HalfCircle hCircleUpper) {
		super(eventType, position, hCircleLower, hCircleUpper);
		intersectionEvents = new ArrayList<>();
		startEvents = new ArrayList<>();
		intersectionHalfCircles = new ArrayList<HalfCircle>();
		startHalfCircles = new ArrayList<HalfCircle>();
		atDuplicatePosition = false;
	}

	public boolean isAtDuplicatePosition() {
		return atDuplicatePosition;
	}

	public ArrayList<HalfCircle> getIntersectionHalfCircles() {
		return this.intersectionHalfCircles;
	}

	public ArrayList<XEvent> getIntersectionEvents() {
		return this.intersectionEvents;
	}

	/**
	 * A repeated event changes nothing. On the first add, both of that event's half circles are
	 * appended and the flag is set.
	 */
	public void addStartEvent(XEvent startEvent) {
		if (!this.startEvents.contains(startEvent)) {
			this.startEvents.add(startEvent);
			this.startHalfCircles.add(startEvent.gethCircleOne());
			this.startHalfCircles.add(startEvent.gethCircleTwo());
			this.atDuplicatePosition = true;
		}
	}

	/**
	 * The flag is set only when the half circle is new, so re-adding one that is already stored
	 * leaves atDuplicatePosition unchanged.
	 */
	public void addIntersectionHalfCircle(HalfCircle hCircle) {
		if (!this.intersectionHalfCircles.contains(hCircle)) {
			this.intersectionHalfCircles.add(hCircle);
			this.atDuplicatePosition = true;
		}
	}

	public ArrayList<XEvent> getStartEvents() {
		return startEvents;
	}

	public ArrayList<HalfCircle> getStartHalfCircles() {
		return startHalfCircles;
	}

	/**
	 * Returns the most recently added intersection half circle; the list must not be empty.
	 */
	public HalfCircle getLastIntersectionHalfCircle() {
		// With an empty list this calls get(-1), which throws IndexOutOfBoundsException.
		return this.intersectionHalfCircles.get(intersectionHalfCircles.size() - 1);
	}
}
