/*
 * Checks and logs the state of a SweepLine_2 run: the caller invokes these hooks at points of the
 * sweep, and they print the event queue (xStructure) and the ordered half circles (yStructure) and
 * check their invariants. Checks use Java assert, which only runs with assertions enabled, JUnit
 * Assert, which always runs, or a thrown RuntimeException. checkInvariantBeforeEvent stores the
 * next event in curEvent, and most later hooks read it, so it must run first for each event.
 * intersectionEventPreconditions saves two indices that intersectionEventPostconditions reads for
 * the same event. Flags raised during the run are reported by printDebugEndInformation.
 */
package Tests;

import Circle.Vector2;

import SweepLine.CircleEndEvent;
import SweepLine.CircleStartEvent;
import SweepLine.EventType;
import SweepLine.HalfCircle;
import SweepLine.SweepLine_2;
import SweepLine.XEvent;

import basic.MathFunctions;

import java.util.ArrayList;

import org.junit.Assert;

public class SweepLineDebugger
{
	boolean outputMode = false;
	SweepLine_2 sweepLine;

	//Variables that are used between different methods.
	XEvent curEvent;
	/**
	 * Set by intersectionWasComputedMultipleTimes and reported by printDebugEndInformation;
	 * nothing here resets it.
	 */
	boolean intersectionWasComputedTwice = false;
	boolean startEventOverlapsOccurred = false;
	boolean multipleIntersectionsAtOnePositionOccurred = false;
	/**
	 * Printed by printDebugEndInformation, but only when
	 * multipleIntersectionsAtOnePositionOccurred is set.
	 */
	ArrayList<Vector2> multiIntersectionPositions;

	//Used to check that no event has a lower X coordinate than the current event
	double highestEventXCoordinateUntilNow = Double.NEGATIVE_INFINITY;

	final double EPSILON = 0.00001;

	//Print length for the XStructure
	final int XSTRUCTURE_PRINT_LENGTH = 10;

	//Set in IntersectionEventPreConditions
	int hCircleOneIndex; int hCircleTwoIndex;

	/**
	 * The banner is printed during construction, so it appears before any output from the sweep.
	 */
	public SweepLineDebugger( SweepLine_2 sweepLine )
	{
		this.sweepLine = sweepLine;
		createStartOfOutput();
		multiIntersectionPositions = new ArrayList<Vector2>();
	}

	private void createStartOfOutput()
	{
		// Prints 1000 blank lines and then 100 banner lines, which marks where this computation's
		// console output starts.
		for ( int i = 0; i < 1000; i++ )
			System.out.println( "" );

		for ( int i = 0; i < 100; i++ )
			System.out.println( "New Computation starts here" );
	}

	public void checkInvariantBeforeEvent()
	{
		//Print the elements in the XStructure
		curEvent = sweepLine.xStructure.remove();
		sweepLine.xStructure.add( curEvent );

		printXStructure( XSTRUCTURE_PRINT_LENGTH );

		// Runs before the Y structure is printed, so a decreasing X throws before any further
		// output.
		assertXCoordinateDidntDecrease();

		//Gets the YStructure for the new event and adds the order at the X position of the event
		System.out.println( "The first " +
				"works with following YStructure:" );
		// printYStructure also calls assertYStructureInOrder, so this print checks the order as
		// well.
		printYStructure ( curEvent.getPosition().x );

	}

	private void assertXCoordinateDidntDecrease()
	{
		// The X values must not decrease, with a tolerance from MathFunctions.areEqualDoubles. The
		// first call always passes because the bound starts at negative infinity. Example: after
		// an event at x = 3.0, a head at 2.5 throws.
		if ( curEvent.getPosition().x > highestEventXCoordinateUntilNow 
				|| MathFunctions.areEqualDoubles( curEvent.getPosition().x, highestEventXCoordinateUntilNow ) )
		{
			highestEventXCoordinateUntilNow = curEvent.getPosition().x;
		}
		else 
		{
			throw new RuntimeException( "The X Coordinate decreased -> the IntersectionEvent on top of the Queue is created for the second time" );
		}
	}

	public void checkInvariantAfterEvent() 
	{
		//Gets the YStructure for the new event and prints the order at the X position of the event
		System.out.println( "After the Event The YStructure contains:" );
		printYStructure ( curEvent.getPosition().x );
	}

	public void checkQueueInitialization() 
	{	
		checkQueueInitEvents();
		checkStartEventOverlappsAfterInit();
		System.out.println( "QueueInitializationCheck succeded" );
	}

