package unnamed;

/** Writes a value read by Collision.nextValue back as JSON text. */
public final class JsonEncoder {
	/**
	 * null, Boolean, numbers and JsonArray print as themselves; a String is quoted, with quotes,
	 * backslashes and control characters escaped. A Double that is not finite (or an array holding
	 * one) has no JSON form and throws Effects.
	 */
	public static String encode(final Object value) throws Effects {
		final String text = String.valueOf(value);
		if (text == null || (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite()))) {
			throw new Effects("JSON does not allow non-finite numbers");
		}
		if (!(value instanceof String)) {
			return text;
		}
		final StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i += 1) {
			final char c = text.charAt(i);
			switch (c) {
			case '"':
			case '\\':
				sb.append('\\').append(c);
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				if (c < ' ') {
					final String hex = Integer.toHexString(c);
					sb.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
				} else {
					sb.append(c);
				}
			}
		}
		return sb.append('"').toString();
	}
}
