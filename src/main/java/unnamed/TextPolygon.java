/*
 * A polygon shape that carries a TextElement2 only when its shape id is 72. Text editing is
 * forwarded to that box, and alpha, lock, flush and clone are also passed on to it. Width and
 * height changes re-lay the text inside the shape, and resize rolls the geometry back when the
 * text no longer fits. paint centres the box over the shape, and toString and the script
 * constructor write and read the shape id and escaped text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

public class TextPolygon extends PolygonShape
    implements TextInput
{

    /**
     * Lays the text out in 90% of the width and 90% of textHeight, which is 70% of the height. For
     * example, width 200 and height 100 give a 180 by 63 area. Without a box it returns true.
     */
    public boolean fitTextBox()
    {
        if(textBox != null)
        {
            computeTextHeight();
            return textBox.layoutText(width - width * 10 / 100, textHeight - textHeight * 10 / 100, true);
        } else
        {
            return true;
        }
    }

    public void addAlpha(int i)
    {
        super.addAlpha(i);
        if(textBox != null)
            textBox.addAlpha(i);
    }

    public void setAlpha(int i)
    {
        super.setAlpha(i);
        if(textBox != null)
            textBox.setAlpha(i);
    }

    public void setHeight(int i)
    {
        super.setHeight(i);
        fitTextBox();
    }

    public void setWidth(int i)
    {
        super.setWidth(i);
        fitTextBox();
    }

    /**
     * The geometry is saved first so it can be restored. The method returns false when the
     * superclass refuses the resize or when the text does not fit at the new size.
     */
    public boolean resize(int i, int j)
    {
        savedWidth = width;
        savedHeight = height;
        savedX = baseWidth;
        savedY = baseHeight;
        savedOffsetX = scaleDeltaX;
        savedOffsetY = scaleDeltaY;
        int oldX = posX;
        int oldY = posY;
        if(super.resize(i, j))
        {
            // the text no longer fits: restore the previous geometry
            if(!fitTextBox())
            {
                width = savedWidth;
                height = savedHeight;
                posX = oldX;
                posY = oldY;
                baseWidth = savedX;
                baseHeight = savedY;
                scaleDeltaX = savedOffsetX;
                scaleDeltaY = savedOffsetY;
                // Lays the text out again at the restored size, since the failed attempt laid it
                // out at the rejected one.
                fitTextBox();
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }

    public TextPolygon(int i, Color color)
    {
        super(GameAssets.getIconShape(i), color);
        textBox = null;
        // shapeId must be set before initTextBox, which creates a box only for id 72.
        shapeId = i;
        initTextBox();
        rebuildShape();
    }

    /**
     * Parses the tokens after the superclass fields: the shape id, then optional escaped text. The
     * source polygon is taken again from the icon for that id, which matches toString leaving the
     * points out.
     */
    public TextPolygon(String s)
    {
        super(s);
        textBox = null;
        shapeId = Integer.parseInt(tokenizer.nextToken());
        initTextBox();
        if(tokenizer.hasMoreTokens() && textBox != null)
            textBox.setText(SceneDecoder.unescape(tokenizer.nextToken()));
        state.item.sourcePolygon = GameAssets.getIconShape(shapeId);
        int i = state.item.sourcePolygon.getBounds().width;
        int j = state.item.sourcePolygon.getBounds().height;
        // filled mirrors each x within the icon's bounds and outlined mirrors each y. For example,
        // with width 40, x 10 becomes 30. Each point is then added to the display polygon offset
        // by posX and posY.
        for(int k = 0; k < state.item.sourcePolygon.npoints; k++)
        {
            if(filled)
                state.item.sourcePolygon.xpoints[k] = i - state.item.sourcePolygon.xpoints[k];
            if(outlined)
                state.item.sourcePolygon.ypoints[k] = j - state.item.sourcePolygon.ypoints[k];
            state.item.displayPolygon.addPoint(state.item.sourcePolygon.xpoints[k] + posX, state.item.sourcePolygon.ypoints[k] + posY);
        }

        rebuildShape();
    }

    private void computeTextHeight()
    {
        textHeight = (int)(height * 0.7);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        TextPolygon copy = (TextPolygon)super.clone();
        if(textBox != null)
            copy.textBox = (TextElement2)textBox.clone();
        return copy;
    }

    private void initTextBox()
    {
        if(shapeId == 72)
        {
            // Ids are forced on while the box is constructed, then the previous setting is
            // restored.
            boolean flag = SceneObject.idsEnabled;
            SceneObject.setIdsEnabled(true);
            textBox = new TextElement2(true);
            SceneObject.setIdsEnabled(flag);
            textBox.setWidth(354);
            textBox.setColor(Color.black);
            fitTextBox();
        }
    }

    public Rectangle paint(Graphics2D graphics2d)
    {
        Rectangle rectangle = super.paint(graphics2d);
        if(textBox != null)
        {
            centerTextHorizontally();
            centerTextVertically();
            textBox.setPosX(posX + textX);
            textBox.setPosY(posY + textY);
            textBox.paint(graphics2d);
        }
        return rectangle;
    }

    public void centerTextHorizontally()
    {
        // The text is centred and clamped at 0. For example, width 200 and content width 150 give
        // 25.
        textX = (width - textBox.getContentWidth()) / 2;
        if(textX < 0)
            textX = 0;
    }

    /**
     * textHeight is set only by fitTextBox. When isFirstSet is true, the text is shifted down by
     * the remaining 30%; for example, height 100 and textHeight 70 add 30.
     */
    public void centerTextVertically()
    {
        textY = (textHeight - textBox.getContentHeight()) / 2;
        if(textY < 0)
            textY = 0;
        if(isFirstSet())
            textY += height - textHeight;
    }

    public String getType()
    {
        return "VPOLYGON";
    }

    /**
     * super.toString runs with an empty source polygon, which is then restored. The trailing comma
     * is written even when there is no box.
     */
    public String toString()
    {
        Polygon polygon = state.item.sourcePolygon;
        state.item.sourcePolygon = new Polygon();
        StringBuffer stringbuffer = new StringBuffer(super.toString());
        stringbuffer.append(",");
        stringbuffer.append(shapeId);
        stringbuffer.append(",");
        if(textBox != null)
            stringbuffer.append(ScriptExporter.escape(textBox.getText()));
        state.item.sourcePolygon = polygon;
        return stringbuffer.toString();
    }

    /**
     * These edit methods require a text box, which exists only for shape id 72. getText alone
     * returns "" when there is none.
     */
    public void typeChar(char c)
    {
        textBox.typeChar(c);
    }

    public void appendText(String s)
    {
        textBox.appendText(s);
    }

    public void deleteForward()
    {
        textBox.deleteForward();
    }

    public void backspace()
    {
        textBox.backspace();
    }

    public String getText()
    {
        return textBox == null ? "" : textBox.getText();
    }

    public void setText(String s)
    {
        textBox.setText(s);
    }

    /**
     * The two values differ only in bit 0x20, which is set just for shape id 72.
     */
    public int getTypeFlags()
    {
        if(shapeId == 72)
            return 0x6ff;
        else
            return 0x6df;
    }

    public int getShapeId()
    {
        return shapeId;
    }

    public void setShapeId(int i)
    {
        shapeId = i;
    }

    public void lock()
    {
        super.lock();
        if(textBox != null)
            textBox.lock();
    }

    public void flush()
    {
        super.flush();
        if(textBox != null)
            textBox.flush();
    }

    public TextElement2 getTextBox()
    {
        return textBox;
    }

    public void setTextBox(TextElement2 box)
    {
        textBox = box;
    }

    public String getTypeName()
    {
        return (new StringBuffer(String.valueOf(GameAssets.getIconName(shapeId)))).append(id).toString();
    }

    public int textX;
    public int textY;
    /**
     * Geometry snapshot taken by resize so it can roll back; savedX and savedY hold baseWidth and
     * baseHeight.
     */
    public int savedWidth;
    public int savedHeight;
    public int savedX;
    public int savedY;
    public int savedOffsetX;
    public int savedOffsetY;
    private int shapeId;
    private TextElement2 textBox;
    private int textHeight;
}
