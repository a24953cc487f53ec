package unnamed;

import com.googlecode.javaewah32.EWAHCompressedBitmap32;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

/**
 * And, or and xor over many bitmaps.
 */
public final class BitmapOps {

    private BitmapOps() {
        
    }

    /**
     * Compute xor of many bitmaps, always combining the two smallest first.
     *
     * @param bitmaps input bitmaps
     * @return output bitmap
     */
    public static EWAHCompressedBitmap32 xorAll(final EWAHCompressedBitmap32... bitmaps) {
        // Ordered by sizeInBytes, smallest first, so each step xors the two smallest bitmaps. For
        // inputs of 100, 4 and 8 bytes, 4 and 8 merge first and the result then meets 100. The
        // capacity is at least 1 because PriorityQueue rejects a capacity below 1, which would
        // otherwise break a call with no arguments.
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                Math.max(bitmaps.length, 1), new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        Collections.addAll(pq, bitmaps);
        // No inputs give a new empty bitmap.
        if (pq.isEmpty()) {
            return new EWAHCompressedBitmap32();
        }
        while (pq.size() > 1) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.xor(x2));
        }
        // With one input, this returns the caller's own bitmap object, not a new one.
        return pq.poll();
    }

    /**
     * Generate words of any number of provided bitmaps ANDed.
     *
     * @param sink receives the generated words
     * @param sizes buffer words per bitmap
     * @param bitmaps any number of bitmaps
     */
    public static void andWordsInto(final WordSink sink, final int sizes,
                                    final EWAHCompressedBitmap32... bitmaps) {
        final LinkedList<WordCursor> iterators = new LinkedList<WordCursor>();
        for (EWAHCompressedBitmap32 bitmap : bitmaps) {
            iterators.add(new BitmapCursor(bitmap));
        }

        // Scratch space of sizes words for each bitmap.
        final int[] words = new int[sizes * bitmaps.length];
        // If any input has no words at the start, the AND is empty, so nothing is emitted.
        for (WordCursor w : iterators) {
            if (w.size() == 0) {
                iterators.clear();
                break;
            }
        }

        int pos;
        while (!iterators.isEmpty()) {
            // All ones is the identity for AND, so each round starts from -1 words.
            Arrays.fill(words, -1);
            // Only the smallest count reported across cursors is emitted, the prefix every cursor
            // reached.
            pos = Integer.MAX_VALUE;
            for (WordCursor w : iterators) {
                final int tempPos = WordScanner.scanFirst(words, w);
                if (tempPos < pos) {
                    pos = tempPos;
                }
            }

            for (int k = 0; k < pos; k++) {
                sink.addWord(words[k]);
            }
            // The loop ends as soon as any cursor runs out, because the AND is zero past that
            // point.
            for (WordCursor w : iterators) {
                if (w.size() == 0) {
                    iterators.clear();
                    break;
                }
            }
        }
    }

    /**
     * Get any number of provided bitmaps ANDed into a new bitmap.
     *
     * @param sizes buffer words per bitmap
     * @param bitmaps any number of bitmaps
     */
    public static EWAHCompressedBitmap32 andWords(final int sizes,
                                                  final EWAHCompressedBitmap32... bitmaps) {
        final EWAHCompressedBitmap32 container = new EWAHCompressedBitmap32();
        andWordsInto(container, sizes, bitmaps);
        return container;
    }

    /**
     * Generate words of any number of provided bitmaps ORed.
     *
     * @param sink receives the generated words
     * @param sizes number of buffer words
     * @param bitmaps any number of bitmaps
     */
    public static void orWordsInto(final WordSink sink, final int sizes,
                                   final EWAHCompressedBitmap32... bitmaps) {
        // Sorts a copy, so the caller's array order is unchanged. The order is by sizeInBits,
        // largest first, which puts shorter bitmaps toward the end of the list.
        final EWAHCompressedBitmap32[] sortedbitmaps = bitmaps.clone();
        Arrays.sort(sortedbitmaps, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a,
                               final EWAHCompressedBitmap32 b) {
                return b.sizeInBits() - a.sizeInBits();
            }
        });

        final ArrayList<WordCursor> iterators = new ArrayList<WordCursor>();
        int maxSize = 0;
        for (final EWAHCompressedBitmap32 bitmap : sortedbitmaps) {
            if (bitmap.sizeInBits() > maxSize) {
                maxSize = bitmap.sizeInBits();
            }
            iterators.add(new BitmapCursor(bitmap));
        }

        final int[] words = new int[sizes];
        int max;
        int pos;

        // Only the first remaining cursors are scanned. When cursor i is found empty, remaining
        // becomes i, which also ends the current pass, so later cursors are skipped from then on.
        int remaining = iterators.size();
        while (remaining > 0) {
            max = 0;
            for (int i = 0; i < remaining; i++) {
                if (iterators.get(i).size() > 0) {
                    pos = WordScanner.scanSecond(words, iterators.get(i));
                    if (pos > max) {
                        max = pos;
                    }
                } else {
                    remaining = i;
                }
            }

            // Emits as many words as the furthest-reaching cursor reported in this round.
            for (int k = 0; k < max; k++) {
                sink.addWord(words[k]);
            }
            // Zero is the identity for OR, so the buffer is cleared before the next round.
            Arrays.fill(words, 0);
        }
        // The result's bit length is the largest input's. With no inputs it is 0 and no words are
        // written.
        sink.setSizeInBitsWithinLastWord(maxSize);
    }

    /**
     * Get any number of provided bitmaps ORed into a new bitmap.
     *
     * @param sizes number of buffer words
     * @param bitmaps any number of bitmaps
     */
    public static EWAHCompressedBitmap32 orWords(final int sizes,
                                                 final EWAHCompressedBitmap32... bitmaps) {
        final EWAHCompressedBitmap32 container = new EWAHCompressedBitmap32();
        orWordsInto(container, sizes, bitmaps);
        return container;
    }

    /**
     * OR at least two bitmaps into the given sink.
     */
    public static void orInto(final WordSink sink, final EWAHCompressedBitmap32... bitmaps) {
        // The last step needs two bitmaps to combine straight into the sink.
        if (bitmaps.length < 2) {
            throw new IllegalArgumentException("We need at least two bitmaps");
        }
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                bitmaps.length, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        Collections.addAll(pq, bitmaps);
        // Merges the two smallest until two remain. The final pair is written directly to the
        // sink, with no intermediate bitmap.
        while (pq.size() > 2) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.or(x2));
        }
        pq.poll().orToContainer(pq.poll(), sink);
    }

    /**
     * XOR at least two bitmaps into the given sink.
     */
    public static void xorInto(final WordSink sink, final EWAHCompressedBitmap32... bitmaps) {
        if (bitmaps.length < 2) {
            throw new IllegalArgumentException("We need at least two bitmaps");
        }
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                bitmaps.length, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        Collections.addAll(pq, bitmaps);
        while (pq.size() > 2) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.xor(x2));
        }
        pq.poll().xorToContainer(pq.poll(), sink);
    }

    /**
     * Compute OR of many bitmaps, always combining the two smallest first.
     *
     * @param bitmaps input bitmaps
     * @return output bitmap
     */
    public static EWAHCompressedBitmap32 orIterator(final Iterator<EWAHCompressedBitmap32> bitmaps) {
        // 32 is only the starting capacity, and the queue grows as needed.
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                32, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        // The iterator is fully consumed before any merging starts.
        while (bitmaps.hasNext()) {
            pq.add(bitmaps.next());
        }

        if (pq.isEmpty()) {
            return new EWAHCompressedBitmap32();
        }
        while (pq.size() > 1) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.or(x2));
        }
        // A single input is returned as the same object.
        return pq.poll();
    }

    /**
     * Compute XOR of many bitmaps, always combining the two smallest first.
     *
     * @param bitmaps input bitmaps
     * @return output bitmap
     */
    public static EWAHCompressedBitmap32 xorIterator(final Iterator<EWAHCompressedBitmap32> bitmaps) {
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                32, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        while (bitmaps.hasNext()) {
            pq.add(bitmaps.next());
        }

        if (pq.isEmpty()) {
            return new EWAHCompressedBitmap32();
        }
        while (pq.size() > 1) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.xor(x2));
        }
        return pq.poll();
    }

    /**
     * Generate words of any number of provided bitmaps XORed.
     *
     * @param sink receives the generated words
     * @param sizes number of buffer words
     * @param bitmaps any number of bitmaps
     */
    public static void xorWordsInto(WordSink sink, final int sizes,
                                   final EWAHCompressedBitmap32... bitmaps) {
        // Same layout as orWordsInto, but the scan step is scanThird.
        final EWAHCompressedBitmap32[] sortedBitmaps = bitmaps.clone();
        Arrays.sort(sortedBitmaps, new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(EWAHCompressedBitmap32 a,
                               EWAHCompressedBitmap32 b) {
                return b.sizeInBits() - a.sizeInBits();
            }
        });

        ArrayList<WordCursor> iterators = new ArrayList<WordCursor>();
        int maxSize = 0;
        for (EWAHCompressedBitmap32 bitmap : sortedBitmaps) {
            if (bitmap.sizeInBits() > maxSize) {
                maxSize = bitmap.sizeInBits();
            }
            iterators.add(new BitmapCursor(bitmap));
        }

        int[] words = new int[sizes];
        int max;
        int pos;

        int remaining = iterators.size();
        while (remaining > 0) {
            max = 0;
            for (int i = 0; i < remaining; i++) {
                if (iterators.get(i).size() > 0) {
                    pos = WordScanner.scanThird(words, iterators.get(i));
                    if (pos > max) {
                        max = pos;
                    }
                } else {
                    remaining = i;
                }
            }

            for (int k = 0; k < max; k++) {
                sink.addWord(words[k]);
            }
            // Zero is the identity for XOR, so the buffer is cleared between rounds.
            Arrays.fill(words, 0);
        }
        sink.setSizeInBitsWithinLastWord(maxSize);
    }

    /**
     * Get any number of provided bitmaps XORed into a new bitmap.
     *
     * @param sizes number of buffer words
     * @param bitmaps any number of bitmaps
     */
    public static EWAHCompressedBitmap32 xorWords(final int sizes,
                                                  EWAHCompressedBitmap32... bitmaps) {
        final EWAHCompressedBitmap32 container = new EWAHCompressedBitmap32();
        xorWordsInto(container, sizes, bitmaps);
        return container;
    }

    /**
     * Cumulative or
     *
     * @param newBitmap the other bitmap
     * @return the or bitmap
     */
    public static EWAHCompressedBitmap32 orAll(
            final EWAHCompressedBitmap32... newBitmap) {
        // Same smallest-pair merging as xorAll, using or. No inputs give an empty bitmap, and one
        // input is returned as is.
        final PriorityQueue<EWAHCompressedBitmap32> pq = new PriorityQueue<EWAHCompressedBitmap32>(
                Math.max(newBitmap.length, 1), new Comparator<EWAHCompressedBitmap32>() {
            @Override
            public int compare(final EWAHCompressedBitmap32 a, final EWAHCompressedBitmap32 b) {
                return a.sizeInBytes() - (b.sizeInBytes());
            }
        });
        Collections.addAll(pq, newBitmap);
        if (pq.isEmpty()) {
            return new EWAHCompressedBitmap32();
        }
        while (pq.size() > 1) {
            final EWAHCompressedBitmap32 x1 = pq.poll();
            final EWAHCompressedBitmap32 x2 = pq.poll();
            pq.add(x1.or(x2));
        }
        return pq.poll();
    }

}
