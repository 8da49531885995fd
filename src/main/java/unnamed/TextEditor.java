/*
 * Keeps editable multi-line text as rows plus a caret, and wraps rows to fit a pixel width
 * measured with the shared label. An EditorLine has kind 0 when it starts the text or follows a
 * hard line break, and kind 1 when it holds overflow wrapped from the row above. getText puts a
 * '\n' only before kind-0 rows. insertChar and deleteChar change the current row and then call
 * layoutText to rewrap, while the move methods only shift column, lineIndex and caretOffset.
 * layoutText uses label as a scratch measurer, so updateLabel must follow it to make the label
 * show the current row again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Multi-line editor over a list of EditorLine rows. column is the index of the character left of the
 * caret, or -1 at line start. caretOffset is the caret's pixel offset from the right end of the
 * current line's label: 0 means at the end, minus the label width means at the start. charCount
 * includes newlines.
 */
public class TextEditor {
    /**
     * When true, label shows the masked text, and wrapping widths are measured on that masked
     * form.
     */
    private boolean password = false;
    /**
     * The wrap limit is width minus MARGIN. Any row whose label is wider than that limit is split.
     */
    private int width;
    private int charCount = 0;
    private int caretOffset = 0;
    private static final int MARGIN = 70;

    private TextBlock label = new TextBlock("Text", ParseTables.bigBlack);
    /**
     * Rows in display order. After every method except resetText, currentLine is
     * lines.get(lineIndex).
     */
    private ArrayList lines = new ArrayList();
    private EditorLine currentLine;
    private int lineIndex = 0;
    private int column = -1;
    private static final char NEWLINE = '\n';

    /**
     * With non-null text, rebuilds lines from it; with null, it keeps the existing rows and only
     * rewraps them. atEnd puts the caret after the last character of the last row; otherwise
     * lineIndex is kept and must still index a row. A '\n' right after text only ends that row,
     * while a leading '\n' or each further '\n' in a run adds an empty row, and a trailing '\n'
     * adds one more. For example, "ab\n\ncd" gives the rows "ab", "", "cd", which getText turns
     * back into the same string.
     */
    private void layoutText(final boolean atEnd, final String text) {
        if (text != null) {
            this.lines.clear();
            boolean newlineFlag = false;
            final StringTokenizer tokens = new StringTokenizer(text, String.valueOf('\n'), true);
            while (tokens.hasMoreTokens()) {
                final String token = tokens.nextToken();
                if (token.equals(String.valueOf('\n'))) {
                    if (!newlineFlag && this.lines.size() != 0) {
                        newlineFlag = true;
                    }
                    else {
                        this.lines.add(new EditorLine(this, 0, new StringBuffer()));
                        newlineFlag = true;
                    }
                }
                else {
                    this.lines.add(new EditorLine(this, 0, new StringBuffer(token)));
                    newlineFlag = false;
                }
            }
            if (newlineFlag) {
                this.lines.add(new EditorLine(this, 0, new StringBuffer()));
            }
        }
        // Wrap lines that are too wide; the overflow moves into a following wrapped line
        for (int index = 0; index < this.lines.size(); ++index) {
            final EditorLine nextLine = (EditorLine)this.lines.get(index);
            final String lineText = nextLine.text.toString();
            this.label.setTextMasked(lineText, this.password);
            int startIndex = 0;
            // At most the first 150 characters are tried as the part the row keeps. The loop then
            // drops one character at a time from the end until the masked prefix fits or endIndex
            // reaches 0.
            int endIndex = 150;
            if (this.label.getWidth() > this.width - TextEditor.MARGIN) {
                if (endIndex > lineText.length()) {
                    endIndex = lineText.length();
                }
                String commonPrefix;
                do {
                    commonPrefix = lineText.substring(startIndex, endIndex);
                    this.label.setTextMasked(commonPrefix, this.password);
                } while (this.label.getWidth() > this.width - TextEditor.MARGIN && --endIndex > 0);
                nextLine.text = new StringBuffer(commonPrefix);
                final String suffix = lineText.substring(endIndex, lineText.length());
                // Overflow goes in front of an existing continuation row, or else into a new
                // kind-1 row right after. The loop reaches that row next, so it is wrapped again
                // if it is still too wide.
                if (index < this.lines.size() - 1) {
                    final EditorLine sibling = (EditorLine)this.lines.get(index + 1);
                    if (sibling.kind == 1) {
                        sibling.text.insert(0, suffix);
                    }
                    else {
                        this.lines.add(index + 1, new EditorLine(this, 1, new StringBuffer(suffix)));
                    }
                }
                else {
                    this.lines.add(index + 1, new EditorLine(this, 1, new StringBuffer(suffix)));
                }
            }
        }
        // Keeps at least one row, for example for an empty string, so currentLine always has a row
        // to refer to.
        if (this.lines.size() == 0) {
            this.lines.add(new EditorLine(this, 0, new StringBuffer()));
        }
        if (atEnd) {
            this.lineIndex = this.lines.size() - 1;
            this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
            // column becomes the index of the last character, or -1 for an empty row.
            this.column = this.currentLine.text.toString().length() - 1;
        }
        else {
            this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
        }
    }

