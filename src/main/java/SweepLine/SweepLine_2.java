package SweepLine;

import Circle.Circle_2;
import Circle.GraphCircles;
import Circle.PlyCircles;
import Circle.Vector2;

import Tests.SweepLineDebugger;

import basic.MathFunctions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

import y.base.Node;
import y.view.Graph2D;
import y.view.Graph2DView;

/**
 * Computes the arrangement of the ply circles of a graph with a sweep line
 * algorithm and builds an output graph from it.
 */
public class SweepLine_2 {

	/**
	 * The view holding the input graph.
	 */
	private Graph2DView view;

	/**
	 * The graph the circles are generated for.
	 */
	private Graph2D inputGraph;

	/**
	 * The graph built during the sweep line execution.
	 */
	private Graph2D outputGraph;

	/**
	 * The priority queue which handles the events in the xStructure of the
	 * halfcircle arrangement of the plys. Dynamically generated with every
	 * execution.
	 */
	public PriorityQueue<XEvent> xStructure;

	/**
	 * The list which contains all Halfcircles which are intersecting the sweep line
	 * which is going along the x axes. Is dynamically generated.
	 */
	public ArrayList<HalfCircle> yStructure;

	/**
	 * The current event in the xStructure event queue.
	 */
	public XEvent curEvent;

	/**
	 * The debugger used when debug mode is enabled.
	 */
	public SweepLineDebugger debugger;

	/**
	 * Is true when debugMode is activated.
	 */
	public boolean debugMode;

	/**
	 * Intersection events are only generated once, so no duplicates are added to
	 * the queue.
	 */
	public ArrayList<XEvent> createdIntersections;

	/**
	 * The currently calculated Circles for the current Graph with all their start
	 * and end positions.
	 */
	private GraphCircles graphCircles;

	/**
	 * All start events, used to detect start events at duplicate positions.
	 */
	public ArrayList<CircleStartEvent> startEvents;

	/**
	 * All end events, used to detect end events at duplicate positions.
	 */
	private ArrayList<CircleEndEvent> endEvents;

	/**
	 * The maximum ply number which has been calculated during the sweep line
	 * execution.
	 */
	private int plyNumber;

	public SweepLine_2() {
	}

	/**
	 * @param view
	 *          has to be already initialized (= not null)
	 */
	public SweepLine_2(Graph2DView view) {
		this.view = view;
	}

	/**
	 * Runs the sweep line over the circles of the view's graph.
	 *
	 * @param debugMode
	 *          enables the checks of the debugger.
	 * @return the generated output graph
	 */
	public Graph2D executeSweepLine(boolean debugMode) {
		// A view must have been given through the constructor. The no-argument constructor leaves
		// it null, which initDataStructures dereferences.
		this.debugMode = debugMode;
		if (debugMode)
			debugger = new SweepLineDebugger(this);

		// generate the arrangement with the sweep line algorithm
		initDataStructures();
		insertHalfCirclesOfGraphInXStructure();
		runXStructureEventQueue();

		return outputGraph;
	}

	/**
	 * Initializes all needed fields of this instance.
	 */
	public void initDataStructures() {
		// IDs drive the neighbour and pair comparisons, so they restart at every execution.
		HalfCircle.resetIDNumbers();
		XEvent.resetIDNumbers();
		plyNumber = 0;

		// generate the new outputGraph
		outputGraph = new Graph2D();

		// get the current input graph
		inputGraph = view.getGraph2D();

		// calculate the circle representation of the given graph
		graphCircles = PlyCircles.getPlyCircles(inputGraph);
		createdIntersections = new ArrayList<XEvent>();

		// the comparator for event positions in priority queue,
		Comparator<XEvent> comparator = new PositionComparator();

		// start and end event lists are used to check for duplicates
		startEvents = new ArrayList<CircleStartEvent>(inputGraph.nodeCount());
		endEvents = new ArrayList<CircleEndEvent>(inputGraph.nodeCount());

		// initialize the priority queue to hold all events and the list for the sweep
		// line
		xStructure = new PriorityQueue<XEvent>(Math.max(1, inputGraph.nodeCount() * 2), comparator);
		yStructure = new ArrayList<HalfCircle>();
	}

	/**
	 * @return the start events of all circles
	 */
	public ArrayList<CircleStartEvent> getStartEvents() {
		return startEvents;
	}

	/**
	 * Manages the runtime of new events in the queue in the execution of the sweep
	 * line.
	 */
	public void runXStructureEventQueue() {
		while (xStructure.size() != 0) {
			if (debugMode)
				debugger.checkInvariantBeforeEvent();
			// Events leave the queue in the order defined by PositionComparator.
			curEvent = xStructure.remove();

			switch (curEvent.getEventType()) {
			case CircleStart:
				executeCircleStartEvent();
				break;
			case Intersection:
				executeIntersectionEvent();
				break;
			case CircleEnd:
				executeCircleEndEvent();
				break;
			}

			if (debugMode)
				debugger.checkInvariantAfterEvent();
		}
		computeOverallMaxPly();

		if (debugMode)
			debugger.printDebugEndInformation();
	}

