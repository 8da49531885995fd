/*
 * Static factory that assembles UI sprites from ImageAssets pieces by nesting FlowBox strips,
 * WidgetGroup children, scaled drawables and text elements. Five getters build their sprite once,
 * cache it in a public static field and return the same object from then on; every create method
 * builds a fresh object on each call. Numeric type, style and layer codes pick a variant, and any
 * unlisted code returns null. Dialog panels compute centered child offsets from the panel, icon
 * and text sizes.
 */
package unnamed;

public class UiFactory

{
	/**
	 * Lazy caches filled on first use by the matching getter. They are public, so setting one to
	 * null makes the next getter call rebuild it.
	 */
	public static SpriteImage timelineHeader = null;
	public static SpriteImage pageControls = null;
	public static SpriteImage tabBar = null;
	public static SpriteImage columnHeader = null;
	public static SpriteImage footerBar = null;
	
	public static WidgetGroup createPlainPanel()
	{
		// Each call returns a new group: sprite84 offset (5,15) on sprite82. createTitlePanel
		// differs only in its child sprite and offset.
		return new WidgetGroup(ImageAssets.sprite82).addChild(ImageAssets.sprite84, 5, 15);
	}
	
	public static SpriteImage getPageControls()
	{
		if(pageControls == null)
			pageControls = new FlowBox(false).add(ImageAssets.sprite91, 6).asSprite();
		return pageControls;
	}
	
	public static SpriteImage getTimelineHeader()
	{
		if(timelineHeader == null)
			timelineHeader = new FlowBox(false).add(ImageAssets.sprite90, 1).add(ImageAssets.sprite91, 1250).add(ImageAssets.sprite92, 1);
		
		return timelineHeader;
	}
	
	public static WidgetGroup createTitlePanel()
	{
		return new WidgetGroup(ImageAssets.sprite82).addChild(ImageAssets.sprite83, 15, 15);
	}
		
	public static WidgetGroup createOffIcon()
	{
		// The off and on icons share the sprite1 base and offset (12,15) and differ only in the
		// child sprite.
		return new WidgetGroup(ImageAssets.sprite1).addChild(ImageAssets.sprite3, 12, 15);
	}
	public static WidgetGroup createOnIcon()
	{
		return new WidgetGroup(ImageAssets.sprite1).addChild(ImageAssets.sprite2, 12, 15);
	}
	
	public static SpriteImage getTabBar()
	{
		// Tab bar, footer bar, search bar and column header all follow one pattern: an end piece
		// with argument 1, a middle piece with 37, and another end piece with 1.
		if(tabBar == null)
			tabBar = new FlowBox(false).add(ImageAssets.sprite126, 1).add(ImageAssets.sprite125, 37).add(ImageAssets.sprite127, 1).asSprite();
		return tabBar;
	}
	
