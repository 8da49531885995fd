/*
 * Combines a base sprite with child sprites, each with its own offset and scale, into one
 * drawable. Every draw method draws the base first and then the children in the order they were
 * added, so later children appear on top. Offsets are multiplied by the draw scale, and each
 * child's scale is multiplied by it. updateSize grows the reported size to cover every child,
 * while bounds and position come from the base alone.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

public class WidgetGroup extends SpriteImage
{
	/**
	 * These four lists run in parallel, so index i in each describes the same child. Every add
	 * method appends to all four, and removeChild removes from all four.
	 */
	private ArrayList children = null;
	private ArrayList xOffsets = null;
	private ArrayList yOffsets = null;
	private ArrayList scales = null;
	private SpriteImage base = null;

	public WidgetGroup(SpriteImage baseImage)
	{
		super(baseImage);
		this.children = new ArrayList();
		this.xOffsets = new ArrayList();
		this.yOffsets = new ArrayList();
		this.scales = new ArrayList();
		this.base = baseImage;
	}

	private SpriteImage getChild(int i) {
		return (SpriteImage)this.children.get(i);
	}

	private int getXOffset(int i) {
		return ((Integer)this.xOffsets.get(i)).intValue();
	}

	private int getYOffset(int i) {
		return ((Integer)this.yOffsets.get(i)).intValue();
	}

	private float getScale(int i) {
		return ((Float)this.scales.get(i)).floatValue();
	}

	public WidgetGroup addChild(SpriteImage s, int xOffset, int yOffset)
	{
		this.children.add(s);
		this.xOffsets.add(new Integer(xOffset));
		this.yOffsets.add(new Integer(yOffset));
		this.scales.add(new Float(1.0F));

		updateSize();
		return this;
	}

	public WidgetGroup addCentered(SpriteImage s, int yOffset)
	{
		this.children.add(s);
		// A base 250 wide and a child 60 wide give an x offset of (250-60)/2 = 95; integer
		// division drops any remainder.
		this.xOffsets.add(new Integer((this.base.getWidth() - s.getWidth()) / 2));
		this.yOffsets.add(new Integer(yOffset));
		this.scales.add(new Float(1.0F));

		updateSize();
		return this;
	}

	public WidgetGroup addScaledCentered(SpriteImage s, int yOffset, float scale)
	{
		this.children.add(s);
		// The scaled width is used, so a child 100 wide at scale 0.5 on a base 250 wide gets
		// (250-50)/2 = 100.
		this.xOffsets.add(new Integer((this.base.getWidth() - (int)(scale * s.getWidth())) / 2));
		this.yOffsets.add(new Integer(yOffset));
		this.scales.add(new Float(scale));

		updateSize();
		return this;
	}

	public WidgetGroup addScaled(SpriteImage s, int xOffset, int yOffset, float scale)
	{
		this.children.add(s);
		this.xOffsets.add(new Integer(xOffset));
		this.yOffsets.add(new Integer(yOffset));
		this.scales.add(new Float(scale));

		updateSize();
		return this;
	}

	/**
	 * updateSize is not called here, so the size stays at the old extent until the next add.
	 */
	public void removeChild(int i)
	{
		this.children.remove(i);
		this.xOffsets.remove(i);
		this.yOffsets.remove(i);
		this.scales.remove(i);
	}

	public Rectangle drawScaled(Graphics2D g, int x, int y, float scale) {
		Rectangle baseBounds = this.base.drawScaled(g, x, y, scale);

		for (int i = 0; i < this.children.size(); i++) {
			// At scale 2, a child with offset 95 is drawn at x+190, scaled by 2 times its own
			// scale.
			getChild(i).drawScaled(g, x + (int)(getXOffset(i) * scale), y + (int)(getYOffset(i) * scale), scale * getScale(i));
		}

		return baseBounds;
	}

	public void drawScaledSize(Graphics2D g, int x, int y, int width, int height, float scale)
	{
		this.base.drawScaledSize(g, x, y, width, height, scale);
		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawScaledSize(g, x + (int)(getXOffset(i) * scale), y + (int)(getYOffset(i) * scale), width, height, scale * getScale(i));
	}

	public void drawRegionAligned(Graphics2D g, int x, int y, int width, int height, int offsetX, int offsetY, int panelWidth, int panelHeight, float scale, boolean flipH)
	{
		this.base.drawRegionAligned(g, x, y, width, height, offsetX, offsetY, panelWidth, panelHeight, scale, flipH);

		// Region draws keep x and y fixed and shift offsetX and offsetY by each child's scaled
		// offset instead.
		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawRegionAligned(g, x, y, width, height, offsetX + (int)(getXOffset(i) * scale), offsetY + (int)(getYOffset(i) * scale), panelWidth, panelHeight, scale * getScale(i), flipH);
	}

	public void drawRegionScaled(Graphics2D g, int x, int y, int width, int height, int offsetX, int offsetY, int panelWidth, int panelHeight, float scale)
	{
		this.base.drawRegionScaled(g, x, y, width, height, offsetX, offsetY, panelWidth, panelHeight, scale);

		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawRegionScaled(g, x, y, width, height, offsetX + (int)(getXOffset(i) * scale), offsetY + (int)(getYOffset(i) * scale), panelWidth, panelHeight, scale * getScale(i));
	}

	public void drawRegion(Graphics2D g, int x, int y, int width, int height, int offsetX, int offsetY, int panelWidth, int panelHeight)
	{
		this.base.drawRegion(g, x, y, width, height, offsetX, offsetY, panelWidth, panelHeight);

		// The base is drawn unscaled, while each child is drawn through drawRegionScaled at its
		// own scale with unscaled offsets.
		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawRegionScaled(g, x, y, width, height, offsetX + getXOffset(i), offsetY + getYOffset(i), panelWidth, panelHeight, getScale(i));
	}

	public void drawClipped(Graphics2D g, int x, int y)
	{
		this.base.drawClipped(g, x, y);

		for (int i = 0; i < this.children.size(); i++) {
			// Children are drawn with drawScaled, not with the clipped draw used for the base.
			getChild(i).drawScaled(g, x + getXOffset(i), y + getYOffset(i), getScale(i));
		}
	}

	public Rectangle drawScaledTo(Graphics2D g, int x, int y, int width, int height)
	{
		Rectangle baseBounds = this.base.drawScaledTo(g, x, y, width, height);

		// A base 250 wide drawn 500 wide gives scaleX 2.0. A child at offset 95 then starts at
		// x+190 with twice its width, truncated to whole pixels.
		float scaleX = (float)width / this.base.getWidth();
		float scaleY = (float)height / this.base.getHeight();

		for (int i = 0; i < this.children.size(); i++) {
			getChild(i).drawScaledSize(g, (int)(x + scaleX * getXOffset(i)), (int)(y + scaleY * getYOffset(i)), (int)(scaleX * getChild(i).getWidth()), (int)(scaleY * getChild(i).getHeight()), getScale(i));
		}

		return baseBounds;
	}

	public void drawCropped(Graphics2D g, int x, int y, int width, int height, int offsetX, int offsetY, int panelWidth, int panelHeight)
	{
		this.base.drawCropped(g, x, y, width, height, offsetX, offsetY, panelWidth, panelHeight);

		// The base is cropped, while the children are drawn through drawRegionScaled with unscaled
		// offsets.
		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawRegionScaled(g, x, y, width, height, offsetX + getXOffset(i), offsetY + getYOffset(i), panelWidth, panelHeight, getScale(i));
	}

	public void drawRegionFitted(Graphics2D g, int x, int y, int width, int height, int offsetX, int offsetY, int panelWidth, int panelHeight, float scale)
	{
		this.base.drawRegionFitted(g, x, y, width, height, offsetX, offsetY, panelWidth, panelHeight, scale);

		for (int i = 0; i < this.children.size(); i++)
			getChild(i).drawRegionFitted(g, x, y, width, height, offsetX + (int)(getXOffset(i) * scale), offsetY + (int)(getYOffset(i) * scale), panelWidth, panelHeight, scale * getScale(i));
	}

	/**
	 * Uses the base alone, so children that extend past the base are not included.
	 */
	public Rectangle getBounds2()
	{
		return this.base.getBounds2();
	}

	public int getX()
	{
		return this.base.getX();
	}

	public int getY()
	{
		return this.base.getY();
	}

	/**
	 * The size starts at the base's size and grows to each child's scaled extent plus its offset.
	 * On a 250-wide base, a child 300 wide at scale 0.5 and offset 10 reaches 160, so the width
	 * stays 250. The size never falls below the base's size.
	 */
	public void updateSize()
	{
		this.width = this.base.getWidth();
		this.height = this.base.getHeight();
		for (int i = 0; i < this.children.size(); i++) {
			int v = (int)(getChild(i).getWidth() * getScale(i)) + getXOffset(i);
			if (v > this.width) {
				this.width = v;
			}
			v = (int)(getChild(i).getHeight() * getScale(i)) + getYOffset(i);
			if (v > this.height)
				this.height = v;
		}
	}

	public int getChildCount() {
		return this.children.size();
	}
}