	/**
	 * Computes the max ply over all stored ply changes of all half circles.
	 */
	private void computeOverallMaxPly() {
		// go through all start events and compare their plys with current plyNumber
		for (int i = 0; i < startEvents.size(); i++) {
			// Every circle is reached through its start event, so both half circles of all circles
			// are scanned. plyNumber only grows from the 0 set in initDataStructures.
			ArrayList<HalfCircle.PlyChangeStorage> circleOnePlyStorages = startEvents.get(i).gethCircleOne()
					.getPlyChangeStorages();
			for (int j = 0; j < circleOnePlyStorages.size(); j++) {
				if (circleOnePlyStorages.get(j).getLowerPly() > plyNumber)
					plyNumber = circleOnePlyStorages.get(j).getLowerPly();
				if (circleOnePlyStorages.get(j).getUpperPly() > plyNumber)
					plyNumber = circleOnePlyStorages.get(j).getUpperPly();
			}
			ArrayList<HalfCircle.PlyChangeStorage> circleTwoPlyStorages = startEvents.get(i).gethCircleTwo()
					.getPlyChangeStorages();
			for (int j = 0; j < circleTwoPlyStorages.size(); j++) {
				if (circleTwoPlyStorages.get(j).getLowerPly() > plyNumber)
					plyNumber = circleTwoPlyStorages.get(j).getLowerPly();
				if (circleTwoPlyStorages.get(j).getUpperPly() > plyNumber)
					plyNumber = circleTwoPlyStorages.get(j).getUpperPly();
			}
		}
	}

	/**
	 * Called in class execution to initialize the priority queue of the ply events
	 * at the beginning of the sweep line execution.
	 */
	public void insertHalfCirclesOfGraphInXStructure() {
		Circle_2[] circles = graphCircles.getCircles();

		for (int i = 0; i < circles.length; i++) {
			HalfCircle lowerhCircle = new HalfCircle(circles[i], HCircleType.Bot);
			HalfCircle upperhCircle = new HalfCircle(circles[i], HCircleType.Top);

			// Start and end are the leftmost and rightmost points of the circle, so the sweep
			// meets its half circles in x order.
			Vector2 startPoint = new Vector2(circles[i].c.x - circles[i].r, circles[i].c.y);
			Vector2 endPoint = new Vector2(circles[i].c.x + circles[i].r, circles[i].c.y);

			// generate the new ply events and add them to the priority queue
			CircleStartEvent newStartEvent = new CircleStartEvent(EventType.CircleStart, startPoint, lowerhCircle,
					upperhCircle);
			CircleEndEvent newEndEvent = new CircleEndEvent(EventType.CircleEnd, endPoint, lowerhCircle, upperhCircle);

			xStructure.add(newStartEvent);
			xStructure.add(newEndEvent);

			startEvents.add(newStartEvent);
			endEvents.add(newEndEvent);
		}

		// add duplicates of CircleStartEvents and CircleEndEvents to their positional
		// duplicate partner
		addDuplicateStartEventsToStartEvents();
		addDuplicateEndEventsToEndEvents();

		if (debugMode)
			debugger.checkQueueInitialization();
	}

	/**
	 * Adds every start event at the same position with a bigger radius to the start
	 * event with the smaller radius.
	 */
	private void addDuplicateStartEventsToStartEvents() {
		// This is a pairwise O(n²) check. Only the smaller circle at a shared position gets the
		// larger one linked. Equal radii are never linked here.
		for (int i = 0; i < startEvents.size(); i++)
			for (int j = 0; j < startEvents.size(); j++)
				if (i != j && startEvents.get(i).getPosition().equals(startEvents.get(j).getPosition())) {
					if (startEvents.get(i).gethCircleOne().getCircle().r < startEvents.get(j).gethCircleOne().getCircle().r) {
						startEvents.get(i).addStartEvent(startEvents.get(j));

						if (debugMode)
							debugger.foundDuplicateStartEvent(startEvents.get(i));
					}
				}
	}

	/**
	 * Links every pair of end events at the same position in both directions, regardless of
	 * radius.
	 */
	private void addDuplicateEndEventsToEndEvents() {
		for (int i = 0; i < endEvents.size(); i++)
			for (int j = 0; j < endEvents.size(); j++)
				if (i != j && endEvents.get(i).getPosition().equals(endEvents.get(j).getPosition())) {
					endEvents.get(i).addEndEvent(endEvents.get(j));

					if (debugMode)
						debugger.foundDuplicateEndEvent(endEvents.get(i));
				}
	}

