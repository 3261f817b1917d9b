/*
 * Base sweep event holding a position rounded to 8 decimals, two half circles, a type and an ID
 * from a static counter. The rounding lets nearly equal positions compare as equal in
 * PositionComparator.
 */
package SweepLine;

import Circle.Vector2;

import basic.MathFunctions;

public class XEvent {

	private Vector2 position;
	private HalfCircle hCircleOne;
	private HalfCircle hCircleTwo;
	private EventType eventType;
	private int ID;

	private static final int START_GENERATION_NUMBER = 1000;
	/**
	 * Shared across all events, and restarted only by resetIDNumbers.
	 */
	private static int generationNumber = START_GENERATION_NUMBER;

	public XEvent(EventType eventType, Vector2 position, HalfCircle hCircleLower, HalfCircle hCircleUpper) {

		this.position = new Vector2(MathFunctions.round(position.x, 8), MathFunctions.round(position.y, 8));

		sethCircleLower(hCircleLower);
		sethCircleUpper(hCircleUpper);

		this.eventType = eventType;
		// Post-increment: after a reset the first event gets 1000 and the next gets 1001.
		this.ID = XEvent.generationNumber++;

	}

	public static void resetIDNumbers() {
		XEvent.generationNumber = START_GENERATION_NUMBER;
	}

	public int getID() {
		return this.ID;
	}

	public EventType getEventType() {
		return eventType;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public Vector2 getPosition() {
		return position;
	}

	public HalfCircle gethCircleOne() {
		return this.hCircleOne;
	}

	/**
	 * Stores into hCircleOne, so gethCircleOne returns the half circle passed as lower.
	 */
	public void sethCircleLower(HalfCircle hCircleLower) {
		this.hCircleOne = hCircleLower;
	}

	public HalfCircle gethCircleTwo() {
		return this.hCircleTwo;
	}

	/**
	 * Stores into hCircleTwo, so gethCircleTwo returns the half circle passed as upper.
	 */
	public void sethCircleUpper(HalfCircle hCircleUpper) {
		this.hCircleTwo = hCircleUpper;
	}

}