    /**
     * Always returns true and counts one character, including '\n'.
     */
    public boolean insertChar(final char ch) {
        // A newline splits the row at the caret. The text right of the caret moves down into a
        // following continuation row, which then becomes a hard row, or else into a new hard row.
        // The caret then sits at the start of that row.
        if (ch == '\n') {
            ++this.lineIndex;
            String remainder = "";
            if (this.column + 1 < this.currentLine.text.length()) {
                remainder = this.currentLine.text.substring(this.column + 1, this.currentLine.text.length());
                this.currentLine.text.replace(this.column + 1, this.currentLine.text.length(), "");
            }
            if (this.lines.size() > this.lineIndex) {
                final EditorLine nextLine = (EditorLine)this.lines.get(this.lineIndex);
                if (nextLine.kind == 1) {
                    nextLine.kind = 0;
                    nextLine.text.insert(0, remainder);
                }
                else {
                    final EditorLine newLine = new EditorLine(this, 0, new StringBuffer(remainder));
                    this.lines.add(this.lineIndex, newLine);
                }
            }
            else {
                final EditorLine newLine2 = new EditorLine(this, 0, new StringBuffer(remainder));
                this.lines.add(this.lineIndex, newLine2);
            }
            this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
            this.column = -1;
        }
        else {
            ++this.column;
            this.currentLine.text.insert(this.column, ch);
        }
        ++this.charCount;
        this.notifyChanged();
        this.updateLabel();
        // At row start the caret offset is minus the whole label width, following the offset
        // convention in the class comment.
        if (this.column == -1) {
            this.caretOffset = -this.label.getWidth();
        }
        // When the row now overflows, it is rewrapped. If the caret was at the row's end, the
        // typed character is part of the overflow, so the caret moves to the continuation row:
        // moveToLineStart followed by moveRight leaves it after that row's first character.
        if (this.label.getWidth() > this.width - TextEditor.MARGIN) {
            final int previousLength = this.label.getWidth();
            final boolean atEnd = this.column == this.currentLine.text.length() - 1;
            this.layoutText(false, null);
            if (atEnd) {
                this.column = 0;
                ++this.lineIndex;
                this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
                this.updateLabel();
                this.moveToLineStart();
                this.moveRight();
            }
            else {
                // Otherwise the caret stays on this row, and the width the row lost is added back
                // so the caret keeps its distance from the row start. For example, a label that
                // shrinks from 300 to 280 px turns an offset of -50 into -30.
                this.updateLabel();
                this.caretOffset += previousLength - this.label.getWidth();
            }
            this.notifyChanged();
        }
        return true;
    }

