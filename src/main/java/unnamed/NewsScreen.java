/*
 * Shows one news page inside a scrolling, clipped viewport under a centered title. bind fetches a
 * comma-separated list of news ids; loadNews picks an id from the history stack or that list,
 * reads its XML into PageData, and buildPage turns its images, text and links into a WidgetGroup.
 * Keys move focus through the sorted links, scroll by changing step, follow a link (pushing the
 * current id on history), or switch to button mode, where next/prev buttons change newsIndex.
 * Repaints go through ScreenManager renderToCache, captureBounds and flush, and paint redraws
 * either the whole viewport or just the old and new focused links.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;
import java.util.StringTokenizer;

import valvalia.networking.DataAccessController;

public class NewsScreen extends FormPanel  implements KeyHandler{

public Image image = null;

	public TextBlock title2;

    public SpriteImage imageItem = null;
    public TextElement textItem = null;
    public WidgetGroup page = null;

	public boolean visible3;

	public boolean needsRefresh;

	/**
	 * Vertical scroll offset added to each child's y; the up and down keys keep it between -(page
	 * height - viewHeight) and 0.
	 */
	private int step = 0;

	private int viewWidth = 400;
	private int viewHeight = 300;

	private int scrollStep = 20;

	private String newsId;
	private PageData newsData;
	/**
	 * HotspotItems of the current page; focusIndex indexes this list and -1 means no link is
	 * focused yet.
	 */
	private ArrayList linkItems = new ArrayList();
	private HotspotItem lastFocused;//the selected link that was selected the previous time
	private HotspotItem focusedLink; //the link that is currently selected
	private int focusIndex = -1;
	/**
	 * Set when the newly focused link needed no scrolling, so paint redraws only the two affected
	 * links instead of the whole viewport.
	 */
	private boolean focusHidden = false;
	private Color backgroundColor;

	/**
	 * viewY of 45 leaves a band above the viewport for the title, which is drawn at posY + 5.
	 */
	private int viewX = 0, viewY = 45;

	/**
	 * The first getRenderBounds after a reset reports the area from the top edge, title included,
	 * down to the viewport bottom.
	 */
	private boolean firstLayout = true;

	private ArrayList loadedImages = new ArrayList();

	private ImageButton nextButton, prevButton;

	/**
	 * While set, left/right move between the next and prev buttons and Enter changes the news item
	 * instead of following a link.
	 */
	private boolean buttonMode = false;

	private ArrayList newsIds = new ArrayList();

	private int newsIndex = 0;

	private static int footerHeight = 30;

	/**
	 * Passed to ImageButton as its image index and compared with getImageIndex on Enter to tell
	 * which button was pressed.
	 */
	private static int directionNext = 0;

	private static int directionPrev = 1;

	/**
	 * True when newsId was already set by following a link, so loadNews keeps that id instead of
	 * choosing one.
	 */
	private boolean fromHistory = false;

	/**
	 * Ids of pages left by following links; loadNews pops one whenever fromHistory is false, which
	 * is how going back works.
	 */
	private Stack history = new Stack();

	private ImageButton selectedButton;


	/**
	 * The viewport takes the height left after viewY, the footer and a 10 pixel margin: a height
	 * of 400 gives 400 - 45 - 30 - 10 = 315.
	 */
	public NewsScreen(String layoutTag) {
			super(layoutTag);
			title2 = new TextBlock(this.title, ParseTables.smallWhite);
			focusedLink = lastFocused = null;
			viewWidth = width;
			viewHeight = height - viewY - footerHeight - 10;
			initButtons();
	}

	private void initButtons(){
		// Both buttons sit 5 pixels below the viewport, in the footer band, with prev at the left
		// and next 200 pixels to the right.
		nextButton = new ImageButton(posX + 200, posY + viewHeight + viewY + 5, "N", directionNext, 101);

		prevButton = new ImageButton(posX + 10, posY + viewHeight + viewY + 5, "P", directionPrev, 101);
	}
	
	private void addWidget(Widget2 btn){
		HighlightBox.highlight(btn);
	}

	// Loads the news id list and shows the first news page.
	public void bind(Object entity) {
		// The list must be fetched before loadNews, which reads newsIds.get(newsIndex), and
		// setupButtons must follow both because linkButtons reads the list size and history.
		newsIndex = 0;
		fromHistory = false;
		fetchNewsList();
		loadNews();
		setupButtons();
		ScreenManager.getInstance().captureBounds(this);
		ScreenManager.getInstance().flush();
		updateButtonVisibility();
	}

	/**
	 * Drops the page and its images, clears focus, scroll and button mode, restores the full
	 * bounds and renders the emptied screen to the cache.
	 */
	public void clear() {
		releaseResources();
		reset();
		resetBounds();
		this.needsRefresh = true;
		ScreenManager.getInstance().renderToCache(this);
	}

	private void resetBounds() {
		bounds.setBounds(posX, posY, width, height);
		paintBounds = bounds;
	}


	private void reset() {
		firstLayout = true;
		focusIndex = -1;
		step = 0;
		buttonMode = false;
	}

	/**
	 * Each image that buildPage loaded is flushed before the list is emptied; the PageData arrays
	 * are set to null as well.
	 */
	private void releaseResources() {
		linkItems.clear();
		focusedLink = lastFocused = null;
		image = null;
		if (newsData != null) {
			newsData.link = null;
			newsData.image = null;
			newsData.content = null;
		}
		page = null;
		for (int i = 0; i < loadedImages.size(); i++) {
			((Image)loadedImages.get(i)).flush();
		}
		loadedImages.clear();
	}


	public void reset2() {
		// visible3 is written under the object's lock; the screen is then rendered and flushed
		// before the current image is released.
		synchronized (this) {
			this.visible3 = false;
		}
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().flush();
		releaseImage();
	}

	public void onShow() {
		System.out.println("Helllllllllloooooooooo");

		NotificationCenter.getInstance().addListener(this);
	}

	private void loadNews() {
		NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Loading News...Please wait");

		newsData = new PageData();
		try{
			// Priority for the id: a link already followed (fromHistory), then the top of history,
			// then newsIds at newsIndex.
			if(!fromHistory ){
				if(history.size() > 0){
					newsId = (String)history.pop();
				}else{
					newsId = (String)newsIds.get(newsIndex);
				}
			}
			System.err.println(newsId);
			XmlFieldLoader.load(new Document(new URL(new StringBuffer("http://www.newsportal.example/news/").append(newsId).toString()).openStream()), newsData);
			buildPage();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (WrappedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Left/right to navigate between links, Up/down to scroll");
	}

	private void setupButtons(){
		linkButtons();
		nextButton.setSelected(false);
		prevButton.setSelected(false);

		reattachWidget(nextButton);
		reattachWidget(prevButton);
	}

	/**
	 * prev is passed to addWidget on the first item with empty history, and next on the last item
	 * or whenever history is not empty.
	 */
	private void updateButtonVisibility(){
		if(newsIndex == 0 && history.size() == 0){
			addWidget(prevButton);
		}

		if(newsIndex == (newsIds.size() - 1) || history.size() >0){	
			addWidget(nextButton);
		}
	}

	/**
	 * Picks the button selected on entering button mode and wires left/right: with history or on
	 * the last id only prev, on the first id only next, in the middle the two link to each other.
	 * The history check comes first, so it wins over the single-id case.
	 */
	private void linkButtons(){
		if(history.size() > 0){
			prevButton.setLeft(null);
			prevButton.setRight((LinkedWidget)null);
			selectedButton = prevButton;
		}else if(newsIds.size() == 1){
			selectedButton = null;
		}else if(newsIndex == (newsIds.size() - 1)){
			prevButton.setLeft(null);
			prevButton.setRight((LinkedWidget)null);
			selectedButton = prevButton;
		}else if(newsIndex == 0){
			nextButton.setRight((LinkedWidget)null);
			nextButton.setLeft(null);
			selectedButton = nextButton;
		}else{
			nextButton.setRight((LinkedWidget)prevButton);
			nextButton.setLeft((LinkedWidget)prevButton);
			prevButton.setLeft((LinkedWidget)nextButton);
			prevButton.setRight((LinkedWidget)nextButton);
			selectedButton = nextButton;
		}
	}

	private void buildPage() {
		FlowBox layout = new FlowBox(false);
		page = new WidgetGroup(layout);

		  // The first two characters of the color string are skipped and the rest read as hex, so
		  // "0xFF0000" gives red.
		  backgroundColor = new Color(Integer.parseInt(newsData.color.substring(2), 16));

		  LinkArea[] image = newsData.image;
		  if(image != null){
			  for (int i = 0; i < image.length; i++) {
				  String url = image[i].url;
				  try {
					  // this.image ends up holding the last image loaded; every image is also kept
					  // in loadedImages so releaseResources can flush it.
					  this.image = ImageLoader.getImage(new URL(url));
					  loadedImages.add(this.image);
					  imageItem = new SpriteImage(this.image, 0,0,image[i].width, image[i].height);
					  page.addChild(imageItem, image[i].x, image[i].y);
				  } catch (MalformedURLException e) {
					System.out.println("I am heree");
					  e.printStackTrace();
				}
			  }
		  }

		TextItem[] content = newsData.content;
		if(content != null){
			for (int i = 0; i < content.length; i++) {
				String text = content[i].text;
				BitmapFont font = toFontStyle(content[i].size, content[i].color);
				TextBlock block = new TextBlock(text, font);
				block.setMaxWidth(content[i].width);
				block.setMaxHeight(content[i].height);
				block.setLockLayout(false);
				block.setWrapped(true);
				textItem = new TextElement(block);
				page.addChild(textItem, content[i].x, content[i].y);
			}
		}

		LinkData[] link = newsData.link;
		if(link != null){
			for (int i = 0; i < link.length; i++) {
				String text = link[i].text;
				String url = link[i].url;
				System.out.println(new StringBuffer("URL ").append(link[i].url).toString());
				HotspotItem item = new HotspotItem(text, link[i].width, link[i].height, url, link[i].x, link[i].y);
				linkItems.add(item);
				page.addChild(item.getRenderer(), link[i].x, link[i].y);
			}
		}

		// The order set by HotspotItem's compareTo is the order in which right and left step
		// through the links.
		Collections.sort(linkItems);
	}

	/**
	 * Maps a size and color pair to a font; "medium" maps to the small fonts, and any pair not
	 * listed, such as small black, falls back to bigGray.
	 */
	private BitmapFont toFontStyle(String size, String color) {
		if(size.equals("small")){
				if(color.equals("white")){
					return ParseTables.smallWhite75;
				}else if(color.equals( "yellow")){
					return ParseTables.smallYellow75;
				}
		}else if(size.equals("medium")){
				if(color.equals("white")){
					return ParseTables.smallWhite;
				}else if(color.equals( "black")){
					return ParseTables.smallBlack;
				}else if(color.equals("gray")){
					return ParseTables.smallGray;
				}
		}else if(size.equals("large")){
				if(color.equals("white")){
					return ParseTables.bigWhite;
				}else if(color.equals( "yellow")){
					return ParseTables.bigYellow;
				}else if(color.equals("gray")){
					return ParseTables.bigGray;
				}else if(color.equals( "black")){
					return ParseTables.bigBlack;
				}
		}
		return ParseTables.bigGray;
	}

	/**
	 * Does nothing when the registry is synchronous; otherwise the whole screen is re-rendered to
	 * the cache only for a full repaint, then bounds are captured and flushed.
	 */
	public void updateFocus() {
		if(!registry.isSynchronous()){
			if(!focusHidden){
				ScreenManager.getInstance().renderToCache(this);
				this.needsRefresh = false;
			}
			ScreenManager.getInstance().captureBounds(this);
			ScreenManager.getInstance().flush();
		}
	}

	public void onHide() {
		NotificationCenter.getInstance().removeListener(this);
	}

	/**
	 * Returns null after a focus-only repaint, because the links register their own bounds with
	 * the ScreenManager.
	 */
	public Rectangle paint(Graphics2D g){
		if(focusHidden){
			paintFocused(g);
			return null;
		}else{
			return paintContent(g);
		}
	}

	/**
	 * Clips to the viewport, fills it with the page color and draws the page shifted up by step,
	 * then removes the clip before centering the title: width 400 and title width 100 give x =
	 * posX + 150.
	 */
	private Rectangle paintContent(Graphics2D g){
		Color c = g.getColor();
		Rectangle area = new Rectangle(posX + viewX, posY + viewY, viewWidth, viewHeight);
		g.setClip(area.x, area.y, area.width, area.height);
		//apply the background color
		g.setColor(backgroundColor);
		g.fillRect(area.x, area.y, area.width, area.height);
		g.setColor(c);
		if (page != null) {
			page.drawClipped(g, posX + viewX, posY + step + viewY);
		}
		g.setClip(null);

		//Draw the news title
		title2.render(g, posX + ((width - title2.getWidth()) / 2), posY + 5);

		return getRenderBounds(g);
	}

	/**
	 * Returns the union of the new and previous bounds so the area the last paint covered is
	 * repainted as well, then stores the new bounds as paintBounds.
	 */
	public Rectangle getRenderBounds(Graphics2D g) {

		if(firstLayout){
			bounds.setBounds(posX, posY, width, viewY + viewHeight);
			firstLayout = false;
		}else{
			bounds.setBounds(posX + viewX, posY + viewY, viewWidth, viewHeight);
		}
		Rectangle union = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);

		return union;
	}

	private void releaseImage() {
		if (image != null) {
			image.flush();
			image = null;
		}
	}

	public int[] getKeyCodes() {
		return new int[] {
				KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_UP, KeyCodes.KEY_DOWN,
				403, 76, 404, 73, KeyCodes.KEY_ENTER
		};
	}

	/**
	 * Returns false for each key code it handles and true for any other code.
	 */
	public boolean handleKey(int keyCode, Object key) {
		System.out.println("Hiiiiiiiiiiiiiiiiiiiii");
		switch (keyCode) {
			case KeyCodes.KEY_RIGHT: {
				if(buttonMode){
					moveButtonSelection();
					return false;
				}
				if (linkItems.size() == 0) return false;
				int newFocusIndex;
				lastFocused = focusedLink;
				// Wraps around the list: with three links, index 2 moves to 0, and the first press
				// from -1 goes to 0.
				newFocusIndex = (focusIndex + 1) % linkItems.size();
				if (newFocusIndex != focusIndex) {
					//deselect the current focused
					if (focusIndex != -1) {
						focusedLink = (HotspotItem)linkItems.get(focusIndex);
						focusedLink.setSelected(false);
					}

					focusIndex = newFocusIndex;
					focusedLink = (HotspotItem)linkItems.get(focusIndex);
					focusedLink.setSelected(true);

					// true means step changed and the whole viewport must be repainted; false
					// means only the two links are redrawn.
					if(scrollToFocus()){
						focusHidden = false;
					}else{

						focusHidden = true;
					}

					updateFocus();
				}else if(linkItems.size() == 1){
					if(scrollToFocus()){
						focusHidden = false;
						updateFocus();
					}
				}

				return false;
			}

			case KeyCodes.KEY_LEFT: {
				if(buttonMode){
					moveButtonSelection();
					return false;
				}
				// Needs a focused link; from index 0 focus wraps to the last link.
				if (focusIndex == -1) return false;
				int newFocusIndex;
				int size = linkItems.size();
				lastFocused = focusedLink;
				if (focusIndex == 0) {
					focusIndex = 0;
					newFocusIndex = size - 1;
				} else newFocusIndex = focusIndex - 1;
				if (newFocusIndex != focusIndex) {
					focusedLink = (HotspotItem)linkItems.get(focusIndex);
					focusedLink.setSelected(false);

					focusIndex = newFocusIndex;
					focusedLink = (HotspotItem)linkItems.get(focusIndex);
					focusedLink.setSelected(true);

					if(scrollToFocus()){
						focusHidden = false;
					}else{
						focusHidden = true;
					}

					updateFocus();
				}
				return false;
			}

			case KeyCodes.KEY_UP: {
				if(buttonMode) return false;
				// Scrolls only if the page is taller than the viewport; step never goes above 0.
				if (page == null || page.getHeight() <= viewHeight) return false;
				step += scrollStep;
				if (step >= 0) {
					step = 0;
				}
				ScreenManager.getInstance().renderToCache(this);
				focusHidden = false;
				ScreenManager.getInstance().captureBounds(this);
				ScreenManager.getInstance().flush();
				return false;
			}

			case KeyCodes.KEY_DOWN: {
				if(buttonMode) return false;
				if (page == null || page.getHeight() <= viewHeight) return false;
				step -= scrollStep;
				System.out.println("Loggg " + (page.getHeight() - viewHeight));
				// Clamps at the page bottom: page 500 and viewport 315 allow 185, so step -180
				// minus 20 becomes -185.
				if (Math.abs(step) >= (page.getHeight() - viewHeight)) {
					step = -1 * (page.getHeight() - viewHeight);
				}
				ScreenManager.getInstance().renderToCache(this);
				focusHidden = false;
				ScreenManager.getInstance().captureBounds(this);
				ScreenManager.getInstance().flush();
				return false;
			}

			// In button mode, next increments newsIndex and prev decrements it only when history
			// is empty, because loadNews pops a non-empty history first. Otherwise the focused
			// link's URL becomes the new id and the current id is pushed on history; the
			// instanceof test also rejects null.
			case KeyCodes.KEY_ENTER:{
				if(buttonMode){
					
					fromHistory = false;

				    if(	selectedButton.getImageIndex() ==  directionNext){
				    	newsIndex++;
				    }else if(selectedButton.getImageIndex() == directionPrev && history.size() == 0){
				    	newsIndex--;
				    }
					refresh();
				}else{
					if(focusedLink instanceof HotspotItem){
						fromHistory = true;
						history.push(newsId);
						newsId =  focusedLink.getUrl();
						refresh();
					}
				}

				return false;
			}

			// Either code toggles button mode unless there is nothing to switch to: a single id
			// and empty history.
			case 73:
			case 404:{
				if(newsIds.size() == 1 && history.size() == 0){
					return false;
				}
				toggleButtonMode();
				return false;
			}

			// Stops listening for both codes, then dispatches one of them chosen by
			// AppConfig.autoSave.
			case 76:
			case 403: {
				NotificationCenter.getInstance().removeListenerForCode(404, this);
				NotificationCenter.getInstance().removeListenerForCode(73, this);
				if(AppConfig.autoSave){
					NotificationCenter.getInstance().dispatch(73, this);
				}else{
					NotificationCenter.getInstance().dispatch(404, this);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Same sequence as bind without fetching the list again; focusHidden is cleared so the next
	 * paint covers the whole viewport.
	 */
	public void refresh(){
		clear();
		focusHidden = false;
		loadNews();
		setupButtons();
		ScreenManager.getInstance().captureBounds(this);
		ScreenManager.getInstance().flush();
		updateButtonVisibility();
	}

	/**
	 * Follows the left link of the current button; at an end with no link the same button is
	 * selected again and nothing is flushed.
	 */
	private void moveButtonSelection(){
		ImageButton temp = selectedButton;
		if(selectedButton != null){
			selectedButton.setSelected(false);
			reattachWidget(selectedButton);
			selectedButton = (ImageButton)selectedButton.getLeft();
			if(selectedButton == null){
				selectedButton = temp;
				selectedButton.setSelected(true);
				return;
			}
			selectedButton.setSelected(true);
			reattachWidget(selectedButton);
			ScreenManager.getInstance().flush();
		}
	}


	/**
	 * Appends ids only when the response code is 140; the body, or "" after an IOException, is
	 * returned but bind ignores it.
	 */
	private String fetchNewsList(){
		try {
			ServerResponse response = DataAccessController.getInstance().listNews();
			if(response.code == 140){
				parseNewsIds(response.body);
			}else{
				System.out.println(new StringBuffer().append(response.code).append("  ").append(response.message).toString());

			}
			return response.body;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

	}

	private void parseNewsIds(String ids){
		// StringTokenizer drops empty tokens, so "a,,b" adds only "a" and "b".
		StringTokenizer tokens = new StringTokenizer(ids, ",");
		while(tokens.hasMoreTokens()){
			newsIds.add(tokens.nextToken());
		}
	}


	private void toggleButtonMode(){
		if(buttonMode){
			selectedButton.setSelected(false);
			buttonMode = false;
		}else{
			buttonMode = true;
			selectedButton.setSelected(true);
		}
		reattachWidget(selectedButton);
		ScreenManager.getInstance().flush();
	}

	/**
	 * Renders the button to the cache and captures its bounds; the caller decides when to flush.
	 */
	private void reattachWidget(ImageButton btn){
		ScreenManager.getInstance().renderToCache(btn);
		ScreenManager.getInstance().captureBounds(btn);
	}


	/**
	 * Fills each link's on-screen rectangle with the page color and redraws it at the scrolled
	 * offset: first the link that lost focus, then the one that gained it.
	 */
	private void paintFocused(Graphics2D g){
		Color origColor = null;
		Rectangle clipRect;

		Rectangle itemClip = new Rectangle(posX + viewX, posY + viewY, viewWidth, viewHeight);

		g.setClip(itemClip.x, itemClip.y, itemClip.width, itemClip.height);

			//repaint the previously focused link if it is in view
			if(isFullyVisible(lastFocused) || isInView(lastFocused)){
				int vh;
				// Cuts the height where the link crosses the viewport bottom: viewHeight 315, y +
				// step 300 and height 30 give vh 15.
				if( (viewHeight - (lastFocused.getY() + step)) < lastFocused.getRenderer().getHeight()){
					vh = viewHeight - (lastFocused.getY() + step);
				}else{
					vh = lastFocused.getRenderer().getHeight();
				}
				clipRect = new Rectangle(posX + viewX + lastFocused.getX(), posY + viewY + lastFocused.getY() + step, lastFocused.getRenderer().getWidth(), vh);
				lastFocused.paintBounds = clipRect;
				ScreenManager.getInstance().renderToCache(lastFocused);

				origColor = g.getColor();
				g.setColor(backgroundColor);

				g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
				g.setColor(origColor);

				lastFocused.setOffsetX(posX);
				lastFocused.setOffsetY(posY + step + viewY);

				ScreenManager.getInstance().captureBounds(lastFocused);
			}

			// The new link is drawn only when fully visible; a single flush after it sends both
			// updates.
			if(isFullyVisible(focusedLink)){
				clipRect = new Rectangle(posX + viewX + focusedLink.getX(), posY + focusedLink.getY() + viewY + step, focusedLink.getRenderer().getWidth(), focusedLink.getRenderer().getHeight());
				focusedLink.paintBounds = clipRect;
				ScreenManager.getInstance().renderToCache(focusedLink);

				origColor = g.getColor();
				g.setColor(backgroundColor);
				g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
				g.setColor(origColor);

				//offset the link against the scrolled page position
				focusedLink.setOffsetX(posX);
				focusedLink.setOffsetY(posY + step + viewY);

				ScreenManager.getInstance().captureBounds(focusedLink);
				ScreenManager.getInstance().flush();

			}


		//reset the clip
		g.setClip(null);
	}


	private boolean isInView(HotspotItem item){
		if(item == null){
			return false;
		}

		// Checks only the top edge, so a link cut off by the bottom of the viewport still counts
		// as in view.
		if(item.getY() + step >= 0  && item.getY() + step <= (viewHeight)){
			return true;
		}

		return false;
	}

	/**
	 * Returns false without scrolling if the link is fully visible. A link above the view is
	 * brought to the top (step = -y); one below is brought to the bottom: y 400, height 20 and
	 * viewHeight 315 give step -105, so the link spans 295 to 315.
	 */
	private boolean scrollToFocus(){
		if(isFullyVisible(focusedLink)){
			return false;
		}else{

			int bottomScroll = (-1 * focusedLink.getY());
			System.out.println(posY  +  "   " + step + "  " + bottomScroll + "  " + focusedLink.getY());

            if((focusedLink.getY() + step + viewY) <= viewY){
				step = bottomScroll;
			}else{
				step = bottomScroll + viewHeight - focusedLink.getRenderer().getHeight();
			}
			return true;
		}
	}

	/**
	 * The top edge must be at or below the view top and the whole link height must fit above viewHeight.
	 */
	private boolean isFullyVisible(HotspotItem item){
	// null, meaning no link was focused before, counts as not visible, so paintFocused skips
	// lastFocused on the first focus move.
	if(item == null){
		return false;
	}

		if(item.getY() + step >= 0 && item.getY() + step <= (viewHeight - item.getRenderer().getHeight())){
			return true;
		}

		return false;
	}
}