	/**
	 * The start event of two half circles of the same circle. Every occuring start
	 * event will be implemented here.
	 */
	public void executeCircleStartEvent() {
		// create a new node and set its position to the calculated found ply position
		Node newNode = outputGraph.createNode();
		outputGraph.getRealizer(newNode).setLocation(curEvent.getPosition().x, curEvent.getPosition().y);

		curEvent.gethCircleOne().setLastNode(newNode);// in half circle representation
		curEvent.gethCircleTwo().setLastNode(newNode);// in half circle representation

		CircleStartEvent curStartEvent = (CircleStartEvent) curEvent;

		// detect halfcircles on the same position but are not among its start event
		for (int i = 0; i < yStructure.size(); i++)
			if (yStructure.get(i).getID() != curEvent.gethCircleOne().getID()
					&& yStructure.get(i).getID() != curEvent.gethCircleTwo().getID()) {
				// Finds half circles that pass through the start point within the tolerance of
				// areEqualDoubles and are not yet recorded. Any such half circle turns this into
				// an overlap start event.
				double hCircleYPos = yStructure.get(i).getYAtXPosition(curStartEvent.getPosition().x);
				if ((MathFunctions.areEqualDoubles(hCircleYPos, curStartEvent.getPosition().y))
						&& (curStartEvent.getStartHalfCircles().indexOf(yStructure.get(i)) == -1)
						&& (curStartEvent.getIntersectionHalfCircles().indexOf(yStructure.get(i)) == -1)) {
					curStartEvent.addIntersectionHalfCircle(yStructure.get(i));

					if (debugMode)
						debugger.duplicateFlagActivatedAtStartEventExecution(curStartEvent);
				}
			}

		if (curStartEvent.isAtDuplicatePosition())
			executeOverlapStartEvent(curStartEvent);
		else
			executeNoOverlapsStartEvent();

		computePlyAfterStartEvent();
	}

	/**
	 * Handles a start event which lies on other half circles or on other start
	 * events: raises the plys of the half circles passing through the position,
	 * finds the insertion indexes of the new half circles in the yStructure,
	 * inserts them and generates new intersection events for them.
	 *
	 * @param curStartEvent
	 */
	private void executeOverlapStartEvent(CircleStartEvent curStartEvent) {
		if (debugMode)
			debugger.checkOverlapStartEventPreconditions(curStartEvent);

		// generate new plys for all half circles intersecting with the duplicate
		// events
		for (int i = 0; i < curStartEvent.getIntersectionHalfCircles().size(); i++) {
			// These plys are lowered again when the passing half circles meet the matching end
			// event.
			curStartEvent.getIntersectionHalfCircles().get(i).incLowerPly(curStartEvent.getPosition());
			curStartEvent.getIntersectionHalfCircles().get(i).incUpperPly(curStartEvent.getPosition());
		}
		// the indexes, where the bottom and top half circle will be inserted
		int botInsertionIndex = -1;
		int topInsertionIndex = -1;

		if (!curStartEvent.getIntersectionHalfCircles().isEmpty()) {
			// find the range of the intersecting half circles in the yStructure
			int highestIntersectionHalfCircleIndex = 0;
			int lowestIntersectionHalfCircleIndex = 0;
			boolean lowestIndexFound = false;
			boolean highestIndexFound = false;

			// Finds the first contiguous run of intersecting half circles, starting at the first
			// match. The run ends at the first entry that is not in the list.
			for (int i = 0; i < yStructure.size(); i++) {
				if (!lowestIndexFound && curStartEvent.getIntersectionHalfCircles().indexOf(yStructure.get(i)) != -1) {
					lowestIntersectionHalfCircleIndex = i;
					lowestIndexFound = true;
				}
				if (lowestIndexFound && curStartEvent.getIntersectionHalfCircles().indexOf(yStructure.get(i)) == -1) {
					highestIntersectionHalfCircleIndex = i - 1;
					highestIndexFound = true;
					break;
				}
			}
			// The run reached the end of the yStructure.
			if (!highestIndexFound)
				highestIntersectionHalfCircleIndex = yStructure.size() - 1;

			if (debugMode)
				debugger.checkIntersectionEventsAtOverlap(curStartEvent, lowestIntersectionHalfCircleIndex,
						highestIntersectionHalfCircleIndex);

			if (!curStartEvent.getStartEvents().isEmpty()) {
				int topIndex = (highestIntersectionHalfCircleIndex + 1);
				int botIndex = lowestIntersectionHalfCircleIndex;
				// widen the indexes for every duplicate start event with a smaller radius
				for (int i = 0; i < curStartEvent.getStartEvents().size(); i++) {

					// Each linked start event with a smaller radius holds one slot below and one
					// slot above, so the insertion points move outward by one per circle.
					if (curStartEvent.getStartEvents().get(i).gethCircleOne().getCircle().r < curStartEvent
							.gethCircleOne().getCircle().r) {
						topIndex++;
						botIndex--;
					}

					if (debugMode && curStartEvent.getStartEvents().get(i).gethCircleOne().getCircle().r == curStartEvent
							.gethCircleOne().getCircle().r)
						debugger.givenGraphHasMultipleNodesAtOnePosition();
				}
				botInsertionIndex = botIndex;
				topInsertionIndex = topIndex;
			} else { // The duplicates are only intersection events
				botInsertionIndex = lowestIntersectionHalfCircleIndex;
				topInsertionIndex = highestIntersectionHalfCircleIndex + 1;
			}

		} else if (!curStartEvent.getStartEvents().isEmpty()) {

			int circlesWithGreaterRadius = 0;

			// find bottom start event
			int maxRadiusStartEventBotHCircleIndex = 0;
			for (int i = 0; i < curStartEvent.getStartEvents().size(); i++) {
				HalfCircle curHalfCircle = curStartEvent.getStartEvents().get(i).gethCircleOne();

				if (curHalfCircle.getCircle().r > curStartEvent.gethCircleOne().getCircle().r)
					circlesWithGreaterRadius++;

				if (curHalfCircle.getCircle().r > curStartEvent.getStartEvents()
						.get(maxRadiusStartEventBotHCircleIndex).gethCircleOne().getCircle().r)
					maxRadiusStartEventBotHCircleIndex = i;

				if (debugMode && curHalfCircle.getCircle().r == curStartEvent.gethCircleOne().getCircle().r)
					debugger.givenGraphHasMultipleNodesAtOnePosition();
			}
			// Relies on every linked start event already lying in the yStructure as one contiguous
			// block of 2 * n entries, with the largest circle's bottom half lowest.
			int lowestStartHalfCircleIndex = yStructure
					.indexOf(curStartEvent.getStartEvents().get(maxRadiusStartEventBotHCircleIndex).gethCircleOne());
			int highestStartHalfCircleIndex = lowestStartHalfCircleIndex + (curStartEvent.getStartEvents().size() * 2 - 1);

			// The new halves go inside the circles with a greater radius. Example: with n = 3, two
			// of them greater and lowestStartHalfCircleIndex = 4, the block is 4..9, so the bottom
			// half goes to 6 and the top half to 8.
			botInsertionIndex = lowestStartHalfCircleIndex + circlesWithGreaterRadius;
			topInsertionIndex = highestStartHalfCircleIndex + 1 - circlesWithGreaterRadius;
		}
		insertSpecialStartEventIntoYStructure(curStartEvent, botInsertionIndex, topInsertionIndex);

		// generate new intersections between the new halfcircles and their neighbors
		generateNewIntersectionEvents(curEvent.gethCircleOne(), curEvent.gethCircleTwo());
	}

