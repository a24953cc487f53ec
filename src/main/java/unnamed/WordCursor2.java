/*
 * Pairs a word source with a mutable index; callers move index themselves, and getWord reads a
 * word at any position.
 */
package unnamed;

/** A position ({@link #index}) in a run of 32-bit words, as RunLengthWord reads it. */
public class WordCursor2 {
	public interface Words {
		int getWord(int position);
	}

	public final Words words;
	public int index;

	public WordCursor2(Words words, int index) {
		this.words = words;
		this.index = index;
	}
}
