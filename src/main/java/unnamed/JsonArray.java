package unnamed;

import java.util.Vector;

public final class JsonArray {
	/** The elements in the array. */
	private    Vector elements;

	public JsonArray() {
		this.elements = new Vector();
	}

	/**
	 * Parses one array from the tokenizer. "[]" is empty. A missing value before a comma becomes
	 * null, so "[,1]" gives [null, 1]. ';' works like ','. A trailing comma before ']' is ignored,
	 * so "[1,]" gives [1].
	 */
	public JsonArray(final Collision x) throws Effects {
		this();
		if (x.nextClean() != '[') {
			throw x.syntaxError("A JSONArray text must start with '['");
		}
		if (x.nextClean() == ']') {
			return;
		}
		// Puts back the first character so the loop below reads it as the first value.
		x.back();
		while (true) {
			if (x.nextClean() == ',') {
				x.back();
				this.elements.addElement(null);
			} else {
				x.back();
				this.elements.addElement(x.nextValue());
			}

			switch (x.nextClean()) {
			case ',':
			case ';':
				if (x.nextClean() == ']') {
					return;
				}
				x.back();
				break;
			case ']':
				return;

			default:
				throw x.syntaxError("Expected a ',' or ']'");
			}
		}
	}

	public JsonArray(final String source) throws Effects {
		this(new Collision(source));
	}

	/**
	 * Make a string from the contents of this JSONArray. The
	 * <code>separator</code> string is inserted between each element.
	 * 
	 * @param separator
	 *            A string that will be inserted between the elements.
	 * @return a string.
	 */
	private String join(final String separator) throws Effects {
		final int len = this.elements.size();
		final StringBuffer sb = new StringBuffer();

		// The separator goes only between elements, never before the first or after the last.
		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JsonEncoder.encode(this.elements.elementAt(i)));
		}
		return sb.toString();
	}

	/**
	 * Make a JSON text of this JSONArray. No whitespace is added. If the
	 * elements cannot be encoded then null will be returned instead.
	 * 
	 * @return a printable, displayable, transmittable representation of the
	 *         array.
	 */
	public final String toString() {
		try {
			return '[' + this.join(",") + ']';
		} catch (final Exception e) {
			return null;
		}
	}
}