	/**
	 * Inserts the half circles of the current start event in a sorted way in the
	 * yStructure.
	 */
	private void executeNoOverlapsStartEvent() {
		if (yStructure.size() == 0) {
			yStructure.add(curEvent.gethCircleOne());
			yStructure.add(curEvent.gethCircleTwo());
		} else {
			// detect, which position in the yStructure the start event should have
			int left = binarySearchIndex(0, yStructure.size() - 1, curEvent.gethCircleOne(), false);
			if (yStructure.size() == left) {
				yStructure.add(curEvent.gethCircleOne());
				yStructure.add(curEvent.gethCircleTwo());
			} else {
				// insert below or above the half circle at the found index
				if (curEvent.gethCircleOne().isLowerThan(yStructure.get(left), curEvent.getPosition().x)) {
					yStructure.add(left, curEvent.gethCircleTwo());
					// Inserting both at the same index in reverse order leaves circle one at left
					// and circle two at left + 1, so the bottom half ends up below the top half.
					yStructure.add(left, curEvent.gethCircleOne());
				} else {
					yStructure.add(left + 1, curEvent.gethCircleTwo());
					yStructure.add(left + 1, curEvent.gethCircleOne());
				}
			}
		}
		generateNewIntersectionEvents(curEvent.gethCircleOne(), curEvent.gethCircleTwo());
	}

	/**
	 * Must run after the half circles are inserted into the yStructure. The bottom half takes its
	 * lower ply from the upper ply of the entry below and adds one for its upper ply. Example: an
	 * upper ply of 2 below gives 2 and 3. The top half mirrors this from the entry above. At
	 * either end of the list the plys are 0 outside and 1 inside.
	 */
	private void computePlyAfterStartEvent() {
		int indexOfhCircleOne = yStructure.indexOf(curEvent.gethCircleOne());
		int indexOfhCircleTwo = yStructure.indexOf(curEvent.gethCircleTwo());

		// set the values for new inserted halfcircles
		if (indexOfhCircleOne > 0) {
			HalfCircle hCircleBelow = yStructure.get(indexOfhCircleOne - 1);
			curEvent.gethCircleOne().setLowerPly(hCircleBelow.getUpperPly(), curEvent.getPosition());
			curEvent.gethCircleOne().setUpperPly(hCircleBelow.getUpperPly() + 1, curEvent.getPosition());
		} else {
			curEvent.gethCircleOne().setLowerPly(0, curEvent.getPosition());
			curEvent.gethCircleOne().setUpperPly(1, curEvent.getPosition());
		}
		if (indexOfhCircleTwo < yStructure.size() - 1) {
			HalfCircle hCircleAbove = yStructure.get(indexOfhCircleTwo + 1);
			curEvent.gethCircleTwo().setUpperPly(hCircleAbove.getLowerPly(), curEvent.getPosition());
			curEvent.gethCircleTwo().setLowerPly(hCircleAbove.getLowerPly() + 1, curEvent.getPosition());
		} else {
			curEvent.gethCircleTwo().setUpperPly(0, curEvent.getPosition());
			curEvent.gethCircleTwo().setLowerPly(1, curEvent.getPosition());
		}
	}