    /**
     * Removes the character left of the caret, or the line break before the row when the caret is
     * at row start. Returns false only at the very start of the text; in every other case
     * charCount drops by one.
     */
    public boolean deleteChar() {
        if (this.column < 0 && this.lineIndex < 1) {
            return false;
        }
        --this.charCount;
        if (this.column < 0) {
            final int newLineIndex = this.lineIndex;
            int newColumn = -1;
            final int n = newLineIndex - 1;
            if (n < 0) {
                this.column = -1;
                this.lineIndex = 0;
            }
            else {
                final boolean wrapped = this.currentLine.kind == 1;
                // Marking the current row as a continuation lets joinWrappedLines append it, and
                // any continuations after it, onto the previous row, which removes the break.
                this.currentLine.kind = 1;
                this.currentLine = (EditorLine)this.lines.get(n);
                final int newColumn2 = this.currentLine.text.length();
                this.lineIndex = n;
                this.column = newColumn2 - 1;
                // A wrap continuation has no line break before it, so the previous row's last
                // character is deleted instead.
                if (wrapped && this.column >= 0) {
                    this.currentLine.text.deleteCharAt(this.column);
                    --this.column;
                }
                // The caret now sits at the end of the previous row with offset 0.
                // joinWrappedLines then moves it left by the width that the join adds.
                this.caretOffset = 0;
                this.updateLabel();
                this.joinWrappedLines(n);
            }
        }
        else {
            this.currentLine.text.deleteCharAt(this.column);
            this.updateLabel();
            --this.column;
            this.joinWrappedLines(this.lineIndex);
        }
        // Rewraps after the join so that merged text which is too wide flows back into
        // continuation rows.
        this.layoutText(false, null);
        this.notifyChanged();
        this.updateLabel();
        return true;
    }

    /**
     * Appends every kind-1 row after index onto currentLine, then rewraps and shifts caretOffset
     * by the change in label width so the caret stays at the same character. For example, a 200 px
     * row that grows to 260 px moves an offset of 0 to -60. index is decremented after each
     * removal so the next row is read from the same slot.
     */
    private void joinWrappedLines(int index) {
        final int previousWidth = this.label.getWidth();
        while (index < this.lines.size() - 1) {
            final EditorLine nextLine = (EditorLine)this.lines.get(++index);
            if (nextLine.kind != 1) {
                break;
            }
            this.currentLine.text.append(nextLine.text);
            this.lines.remove(index--);
        }
        this.layoutText(false, null);
        this.updateLabel();
        this.caretOffset += previousWidth - this.label.getWidth();
    }

    /**
     * Puts the caret at the end of the row above, with offset 0. Returns false on the first row.
     */
    public boolean moveLineUp() {
        if (this.lineIndex > 0) {
            --this.lineIndex;
            this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
            this.column = this.currentLine.text.length() - 1;
            this.caretOffset = 0;
            this.notifyChanged();
            this.updateLabel();
            return true;
        }
        return false;
    }

    /**
     * Same as moveLineUp, but for the row below. Returns false on the last row.
     */
    public boolean moveLineDown() {
        if (this.lineIndex < this.lines.size() - 1) {
            ++this.lineIndex;
            this.currentLine = (EditorLine)this.lines.get(this.lineIndex);
            this.column = this.currentLine.text.length() - 1;
            this.caretOffset = 0;
            this.notifyChanged();
            this.updateLabel();
            return true;
        }
        return false;
    }

    /**
     * Uses the label width, so the label must be showing the current row. Returns false when the
     * caret is already at row start.
     */
    public boolean moveToLineStart() {
        if (this.column >= 0) {
            this.column = -1;
            this.caretOffset = -this.label.getWidth();
            this.notifyChanged();
            return true;
        }
        return false;
    }

    /**
     * Advances one character, adding its glyph width plus its kerning against the character before
     * it. At a row end it goes to the start of the next row, and at the end of the last row it
     * returns false.
     */
    public boolean moveRight() {
        if (this.column >= this.currentLine.text.length() - 1 && this.lineIndex >= this.lines.size() - 1) {
            return false;
        }
        if (this.column < this.currentLine.text.length() - 1) {
            char previousCharacter = '\0';
            if (this.column >= 0) {
                previousCharacter = this.currentLine.text.charAt(this.column);
            }
            ++this.column;
            final char currentCharacter = this.currentLine.text.charAt(this.column);
            this.caretOffset += this.charAdvance(previousCharacter, currentCharacter);
            this.notifyChanged();
            return true;
        }
        if (this.moveLineDown()) {
            this.moveToLineStart();
            return true;
        }
        return false;
    }

