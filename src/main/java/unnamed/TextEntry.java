/*
 * Text widget, sized to a menu icon, whose text is entered through the shared OnScreenKeyboard.
 * Event 5 commits by opening the keyboard with the current text, the editor's password flag, the
 * editable flag and the key code, and an accepted entry is copied back into both the text field
 * and the editor.
 */
package unnamed;

public class TextEntry
    extends Widget
{

    private static final long serialVersionUID = 0L;

    public TextEditor textField;
    public int keyCode;
    public boolean editable;
    public OnScreenKeyboard validator;
    public String text;

    public TextEntry()
    {
        textField = new TextEditor();
        // Stays -1 until setKeyCode runs; it is forwarded to beginInput on commit.
        keyCode = -1;
        editable = false;
        validator = OnScreenKeyboard.getInstance();
        text = "";

        currentSprite = UiFactory.getMenuIcon(150);
        setSize(currentSprite.getWidth(), currentSprite.getHeight());

        // Registered for event 5 only; any other event returns false.
        this.registerKeys(new EventListener()
            {
                @Override
                public boolean isActive()
                {
                    return false;
                }

                //key events
                @Override
                public boolean onAction(Widget sender, int event, Object v)
                {
                    if (event == 5)
                    {
                        commitText();
                        return true;
                    }

                    return false;
                }

            }, new int[] {
                5
            });

    }

    public int getKeyCode()
    {
        return keyCode;
    }

    public void setKeyCode(int i)
    {
        keyCode = i;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean n)
    {
        editable = n;
    }

    /**
     * Reports the editor's password flag, which setTextValid sets.
     */
    public boolean isTextValid()
    {
        return textField.isPassword();
    }

    public void setTextValid(boolean n)
    {
        textField.setPassword(n);
    }

    /**
     * The stored text replaces the current text only when beginInput returns true.
     */
    public boolean commitText()
    {
        if (validator.beginInput(getText(), textField.isPassword(), editable, keyCode, -1))
        {
            setText(validator.getStoredText());
            return true;
        }

        return true;
    }

    public String getText()
    {
        return text;
    }

    /**
     * Keeps the field and the editor's copy of the text in step.
     */
    public void setText(String t)
    {
        text = t;
        textField.setText(t);
    }
}