	/**
	 * The top half is inserted first, at the higher index, so the later bottom insertion does not
	 * shift its target. This expects botInsertionIndex <= topInsertionIndex.
	 */
	private void insertSpecialStartEventIntoYStructure(CircleStartEvent curStartEvent, int botInsertionIndex,
			int topInsertionIndex) {
		if (topInsertionIndex == yStructure.size())
			yStructure.add(curStartEvent.gethCircleTwo());
		else
			yStructure.add(topInsertionIndex, curStartEvent.gethCircleTwo());
		yStructure.add(botInsertionIndex, curStartEvent.gethCircleOne());
	}

	public void executeCircleEndEvent() {
		// create a new node and set its position to the calculated found ply position
		Node newNode = outputGraph.createNode();
		outputGraph.getRealizer(newNode).setLocation(curEvent.getPosition().x, curEvent.getPosition().y);

		// connect the last nodes of both half circles to the end node
		outputGraph.createEdge(curEvent.gethCircleOne().getLastNode(), newNode);
		outputGraph.createEdge(curEvent.gethCircleTwo().getLastNode(), newNode);

		// check the circle's y structure for circles at their end position which are
		// not ending and decrease their plys
		for (int i = 0; i < yStructure.size(); i++)
			if (yStructure.get(i).getID() != curEvent.gethCircleOne().getID()
					&& yStructure.get(i).getID() != curEvent.gethCircleTwo().getID()) {
				// Half circles that pass through the end point without ending there lose one ply
				// on both sides.
				double hCircleYPos = yStructure.get(i).getYAtXPosition(curEvent.getPosition().x);

				if ((MathFunctions.areEqualDoubles(hCircleYPos, curEvent.getPosition().y))
						&& (((CircleEndEvent) curEvent).getCircleEndHalfCircles().indexOf(yStructure.get(i)) == -1)
						&& (((CircleEndEvent) curEvent).getIntersectionHalfCircles().indexOf(yStructure.get(i)) == -1)) {

					((CircleEndEvent) curEvent).addIntersectionHalfCircle(yStructure.get(i));
				}
			}

		// adjust the plys of the intersecting circles
		for (int i = 0; i < ((CircleEndEvent) curEvent).getIntersectionHalfCircles().size(); i++) {
			((CircleEndEvent) curEvent).getIntersectionHalfCircles().get(i).decLowerPly(curEvent.getPosition());
			((CircleEndEvent) curEvent).getIntersectionHalfCircles().get(i).decUpperPly(curEvent.getPosition());
		}

		// remove both circles
		int indexHCircleOne = yStructure.indexOf(curEvent.gethCircleOne());
		int indexHCircleTwo = yStructure.indexOf(curEvent.gethCircleTwo());
		if (debugMode)
			debugger.checkCircleEndEvent(indexHCircleOne, indexHCircleTwo);

		// hCircleTwo must sit above hCircleOne. Removing hCircleOne first shifts every later entry
		// down by one, so hCircleTwo is then at indexHCircleTwo - 1. After both removals,
		// indexHCircleOne points at the entry that followed hCircleTwo when the two were adjacent,
		// and indexHCircleOne - 1 points at the entry that preceded hCircleOne.
		yStructure.remove(indexHCircleOne);
		yStructure.remove(indexHCircleTwo - 1);

		// generate new intersections between the old neighbors of the ending circles
		if (indexHCircleOne < yStructure.size() && indexHCircleOne - 1 >= 0)
			generateNewIntersectionEvents(yStructure.get(indexHCircleOne), yStructure.get(indexHCircleOne - 1));
	}