	public static SpriteImage getColumnHeader()
	{
		if(columnHeader == null)
			columnHeader = new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite122, 1).add(ImageAssets.sprite121, 37).add(ImageAssets.sprite123, 1)).
			addChild(new TextElement("Username", ParseTables.smallWhite), 318, 30).
			addChild(new TextElement("Rating", ParseTables.smallWhite), 535, 30).
			addChild(new TextElement("Popularity", ParseTables.smallWhite), 700, 30).
			addChild(new TextElement("Views", ParseTables.smallWhite), 920, 30).
			addChild(new TextElement("Date", ParseTables.smallWhite), 1100, 30);
		return columnHeader;
	}
	
	public static SpriteImage createTitleLabel(String title)
	{
		// The background is sprite153 scaled to 80% in both axes. Title and subtitle labels differ
		// only in text style.
		return new WidgetGroup(new ScaledDrawable(ImageAssets.sprite153, 0.8f, 0.8f)).addCentered(new TextElement(title, ParseTables.smallWhite75), 20);
	}
	
	public static SpriteImage createSubtitleLabel(String subtitle)
	{
		return new WidgetGroup(new ScaledDrawable(ImageAssets.sprite153, 0.8f, 0.8f)).addCentered(new TextElement(subtitle, ParseTables.smallYellow75), 20);
	}
	
	public static SpriteImage createSearchBar()
	{
		return new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite119, 1).add(ImageAssets.sprite154, 37).add(ImageAssets.sprite120, 1));
	}
	
	public static SpriteImage getFooterBar()
	{
		if(footerBar == null)
			footerBar = new FlowBox(false).add(ImageAssets.sprite97, 1).add(ImageAssets.sprite96, 37).add(ImageAssets.sprite98, 1).asSprite();
		return footerBar;
	}
	
	public static SpriteImage getToolIcon(int type)
	{
		switch(type)
		{
		// Types 100 and 106 to 108 return the shared ImageAssets sprite itself, the same object on
		// every call; types 101 to 103 and 130 build a new group each time. Types 104 and 105 are
		// handled by getMenuIcon, not here.
		case 100: return ImageAssets.sprite2;		
		case 101: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite44, 12, 12);
		case 102: return new WidgetGroup(ImageAssets.sprite46).addChild(ImageAssets.sprite47, 12, 12);
		case 103: return new WidgetGroup(ImageAssets.sprite52).addChild(ImageAssets.sprite53, 12, 12);
		case 106: return ImageAssets.sprite76;
		case 107: return ImageAssets.sprite74;
		case 108: return ImageAssets.sprite78;
		case 130: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite44, 12, 12).addCentered(ImageAssets.sprite55, 30);
		}
		return null;
	}
	
	public static SpriteImage getHoverToolIcon(int type)
	{
		switch(type)
		{
		// Each hover variant matches getToolIcon case by case but swaps in a different child or
		// base sprite.
		case 100: return ImageAssets.sprite3;		
		case 101: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite45, 12, 12);
		case 102: return new WidgetGroup(ImageAssets.sprite46).addChild(ImageAssets.sprite48, 12, 12);
		case 103: return new WidgetGroup(ImageAssets.sprite52).addChild(ImageAssets.sprite54, 12, 12);
		case 106: return ImageAssets.sprite77;
		case 107: return ImageAssets.sprite75;
		case 108: return ImageAssets.sprite79;
		case 130: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite45, 12, 12).addCentered(ImageAssets.sprite95, 30);
		}
		return null;
	}

	public static SpriteImage getCornerIcon(int type) {
		switch(type) {
		// The corner and corner-hover icons for type 130 differ only in the sprite44/sprite45
		// child; both center sprite94 with argument 30.
		case 130: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite44, 12, 12).addCentered(ImageAssets.sprite94, 30);
		}
		return null;
	}

	public static SpriteImage getCornerHoverIcon(int type) {
		switch(type) {
		case 130: return new WidgetGroup(ImageAssets.sprite43).addChild(ImageAssets.sprite45, 12, 12).addCentered(ImageAssets.sprite94, 30);
		}
		return null;
	}
	
	public static SpriteImage getMenuIcon(int type)
	{
		switch(type) {
		// Types 104 and 150 use the same three pieces and differ only in the middle argument, 18
		// against 4.
		case 104: return new FlowBox(false).add(ImageAssets.sprite49, 1).add(ImageAssets.sprite50, 18).add(ImageAssets.sprite51, 1);
		case 105: return ImageAssets.sprite73;
		case 150: return new FlowBox(false).add(ImageAssets.sprite49, 1).add(ImageAssets.sprite50, 4).add(ImageAssets.sprite51, 1);
		case 305: return new FlowBox(false).add(ImageAssets.sprite37, 1).add(ImageAssets.sprite38, 20).add(ImageAssets.sprite39, 1);
		}
		return null;
	}
	
	public static SpriteImage createEventIcon(ColorPickerHost host)
	{	
		// The ten layer values 1 through 512 (powers of two) all give the same result: the off
		// icon with the host title at (30,20). Any other layer, including 0 or a sum of layers
		// such as 3, returns null.
		switch(host.getLayer())
		{
		case 1:   return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 2:   return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 4:   return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 8:   return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 16:  return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 32:  return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 64:  return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 128: return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 256: return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 512: return createOffIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		}
		return null;
	}
	
	public static SpriteImage createEventIconHover(ColorPickerHost host)
	{
		switch(host.getLayer())
		{
		// Same layer rule as createEventIcon, built on the on icon instead.
		case 1:   return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 2:   return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 4:   return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 8:   return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 16:  return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 32:  return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 64:  return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 128: return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 256: return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		case 512: return createOnIcon().addChild(new TextElement(host.getTitle(), ParseTables.bigBlack), 30, 20);
		}
		return null;
	}
	
	public static SpriteImage createDialogPanel(String caption, int style) {
		float scale = 0.8f, textScale = 0.56f;
	    TextElement text = new TextElement(caption, ParseTables.bigBlack);
	    
	    switch(style) {
	    // The icon is scaled by 0.8 and centered: x = (panelWidth − (int)(iconWidth×0.8)) / 2,
	    // with y worked out the same way. Example: panel width 300 and icon width 100 give
	    // (300−80)/2 = 110. The caption, scaled by 0.56, is centered horizontally at y = panel
	    // height.
	    case 240: return new WidgetGroup(ImageAssets.sprite68).addScaled(ImageAssets.sprite69, (ImageAssets.sprite68.getWidth() - (int)(ImageAssets.sprite69.getWidth() * scale)) / 2, (ImageAssets.sprite68.getHeight() - (int)(ImageAssets.sprite69.getHeight() * scale)) / 2, scale).addScaled(text, (ImageAssets.sprite68.getWidth() - (int)(text.getWidth() * textScale)) / 2, ImageAssets.sprite68.getHeight(), textScale);
	    case 241: return new WidgetGroup(ImageAssets.sprite68).addScaled(ImageAssets.sprite70, (ImageAssets.sprite68.getWidth() - (int)(ImageAssets.sprite70.getWidth() * scale)) / 2, (ImageAssets.sprite68.getHeight() - (int)(ImageAssets.sprite70.getHeight() * scale)) / 2, scale).addScaled(text, (ImageAssets.sprite68.getWidth() - (int)(text.getWidth() * textScale)) / 2, ImageAssets.sprite68.getHeight(), textScale);
	    case 242: return new WidgetGroup(ImageAssets.sprite68).addScaled(ImageAssets.sprite71, (ImageAssets.sprite68.getWidth() - (int)(ImageAssets.sprite71.getWidth() * scale)) / 2, (ImageAssets.sprite68.getHeight() - (int)(ImageAssets.sprite71.getHeight() * scale)) / 2, scale).addScaled(text, (ImageAssets.sprite68.getWidth() - (int)(text.getWidth() * textScale)) / 2, ImageAssets.sprite68.getHeight(), textScale);
	    // Style 250 reuses the 240 icon and adds a "?" text scaled by 2 at (45,20). Any style
	    // other than 240 to 242 or 250 returns null.
	    case 250: return new WidgetGroup(ImageAssets.sprite68).addScaled(ImageAssets.sprite69, (ImageAssets.sprite68.getWidth() - (int)(ImageAssets.sprite69.getWidth() * scale)) / 2, (ImageAssets.sprite68.getHeight() - (int)(ImageAssets.sprite69.getHeight() * scale)) / 2, scale).addScaled(new TextElement("?", ParseTables.bigWhite), 45, 20, 2f).addScaled(text, (ImageAssets.sprite68.getWidth() - (int)(text.getWidth() * textScale)) / 2, ImageAssets.sprite68.getHeight(), textScale);
	    }
	    return  null;
	}
	
	public static SpriteImage createDialogPanelSmall(String caption, int style) {
		float scale = 0.7f;
	    // The caption passes through setTextAt(200, 32, "..") before placement.
	    TextElement text = new TextElement(caption, ParseTables.bigBlack).setTextAt(200, 32,  "..");
	    
	    switch(style) {
	    // The icon is centered unscaled, x = (panelWidth − iconWidth) / 2, and the caption is
	    // scaled by 0.7 and centered below the panel height.
	    case 240: return new WidgetGroup(ImageAssets.sprite72).addChild(ImageAssets.sprite69, (ImageAssets.sprite72.getWidth() - ImageAssets.sprite69.getWidth()) / 2, (ImageAssets.sprite72.getHeight() - ImageAssets.sprite69.getHeight()) / 2).addScaled(text, (ImageAssets.sprite72.getWidth() - (int)(text.getWidth() * scale)) / 2, ImageAssets.sprite72.getHeight(), scale);
	    case 241: return new WidgetGroup(ImageAssets.sprite72).addChild(ImageAssets.sprite70, (ImageAssets.sprite72.getWidth() - ImageAssets.sprite70.getWidth()) / 2, (ImageAssets.sprite72.getHeight() - ImageAssets.sprite70.getHeight()) / 2).addScaled(text, (ImageAssets.sprite72.getWidth() - (int)(text.getWidth() * scale)) / 2, ImageAssets.sprite72.getHeight(), scale);
	    case 242: return new WidgetGroup(ImageAssets.sprite72).addChild(ImageAssets.sprite71, (ImageAssets.sprite72.getWidth() - ImageAssets.sprite71.getWidth()) / 2, (ImageAssets.sprite72.getHeight() - ImageAssets.sprite71.getHeight()) / 2).addScaled(text, (ImageAssets.sprite72.getWidth() - (int)(text.getWidth() * scale)) / 2, ImageAssets.sprite72.getHeight(), scale);
	    // Style 250 places its "?" at (50,20) scaled by 3, larger than in createDialogPanel.
	    case 250: return new WidgetGroup(ImageAssets.sprite72).addChild(ImageAssets.sprite69, (ImageAssets.sprite72.getWidth() - ImageAssets.sprite69.getWidth()) / 2, (ImageAssets.sprite72.getHeight() - ImageAssets.sprite69.getHeight()) / 2).addScaled(new TextElement("?", ParseTables.bigWhite), 50, 20, 3f).addScaled(text, (ImageAssets.sprite72.getWidth() - (int)(text.getWidth() * scale)) / 2, ImageAssets.sprite72.getHeight(), scale);
	    }
	    return  null;
	}
}
