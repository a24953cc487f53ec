package unnamed;

/**
 * An enhanced word designed for run-length encoding
 */
public final class RunLengthWord implements Cloneable {
	public boolean runningBit;
	public int runningLength;
	public int literalWords;

	/**
	 * how many extra words have been used from literalWords for running length
	 */
	public int borrowedCount = 0;

	public int totalLength() {
		return runningLength + literalWords;
	}

	/**
	 * decrement the running length, borrowing from the literal words once it runs out
	 */
	public void consumeLength(int length) {
		// Both branches lower totalLength() by length: running 2, literals 3, consume 4 leaves
		// running 0, literals 1, borrowed 2.
		if (this.runningLength >= length) {
			this.runningLength -= length;
		} else {
			// borrow from the literal words for running length:
			int borrow = length - this.runningLength;
			this.runningLength = 0;
			this.borrowedCount += borrow;
			this.literalWords -= borrow;
		}
	}

	/**
	 * clones the content of this instance
	 */
	@Override
	public RunLengthWord clone() throws CloneNotSupportedException {
		// All fields are primitives, so the copy shares nothing with this instance.
		RunLengthWord clonedIterator = (RunLengthWord) super.clone();
		clonedIterator.borrowedCount = borrowedCount;
		clonedIterator.literalWords = literalWords;
		clonedIterator.runningBit = runningBit;
		clonedIterator.runningLength = runningLength;
		return clonedIterator;
	}

	public boolean isRunningBit() {
		return runningBit;
	}

	public void setRunningBit(boolean runningBit) {
		this.runningBit = runningBit;
	}

	public void loadFromSource(WordCursor2 cursor) {
		loadFromWord(cursor.words.getWord(cursor.index));
	}

	public int getRunningLength() {
		return runningLength;
	}

	public int getLiteralWords() {
		return literalWords;
	}

	public void setLiteralWords(int literalWords) {
		this.literalWords = literalWords;
	}

	public void setRunningLength(int runningLength) {
		this.runningLength = runningLength;
	}

	@Override
	public String toString() {
		return "running bit = " + isRunningBit() + " running length = " + getRunningLength()
				+ " number of lit. words " + getLiteralWords();
	}

	/**
	 * Bit 0 is the running bit, bits 1 to 16 the running length (0 to 65535) and bits 17 to 31 the
	 * literal count (0 to 32767); 0x00060005 gives true, 2 and 3.
	 */
	public void loadFromWord(int word) {
		literalWords = (word >>> 17);
		runningBit = (word & 1) != 0;
		runningLength = (word >>> 1) & 0xFFFF;
		// Cleared so that a reused instance carries no borrowing over from the previous word.
		borrowedCount = 0;
	}

	public RunLengthWord(WordCursor2 cursor) {
		this(cursor.words.getWord(cursor.index));
	}

	public RunLengthWord(int word) {
		this.literalWords = word >>> 17;
		this.runningBit = (word & 1) != 0;
		this.runningLength = (word >>> 1) & 0xFFFF;
	}

}