	public boolean executeIntersectionEvent() {
		// the intersection is only executed, if both half circles are neighbors
		int hCircleOneIndex = yStructure.indexOf(curEvent.gethCircleOne());
		int hCircleTwoIndex = yStructure.indexOf(curEvent.gethCircleTwo());
		// A queued event whose half circles are no longer adjacent is dropped. It is also removed
		// from createdIntersections, so alreadyCreated lets it be generated again once the two
		// half circles become neighbours. Every path returns true.
		if (hCircleOneIndex + 1 != hCircleTwoIndex && hCircleTwoIndex + 1 != hCircleOneIndex) {
			createdIntersections.remove(curEvent);
			if (debugMode)
				debugger.intersectionNotExecutedHCirclesNotNeighbors(hCircleOneIndex, hCircleTwoIndex);
			return true;
		}
		if (debugMode)
			debugger.intersectionEventPreconditions();

		addIntersectionToSweepGraph();

		// Plys must be changed while the two indexes still describe the order before the swap.
		// computeNewPlysAtIntersectionEvent derives lower and upper from them.
		computeNewPlysAtIntersectionEvent(hCircleOneIndex, hCircleTwoIndex);

		// switch the halfcircles in the y structure
		if (hCircleOneIndex < hCircleTwoIndex) {
			// Inserting hCircleTwo at hCircleOneIndex pushes hCircleOne to +1 and the old
			// hCircleTwo entry to +2. Removing +2 completes the swap: hCircleTwo is now the lower
			// entry and hCircleOne the upper one, which matches the argument order of the
			// following call.
			yStructure.add(hCircleOneIndex, curEvent.gethCircleTwo());
			yStructure.remove(hCircleOneIndex + 2);
			generateNewIntersectionEvents(curEvent.gethCircleTwo(), curEvent.gethCircleOne());
		} else {
			yStructure.add(hCircleTwoIndex, curEvent.gethCircleOne());
			yStructure.remove(hCircleTwoIndex + 2);
			generateNewIntersectionEvents(curEvent.gethCircleOne(), curEvent.gethCircleTwo());
		}

		if (debugMode)
			debugger.intersectionEventPostconditions();
		return true;
	}

	/**
	 * Lower and upper are taken from the order before the swap. If both are Top, lower loses one
	 * and upper gains one. If both are Bot, the reverse. If a Bot lies below a Top, both lose one.
	 * If a Top lies below a Bot, both gain one. Each change is recorded at the event position.
	 */
	private void computeNewPlysAtIntersectionEvent(int hCircleOneIndex, int hCircleTwoIndex) {
		// find the lower and upper halfcircle depending on their index in yStructure
		HalfCircle lowerhCircle;
		HalfCircle upperhCircle;
		if (hCircleOneIndex < hCircleTwoIndex) {
			lowerhCircle = curEvent.gethCircleOne();
			upperhCircle = curEvent.gethCircleTwo();
		} else {
			upperhCircle = curEvent.gethCircleOne();
			lowerhCircle = curEvent.gethCircleTwo();
		}

		// change the plys of the two intersected circles
		if (lowerhCircle.isTop() && (upperhCircle.isTop())) {
			lowerhCircle.decLowerPly(curEvent.getPosition());
			lowerhCircle.decUpperPly(curEvent.getPosition());
			upperhCircle.incLowerPly(curEvent.getPosition());
			upperhCircle.incUpperPly(curEvent.getPosition());
		}
		if (!(lowerhCircle.isTop()) && !(upperhCircle.isTop())) {
			lowerhCircle.incLowerPly(curEvent.getPosition());
			lowerhCircle.incUpperPly(curEvent.getPosition());
			upperhCircle.decLowerPly(curEvent.getPosition());
			upperhCircle.decUpperPly(curEvent.getPosition());
		}
		// With && binding tighter than ||, this is true exactly when one half circle is Top and
		// the other is Bot.
		if (!(lowerhCircle.isTop()) && (upperhCircle.isTop()) || (lowerhCircle.isTop()) && !(upperhCircle.isTop())) {
			if (lowerhCircle.isTop()) {
				lowerhCircle.incLowerPly(curEvent.getPosition());
				lowerhCircle.incUpperPly(curEvent.getPosition());
				upperhCircle.incLowerPly(curEvent.getPosition());
				upperhCircle.incUpperPly(curEvent.getPosition());
			} else {
				lowerhCircle.decLowerPly(curEvent.getPosition());
				lowerhCircle.decUpperPly(curEvent.getPosition());
				upperhCircle.decLowerPly(curEvent.getPosition());
				upperhCircle.decUpperPly(curEvent.getPosition());
			}
		}
	}

	private void addIntersectionToSweepGraph() {
		// create a new node and set its position to the calculated found ply position
		Node newNode = outputGraph.createNode();
		outputGraph.getRealizer(newNode).setLocation(curEvent.getPosition().x, curEvent.getPosition().y);

		// create two new edges for the intersecting halfcircles
		outputGraph.createEdge(curEvent.gethCircleOne().getLastNode(), newNode);
		outputGraph.createEdge(curEvent.gethCircleTwo().getLastNode(), newNode);

		// set the new nodes to their lastNode
		curEvent.gethCircleOne().setLastNode(newNode);// in half circle representation
		curEvent.gethCircleTwo().setLastNode(newNode);// in half circle representation
	}

