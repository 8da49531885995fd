/*
 * Base for drawable scene items. It holds position, size, a colour with a separate alpha, flags
 * and ids; it reads them from comma-separated text and writes them back, and it resizes or scales
 * in place while keeping the item centred. Ids come from shared static counters: when idsEnabled
 * is false, init assigns the next id at construction, which copy relies on, while setId records
 * explicit ids and moves the counter past them. getTypeFlags chooses, bit by bit, which of sixteen
 * shared tool instances getTools returns. Ordering and hashing use id alone.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.StringTokenizer;

public abstract class SceneObject extends Widget2 implements Cloneable, Comparable {
	/**
	 * Box for the saved id value. init gives each object a new one, but a clone made by clone
	 * shares the original's box until init replaces it.
	 */
	public class IdHolder {
		public int value;
		
		public IdHolder() {
			
		}
	}
	/**
	 * Box for an attribute value. init does not replace it, so a copy shares this box with its
	 * original, and setAttr on one is seen by the other.
	 */
	public class AttrHolder {
		public int value;
		
		public AttrHolder() {
			
		}
	}

	/**
	 * Read by init. copy turns it off while cloning so the clone takes a new automatic id.
	 */
	public static void setIdsEnabled(boolean idsEnabled) {
		SceneObject.idsEnabled = idsEnabled;
	}

	public SceneObject() {
		init();
	}

	/**
	 * Clears the scale base, so the next resize with equal deltas takes the current size as its
	 * new base.
	 */
	public void resetScale() {
		baseWidth = -1;
		baseHeight = -1;
		scaleDeltaX = 0;
		scaleDeltaY = 0;
	}

	public int compareTo(Object other) {
		// Orders objects by ascending id.
		return id - ((SceneObject) other).id;
	}

	public abstract String getType();

	public abstract String getTypeName();

	public abstract int getTypeFlags();

	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof SceneObject)) {
			return false;
		}

		// When the argument is an ObjectGroup, the group's own equals decides the result.
		if (obj instanceof ObjectGroup) {
			return obj.equals(this);
		}

		if (id != ((SceneObject) obj).id) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		return id;
	}

	public Object clone() throws CloneNotSupportedException {
		SceneObject cloned = (SceneObject) super.clone();
		// The clone gets its own Rectangle, so moving the clone does not move the original's
		// bounds.
		cloned.bounds = new Rectangle(cloned.bounds);
		cloned.setColorKeepAlpha(cloned.color);
		return cloned;
	}

	/**
	 * Copies position and size into bounds and draws the outline one pixel inside them, so a 10x10
	 * box at (0,0) is drawn 8x8 from (1,1). It returns the union with getPaintBounds(), taken
	 * before paintBounds is set to the current bounds.
	 */
	public Rectangle paintBounds(Graphics2D graphics2D) {
		bounds.x = posX;
		bounds.y = posY;
		bounds.width = width;
		bounds.height = height;
		graphics2D.setColor(color);
		graphics2D.drawRect(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2);
		Rectangle result = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return result;
	}

	/* attributes */
	public Color color;
	public boolean selected2;
	public boolean locked;
	/* description */
	public String displayName;
	public int alpha;
	public int flags;
	/**
	 * parse leaves this just past the six base fields, so subclass constructors read their own
	 * fields from it next.
	 */
	public StringTokenizer tokenizer;
	public int groupId;
	/* identification */
	public int id;
	/**
	 * Added into saved ids as idBase * 10000000; for example idBase 2 and counter 5 give 20000005.
	 * init also copies it into idOffset.
	 */
	public static int idBase;
	public int idOffset;
	public AttrHolder attr;
	public IdHolder idHolder;
	public String customId;

	public int baseWidth;
	public int baseHeight;
	public int scaleDeltaX;
	public int scaleDeltaY;

	public boolean visible2;

	/* current list of object specific tools */
	public ColorPickerHost[] extraTools;

	/* common tools */
	public static ColorPickerHost[] tools;
	/**
	 * Result buffer reused by getTools and cleared on each call. Because it and tools are static,
	 * every object shares the same tools, and they point at whichever object last called getTools.
	 */
	private static ArrayList toolList;
	private static PlaceholderTool dummyObject;
	/**
	 * Next id that init hands out while ids are disabled; setId moves it past any larger explicit
	 * id.
	 */
	private static int nextId;
	/**
	 * Counter behind the saved values that setId gives to non-negative ids.
	 */
	private static int nextSavedId;
	public static boolean idsEnabled;

	static {
		dummyObject = null;
		nextId = 0;
		nextSavedId = 0;

		tools = null;
		toolList = null;
		idsEnabled = true;
	}

	{
		color = Color.black;
		selected2 = false;
		locked = false;
		displayName = null;
		alpha = 255;
		customId = null;
		baseWidth = -1;
		baseHeight = -1;
		scaleDeltaX = 0;
		scaleDeltaY = 0;
		tokenizer = null;
		attr = new AttrHolder();
		idHolder = null;
		visible2 = true;
		extraTools = null;
	}

	public SceneObject(String desc) {
		init();
		parse(desc);
	}

	/**
	 * Reads up to six comma-separated fields in the order x, y, width, height, RGB colour and
	 * alpha; missing trailing fields keep their defaults. A bad number prints a trace and stops
	 * parsing, leaving the later fields unchanged. For example, "5,6,20,10,255" sets blue and
	 * leaves alpha at 255.
	 */
	public final void parse(String desc) {
		if (desc == null) {
			// A null description still gets a tokenizer with no tokens, so subclass constructors
			// can test hasMoreElements on it.
			tokenizer = new StringTokenizer("", ",");
			return;
		}
		tokenizer = new StringTokenizer(desc, ",");
		try {
			for (int i = 0; i < 6 && tokenizer.hasMoreElements(); i++) {
				switch (i) {
				case 0:
					posX = Integer.parseInt(tokenizer.nextToken());
					break;
				case 1:
					posY = Integer.parseInt(tokenizer.nextToken());
					break;
				case 2:
					width = Integer.parseInt(tokenizer.nextToken());
					break;
				case 3:
					height = Integer.parseInt(tokenizer.nextToken());
					break;
				case 4:
					color = new Color(Integer.parseInt(tokenizer.nextToken()));
					break;
				case 5:
					alpha = Integer.parseInt(tokenizer.nextToken());
					break;
				default:
					break;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Runs even after a parse error, so the colour always carries the current alpha.
		setColorKeepAlpha(color);
	}

	/**
	 * Writes type:id:x,y,width,height,rgb,alpha, with customId in place of the id when one is set.
	 * getRGB includes an alpha byte that new Color(int) in parse ignores, so alpha round-trips
	 * through the separate last field.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getType());
		buffer.append(":");
		if (customId != null) {
			buffer.append(customId);
		} else {
			buffer.append(id);
		}

		buffer.append(":");
		buffer.append(posX);
		buffer.append(",");
		buffer.append(posY);
		buffer.append(",");
		buffer.append(width);
		buffer.append(",");
		buffer.append(height);
		buffer.append(",");
		buffer.append(color.getRGB());
		buffer.append(",");
		buffer.append(alpha);

		return buffer.toString();
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
		setColorKeepAlpha(color);
	}

	/**
	 * Add delta to current alpha level.
	 */
	public void addAlpha(int delta) {
		// Alpha is clamped to 0..255 so setColorKeepAlpha always gets a valid level.
		alpha = Math.max(0, Math.min(255, alpha + delta));
		setColorKeepAlpha(color);
	}

	/**
	 * Keeps only the RGB of the argument and adds this object's alpha, so any alpha in the given
	 * colour is dropped.
	 */
	public void setColorKeepAlpha(Color color) {
		this.color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	/**
	 * Equal deltas scale the object from its base size, keeping the base aspect ratio, and shift
	 * it by half the change so it stays centred. Unequal deltas resize it directly and make the
	 * new size the base. When the result would be under one pixel, some shrink steps are retried
	 * one unit smaller. The method returns true in every case.
	 */
	public boolean resize(int deltaX, int deltaY) {
		if (getWidth() + deltaX >= 1 && getHeight() + deltaY >= 1) {
			if (deltaX == deltaY) {
				/**
				 * scale; not resize
				 */
				if (baseWidth == -1) {
					/* use current dimensions as base */
					baseWidth = width;
					baseHeight = height;
				}

				scaleDeltaX += deltaX;
				scaleDeltaY += deltaY;

				/* record current height and width */
				int currentWidth = width;
				int currentHeight = height;

				// The factor comes from the width alone, and height follows it. Example: base
				// 40x20 with scaleDeltaX 10 gives factor 1.25 and a size of 50x25; that is 10 and
				// 5 larger, so the object moves by (-5,-2).
				float factor = (float) (baseWidth + scaleDeltaX) / baseWidth;
				width = (int) (baseWidth * factor);
				height = (int) (baseHeight * factor);

				/* get the scaled units */
				int xUnits = currentWidth - width;
				int yUnits = currentHeight - height;

				/* translate object by scaled units */
				translate2(xUnits / 2, yUnits / 2);
			} else {
				/**
				 * resize; not scale:
				 * 
				 * 1. apply dimension changes
				 * 
				 * 2. change the 'baseWidth' and 'baseHeight' bounds to
				 * correspond to current changes
				 * 
				 * 3. reset the scaling deltas to zero
				 */

				width += deltaX;
				height += deltaY;

				// The resized dimensions become the base, so a later scale starts from here and
				// not from the old base.
				baseWidth = width;
				baseHeight = height;

				scaleDeltaX = 0;
				scaleDeltaY = 0;

				/* translate object by delta units */
				translate2(-(deltaX / 2), -(deltaY / 2));
			}
		} else if (deltaX < -1 && deltaY < -1) {
			// Example: width 3 with deltas (-4,-4) retries (-3,-3) and then (-2,-2), which leaves
			// width 1 if the height allows it.
			resize(deltaX + 1, deltaY + 1);
		} else if (deltaX < -1 && deltaY == 0) {
			resize(deltaX + 1, deltaY);
		} else if (deltaX == 0 && deltaY < -1) {
			resize(deltaX, deltaY + 1);
		}
		return true;
	}

	public void shiftColor(int rShift, int gShift, int bShift) {
		// Components are clamped to 0..255 so the Color constructor always gets valid values.
		color = new Color(Math.max(0, Math.min(255, color.getRed() + rShift)),
				Math.max(0, Math.min(255, color.getGreen() + gShift)),
				Math.max(0, Math.min(255, color.getBlue() + bShift)), alpha);
	}

	public ColorPickerHost[] getTools() {
		// Example: flags 5 (binary 101) returns tools[0] and tools[2], both aimed at this object;
		// bits above the sixteenth are ignored.
		int flags = getTypeFlags();

		if (tools == null) {
			toolList = new ArrayList();
			tools = new ColorPickerHost[16];
			tools[0] = new MoveTool();
			tools[1] = new ScaleTool();
			tools[2] = new ResizeTool();
			tools[3] = new ColorPicker();
			tools[4] = new OpacityTool();
			tools[5] = new MultiTapTextInput();
			tools[6] = new VisibilityToggle();
			tools[7] = new PathAnimationEditor();
			tools[8] = new AngleTool();
			tools[9] = new FlipTutorial();
			tools[10] = new ZOrderTool();
			tools[11] = new EffectPanel();
			tools[12] = new MuteAudioMenu();
			tools[13] = new SpeedControl();
			tools[14] = new AnimationStyleOption();
			tools[15] = new ColorPalette();
		}

		toolList.clear();

		/* each bit of the type flags enables one tool */
		for (int i = 0; i < tools.length; i++) {
			if ((0x1 & flags) != 0) {
				tools[i].setTarget(this);
				toolList.add(tools[i]);
			}
			flags >>= 1;
		}

		ColorPickerHost[] toolArray = new ColorPickerHost[toolList.size()];

		return (ColorPickerHost[]) toolList.toArray(toolArray);
	}

	public int getId() {
		return id;
	}

	/**
	 * Moves nextId past the given id, so setId(7) with nextId 3 leaves nextId 8. A non-negative id
	 * then gets a new saved value of nextSavedId + idBase*10000000, and a negative id is used as
	 * its own saved value. idHolder must already exist; init creates it.
	 */
	public void setId(int id) {
		this.id = id;

		if (this.id >= nextId) {
			nextId = this.id + 1;
		}

		System.out.println("Indexxxx " + this.id + "   " + nextId);

		if (this.id >= 0) {
			idHolder.value = nextSavedId + idBase * 10000000;
			nextSavedId++;
		} else {
			idHolder.value = this.id;
		}
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		setColorKeepAlpha(color);
	}

	public void setColorField(Color color) {
		this.color = color;
	}

	public void setRgb(int rVal, int gVal, int bVal) {
		color = new Color(rVal, gVal, bVal, alpha);
	}

	/**
	 * Draws eight white strokes that form L-shaped corner marks around a box 5 pixels outside
	 * bounds, each arm a quarter of the width or height. The returned area is one pixel larger so
	 * that the right and bottom strokes fall inside it.
	 */
	public Rectangle paintHighlight(Graphics2D graphics2D) {
		int hx = bounds.x - 5;
		int hy = bounds.y - 5;
		int hw = bounds.width + 10;
		int hh = bounds.height + 10;
		int cornerWidth = bounds.width / 4;
		int cornerHeight = bounds.height / 4;
		Rectangle paintBounds = new Rectangle(hx, hy, hw + 1, hh + 1);
		graphics2D.setColor(Color.white);
		graphics2D.drawLine(hx, hy, hx + cornerWidth, hy);
		graphics2D.drawLine(hx, hy, hx, hy + cornerHeight);
		graphics2D.drawLine(hx + hw, hy + hh, hx + hw - cornerWidth, hy + hh);
		graphics2D.drawLine(hx + hw, hy + hh, hx + hw, hy + hh - cornerHeight);
		graphics2D.drawLine(hx, hy + hh, hx + cornerWidth, hy + hh);
		graphics2D.drawLine(hx, hy + hh, hx, hy + hh - cornerHeight);
		graphics2D.drawLine(hx + hw, hy, hx + hw - cornerWidth, hy);
		graphics2D.drawLine(hx + hw, hy, hx + hw, hy + cornerHeight);

		return paintBounds;
	}

	/**
	 * Fills a badge at the top-left of bounds sized by the id's digit count: 8 wide for ids under
	 * 10 (negative ones included), 15 for 10 to 99, 22 otherwise. It then prints the id, clears
	 * drawn and widens paintBounds to include the badge. The inherited selected flag, not
	 * selected2, chooses magenta.
	 */
	public Rectangle paintIdBadge(Graphics2D graphics2D) {
		Rectangle badgeBounds = new Rectangle(bounds);

		drawn = false;

		if (selected) {
			graphics2D.setColor(Color.magenta);
		} else {
			graphics2D.setColor(Color.lightGray);
		}

		if (id < 10) {
			badgeBounds.width = 8;
			badgeBounds.height = 15;
			graphics2D.fillRect(bounds.x, bounds.y, badgeBounds.width, badgeBounds.height);
		} else if (id >= 10 && id < 100) {
			badgeBounds.width = 15;
			badgeBounds.height = 15;
			graphics2D.fillRect(bounds.x, bounds.y, badgeBounds.width, badgeBounds.height);
		} else {
			badgeBounds.width = 22;
			badgeBounds.height = 15;
			graphics2D.fillRect(bounds.x, bounds.y, badgeBounds.width, badgeBounds.height);
		}

		graphics2D.setColor(Color.black);
		graphics2D.setFont(new java.awt.Font(AppConfig.defaultFontName, Font.PLAIN, 12));
		graphics2D.drawString(String.valueOf(id), badgeBounds.x + 1, badgeBounds.y + 12);
		paintBounds = getPaintBounds().union(badgeBounds);

		return badgeBounds;
	}

	public boolean isVisible2() {
		return visible2;
	}

	public void setVisible2(boolean visible) {
		visible2 = visible;
	}

	public boolean isDrawn() {
		return drawn;
	}

	public void setDrawn(boolean drawn) {
		this.drawn = drawn;
	}

	public int getIdValue() {
		return idHolder.value;
	}

	public void setIdValue(int val) {
		idHolder.value = val;
	}

	public void incrementIdValue() {
		idHolder.value++;
	}

	public void decrementIdValue() {
		idHolder.value--;
	}

	/* initializations */
	private void init() {
		// Gives this object its own id box and records the current idBase. Only when idsEnabled is
		// false does it also take the next automatic id; otherwise id keeps its value until setId
		// is called.
		idHolder = new IdHolder();
		idOffset = idBase;

		if (!idsEnabled) {
			/* retrieve the value for this particular object */
			id = nextId;
			// Example: nextId 4 and idBase 3 give id 4 and saved value 30000004, and nextId
			// becomes 5.
			idHolder.value = id + idBase * 10000000;
			nextId++;
		}
	}

	public boolean isSelectable() {
		return false;
	}

	/**
	 * Turns ids off so that init gives the clone the next automatic id and a new id box.
	 * idsEnabled is true afterwards even if it was false before, and the result is null if cloning
	 * is not supported.
	 */
	public SceneObject copy() {
		setIdsEnabled(false);
		SceneObject clone = null;

		try {
			clone = (SceneObject) clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		if (clone != null) {
			clone.init();
		}

		setIdsEnabled(true);
		return clone;
	}

	/**
	 * Restarts automatic and saved numbering from zero; objects that already exist keep their ids.
	 */
	public static void resetIdCounters() {
		nextId = 0;
		nextSavedId = 0;
	}

	public static PlaceholderTool getDummy() {
		// Created on the first call with id -1 and then reused.
		if (dummyObject == null) {
			dummyObject = new PlaceholderTool("dummy");
			dummyObject.setId(-1);
		}

		return dummyObject;
	}

	public int getAttr() {
		return attr.value;
	}

	public void setAttr(int attr) {
		this.attr.value = attr;
	}

	public static int getIdBase() {
		return idBase;
	}

	public static void setIdBase(int idBase) {
		SceneObject.idBase = idBase;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public void clearCustomId() {
		customId = null;
	}

	public void onAdd() {

	}

	public void onRemove() {

	}

	public int getLayer() {
		return -1;
	}

	public String getDisplayName() {
		// Uses getTypeName while no display name has been set.
		if (displayName == null) {
			return getTypeName();
		}

		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void lock() {
		locked = true;
	}

	public void flush() {

	}

	public static boolean isIdsEnabled() {
		return idsEnabled;
	}

	public boolean isSelected2() {
		return selected2;
	}

	public void setSelected2(boolean selected) {
		selected2 = selected;
	}
}
