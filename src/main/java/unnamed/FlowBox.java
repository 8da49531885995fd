package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Provides a simple container class that aligns back to back items either
 * horizontally or vertically. Each item can have several copies with a custom
 * spacing between them.
 */
public class FlowBox extends SpriteImage {
	/** The collection of items being managed. */
	private ArrayList items;
	/** The collection of counts, each indicating the repeat number. */
	private ArrayList counts;
	/** The collection of spacing values. */
	private ArrayList spacings;
	/** Determines if flow is vertical or horizontal. */
	private boolean vertical = true;
	/** The current y position being drawn at. */
	private int cursorY;
	/** The current x position being drawn at. */
	private int cursorX;
	/** Keeps track of the currently drawn item. */
	private SpriteImage currentItem = null;

	/**
	 * Initializes a new flow box for the given orientation.
	 */
	public FlowBox(boolean isVertical) {
		// The three lists are parallel: index i in each describes the same item, so every add must
		// append to all three or the lookups by index fall out of step.
		items = new ArrayList();
		counts = new ArrayList();
		spacings = new ArrayList();
		vertical = isVertical;
	}

	/**
	 * Adds a new item to the flow, the actual item will be displayed 'count'
	 * times with a spacing of 0.
	 */
	public FlowBox add(SpriteImage item, int count) {
		items.add(item);
		counts.add(new Integer(count));
		spacings.add(new Integer(0));
		return this;
	}

	/**
	 * Adds a new item to the flow box. The item will be displayed 'count' times
	 * and will be followed by the given spacing.
	 */
	public FlowBox add(SpriteImage item, int count, int spacing) {
		items.add(item);
		counts.add(new Integer(count));
		spacings.add(new Integer(spacing));
		return this;
	}

	/**
	 * Returns the given item, queries by index.
	 */
	public SpriteImage getItem(int index) {
		return (SpriteImage) items.get(index);
	}

	/**
	 * Returns the given items repeat count, queries by index.
	 */
	public int getCount(int index) {
		return ((Integer) counts.get(index)).intValue();
	}

	/**
	 * Returns the spacing of the item specified by index.
	 */
	public int getSpacing(int index) {
		return ((Integer) spacings.get(index)).intValue();
	}

