/*
 * Edits the text of a TextInput with multi-tap digit keys. Each digit (codes 49 to 57) picks a
 * letter group. paint advances the highlighted character when the same digit repeats, and a
 * different digit or code 600 types the highlighted character into the target. Every digit press
 * schedules a 600 through Notifier. Enter or an unconsumed click finishes editing, 403 and 76
 * delete a character, and 405 and 74 open the on-screen keyboard with the current text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class MultiTapTextInput extends Widget2
    implements ColorPickerHost, KeyHandler
{

    public MultiTapTextInput()
    {
        wordPicker = OnScreenKeyboard.getInstance();
        focusManager = ScreenManager.getInstance();
        menu = null;
        originalText = null;
        initKeyMap();
        lastKey = -1;
        charIndex = -1;
        eventBus = NotificationCenter.getInstance();
    }

    private void initKeyMap()
    {
        // Row k belongs to code 49 + k. For example, code 50 gives keyIndex 1 and the group
        // "abc2", while code 49 gives the punctuation row that ends in '1'.
        keyMap = new char[9][];
        keyMap[0] = " .-?!'@;/()1{}".toCharArray();
        keyMap[1] = "abc2".toCharArray();
        keyMap[2] = "def3".toCharArray();
        keyMap[3] = "ghi4".toCharArray();
        keyMap[4] = "jkl5".toCharArray();
        keyMap[5] = "mno6".toCharArray();
        keyMap[6] = "pqrs7".toCharArray();
        keyMap[7] = "tuv8".toCharArray();
        keyMap[8] = "wxyz9".toCharArray();
    }

    /**
     * The digit codes 49 to 57 are not in this list; confirmColor removes a listener for that
     * range separately.
     */
    public int[] getKeyCodes()
    {
        return (new int[] {
            KeyCodes.KEY_ENTER, 600, 403, 76, 405, 74, KeyCodes.MOUSE_CLICKED
        });
    }

    public boolean handleKey(int i, Object obj)
    {
        if(i >= 49 && i <= 57)
        {
            keyIndex = i - 49;
            // lastKey and charIndex hold the group and character left by the last paint. For
            // example, pressing 2 twice highlights 'b', and pressing 3 next types 'b' before
            // "def3" is shown.
            if(lastKey != -1 && keyIndex != lastKey)
            {
                editTarget.typeChar(keyMap[lastKey][charIndex]);
                focusManager.captureObject((SceneObject)editTarget);
            }
            focusManager.renderToCache(this);
            currentChars = keyMap[keyIndex];
            focusManager.captureBounds(this);
            focusManager.flush();
            Notifier.schedule(10, 600, null);
            return true;
        }
        switch(i)
        {
        default:
            break;

        case KeyCodes.MOUSE_CLICKED: 
            if(((MouseEvent)obj).isConsumed())
                return true;
            // an unconsumed click finishes editing like key 10

        case KeyCodes.KEY_ENTER:
            finishEditing();
            break;

        // The highlighted character is committed and both indexes return to -1, so the next digit
        // starts a fresh cycle and commits nothing.
        case 600:
            editTarget.typeChar(keyMap[lastKey][charIndex]);
            focusManager.captureObject((SceneObject)editTarget);
            charIndex = -1;
            lastKey = -1;
            focusManager.renderToCache(this);
            focusManager.flush();
            break;

        case 76: // 'L'
        case 403: 
            focusManager.renderToCache((Widget2)editTarget);
            editTarget.backspace();
            focusManager.captureObject((SceneObject)editTarget);
            focusManager.flush();
            break;

        case 74: // 'J'
        case 405: 
            runSpellCheck();
            break;
        }
        return true;
    }

    /**
     * Opens the on-screen keyboard with the target's text. Text polygons and text items are sized
     * by their box's or item's style and size, and a plain TextElement2 uses beginInput. The text
     * is replaced only when the keyboard returns true, and 1500 is dispatched in every case.
     */
    private void runSpellCheck()
    {
        if(editTarget instanceof TextPolygon)
        {
            TextElement2 textBox = ((TextPolygon)editTarget).getTextBox();
            if(wordPicker.beginInputField(editTarget.getText(), false, true, -1, -1, textBox.getStyle(), textBox.getMaxWidth(), textBox.getMaxHeight()))
                editTarget.setText(wordPicker.getStoredText());
        } else
        if(editTarget instanceof TextItem2)
        {
            TextItem2 textItem = (TextItem2)editTarget;
            if(wordPicker.beginInputField(editTarget.getText(), false, true, -1, -1, textItem.getStyle(), textItem.getWidth(), textItem.getHeight()))
                editTarget.setText(wordPicker.getStoredText());
        } else
        if((editTarget instanceof TextElement2) && wordPicker.beginInput(editTarget.getText(), false, true, -1, -1))
            editTarget.setText(wordPicker.getStoredText());
        eventBus.dispatch(1500, editTarget);
    }

    /**
     * Each call either starts a new group at index 0 or advances within the current group and
     * wraps. For example, in "pqrs7" index 4 goes back to 0. A repaint without a key press
     * therefore also advances the selection. The characters are drawn 14 px apart from (x, y),
     * with the selected one in green.
     */
    public Rectangle paint(Graphics2D graphics2d)
    {
        if(keyIndex != lastKey)
        {
            charIndex = 0;
            lastKey = keyIndex;
        } else
        {
            charIndex = (charIndex + 1) % currentChars.length;
        }
        graphics2d.setFont(new Font(AppConfig.defaultFontName, 0, 20));
        graphics2d.setColor(Color.red);
        for(int i = 0; i < currentChars.length; i++)
            if(i == charIndex)
            {
                graphics2d.setColor(Color.green);
                graphics2d.drawChars(currentChars, i, 1, x + i * 14, y);
                graphics2d.setColor(Color.red);
            } else
            {
                graphics2d.drawChars(currentChars, i, 1, x + i * 14, y);
            }

        Rectangle rectangle = bounds.union(getPaintBounds());
        paintBounds.setBounds(bounds);
        return rectangle;
    }

    public void onActivate(int x, int y)
    {
        this.x = x;
        this.y = y;
        runSpellCheck();
        finishEditing();
    }

    /**
     * setTarget must have run first, because the saved originalText is compared here. The target
     * is made visible only when its text has changed.
     */
    public void confirmColor()
    {
        eventBus.removeListenerForRange(49, 57, this);
        eventBus.removeListener(this);
        if(!originalText.equals(editTarget.getText()))
            ((SceneObject)editTarget).setVisible2(true);
    }

    public String getTitle()
    {
        return "Text";
    }

    public void setTarget(SceneObject target)
    {
        editTarget = (TextInput)target;
        originalText = editTarget.getText();
    }

    public void setListener(ItemCarousel menuList)
    {
        menu = menuList;
    }

    public int getLayer()
    {
        return 32;
    }

    private void finishEditing()
    {
        confirmColor();
        BaseTool.ensureMenu(menu);
        menu.open();
    }

    private char keyMap[][];
    private char currentChars[];
    private int x;
    private int y;
    private int lastKey;
    private int charIndex;
    private int keyIndex;
    private OnScreenKeyboard wordPicker;
    private ScreenManager focusManager;
    public ItemCarousel menu;
    private String originalText;
    public NotificationCenter eventBus;
    public TextInput editTarget;
}