	/**
	 * Given a sorted yStructure in a given range, the correct index for an not yet
	 * inserted halfcircle gets returned.
	 *
	 * @param left
	 * @param right
	 * @param hCircle
	 *          HalfCircle, which hasn't been inserted into yStructure yet and should
	 *          be inserted
	 * @param hCircleInYStructure
	 *          true, if hCircle is already in the yStructure and its index is
	 *          searched
	 */
	public int binarySearchIndex(int left, int right, HalfCircle hCircle, boolean hCircleInYStructure) {
		// Called with size - 1. A single-entry list gives index 0, and the caller then decides
		// above or below. All comparisons are made at the x of curEvent.
		if (right == 0)
			return 0;
		if (left > right)
			throw new RuntimeException("Wrong Call of binarySearch in CircleStartEvent");

		int mid = -1;
		while (left <= right) {
			mid = (left + right) / 2;

			// this point should only be reached, when a binarysearch for an endevent is
			// executed, if correctly executed.
			if (hCircleInYStructure && hCircle.equals(yStructure.get(mid))) {
				if (debugMode)
					debugger.checkBinarySearchEndEventEnding(hCircleInYStructure);
				return mid;

			} else if (hCircle.isLowerThan(yStructure.get(mid), curEvent.getPosition().x))
				right = mid - 1;
			else if (hCircle.isGreaterThan(yStructure.get(mid), curEvent.getPosition().x))
				left = mid + 1;
		}

		// return position where the newCircle should be insert in the list
		if (debugMode)
			debugger.checkBinarySearchStartEventEnding(hCircleInYStructure, hCircle, left);
		// The first index whose half circle is not below hCircle. It can equal yStructure.size().
		return left;
	}

	/**
	 * Creates intersection events between the given half circles and their outer
	 * neighbors in the yStructure.
	 *
	 * @param lowerCircle
	 *          is intersected with the half circle directly below it.
	 * @param upperCircle
	 *          is intersected with the half circle directly above it.
	 */
	public void generateNewIntersectionEvents(HalfCircle lowerCircle, HalfCircle upperCircle) {
		// intersect with the next lower half circle below lowerCircle
		int nextLowerCircleIndex = yStructure.indexOf(lowerCircle) - 1;
		// Only the outer neighbours of the pair are tested. The pair itself is not intersected
		// with each other here. lowerCircle must lie at or below upperCircle.
		if (nextLowerCircleIndex >= 0) {
			// generate new intersection event
			HalfCircle nextLowerCircle = yStructure.get(nextLowerCircleIndex);
			Vector2[] lowerIntersections = lowerCircle.intersect(nextLowerCircle);

			for (int i = 0; i < lowerIntersections.length; i++) {
				// intersections at the position of a start or end event are handled by that
				// event and not by the xStructure queue
				addIntersectionToXStructure(
						new XEvent(EventType.Intersection, lowerIntersections[i], nextLowerCircle, lowerCircle));
			}
		}

		// intersect with the next higher half circle above upperCircle
		int nextUpperCircleIndex = yStructure.indexOf(upperCircle) + 1;
		if (nextUpperCircleIndex < yStructure.size()) {

			HalfCircle nextUpperCircle = yStructure.get(nextUpperCircleIndex);
			Vector2[] upperIntersections = upperCircle.intersect(nextUpperCircle);

			for (int i = 0; i < upperIntersections.length; i++) {
				addIntersectionToXStructure(
						new XEvent(EventType.Intersection, upperIntersections[i], nextUpperCircle, upperCircle));
			}
		}
	}

	/**
	 * Adds the event to the xStructure queue, unless it was already created or it
	 * is handled by a start or end event at the same position.
	 *
	 * @param newIntersectionEvent
	 */
	private void addIntersectionToXStructure(XEvent newIntersectionEvent) {
		// Both handlers always run, so one intersection can be attached to a start event and an
		// end event at the same time.
		if (!alreadyCreated(newIntersectionEvent)) {
			// The event is queued anyway when both half circles pass through the position. It is
			// also queued when neither handler returns true.
			boolean handledByStartEvents = intersectIntersectionWithStartEvents(newIntersectionEvent);
			boolean handledByEndEvents = intersectIntersectionWithEndEvents(newIntersectionEvent);

			if (!handledByStartEvents && !handledByEndEvents) {
				xStructure.add(newIntersectionEvent);
				createdIntersections.add(newIntersectionEvent);
			}
		} else if (debugMode)
			debugger.intersectionWasComputedMultipleTimes(newIntersectionEvent);
	}

	/**
	 * Adds the half circles of newIntersectionEvent to the start events at the same
	 * position.
	 *
	 * @param newIntersectionEvent
	 * @return true, if a half circle was added to a start event and one of the half
	 *         circles starts or ends at the intersection
	 */
	private boolean intersectIntersectionWithStartEvents(XEvent newIntersectionEvent) {
		boolean oneDoesntSideIntersect = hCircleDoesntSideIntersect(newIntersectionEvent, "One");
		boolean twoDoesntSideIntersect = hCircleDoesntSideIntersect(newIntersectionEvent, "Two");

		boolean addedToStartEvent = false;
		for (int i = 0; i < startEvents.size(); i++) {
			Vector2 startPosition = startEvents.get(i).getPosition();
			if (startPosition.equals(newIntersectionEvent.getPosition())) {
				if (debugMode)
					debugger.intersectionOccuredAtStartPosition(newIntersectionEvent);
				if (oneDoesntSideIntersect) {
					startEvents.get(i).addIntersectionHalfCircle(newIntersectionEvent.gethCircleOne());
					addedToStartEvent = true;
				}
				if (twoDoesntSideIntersect) {
					startEvents.get(i).addIntersectionHalfCircle(newIntersectionEvent.gethCircleTwo());
					addedToStartEvent = true;
				}
			}
		}

		// Returns true only when at least one half circle was attached and not both of them pass
		// through the position.
		if (addedToStartEvent)
			if (oneDoesntSideIntersect && twoDoesntSideIntersect)
				return false;
			else
				return true;
		return false;
	}

