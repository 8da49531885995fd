package unnamed;

import java.awt.Graphics2D;

/**
 * Models a timeline operation that stores a 'step' style image movement.
 */
public class MoveStep extends TimedItem {
	/** The ending x position to store during the movement operation. */
	public int targetX = 0;
	/** The ending y position to store during the movement operation. */
	public int targetY = 0;
	/** Stores the original delta x position of the parent for the step rate. */
	public int deltaX = 0;
	/** Stores the original delta y position of the parent for the step rate. */
	public int deltaY = 0;
	/** The frequency of horizontal movements. */
	public int stepX = 1;
	/** The frequency of vertical movements. */
	public int stepY = 1;
	/** The starting x position of the object being moved. */
	public int startX = 0;
	/** The starting y position of the object being moved. */
	public int startY = 0;

	/**
	 * Ensures that all inherited components are initialized properly.
	 */
	public MoveStep() {
	}

	/** Initializes this object with the given master list of time values. */
	public MoveStep(SceneObject parent, String values) {
		// The inherited constructor reads its own fields from values; the tokenizer then continues
		// with targetX and targetY, in that order.
		super(parent, values);
		int count = 0;
		while (count < 2 && tokenizer.hasMoreElements()) {
			switch (count) {
			case 0:
				// A token that fails to parse leaves the target at 0 and still counts, so the next
				// token is read as targetY. Missing tokens also leave 0.
				try {
					targetX = Integer.parseInt(tokenizer.nextToken());
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
				break;
			case 1:
				try {
					targetY = Integer.parseInt(tokenizer.nextToken());
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
				break;
			default:
				break;
			}
			count++;
		}
	}

	/**
	 * Returns the name of this structure as a string.
	 */
	public String getKind() {
		return "MOVE";
	}

	/**
	 * Draws the kind of item associated with this subtype.
	 */
	public int draw(long count, long time, Graphics2D g) {
		// Returns 2 before the start time, 1 while moving, and 0 once past the end time, where the
		// parent is placed exactly on the target.
		if (time < startTime) {
			return 2;
		}
		parent.setSelected2(true);
		if (time > endTime) {
			if (!parent.isDrawn())
				parent.render(g);
			parent.setPosX(targetX);
			parent.setPosY(targetY);
			return 0;
		}
		long progress = time - startTime;
		if (running) {
			finish();
			startX = parent.getX();
			startY = parent.getY();
			deltaX = targetX - parent.getX();
			deltaY = targetY - parent.getY();
			// The step is the number of frames between position updates, never below phase.
			// Example: duration 1000, deltaX 50, frameTime 20 gives 1000 / 50 / 20 = 1, an update
			// every frame.
			if (deltaX != 0) {
				stepX = (int) Math.abs(duration / deltaX
						/ TimedItem.FRAME_DURATION);
				if (stepX < phase) {
					stepX = phase;
				}
			}
			if (deltaY != 0) {
				stepY = (int) Math.abs(duration / deltaY
						/ TimedItem.FRAME_DURATION);
				if (stepY < phase) {
					stepY = phase;
				}
			}
			environment.sceneObjects.add(parent);
		}
		if (!parent.isDrawn())
			parent.render(g);
		// The position comes from elapsed time, not from added steps, so updates skipped by the
		// step interval cause no drift. Example: deltaX 100 with progress 250 of duration 1000
		// puts the parent 25 past startX.
		if (deltaX != 0 && count % stepX == 0) {
			parent.setPosX(startX
					+ (int) (deltaX * progress / duration));
		}
		if (deltaY != 0 && count % stepY == 0) {
			parent.setPosY(startY
					+ (int) (deltaY * progress / duration));
		}
		return 1;
	}

	/**
	 * Generates a string object representing the data stored within this
	 * component.
	 */
	public String toString() {
		// Targets are appended after the inherited fields, in the order the constructor reads them
		// back.
		StringBuffer holder = new StringBuffer(super.toString());
		holder.append(",");
		holder.append(targetX);
		holder.append(",");
		holder.append(targetY);
		return holder.toString();
	}

	/**
	 * Accessor returning the ending x position of this movestep.
	 */
	public int getTargetX() {
		return targetX;
	}

	/**
	 * Accessor specifying the ending x position of this movestep.
	 */
	public void setTargetX(int value) {
		targetX = value;
	}

	/**
	 * Accessor returning the ending y position of this movestep.
	 */
	public int getTargetY() {
		return targetY;
	}

	/**
	 * Accessor specifying the ending y position of this movestep.
	 */
	public void setTargetY(int value) {
		targetY = value;
	}
}
