/*
 * Selects which half HalfCircle covers: Top is the upper half.
 */
package SweepLine;

public enum HCircleType {
	Top,
	Bot
}
