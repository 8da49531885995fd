package unnamed;

import java.awt.Graphics2D;

/**
 * Fades the parent's alpha towards targetAlpha between startTime and endTime.
 */
public class FadeEffect extends TimedItem {

	public int targetAlpha;

	public int alphaDelta;
	public int stepSize;
	public int startAlpha = 0;

	public FadeEffect() {
		super();
	}

	/**
	 * @param obj
	 * @param tStart
	 * @param tEnd
	 * @param targetAlpha
	 */
	public FadeEffect(SceneObject obj, long tStart, long tEnd, int targetAlpha) {
		super();
		parent = obj;
		startTime = tStart;
		endTime = tEnd;
		this.targetAlpha = targetAlpha;
	}

	/**
	 * @param obj
	 * @param ltr
	 */
	public FadeEffect(SceneObject obj, String ltr) {
		super(obj, ltr);
		
		try {
			// If the token is not a number, the stack trace is printed and targetAlpha takes the object's current alpha.
			targetAlpha = Integer.parseInt(tokenizer.nextToken());
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			targetAlpha = obj.getAlpha();
		}
	}

	@Override
	public String getKind() {
		return "OPAC";
	}

	@Override
	public int draw(long frameCount, long currentTimeMillis, Graphics2D g2) {	
		// Before the start time the parent is not touched. The return value is 2 before the start,
		// 1 while fading and 0 when done.
		if (currentTimeMillis < startTime) {
			return 2;
		}
		parent.setSelected2(true);
		
		if (currentTimeMillis > endTime) {
			if (!parent.isDrawn())
				parent.paint(g2);
			// After the end the exact target is set, because the interpolation below truncates.
			parent.setAlpha(targetAlpha);
			return 0;
		}

		long timePoint = currentTimeMillis - startTime;
		
		if (running) {
			finish();
			// The fade starts from the parent's alpha at this moment, not from a fixed value.
			startAlpha = parent.getAlpha();
			alphaDelta = targetAlpha - startAlpha;
			if (alphaDelta != 0) {
				stepSize = (int)Math.abs(duration / alphaDelta / FRAME_DURATION);
				if (stepSize < phase)
					stepSize = phase;
			}
			environment.sceneObjects.add(parent);
		}
		
		if (!parent.isDrawn())
			parent.paint(g2);

		// only update the alpha every stepSize frames
		if (alphaDelta != 0 && (frameCount % stepSize == 0)) {
			// Linear in elapsed time, computed in long: start 0, target 200, duration 1000 and 250
			// ms elapsed give 50.
			parent.setAlpha(startAlpha + (int)(alphaDelta * timePoint / duration));
		}

		return 1;
	}

	/**
	 * @param targetAlpha the targetAlpha to set
	 */
	public void setTargetAlpha(int targetAlpha) {
		this.targetAlpha = targetAlpha;
	}
	
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer(super.toString());
		sb.append(",");
		sb.append(targetAlpha);
		return sb.toString();
	}

}
