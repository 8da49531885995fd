package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Models a timeline operation that changes the RGB colour of its parent towards a target colour
 * between the start and end time, keeping its alpha (script tag COLORIZE). Written like
 * MoveStep.
 */
public class ColorizeAction extends TimedItem {
	/** The ending colour of the parent. */
	public Color targetColor = Color.black;
	/** The colour of the parent when the action starts. */
	public Color startColor = null;
	/** The frequency of colour updates, in frames. */
	public int step = 1;

	public ColorizeAction() {
	}

	/** Reads start and end time, then the target RGB value. */
	public ColorizeAction(SceneObject parent, String values) {
		super(parent, values);
		try {
			if (tokenizer.hasMoreElements())
				targetColor = new Color(Integer.parseInt(tokenizer.nextToken()));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	public String getKind() {
		return "COLORIZE";
	}

	/**
	 * Returns 2 before the start time, 1 while changing, and 0 once past the end time, where the
	 * parent gets exactly the target colour.
	 */
	public int draw(long count, long time, Graphics2D g) {
		if (time < startTime) {
			return 2;
		}
		parent.setSelected2(true);
		if (time > endTime) {
			if (!parent.isDrawn())
				parent.render(g);
			parent.setColor(targetColor);
			return 0;
		}
		long progress = time - startTime;
		if (running) {
			finish();
			startColor = parent.getColor();
			int delta = Math.max(Math.abs(targetColor.getRed() - startColor.getRed()),
					Math.max(Math.abs(targetColor.getGreen() - startColor.getGreen()),
							Math.abs(targetColor.getBlue() - startColor.getBlue())));
			if (delta != 0) {
				step = (int) Math.abs(duration / delta / TimedItem.FRAME_DURATION);
				if (step < phase)
					step = phase;
			}
			environment.sceneObjects.add(parent);
		}
		if (!parent.isDrawn())
			parent.render(g);
		if (count % step == 0) {
			parent.setColor(new Color(
					startColor.getRed() + (int) ((targetColor.getRed() - startColor.getRed()) * progress / duration),
					startColor.getGreen() + (int) ((targetColor.getGreen() - startColor.getGreen()) * progress / duration),
					startColor.getBlue() + (int) ((targetColor.getBlue() - startColor.getBlue()) * progress / duration)));
		}
		return 1;
	}

	/** Appends the target RGB value, as the constructor reads it back. */
	public String toString() {
		StringBuffer holder = new StringBuffer(super.toString());
		holder.append(",");
		holder.append(targetColor.getRGB() & 0xffffff);
		return holder.toString();
	}

	public void setTargetColor(Color color) {
		targetColor = color;
	}
}