	/**
	 * Draws this object at the given position.
	 */
	public void drawClipped(Graphics2D g, int x, int y) {
		// The cursors are fields shared by every draw and size method, so each call resets them to
		// the box origin before laying items out.
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				// Spacing is added after every copy, including the last copy of the last item, so
				// it only shifts where the next copy starts.
				currentItem.drawClipped(g, x + cursorX, y + cursorY);
				if (vertical) {
					cursorY += currentItem.getHeight() + getSpacing(i);
				} else {
					cursorX += currentItem.getWidth() + getSpacing(i);
				}
			}
		}
	}

	/**
	 * Draws the flow box as a stub, stopping once the given width is used up
	 * and narrowing the last drawn item to the remaining width.
	 */
	public void drawStub(Graphics2D g, int x, int y, int width) {
		cursorY = 0;
		cursorX = 0;
		// hold keeps the item's own width so it can be put back after a copy is drawn narrowed.
		int hold = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			hold = currentItem.getWidth();
			// Copies stop once the width budget reaches zero; later items then draw nothing,
			// though the outer loop still visits them.
			for (int ii = 0; ii < getCount(i) && width != 0; ii++) {
				// Each drawn copy uses up width in either orientation, but spacing never does.
				// Example: copies 10 wide, count 3, width 25: two full copies leave 5, and the
				// third is drawn 5 wide. A copy exactly as wide as what remains takes the
				// narrowing branch.
				if (currentItem.getWidth() < width) {
					currentItem.drawClipped(g, x + cursorX, y + cursorY);
					width -= currentItem.getWidth();
				} else {
					// The item is resized in place only for this draw and restored straight after,
					// so other callers still see its own width.
					currentItem.setWidth(width);
					width = 0;
					currentItem.drawClipped(g, x + cursorX, y + cursorY);
					currentItem.setWidth(hold);
				}
				if (vertical) {
					cursorY += currentItem.getHeight() + getSpacing(i);
				} else {
					cursorX += currentItem.getWidth() + getSpacing(i);
				}
			}
		}
	}

	/**
	 * Draws this image scaled to the given x, y, width and height.
	 */
	public Rectangle drawScaledTo(Graphics2D g, int x, int y, int width, int height) {
		cursorY = 0;
		cursorX = 0;
		Rectangle bounds = null;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				// The result is the union of every copy's drawn bounds, or null when no copy is
				// drawn, as with no items or all counts zero.
				if (bounds == null)
					bounds = currentItem.drawScaledTo(g, x + cursorX, y + cursorY, width,
							height);
				else {
					bounds = bounds.union(currentItem.drawScaledTo(g, x
							+ cursorX, y + cursorY, width, height));
				}
				// Offsets use unscaled item sizes; every copy gets the same width and height
				// arguments.
				if (vertical) {
					cursorY += currentItem.getHeight() + getSpacing(i);
				} else {
					cursorX += currentItem.getWidth() + getSpacing(i);
				}
			}
		}

		return bounds;
	}

	/**
	 * Draws this object scaled by the given factor.
	 */
	public Rectangle drawScaled(Graphics2D g, int x, int y, float factor) {
		cursorY = 0;
		cursorX = 0;
		Rectangle bounds = null;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				if (bounds == null)
					bounds = currentItem
							.drawScaled(g, x + cursorX, y + cursorY, factor);
				else {
					bounds = bounds.union(currentItem.drawScaled(g, x
							+ cursorX, y + cursorY, factor));
				}
				// The float product makes this compound assignment narrow back to int after
				// adding, so the fraction is cut from the running total. Example: factor 0.5,
				// height 15, no spacing: cursorY goes 0, 7, 14, 21. Spacing is scaled along with
				// the size.
				if (vertical) {
					cursorY += factor
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += factor
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}

		return bounds;
	}

	/**
	 * Draws this object using independent scale factors for x and y dimensions.
	 */
	public Rectangle drawStretched(Graphics2D g, int x, int y, float xfactor,
			float yfactor) {
		cursorY = 0;
		cursorX = 0;
		Rectangle bounds = null;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				if (bounds == null)
					bounds = currentItem.drawStretched(g, x + cursorX, y
							+ cursorY, xfactor, yfactor);
				else {
					bounds = bounds.union(currentItem.drawStretched(g, x
							+ cursorX, y + cursorY, xfactor, yfactor));
				}
				// Each axis uses its own factor, and only the flow axis advances.
				if (vertical) {
					cursorY += yfactor
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += xfactor
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}

		return bounds;
	}

	/**
	 * Draws each item with the given size and scale factor.
	 */
	public void drawScaledSize(Graphics2D g, int x, int y, int width,
			int height, float factor) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawScaledSize(g, x + cursorX, y + cursorY, width,
						height, factor);
				if (vertical) {
					cursorY += factor
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += factor
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}
	}

	/**
	 * Redraws a reference region of this image into a destination.
	 */
	public void drawRegion(Graphics2D g, int sx1, int sy1, int sx2, int sy2,
			int dx1, int dy1, int dx2, int dy2) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawRegion(g, sx1, sy1, sx2, sy2, dx1 + cursorX, dy1
						+ cursorY, dx2, dy2);

				if (vertical) {
					cursorY += currentItem.getHeight() + getSpacing(i);
				} else {
					cursorX += currentItem.getWidth() + getSpacing(i);
				}
			}
		}
	}

	/**
	 * Redraws a reference region of this image with a scale factor applied to
	 * the size.
	 */
	public void drawRegionScaled(Graphics2D g, int sx1, int sy1, int sx2,
			int sy2, int dx1, int dy1, int dx2, int dy2, float factor) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawRegionScaled(g, sx1, sy1, sx2, sy2, dx1
						+ cursorX, dy1 + cursorY, dx2, dy2, factor);
				if (vertical) {
					cursorY += factor
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += factor
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}
	}

	/**
	 * Redraws a reference region of this image with a scale factor applied to
	 * the size.
	 */
	public void drawRegionAligned(Graphics2D g, int sx1, int sy1, int sx2,
			int sy2, int dx1, int dy1, int dx2, int dy2, float scale,
			boolean align) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawRegionAligned(g, sx1, sy1, sx2, sy2, dx1
						+ cursorX, dy1 + cursorY, dx2, dy2, scale, align);
				if (vertical) {
					cursorY += scale
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += scale
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}
	}

	/**
	 * Redraws a reference region of this image with no scaling.
	 */
	public void drawCropped(Graphics2D g, int sx1, int sy1, int sx2, int sy2,
			int dx1, int dy1, int dx2, int dy2) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawCropped(g, sx1, sy1, sx2, sy2, dx1 + cursorX,
						dy1 + cursorY, dx2, dy2);
				if (vertical) {
					cursorY += currentItem.getHeight() + getSpacing(i);
				} else {
					cursorX += currentItem.getWidth() + getSpacing(i);
				}
			}
		}
	}

	/**
	 * Redraws a reference region of this image with a scale factor applied to
	 * the individual source frame position.
	 */
	public void drawRegionFitted(Graphics2D g, int sx1, int sy1, int sx2,
			int sy2, int dx1, int dy1, int dx2, int dy2, float factor) {
		cursorY = 0;
		cursorX = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			for (int ii = 0; ii < getCount(i); ii++) {
				currentItem.drawRegionFitted(g, sx1, sy1, sx2, sy2, dx1
						+ cursorX, dy1 + cursorY, dx2, dy2, factor);
				if (vertical) {
					cursorY += factor
							* (currentItem.getHeight() + getSpacing(i));
				} else {
					cursorX += factor
							* (currentItem.getWidth() + getSpacing(i));
				}
			}
		}
	}

	/**
	 * Returns the full height of this sprite image.
	 */
	public int getHeight() {
		// In vertical flow the height is the sum over every copy of height plus spacing, trailing
		// spacing included; otherwise it is the tallest item, whatever its count, even zero.
		// Example: one item 20 high, count 3, spacing 5 gives 75 vertically and 20 horizontally.
		// An empty box gives 0.
		int length = 0;
		// This local hides the spacings list field; getSpacing still reads the list.
		int spacings = 0;
		for (int i = 0; i < items.size(); i++) {
			// Size queries also overwrite the shared currentItem field.
			currentItem = getItem(i);
			spacings = getSpacing(i);
			if (vertical) {
				for (int ii = 0; ii < getCount(i); ii++) {
					length += currentItem.getHeight() + spacings;
				}
			} else {
				length = currentItem.getHeight() > length ? currentItem
						.getHeight() : length;
			}
		}
		return length;
	}

	/**
	 * Returns the full bounds of the full sprite image as a rectangle.
	 */
	public Rectangle getBounds2() {
		// With no items, x and y are -1 while width and height are 0.
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Returns the full width of this sprite image.
	 */
	public int getWidth() {
		// Mirror of getHeight with the axes swapped: horizontal flow sums width plus spacing per
		// copy, vertical flow takes the widest item.
		int length = 0;
		int spacings = 0;
		for (int i = 0; i < items.size(); i++) {
			currentItem = getItem(i);
			spacings = getSpacing(i);
			if (!vertical) {
				for (int ii = 0; ii < getCount(i); ii++) {
					length += currentItem.getWidth() + spacings;
				}
			} else {
				length = currentItem.getWidth() > length ? currentItem
						.getWidth() : length;
			}
		}
		return length;
	}

	/**
	 * Returns the x position of the first item, or -1 when empty.
	 */
	public int getX() {
		// Only the first item is consulted.
		if (items.size() > 0) {
			return getItem(0).getX();
		}
		return -1;
	}

	/**
	 * Returns the y position of the first item, or -1 when empty.
	 */
	public int getY() {
		if (items.size() > 0) {
			return getItem(0).getY();
		}
		return -1;
	}
}
