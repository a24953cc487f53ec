package unnamed;

import java.util.Arrays;

public abstract class SecretValue {
	private final String label;
	private final boolean sensitive;

	public SecretValue(String label, boolean sensitive) {
		this.label = label;
		this.sensitive = sensitive;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public abstract void clear();

	public static class StringSecret extends SecretValue {
		private String stringValue;

		public StringSecret(String label, boolean sensitive) {
			super(label, sensitive);
		}

		@Override
		public void clear() {
			stringValue = null;
		}

		public String getStoredValue() {
			return stringValue;
		}

		public void setStoredValue(String value) {
			stringValue = value;
		}

	}

	public static class CharArraySecret extends SecretValue {
		private char[] chars;

		public CharArraySecret(String label, boolean sensitive) {
			super(label, sensitive);
		}

		// Wipes the stored characters before dropping the reference
		@Override
		public void clear() {
			if (chars != null) {
				Arrays.fill(chars, '\0');
				chars = null;
			}
		}

		public char[] getChars() {
			return chars;
		}

		public void setChars(char[] chars) {
			this.clear();
			if (chars != null) {
				this.chars = new char[chars.length];
				System.arraycopy(chars, 0, this.chars, 0, chars.length);
			}
		}

		public void setCharsWithoutCopy(char[] chars) {
			this.clear();
			this.chars = chars;
		}

	}

	public static class BooleanSecret extends SecretValue {
		private boolean flag;

		public BooleanSecret(String label) {
			super(label, false);
		}

		@Override
		public void clear() {
			flag = false;
		}

		public boolean getFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}
	}

	public static class DefaultStringSecret extends StringSecret {
		public DefaultStringSecret() {
			super(AppStrings.getInstance().plainLabel, false);
		}

	}

	public static class DefaultCharArraySecret extends CharArraySecret {
		public DefaultCharArraySecret() {
			super(AppStrings.getInstance().sensitiveLabel, true);
		}

		public DefaultCharArraySecret(String name) {
			super(name, true);
		}

	}

	public static class EmptySecret extends SecretValue {
		public EmptySecret(String label) {
			super(label, false);
		}

		@Override
		public void clear() {
		}

	}
}
