/*
 * A growable stack of ints kept in an array, where pos indexes the top element and -1 means empty;
 * push doubles the array when it is full, and pop throws on an empty stack.
 */
package unnamed;

public final class IntStack {
    private int[] items;
    private int pos;

    public IntStack(int capacity) {
        this.items = new int[capacity];
        this.pos = -1;
    }

    public int pop() {
        if (this.pos >= 0) {
            return this.items[this.pos--];
        }
        throw new ArrayIndexOutOfBoundsException("stack underflow");
    }

    public void push(int value) {
        if (this.pos + 1 < this.items.length) {
            this.items[++this.pos] = value;
        } else {
            this.setSize(2 * this.items.length);
            this.items[++this.pos] = value;
        }
    }

    /**
     * Keeps the lowest elements up to the new size; shrinking below the current count drops the
     * top ones, because pos is clamped to the new last slot.
     */
    public void setSize(int newSize) {
        if (newSize != this.items.length) {
            int[] newItems = new int[newSize];
            System.arraycopy(this.items, 0, newItems, 0, Math.min(this.items.length, newSize));
            this.items = newItems;
            this.pos = Math.min(this.pos, newSize - 1);
        }
    }

    /**
     * Only resets pos, so the array keeps its capacity and old values, which later pushes
     * overwrite.
     */
    public void clear() {
        this.pos = -1;
    }

    public int size() {
        return this.pos + 1;
    }
}
