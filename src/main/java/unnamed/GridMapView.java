/*
 * Lets the user drop a target widget into one cell of a grid painted over the screen. The cells
 * are 640 by 360, drawn as lines at x 640 and 1280 and y 360 and 720. forTarget re-aims the one
 * shared instance and resets its cell to 0,0. setActive(true) then centers the target in the first
 * cell, registers for keys and shows a hint. Arrow keys or mouse moves shift the target one or
 * more whole cells while column and row track it. Enter or a click releases the keys and, for a
 * SceneObject, hands the target to a MoveTool.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public final class GridMapView extends Widget2 implements KeyHandler {
    
    /**
     * The only inputs handleKey reacts to: four arrows, enter, mouse move and mouse click.
     */
    private int[] keyCodes;
    private ScreenManager display;
    private Widget2 target;
    /**
     * One grid cell is 640 by 360; the HALF values are the center of the first cell.
     */
    private static final int CELL_HEIGHT = 360;
    private static final int CELL_WIDTH = 640;
    private static final int HALF_WIDTH  = 320;
    private static final int HALF_HEIGHT = 180;
    private static final int GRID_COLUMNS = 2;
    private static final int GRID_ROWS = 2;
    /**
     * Cell the target sits in now; the arrow keys allow 0 to 2 on each axis.
     */
    private int column;
    private int row;
    private static GridMapView instance;

    static {
        GridMapView.instance = null;
    }

    private GridMapView() {
        this.keyCodes = new int[] { KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_MOVED, KeyCodes.MOUSE_CLICKED };
        this.display = ScreenManager.getInstance();
        this.target = null;
        this.column = 0;
        this.row = 0;
    }

    /**
     * Resets the cell index without moving the widget, so setActive must place it in cell 0,0
     * before any move.
     */
    private void setTarget(final Widget2 target) {
        this.target = target;
        this.column = 0;
        this.row = 0;
    }

    /**
     * Centers the target on 320,180 in the first cell; for TextElement2 the content width is used
     * instead of the widget width. Deactivating only dispatches event 820.
     */
    public void setActive(final boolean b) {
        if (b) {
            int width = this.target.getWidth();
            final int height = this.target.getHeight();
            if (this.target instanceof TextElement2) {
                width = ((TextElement2)this.target).getContent().getWidth();
            }
            this.target.setPosX(320 - width / 2);
            this.target.setPosY(180 - height / 2);
            NotificationCenter.getInstance().addListener(this);
            this.display.captureBounds(this.target);
            this.display.captureBounds(this);
            NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Choose an area to drop your object into");
        }
        else {
            NotificationCenter.getInstance().dispatch(820, null);
        }
    }

    public static GridMapView forTarget(final Widget2 target) {
        if (GridMapView.instance == null) {
            GridMapView.instance = new GridMapView();
        }
        GridMapView.instance.setTarget(target);
        return GridMapView.instance;
    }

    @Override
    public Rectangle paint(final Graphics2D graphics2D) {
        graphics2D.setColor(Color.white);
        graphics2D.drawLine(0, 360, 1920, 360);
        graphics2D.drawLine(640, 0, 640, 930);
        final int secondRowY = 720;
        final int secondColumnX = 1280;
        graphics2D.drawLine(0, secondRowY, 1920, secondRowY);
        graphics2D.drawLine(secondColumnX, 0, secondColumnX, 930);
        this.bounds.setBounds(0, 0, 1920, 1080);
        return this.bounds;
    }

    @Override
    public int[] getKeyCodes() {
        return this.keyCodes;
    }

    @Override
    public boolean handleKey(final int keyCode, final Object data) {
        switch (keyCode) {
            // Commit: capture and render, flush, stop receiving keys. Only a SceneObject target is
            // passed to a MoveTool with menu id 820.
            case KeyCodes.KEY_ENTER: 
            case KeyCodes.MOUSE_CLICKED: {
                this.display.captureBounds(this.target);
                this.display.renderToCache(this);
                this.display.flush();
                NotificationCenter.getInstance().removeListener(this);
                if (this.target instanceof SceneObject) {
                    final BaseTool tool = new MoveTool();
                    tool.setMenuId(820);
                    tool.setTarget((SceneObject)this.target);
                    tool.onActivate(0, 0);
                    break;
                }
                break;
            }
            // Each arrow moves the target by exactly one cell and updates the index with it, so
            // the position and column/row stay in step.
            case KeyCodes.KEY_LEFT: {
                if (this.column > 0) {
                    this.target.translate2(-640, 0);
                    --this.column;
                    this.refresh();
                    break;
                }
                break;
            }
            case KeyCodes.KEY_UP: {
                if (this.row > 0) {
                    this.target.translate2(0, -360);
                    --this.row;
                    this.refresh();
                    break;
                }
                break;
            }
            case KeyCodes.KEY_RIGHT: {
                if (this.column < 2) {
                    this.target.translate2(640, 0);
                    ++this.column;
                    this.refresh();
                    break;
                }
                break;
            }
            case KeyCodes.KEY_DOWN: {
                if (this.row < 2) {
                    this.target.translate2(0, 360);
                    ++this.row;
                    this.refresh();
                    break;
                }
                break;
            }
            case KeyCodes.MOUSE_MOVED: {
                this.moveToPoint(((MouseEvent)data).getPoint());
                break;
            }
        }
        // Every key is reported as handled, even when a move is refused at the grid edge.
        return true;
    }

    private void refresh() {
        this.display.renderToCache(this.target);
        this.display.captureBounds(this.target);
        this.display.captureBounds(this);
    }

    /**
     * Finds the cell under the point and shifts the target by the difference. Example: from cell
     * 0,0, point 700,400 gives column 1, row 1, so the shift is 640,360. Points inside the 1920 by
     * 1080 area give 0 to 2 on each axis.
     */
    private void moveToPoint(final Point point) {
        final int column = point.x / 640;
        final int row = point.y / 360;
        boolean moved = false;
        if (this.column != column || this.row != row) {
            this.target.translate2(640 * (column - this.column), 360 * (row - this.row));
            this.column = column;
            this.row = row;
            moved = true;
        }
        if (moved) {
            this.refresh();
        }
    }
}
