package unnamed;

import java.awt.Graphics2D;

/**
 * Models a timeline operation that changes the size of its parent towards a target width and
 * height between the start and end time (script tag RESIZE). Written like MoveStep.
 */
public class ResizeAction extends TimedItem {
	/** The ending width of the parent. */
	public int targetWidth = 0;
	/** The ending height of the parent. */
	public int targetHeight = 0;
	/** The width and height of the parent when the action starts. */
	public int startWidth = 0;
	public int startHeight = 0;
	/** The size changes to make over the duration. */
	public int deltaWidth = 0;
	public int deltaHeight = 0;
	/** The frequency of width and height updates, in frames. */
	public int stepWidth = 1;
	public int stepHeight = 1;

	public ResizeAction() {
	}

	/** Reads start and end time, then targetWidth and targetHeight. */
	public ResizeAction(SceneObject parent, String values) {
		super(parent, values);
		try {
			if (tokenizer.hasMoreElements())
				targetWidth = Integer.parseInt(tokenizer.nextToken());
			if (tokenizer.hasMoreElements())
				targetHeight = Integer.parseInt(tokenizer.nextToken());
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	public String getKind() {
		return "RESIZE";
	}

	/**
	 * Returns 2 before the start time, 1 while resizing, and 0 once past the end time, where the
	 * parent gets exactly the target size.
	 */
	public int draw(long count, long time, Graphics2D g) {
		if (time < startTime) {
			return 2;
		}
		parent.setSelected2(true);
		if (time > endTime) {
			if (!parent.isDrawn())
				parent.render(g);
			parent.setWidth(targetWidth);
			parent.setHeight(targetHeight);
			return 0;
		}
		long progress = time - startTime;
		if (running) {
			finish();
			startWidth = parent.getWidth();
			startHeight = parent.getHeight();
			deltaWidth = targetWidth - startWidth;
			deltaHeight = targetHeight - startHeight;
			if (deltaWidth != 0) {
				stepWidth = (int) Math.abs(duration / deltaWidth / TimedItem.FRAME_DURATION);
				if (stepWidth < phase)
					stepWidth = phase;
			}
			if (deltaHeight != 0) {
				stepHeight = (int) Math.abs(duration / deltaHeight / TimedItem.FRAME_DURATION);
				if (stepHeight < phase)
					stepHeight = phase;
			}
			environment.sceneObjects.add(parent);
		}
		if (!parent.isDrawn())
			parent.render(g);
		if (deltaWidth != 0 && count % stepWidth == 0)
			parent.setWidth(startWidth + (int) (deltaWidth * progress / duration));
		if (deltaHeight != 0 && count % stepHeight == 0)
			parent.setHeight(startHeight + (int) (deltaHeight * progress / duration));
		return 1;
	}

	/** Appends the targets in the order the constructor reads them back. */
	public String toString() {
		StringBuffer holder = new StringBuffer(super.toString());
		holder.append(",");
		holder.append(targetWidth);
		holder.append(",");
		holder.append(targetHeight);
		return holder.toString();
	}

	public void setTargetWidth(int value) {
		targetWidth = value;
	}

	public void setTargetHeight(int value) {
		targetHeight = value;
	}
}
