package unnamed;

/**
 * The JSON tokenizer behind JsonArray: reads values from a JSON text one character at a time.
 */
public final class Collision {
	private final String source;
	/** Index of the next character. Reads past the end still count, so back() always undoes one. */
	private int index;

	public Collision(final String source) {
		this.source = source;
	}

	/** Steps back one character, so the next read returns it again. */
	void back() {
		this.index -= 1;
	}

	/** The next character, 0 past the end. */
	private char next() {
		final int i = this.index++;
		return i < this.source.length() ? this.source.charAt(i) : 0;
	}

	/** The next character that is not white space, 0 past the end. */
	char nextClean() {
		char c;
		do {
			c = this.next();
		} while (c != 0 && c <= ' ');
		return c;
	}

	/**
	 * The next value: a String (in " or ' quotes), a nested JsonArray, Boolean, null, an Integer, Long
	 * or Double, or else the unquoted text itself.
	 */
	Object nextValue() {
		char c = this.nextClean();
		if (c == '"' || c == '\'') {
			return this.nextString(c);
		}
		if (c == '[') {
			this.back();
			return new JsonArray(this);
		}
		final StringBuffer sb = new StringBuffer();
		while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = this.next();
		}
		this.back();
		final String s = sb.toString().trim();
		if (s.length() == 0) {
			throw this.syntaxError("Missing value");
		}
		if (s.equals("true") || s.equals("false")) {
			return s.equals("true") ? Boolean.TRUE : Boolean.FALSE;
		}
		if (s.equals("null")) {
			return null;
		}
		final char b = s.charAt(0);
		if ((b >= '0' && b <= '9') || b == '-' || b == '.') {
			try {
				return new Integer(Integer.parseInt(s));
			} catch (final NumberFormatException e) {
			}
			try {
				return new Long(Long.parseLong(s));
			} catch (final NumberFormatException e) {
			}
			try {
				return new Double(Double.parseDouble(s));
			} catch (final NumberFormatException e) {
			}
		}
		return s;
	}

	/** Reads a string up to the closing quote, resolving the backslash escapes. */
	private String nextString(final char quote) {
		final StringBuffer sb = new StringBuffer();
		while (true) {
			char c = this.next();
			if (c == quote) {
				return sb.toString();
			}
			if (c == 0 || c == '\n' || c == '\r') {
				throw this.syntaxError("Unterminated string");
			}
			if (c == '\\') {
				c = this.next();
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 't':
					c = '\t';
					break;
				case 'n':
					c = '\n';
					break;
				case 'f':
					c = '\f';
					break;
				case 'r':
					c = '\r';
					break;
				case 'u':
					try {
						c = (char) Integer.parseInt(this.source.substring(this.index, this.index + 4), 16);
					} catch (final RuntimeException e) {
						throw this.syntaxError("Illegal escape");
					}
					this.index += 4;
					break;
				case '"':
				case '\'':
				case '\\':
				case '/':
					break;
				default:
					throw this.syntaxError("Illegal escape");
				}
			}
			sb.append(c);
		}
	}

	Effects syntaxError(final String message) {
		return new Effects(message + " at character " + this.index);
	}
}
