package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Widget that allows selection using a colored background.
 */
public class SelectionList extends ItemCarousel {

	/** multi-select flag */
	private boolean multiSelect = false;
	
	/** column widths */
	private int[] columnWidths;

	/** selected item */
	private ValueCell selectedItem2;

	/** editing mode */
	private boolean editing = false;

	/** selections */
	private ArrayList selections = new ArrayList();
	
	/** pass thru flag */
	private boolean passThrough = false;
	
	/** blocks the left and right keys while horizontal */
	private boolean lockHorizontal = false;
    public boolean showSelectionBackground;
	
	/**
	 * Suppress all events happening. 
	 */
	public boolean suppressEvents = false;

	/** painter marking selected items */
	private SpriteImage highlightPainter;

	/**
	 * Open the list with events suppressed.
	 */
	public void clearSilently() {
		if (size() == 0) {
			return;
		}
		
		suppressEvents = true;
		super.open();
		suppressEvents = false;
	}
	
	/**
	 * @param transitionIn Opening animation flag
	 */
	public void setSilently(boolean transitionIn) {
		if (size() == 0) {
			return;
		}
		
		suppressEvents = true;
		super.showList(transitionIn);
		suppressEvents = false;
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void prepare() {
		
		if (!suppressEvents) {
			super.prepare();
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void open() {
		
		//remove highlight painter
		for (int j = 0; j < selections.size(); ++j) {
			ValueCell item = (ValueCell)entries.get(((Integer)selections.get(j)).intValue());
			//remove last painter
			((WidgetGroup)item.getNormalImage()).removeChild(((WidgetGroup)item.getNormalImage()).getChildCount() - 1);
			((WidgetGroup)item.getSelectedImage()).removeChild(((WidgetGroup)item.getSelectedImage()).getChildCount() - 1);
			selectedItem2 = null;
		}
		selections.clear();
		super.open();

	}
	
	/**
	 * {@inheritDoc}
	 */
	public void deselectCurrent(boolean requestRepaint) {
		detach();
		if (entries.size() > 0) {
			getEntry(getSelectedIndex()).setSelected(false);
			if (requestRepaint) {
				repaintSelected();
			}
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void selectCurrent() {
		
		prepare();
		if (entries.size() > 0) {
			getEntry(getSelectedIndex()).setSelected(true);
			getEntry(getSelectedIndex()).notifyActivation();
			if (notifyChange) {
				eventDispatcher.dispatchToObject(this, 5, new Integer(selectedIndex));
			}
			repaintSelected();
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	public Rectangle paint(Graphics2D g) {
		
		//default behavior
		if (!multiSelect) {
			return super.paint(g);
		}
		
		cursorOffset = 0;
		drawX = posX;

		if (inactive && !horizontal) {
			drawX += 30;
		}
		
		effectiveVisibleCount = visibleCount;
		
		if (multiSelect) {
			
			//number of elements to actually draw
			int localCount;
			localCount = Math.min(entries.size(), effectiveVisibleCount);
			
			//carousel axis
			int carouselCenter = 0;
			int indice = 0;
			if (carousel) {
				indice = selectedIndex;
			} else {
				indice = (int)Math.ceil(localCount / 2.0f) - 1 + scrollOffset;
			}
			float alpha = 1.0f;
			float ai = .25f;
			
			drawX += 80;
			if (localCount > 2) {
				if (carousel) {
					alpha -= .25;
				}
				indice = previousIndex(entries, indice);
				carouselCenter = 1;
				drawX -= 160;
			}
			if (localCount > 4) {
				if (carousel) {
					alpha -= .25;
				}
				indice = previousIndex(entries, indice);
				carouselCenter = 2;
				drawX -= 160;
			}
			
			//draw from left to right
			for (int i = 0; i < localCount; ++i) {

				ValueCell item;
				item = (ValueCell)entries.get(indice);
				
				if (i == 0) {
					if (arrowsShown) {
						drawX -= 100;
						ImageAssets.sprite56.setPosX(drawX);
						//fix arrow position
						ImageAssets.sprite56.setPosY(posY + item.getItemHeight() / 2
								- ImageAssets.sprite56.getHeight() / 2);
						ImageAssets.sprite56.paint(g);
						cursorOffset += ImageAssets.sprite56.getWidth() + 60;
					}
				}
				
				cursorOffset += columnWidths[i];
				
				item.setPosX(drawX + cursorOffset);
				item.setPosY(posY);
				//make sure dimensions are correct
				if (i != carouselCenter && carousel) {
					item.setScale(0.85f);
					item.setPosY(item.getY() + 10);
				} else {
					item.setScale(1.0f);
				}
				cursorOffset += horizontalSpacing;
				
				if (carousel) {
					renderQueue.renderComposite(item, AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
				} else {
					Rectangle _r = item.paint(g);
					if (showSelectionBackground) {
						//draw the background
						g.setColor(HighlightBox.highlightColor);
						g.fillRect(_r.x + 1, _r.y, _r.width - 2, _r.height);
					}
				}
				
				
				cursorOffset += item.getWidth();
				height = item.getHeight() > height ? item.getHeight() : height;
				
				if (carousel) {
					if (alpha >= 1) {
						ai = -ai;
					}
					alpha += ai;
				}
				
				//increment indice
				indice = nextIndex(entries, indice);
				
			}
			
			if (arrowsShown) {
				cursorOffset += 80;
				ImageAssets.sprite81.setPosX(drawX + cursorOffset - ImageAssets.sprite81.getWidth());
				ImageAssets.sprite81.setPosY(ImageAssets.sprite56.getY());
				ImageAssets.sprite81.paint(g);
			}
			
	
		}
		
		bounds.x = drawX;
		bounds.y = posY;
		
		if (horizontal) {
			bounds.width = cursorOffset;
			bounds.height = height;
		} else {
			bounds.width = width;
			bounds.height = cursorOffset;
		}
		Rectangle r = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return r;
		
	}
	
	/**
	 * @return Mutli-select flag
	 */
	public boolean isMultiSelect() {
		return multiSelect;
	}
	
	/**
	 * @param multiSelect The flag to set
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}
	
	/**
	 * @return Column widths
	 */
	public int[] getColumnWidths() {
		return columnWidths;
	}
	
	/**
	 * @param columnWidths Column widths to set
	 */
	public void setColumnWidths(int[] columnWidths) {
		this.columnWidths = columnWidths;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean handleKey(int eventType, Object eventData) {

		// key codes: 37 left, 38 up, 39 right, 40 down
		if (isHorizontal()) {
			switch (eventType) {
			case KeyCodes.KEY_UP:
				eventDispatcher.dispatchToObject(this, 1, null);
				return false;
			case KeyCodes.KEY_DOWN:
				eventDispatcher.dispatchToObject(this, 2, null);
				return false;
			default:
				if (isEditing()) {
					super.handleKey(eventType, eventData);
					eventDispatcher.dispatchToObject(this, 7, new Integer(getSelectedIndex()));
					return false;
				}
				
				if (lockHorizontal) {
					switch (eventType) {
					case KeyCodes.KEY_RIGHT:
					case KeyCodes.KEY_LEFT:
						return false;
					}
				}
				break;
			}
		} else {
			if (passThrough) {
				return super.handleKey(eventType, eventData);
			}
			
			switch (eventType) {
			case KeyCodes.KEY_RIGHT:
				eventDispatcher.dispatchToObject(this, 4, null);
				return false;
			case KeyCodes.KEY_LEFT:
				eventDispatcher.dispatchToObject(this, 3, null);
				return false;
			default:
				break;
			}
		}
		return super.handleKey(eventType, eventData);
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSelection(int index, boolean notify) {
		
		if (size() == 0) {
			return;
		}
		if (!isMultiSelect()) {
			if (!notify) {
				getEntry(getSelectedIndex()).setSelected(false);
				if (index < scrollOffset) {
					scrollOffset = index;
					repaint();
				} else if (index > scrollOffset + visibleCount - 1) {
					scrollOffset = index - (visibleCount - 1);
					repaint();
				}
			}
			super.setSelection(index, notify);
		} else {
			if (index < 0) {
				return;
			}
			ImageButton v = (ValueCell)entries.get(selectedIndex);
			ImageButton nextV = (ValueCell)entries.get(index);
			//same item
			if (v.equals(nextV)) {
				return;
			}
			v.setSelected(false);
			nextV.setSelected(true);
			selectedIndex = index;
			if (!notify) {
				return;
			}
			renderQueue.restoreWidget(v);
			renderQueue.renderOverlay(v);
			renderQueue.restoreWidget(nextV);
			renderQueue.renderOverlay(nextV);
		}
		
	}
	
	/**
	 * @return Index of selected item
	 */
	public int indexOfSelected() {
		return entries.indexOf(selectedItem2);
	}

	/**
	 * @param selection The index to select
	 */
	public void selectIndex(int selection) {

		if (highlightPainter == null) {
			highlightPainter = new OffsetView(ImageAssets.sprite149, 180, 0);
		}
		
		//remove last painter
		if (selectedItem2 != null) {
			((WidgetGroup)selectedItem2.getNormalImage()).removeChild(((WidgetGroup)selectedItem2.getNormalImage()).getChildCount() - 1);
			((WidgetGroup)selectedItem2.getSelectedImage()).removeChild(((WidgetGroup)selectedItem2.getSelectedImage()).getChildCount() - 1);
		}
		selectedItem2 = (ValueCell)entries.get(selection);
		//add the new painter
		((WidgetGroup)selectedItem2.getNormalImage()).addChild(highlightPainter, 0, 0);
		((WidgetGroup)selectedItem2.getSelectedImage()).addChild(highlightPainter, 0, 0);
		
	}
	
	/**
	 * @return Editing flag
	 */
	public boolean isEditing() {
		return editing;
	}
	
	/**
	 * @param editing Editing mode flag
	 */
	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/**
	 * Return a value in the list.
	 * @param match The value to match
	 * @return Index of the item, or <code>0</code> if not found
	 */
	public int indexOfValue(Object match) {
		
		for (int i = 0; i < entries.size(); ++i) {
			if (((ValueCell)entries.get(i)).getValue().equals(match)) {
				return i;
			}
		}
		return 0;
	}
	

	/**
	 * Toggle the current item in the selections list.
	 */
	public void toggleSelection() {
		
		selectedItem2 = (ValueCell)entries.get(selectedIndex);
		if (highlightPainter == null) {
			highlightPainter = new OffsetView(ImageAssets.sprite149, selectedItem2.getWidth() - 50, 20);
		}
		
		//add to or remove from the selections list
		if (selections.contains(new Integer(selectedIndex))) {
			selections.remove(new Integer(selectedIndex));
			//remove last painter
			((WidgetGroup)selectedItem2.getNormalImage()).removeChild(((WidgetGroup)selectedItem2.getNormalImage()).getChildCount() - 1);
			((WidgetGroup)selectedItem2.getSelectedImage()).removeChild(((WidgetGroup)selectedItem2.getSelectedImage()).getChildCount() - 1);
			selectedItem2 = null;
		} else {
			selections.add(new Integer(selectedIndex));
			//add the new painter
			((WidgetGroup)selectedItem2.getNormalImage()).addChild(highlightPainter, 0, 0);
			((WidgetGroup)selectedItem2.getSelectedImage()).addChild(highlightPainter, 0, 0);
		}
		
		repaint();
		
	}
	
	/**
	 * @return List of selections
	 */
	public ArrayList getSelections() {
		return selections;
	}
	
	/**
	 * @param passThrough The new pass through state
	 */
	public void setPassThrough(boolean passThrough) {
		this.passThrough = passThrough;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void close() {

		//remove highlight painter
		for (int j = 0; j < selections.size(); ++j) {
			selectedItem2 = (ValueCell)entries.get(((Integer)selections.get(j)).intValue());
			//remove last painter
			((WidgetGroup)selectedItem2.getNormalImage()).removeChild(((WidgetGroup)selectedItem2.getNormalImage()).getChildCount() - 1);
			((WidgetGroup)selectedItem2.getSelectedImage()).removeChild(((WidgetGroup)selectedItem2.getSelectedImage()).getChildCount() - 1);
			selectedItem2 = null;
		}
		selections.clear();
		
		super.close();
		
	}
	
	/**
	 * Select the first item.
	 */
	public void selectFirst() {

		if (selectedIndex == 0) {
			selectedIndex = 1;
		}
		
		select(0);
		
	}

	/**
	 * @param lockHorizontal The new flag to set
	 */
	public void setLockHorizontal(boolean lockHorizontal) {
		this.lockHorizontal = lockHorizontal;
	}

	/**
	 * @return Whether to show a background when a row is selected.
	 */
	public boolean isShowSelectionBackground() {
        return showSelectionBackground;
    }
}
