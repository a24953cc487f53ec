package unnamed;

import androidx.annotation.ColorInt;

public class Settings {
	public static final int TYPE_NONE = 0;

	public static final int TYPE_SINGLE = 1;

	public static final int TYPE_DOUBLE = 2;

	public static final int TYPE_TRIPLE = 3;

	public boolean enabled;

	public boolean visible;

	public int level;
	public int total;
	public int index;
	public int offset;
	public int priority;

	public int count;
	public int position;
	public int openCount;

	@ColorInt
	public int[] colors;
}