    /**
     * Steps back over the character left of the caret, subtracting the same width and kerning that
     * moveRight added. At a row start it moves to the end of the row above through moveLineUp.
     */
    public boolean moveLeft() {
        if (this.column < 0 && this.lineIndex <= 0) {
            return false;
        }
        if (this.column >= 0) {
            char previousCharacter = '\0';
            final char currentCharacter = this.currentLine.text.charAt(this.column);
            --this.column;
            if (this.column >= 0) {
                previousCharacter = this.currentLine.text.charAt(this.column);
            }
            this.caretOffset -= this.charAdvance(previousCharacter, currentCharacter);
            this.notifyChanged();
            return true;
        }
        return this.moveLineUp();
    }

    /**
     * '\0' stands for no character. With no current character the advance is 0, and kerning is
     * added only when both characters are present. Widths come from the label's style for the real
     * characters, even when password is set.
     */
    private int charAdvance(final char previousCharacter, final char currentCharacter) {
        final int advance = ((currentCharacter != '\0') ? this.label.getStyle().glyphFor(currentCharacter).getWidth() : 0) + ((previousCharacter != '\0' && currentCharacter != '\0') ? ParseTables.getFontKerning(previousCharacter, currentCharacter, this.label.getStyle()) : 0);
        return advance;
    }

    private void updateLabel() {
        this.label.setTextMasked(this.currentLine.text.toString(), this.password);
    }

    /**
     * Replaces currentLine with one new hard row holding s, without adding that row to lines, and
     * sets charCount to s.length(). In password mode the label shows one '*' per character, up to
     * 30, so a 42-character string shows 30 stars.
     */
    public void resetText(final String s) {
        this.currentLine = new EditorLine(this, 0, new StringBuffer(s));
        String labelString = "";
        this.charCount = s.length();
        if (this.password) {
            int maxLength;
            if (this.currentLine.text.length() > 30) {
                maxLength = 30;
            }
            else {
                maxLength = s.length();
            }
            for (int index = 0; index < maxLength; ++index) {
                labelString = String.valueOf(labelString) + "*";
            }
        }
        else {
            labelString = s;
        }
        this.label.setText(labelString);
    }

    /**
     * Builds the text from the last row backwards. It inserts each row's text and, before every
     * hard row except the first, a '\n', so continuation rows rejoin without a break.
     */
    public String getText() {
        final StringBuffer sb = new StringBuffer();
        int lineNumber = this.lines.size();
        while (lineNumber > 0) {
            final EditorLine line = (EditorLine)this.lines.get(--lineNumber);
            sb.insert(0, line.text.toString());
            if (lineNumber != 0 && line.kind == 0) {
                sb.insert(0, '\n');
            }
        }
        return sb.toString();
    }

    /**
     * Resets the caret offset to 0 and puts the caret at the end of the last row.
     */
    public void setText(final String text) {
        this.caretOffset = 0;
        this.charCount = text.length();
        this.layoutText(true, text);
        this.updateLabel();
    }

    public int getLineIndex() {
        return this.lineIndex;
    }

    /**
     * Has no range check, so the index must name an existing row before the next layoutText(false,
     * null) or move.
     */
    public void setLineIndex(final int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public TextBlock getLabel() {
        return this.label;
    }

    public int length() {
        return this.charCount;
    }

    private void notifyChanged() {
    }

    public boolean isPassword() {
        return this.password;
    }

    public void setPassword(final boolean password) {
        this.password = password;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Takes effect at the next layout; rows are not rewrapped here.
     */
    public void setWidth(final int width) {
        this.width = width;
    }

    public int getCaretOffset() {
        return this.caretOffset;
    }

    public void setCaretOffset(final int caretOffset) {
        this.caretOffset = caretOffset;
    }
}
