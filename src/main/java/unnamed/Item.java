/*
 * Immutable pair whose key must be non-null and non-empty while the value may be null; equals and
 * hashCode both cover key and value.
 */
package unnamed;

// An Item represents a Name - Value Pair
public final class Item {
	private final String key;
	private final String value;

	public Item(final String key, final String value) {
		if (key == null || "".equals(key)) {
			throw new IllegalArgumentException("invalid key");
		}
		this.key = key;
		this.value = value;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}

	/**
	 * A null value falls back to the key's hash alone; otherwise the two hashes are XORed, so
	 * items equal under equals also share a hash.
	 */
	public final int hashCode() {
		if (this.value == null) {
			return this.key.hashCode();
		}
		return this.key.hashCode() ^ this.value.hashCode();
	}

	public final boolean equals(final Object object) {
		if (object instanceof Item) {
			final Item item = (Item) object;
			// A null value equals only another null value.
			if (this.value == null) {
				return this.key.equals(item.key) && item.value == null;
			}
			return this.key.equals(item.key) && this.value.equals(item.value);
		}
		return false;
	}
}
