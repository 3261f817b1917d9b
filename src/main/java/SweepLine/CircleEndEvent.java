/*
 * An end event that, besides its own two half circles, gathers the half circles of intersection
 * events and of other end events at the same position, so they can be handled together. The add
 * methods fill three lists and the getters return those same lists, not copies.
 */
package SweepLine;

import Circle.Vector2;

import java.util.ArrayList;

/**
 * Stands for the sweep ending a circle.
 */
public class CircleEndEvent extends XEvent {

	private ArrayList<HalfCircle> intersectionHalfCircles;
	private ArrayList<CircleEndEvent> circleEndEvents;
	private ArrayList<HalfCircle> circleEndHalfCircles;

	public CircleEndEvent(EventType eventType, Vector2 position, HalfCircle hCircleLower,
			HalfCircle hCircleUpper) {
		super(eventType, position, hCircleLower, hCircleUpper);
		intersectionHalfCircles = new ArrayList<>();
		circleEndEvents = new ArrayList<>();
		circleEndHalfCircles = new ArrayList<>();
	}

	/**
	 * Checks membership with contains, which uses equals and scans the list, so a half circle is
	 * stored at most once through this method.
	 */
	public void addIntersectionHalfCircle(HalfCircle hCircle) {
		if (!intersectionHalfCircles.contains(hCircle))
			intersectionHalfCircles.add(hCircle);
	}

	public ArrayList<HalfCircle> getIntersectionHalfCircles() {
		return intersectionHalfCircles;
	}

	public void addIntersectionEvent(XEvent newIntersectionEvent) {
		addIntersectionHalfCircle(newIntersectionEvent.gethCircleOne());
		addIntersectionHalfCircle(newIntersectionEvent.gethCircleTwo());
	}

	public ArrayList<CircleEndEvent> getCircleEndEvents() {
		return circleEndEvents;
	}

	/**
	 * The event itself is deduplicated, but both of its half circles are appended without the
	 * contains check that addCircleEndHalfCircle uses, so calling this twice with the same event
	 * lists those half circles twice.
	 */
	public void addEndEvent(CircleEndEvent circleEndEvent) {
		if (!this.circleEndEvents.contains(circleEndEvent))
			this.circleEndEvents.add(circleEndEvent);

		circleEndHalfCircles.add(circleEndEvent.gethCircleOne());
		circleEndHalfCircles.add(circleEndEvent.gethCircleTwo());
	}

	public void addCircleEndHalfCircle(HalfCircle hCircle) {
		if (!circleEndHalfCircles.contains(hCircle))
			circleEndHalfCircles.add(hCircle);
	}

	public ArrayList<HalfCircle> getCircleEndHalfCircles() {
		return circleEndHalfCircles;
	}

}
