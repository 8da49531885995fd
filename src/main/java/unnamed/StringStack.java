/*
 * Keeps strings in last-in first-out order in an array that doubles when full.
 */
package unnamed;

public class StringStack {
    private String[] items;
    /**
     * Index of the top element; -1 means empty, so size is pos plus one.
     */
    private int pos;

    public StringStack(int size) {
        this.items = new String[size];
        this.pos = -1;
    }

    /**
     * Returns null on an empty stack, which looks the same as popping a stored null.
     */
    public String pop() {
        if (this.pos < 0) {
            return null;
        }
        int i = this.pos;
        this.pos = i - 1;
        return this.items[i];
    }

    public void push(String newData) {
        if (this.pos + 1 < this.items.length) {
            String[] strArr = this.items;
            int i = this.pos + 1;
            this.pos = i;
            strArr[i] = newData;
            return;
        }
        // Math.max keeps a stack created with size 0 from staying at 0: it grows 0 to 1, then 1 to
        // 2, then 2 to 4.
        setSize(Math.max(1, this.items.length * 2));
        String[] strArr2 = this.items;
        int i2 = this.pos + 1;
        this.pos = i2;
        strArr2[i2] = newData;
    }

    public void setSize(int newSize) {
        if (newSize != this.items.length) {
            String[] newArray = new String[newSize];
            System.arraycopy(this.items, 0, newArray, 0, Math.min(this.items.length, newSize));
            this.items = newArray;
            // Shrinking discards entries past the new end; with five entries and newSize 3, pos
            // drops from 4 to 2.
            this.pos = Math.min(this.pos, newSize - 1);
        }
    }

    public void clear() {
        this.pos = -1;
    }

    public int size() {
        return this.pos + 1;
    }
}