	private boolean intersectIntersectionWithEndEvents(XEvent newIntersectionEvent) {
		boolean oneDoesntSideIntersect = hCircleDoesntSideIntersect(newIntersectionEvent, "One");
		boolean twoDoesntSideIntersect = hCircleDoesntSideIntersect(newIntersectionEvent, "Two");

		boolean addedToEndEvent = false;
		for (int i = 0; i < endEvents.size(); i++) {
			Vector2 endPosition = endEvents.get(i).getPosition();
			if (endPosition.equals(newIntersectionEvent.getPosition())) {
				if (debugMode)
					debugger.intersectionOccurredAtEndPosition(newIntersectionEvent);
				if (oneDoesntSideIntersect) {
					endEvents.get(i).addIntersectionHalfCircle(newIntersectionEvent.gethCircleOne());
					addedToEndEvent = true;
				}
				if (twoDoesntSideIntersect) {
					endEvents.get(i).addIntersectionHalfCircle(newIntersectionEvent.gethCircleTwo());
					addedToEndEvent = true;
				}
			}
		}

		if (addedToEndEvent)
			if (oneDoesntSideIntersect && twoDoesntSideIntersect)
				return false;
			else
				return true;
		return false;
	}

	/**
	 * Detects, if the chosen half circle ("One" or "Two") of the event neither
	 * starts nor ends at the intersection position.
	 */
	private boolean hCircleDoesntSideIntersect(XEvent newIntersectionEvent, String hCircle) {
		// The selector must be exactly "One" or "Two". Anything else throws.
		if (hCircle.equals("One"))
			return !newIntersectionEvent.gethCircleOne().getEndPosition().equals(newIntersectionEvent.getPosition())
					&& !newIntersectionEvent.gethCircleOne().getStartPosition().equals(newIntersectionEvent.getPosition());

		if (hCircle.equals("Two"))
			return !newIntersectionEvent.gethCircleTwo().getEndPosition().equals(newIntersectionEvent.getPosition())
					&& !newIntersectionEvent.gethCircleTwo().getStartPosition().equals(newIntersectionEvent.getPosition());

		throw new RuntimeException("Wrong call of method");
	}

	/**
	 * Returns true for an earlier event with the same pair at the same position. It also returns
	 * true when the pair already has as many created events as intersect() returns points.
	 * Example: with two points both created, any third candidate is rejected.
	 */
	private boolean alreadyCreated(XEvent newIntersectionEvent) {
		int intersectionCount = newIntersectionEvent.gethCircleOne()
				.intersect(newIntersectionEvent.gethCircleTwo()).length;
		int foundIntersection = 0;

		for (int i = 0; i < createdIntersections.size(); i++) {
			if (samePosition(newIntersectionEvent, i)) {
				if (sameHalfCircleIDs(newIntersectionEvent, i)) {
					return true;
				}
				if (debugMode)
					debugger.multipleIntersectionsOccureAtOnePosition();
			}
			if (sameHalfCircleIDs(newIntersectionEvent, i)) {
				foundIntersection++;
			}

		}

		if (intersectionCount == foundIntersection)
			return true;
		else
			return false;
	}

	private boolean samePosition(XEvent newIntersectionEvent, int i) {
		return newIntersectionEvent.getPosition().equals(createdIntersections.get(i).getPosition());
	}

	/**
	 * The pair comparison ignores order, so (a, b) matches (b, a).
	 */
	private boolean sameHalfCircleIDs(XEvent newIntersectionEvent, int i) {
		if (((newIntersectionEvent.gethCircleOne().getID() == createdIntersections.get(i).gethCircleOne().getID())
				&& (newIntersectionEvent.gethCircleTwo().getID() == createdIntersections.get(i).gethCircleTwo().getID()))
				|| ((newIntersectionEvent.gethCircleTwo().getID() == createdIntersections.get(i).gethCircleOne().getID())
						&& (newIntersectionEvent.gethCircleOne().getID() == createdIntersections.get(i)
								.gethCircleTwo().getID())))
			return true;
		return false;
	}

	public GraphCircles getGraphCircles() {
		return graphCircles;
	}

	public Graph2D getOutputGraph() {
		return outputGraph;
	}

	public int getPlyNumber() {
		return plyNumber;
	}

}
