/*
 * Growable stack of primitive longs whose top index starts at -1. push doubles the array when it
 * is full, pop throws when the stack is empty, and setSize can shrink the array, dropping the top
 * entries.
 */
package unnamed;

public final class LongStack {

	private long[] data;
	private int pos;

	public LongStack(int size) {
		data = new long[size];
		pos = -1;
	}

	public long pop() {
		if (pos >= 0) {
			return data[pos--];
		}
		throw new ArrayIndexOutOfBoundsException("stack underflow");
	}

	public void push(long val) {
		if (pos + 1 < data.length) {
			data[++pos] = val;

		} else {
			setSize(data.length * 2);
			data[++pos] = val;
		}
	}

	public void setSize(int size) {
		if (size != data.length) {
			long[] arr = new long[size];
			System.arraycopy(data, 0, arr, 0, Math.min(data.length, size));
			data = arr;
			pos = Math.min(pos, size - 1);
		}
	}

	public void clear() {
		// the old data can stay in the array.
		pos = -1;
	}

	public int size() {
		return pos + 1;
	}
}
