/*
 * Reads a file's lines from last to first, treating each byte as one char. init puts the pointer
 * on the last byte, skipping a single trailing newline. readLine walks backward to a newline or
 * the file start, then reverses the collected bytes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ReverseFileReader {
	public boolean atStart = false;
	public boolean pending = false;

	public RandomAccessFile file = null;

	public ReverseFileReader(File f, String accessMode) throws IOException {
		file = new RandomAccessFile(f, accessMode);
		init();
	}

	public ReverseFileReader(String f, String accessMode) throws IOException {
			file = new RandomAccessFile(f, accessMode);
			init();
	}

	private void init() throws IOException {
		long fileLength = file.length();
		// Files of 0 or 1 byte keep the pointer at 0, so a 1-byte file yields that byte as its
		// only line.
		if(fileLength > 1) {
			seek(fileLength -1);
			if (((char) file.readByte()) == '\n')
				file.seek(file.length() - 2);
			else
				file.seek(file.length() - 1);
		}
	}

	public String readLine() throws IOException {
		StringBuffer b = new StringBuffer("");
		char c = 0;
		long currentPos = file.getFilePointer();
		int iter = 0;
		// Start of the file reached or file empty.
		if (atStart || file.length() == 0)
			return null;
		while ((c = ((char) file.readByte())) != '\n') {
			iter++;
			b.append(c);
			// Positions go back from the call's starting point. Passing offset 0 sets atStart, so
			// the next call returns null.
			long newPos = currentPos - iter;
			seek(newPos);
			if (newPos < 0)
				break;
		}

		if (c == '\n') {
			// The read left the pointer just past the newline, so minus 2 lands on the previous
			// line's last byte. A newline at offset 0 instead sets atStart.
			seek(file.getFilePointer()-2);
		}
		return b.reverse().toString();
	}



	/**
	 * A position past the last byte throws. A negative one only sets atStart and leaves the
	 * pointer where it is.
	 */
	public void seek(long pos) throws IOException {
		if (pos > file.length() - 1)
			throw new IOException();
		else if (pos < 0) {
			atStart = true;
		} else {
			atStart = false;
			file.seek(pos);
		}
	}

	public void close() throws IOException {
		file.close();
	}
}
