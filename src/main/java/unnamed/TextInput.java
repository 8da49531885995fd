/*
 * Editable text field: set, read, append, type, and delete in either direction.
 */
package unnamed;

public interface TextInput
{
    void setText(String text);

    String getText();

    void appendText(String text);

    void typeChar(char keyChar);

    void backspace();

    void deleteForward();
}