	/**
	 * The duplicate-flag check only runs when no two start events share a position; if overlaps
	 * exist, the flags are not checked here.
	 */
	private void checkStartEventOverlappsAfterInit()
	{
		setStartEventOverlapBoolean();
		
		//The Assertion is: If there aren't any duplicate StartEvent's no StartEvent should have its flag set
		if ( !startEventOverlapsOccurred ) 
		{
			assertNoDuplicationsInStartEvents();
		}
	}

	private void assertNoDuplicationsInStartEvents()
	{
		for ( int i = 0; i < sweepLine.startEvents.size(); i++ )
		{
			// Uses Java assert, so this check is skipped unless the JVM runs with assertions
			// enabled.
			assert ( ( !sweepLine.startEvents.get( i ).isAtDuplicatePosition() ) )
				: "Duplicate StartEvent found while no duplicates exist at index " + i;	
		}	
	}
	
	private void setStartEventOverlapBoolean() 
	{
		// Reset first so that a repeated call reflects the current startEvents list rather than an
		// earlier result.
		startEventOverlapsOccurred = false;
		for ( int i = 0; i < sweepLine.startEvents.size(); i++ )
		{
			for ( int j = 0; j < sweepLine.startEvents.size(); j++ )
			{
				// Compares every ordered pair with equals on the positions, which is exact with no
				// tolerance, so the cost is quadratic. Example: three events where two share a
				// position sets the flag.
				if ( i != j && sweepLine.startEvents.get( i ).getPosition().equals( sweepLine.startEvents.get( j ).getPosition() ) )
				{
					startEventOverlapsOccurred = true;
				}
			}
		}
	}

	/**
	 * Reads curEvent, so checkInvariantBeforeEvent must already have run for this end event. The
	 * indices are positions in yStructure.
	 */
	public void checkCircleEndEvent( int hCircleOneIndex,  int hCircleTwoIndex ) 
	{
		//The IDs need to match. Note that -> curEvent.gethCircleOne() < curEvent.gethCircleTwo()
		assert (
				curEvent.gethCircleOne().getID() == sweepLine.yStructure.get( hCircleOneIndex ).getID()
			&&	curEvent.gethCircleTwo().getID() == sweepLine.yStructure.get( hCircleTwoIndex ).getID()
			)
			: "Wrong HalfCircles are removed";
		assert ( hCircleOneIndex < hCircleTwoIndex )
			: "Wrong order of deleted HalfCircles";
	}

	/**
	 * Each adjacent pair must be strictly ordered at x. Lists of size 0 or 1 skip the loop and
	 * pass.
	 */
	public void assertYStructureInOrder( double x ) 
	{
		for ( int i = 1; i < sweepLine.yStructure.size(); i++ )
		{
			//Skip two overlaying Halfcircles
			if ( MathFunctions.areEqualDoubles( sweepLine.yStructure.get( i - 1 ).getYAtXPosition( x ), sweepLine.yStructure.get( i ).getYAtXPosition( x ) ) )
				continue;
		
			//Skip hCircles to exchange during an Intersection
			if ( curEvent.getEventType() == EventType.Intersection && 
				  	(curEvent.gethCircleOne().getID() == sweepLine.yStructure.get( i - 1 ).getID() && curEvent.gethCircleTwo().getID() == sweepLine.yStructure.get( i ).getID()
				  	|| curEvent.gethCircleTwo().getID() == sweepLine.yStructure.get( i - 1 ).getID() && curEvent.gethCircleOne().getID() == sweepLine.yStructure.get( i ).getID()) )
					continue;
			
			Assert.assertTrue( "Comparison failed at index " + ( i - 1 ) + " and " + i + ". The size of the YStructure is " + sweepLine.yStructure.size()
					, sweepLine.yStructure.get( i - 1 ).isLowerThan( sweepLine.yStructure.get( i ), x ) );
		}
	}

	private void printYStructure( double x )
	{
		System.out.println( "At X Coordinate " + x + " the YStructure contains:" ) ;

		// Each element's Y is computed at the event's x, and IDs are printed beside it.
		for ( int i = 0; i < sweepLine.yStructure.size(); i++ )
		{
			double yPosition = 0;
			int curID = sweepLine.yStructure.get( i ).getID();
			try
			{
				yPosition = sweepLine.yStructure.get( i ).getYAtXPosition( x );
			}
			catch ( NullPointerException e )
			{
				throw new RuntimeException( "HalfCircle with ID " + curID + " shouldn't be in the YStructure" );
			}

			System.out.println( "Element " + i + " has Y " + yPosition + " and ID " + curID );
		}	
		// Printing also checks the order, so it reads curEvent and needs it set.
		assertYStructureInOrder( x );
	}

