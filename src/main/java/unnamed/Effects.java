package unnamed;

/** The JSON exception: thrown for malformed JSON text and for values that have no JSON form. */
public final class Effects extends RuntimeException {
	public Effects(final String message) {
		super(message);
	}
}