	private void printXStructure( int length )
	{
		// The list holds the events in the order xStructure.remove returns them, which is the
		// order they will be handled.
		ArrayList<XEvent> xElements = getXStructureToArrayList();

		//Set Print Length to the smaller possible value
		if( length < 0 || length > xElements.size() )
			length = xElements.size();

		//Print the events
		System.out.println( "The next " + length + " Events are:" );
		for( int i = 0; i < length; i++ )
		{
			System.out.print( "Event " + i + " with ID " + xElements.get( i ).getID() + " is a " + xElements.get( i ).getEventType() + "Event at Position " 
							+ xElements.get( i ).getPosition().x + ", " + xElements.get( i ).getPosition().y );
			switch ( xElements.get( i ).getEventType() )
			{
				case Intersection:
					System.out.println( " between ID " + xElements.get( i ).gethCircleOne().getID() + " and " + xElements.get( i ).gethCircleTwo().getID() );
					break;
				case CircleStart:
					System.out.println( " of IDs " + xElements.get( i ).gethCircleOne().getID() 
										+ " and " + xElements.get( i ).gethCircleTwo().getID()
										+ " DuplicateFlag is " + ( ( CircleStartEvent ) xElements.get( i ) ).isAtDuplicatePosition()
										+ " Radius is " + Math.round ( xElements.get( i ).gethCircleOne().getCircle().r ) );
					break;
				case CircleEnd:
					System.out.println( " of IDs " + xElements.get( i ).gethCircleOne().getID() + " and " + xElements.get( i ).gethCircleTwo().getID() );
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Validates every start and end event in the queue right after initialization; intersection
	 * events are not checked.
	 */
	private void checkQueueInitEvents()
	{
		ArrayList<XEvent> xElements = getXStructureToArrayList();

		for ( int i = 0; i < xElements.size(); i++ )
		{
			// This local curEvent hides the field, so the field keeps the current sweep event.
			XEvent curEvent = xElements.get( i );
			
			if ( curEvent.getEventType() == EventType.CircleStart 
					|| curEvent.getEventType() == EventType.CircleEnd )
			{
				Assert.assertTrue( "Event initialized without same circle", 
						curEvent.gethCircleOne().getCircle().equals( curEvent.gethCircleTwo().getCircle() ) );
				Assert.assertTrue( "Event initialized with wrong Top/Bot order of HalfCircles", 
						 !curEvent.gethCircleOne().isTop() && curEvent.gethCircleTwo().isTop() );
				Assert.assertTrue( "Bad ID initialization",
						 curEvent.gethCircleOne().getID() + 1 == curEvent.gethCircleTwo().getID() );
			}
		}
	}

	/**
	 * Draining and refilling the queue leaves the same elements in it. The returned list is
	 * separate, but it holds the same event objects.
	 */
	private ArrayList<XEvent> getXStructureToArrayList()
	{
		ArrayList<XEvent> xElements = new ArrayList<XEvent>( sweepLine.xStructure.size() );
		
		//Remove Elements from xStructure and add them to an ArrayList
		while( !sweepLine.xStructure.isEmpty() )
		{
			xElements.add( sweepLine.xStructure.remove() );
		}
		
		//Add Elements back to xStructure
		for ( int i = 0; i < xElements.size(); i++ )
		{
			sweepLine.xStructure.add( xElements.get( i ) );
		}
		
		return xElements;
	}

	/**
	 * Only logs the discarded event and raises the flag for the end report.
	 */
	public void intersectionWasComputedMultipleTimes( XEvent intersectionEvent )
	{	
		System.out.println( "Intersection between ID " + intersectionEvent.gethCircleOne().getID()
					+ " and " + intersectionEvent.gethCircleTwo().getID()
					+ " was thrown away" );

		intersectionWasComputedTwice = true;
	}

	public void printDebugEndInformation()
	{
		if ( intersectionWasComputedTwice )
		{
			System.out.println( "Multiple computations of a single intersection occured" );
		}
		else
		{
			System.out.println( "Multiple computations of a single intersection didn't occure" );
		}

		if ( startEventOverlapsOccurred )
		{
			System.out.println( "StartEvent overlaps occurred" );
		}
		else
		{
			System.out.println( "StartEvent overlaps didn't occure" );
		}

		if( multipleIntersectionsAtOnePositionOccurred )
		{
			System.out.println( "multipleIntersectionsAtOnePositionOccurred" ); 
			for( int i = 0; i < multiIntersectionPositions.size(); i++ )
			{
				System.out.println( "At Position " + multiIntersectionPositions.get( i ).x + ", " + multiIntersectionPositions.get( i ).y );
			}
		}
		else
		{
			System.out.println( "multipleIntersectionsAtOnePosition didn't occure" ); 
		}
		
	}

	/**
	 * indexOf finds the half circles in yStructure through equals. The indices are stored in
	 * fields for intersectionEventPostconditions.
	 */
	public void intersectionEventPreconditions() 
	{
		hCircleOneIndex = sweepLine.yStructure.indexOf( curEvent.gethCircleOne() );
		hCircleTwoIndex = sweepLine.yStructure.indexOf( curEvent.gethCircleTwo() );
		
		//The IntersectionHalfCircles need to be in the YStructure
		assert ( hCircleOneIndex != -1 && hCircleTwoIndex != -1 )
			: "Intersecting HalfCircles aren't in YStructure";

		//The two HalfCircles need to be neighbours
		assert ( hCircleOneIndex == hCircleTwoIndex + 1 || hCircleOneIndex + 1 == hCircleTwoIndex )
			: "Intersecting HalfCircles aren't neighbours";
	}

	/**
	 * Must follow intersectionEventPreconditions for the same event, because it reuses the stored
	 * indices.
	 */
	public void intersectionEventPostconditions() 
	{
		//The Intersection of the HalfCircles must have taken place
		if ( sweepLine.yStructure.get( hCircleOneIndex ).getID() == curEvent.gethCircleTwo().getID()  
				&& sweepLine.yStructure.get( hCircleTwoIndex ).getID() == curEvent.gethCircleOne().getID() )
		{
			return;
		}
		System.out.println( "Swapping at IntersectionEvent failed, new YStructure:" );
		System.out.println( "The swap should occure between Index " + hCircleOneIndex + " and " + hCircleTwoIndex );
		printYStructure( curEvent.getPosition().x );
		throw new RuntimeException ( "Error Described above" );
	}

	public void intersectionOccuredAtStartPosition( XEvent newIntersectionEvent )
	{
		System.out.println( "The IntersectionEvent with ID " + newIntersectionEvent.getID() + " occurres at StartEvent(s)" );
	}
	
	public void intersectionOccurredAtEndPosition( XEvent newIntersectionEvent )
	{
		System.out.println( "The IntersectionEvent with ID " + newIntersectionEvent.getID() + " occurres at EndEvent(s)" );
	}

	/**
	 * The last entry of getStartEvents is taken as the newly merged event. The argument must be a
	 * CircleStartEvent, or the cast throws.
	 */
	public void foundDuplicateStartEvent( XEvent startEvent )
	{
		System.out.println( "Found duplicate StartEvent of StartEvent with ID " + startEvent.getID() 
				+ " the added Event has ID " + ( ( CircleStartEvent ) startEvent ).getStartEvents().get( 
					( ( CircleStartEvent ) startEvent ).getStartEvents().size() - 1 ).getID() 
					+ " Duplicate flag is now " + ( ( CircleStartEvent ) startEvent ).isAtDuplicatePosition() );
		assert ( ( CircleStartEvent ) startEvent ).isAtDuplicatePosition();
	}

	public void givenGraphHasMultipleNodesAtOnePosition()
	{
		// Always throws, which stops the computation when an input graph has several nodes at one
		// position.
		throw new RuntimeException( "givenGraphHasMultipleNodesAtOnePosition" );
	}

	/**
	 * Runs before an overlapping start event is executed, and requires everything it refers to to
	 * already be in yStructure.
	 */
	public void checkOverlapStartEventPreconditions( CircleStartEvent curStartEvent )
	{
		System.out.println( "OverlapStartEvent is executed... " );
		
		//Validate that all IntersectionHalfCircles are in the YStructure
		for( int i = 0; i < curStartEvent.getIntersectionHalfCircles().size(); i++ ) 
		{
			Assert.assertTrue( "IntersectionHalfCircle(ID:" +  curStartEvent.getIntersectionHalfCircles().get( i ).getID() 
							+ ") of StartEvent(ID:" + curStartEvent.getID() + ") not in YStructure " 
							, sweepLine.yStructure.indexOf( curStartEvent.getIntersectionHalfCircles().get( i ) ) != -1 );
		}
		
		//Validate that only StartEvents with equal or higher radius are stored
		for( int i = 0; i < curStartEvent.getStartEvents().size(); i++ ) 
		{
			// Each stored start event's radius must be at least the current event's radius; equal
			// radii pass.
			Assert.assertTrue( "StartEvent contains StartEvents with smaller Radius"
						, curStartEvent.gethCircleOne().getCircle().r <= curStartEvent.getStartEvents().get( i ).gethCircleOne().getCircle().r );
			
			//Both HalfCircles of the StartEvent have to be in the YStructure
			Assert.assertTrue( "StartEvent of StartEvent(ID:" +  curStartEvent.getID() + ") not in YStructure " 
					, sweepLine.yStructure.indexOf( curStartEvent.getStartEvents().get( i ).gethCircleOne() ) != -1 );
			Assert.assertTrue( "StartEvent of StartEvent(ID:" + curStartEvent.getID() + ") not in YStructure " 
					, sweepLine.yStructure.indexOf( curStartEvent.getStartEvents().get( i ).gethCircleTwo() ) != -1 );
		}
	}

	/**
	 * Asserts that the passed flag is false and reports the half circle's ID and the left bound in
	 * the message.
	 */
	public void checkBinarySearchStartEventEnding( boolean hCircleInYStructure,  HalfCircle hCircle, int left ) 
	{
		assert ( !hCircleInYStructure )
		: "The BinarySearch of an EndEvent didn't find the hCircle with ID " + hCircle.getID() + " left is: " + left + "-> YStructure probably not sorted";
	}
	
	public void checkBinarySearchEndEventEnding( boolean hCircleInYStructure ) 
	{
	}

	public void multipleIntersectionsOccureAtOnePosition()
	{
		// Only raises the flag; this method does not add anything to multiIntersectionPositions.
		multipleIntersectionsAtOnePositionOccurred = true;
	}

	/**
	 * Logs the half circle most recently added to the event's intersection list.
	 */
	public void duplicateFlagActivatedAtStartEventExecution( CircleStartEvent curStartEvent )
	{
		System.out.println( "While executing the StartEvent with ID " + curStartEvent.getID() + " the HalfCircle(ID:" 
						+ curStartEvent.getLastIntersectionHalfCircle().getID() + ") was added to the IntersectionList" );
	}

	public void checkIntersectionEventsAtOverlap( CircleStartEvent curStartEvent, int lowestIntersectionHalfCircleIndex, int highestIntersectionHalfCircleIndex ) 
	{
		System.out.println( "The IntersectionEvents of StartEvent(ID:" + curStartEvent.getID() + ") are from index " + lowestIntersectionHalfCircleIndex + " to " 
							+ highestIntersectionHalfCircleIndex + ". The StartEvent stores " + curStartEvent.getIntersectionHalfCircles().size() + " IntersectionHalfCircles" );
		System.out.println( "The StartEvent(ID:" + curStartEvent.getID() + ") has " + curStartEvent.getStartEvents().size() + " StartEvents stored" );
		// The stored count must equal the inclusive index span. Example: lowest 3 and highest 6
		// require 4 half circles.
		Assert.assertTrue( "Bad Indices "
						, ( curStartEvent.getIntersectionHalfCircles().size() == highestIntersectionHalfCircleIndex - lowestIntersectionHalfCircleIndex + 1 ) );
		
	}

	/**
	 * Logs the IDs found at the two given yStructure indices, using curEvent's ID for the
	 * intersection.
	 */
	public void intersectionNotExecutedHCirclesNotNeighbors( int hCircleOneIndex, int hCircleTwoIndex ) 
	{
		System.out.println( "Intersection(ID:"+ curEvent.getID() + ") was not executed HalfCircles Not Neighbors " 
							+  "ID's:" + sweepLine.yStructure.get( hCircleOneIndex ).getID() + ", " + sweepLine.yStructure.get( hCircleTwoIndex ).getID() );
	}

	/**
	 * Only logs; the event passed in is not inspected.
	 */
	public void foundDuplicateEndEvent( CircleEndEvent circleEndEvent ) 
	{
		System.out.println( "Duplicate EndEvent found" );
	}

}
