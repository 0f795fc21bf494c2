/*
 * Checked IOException for map reading; the Throwable constructor keeps only that throwable's
 * message.
 */
package unnamed;

import java.io.IOException;

public final class MapReadException extends IOException {
	public MapReadException() {
		super();
	}

	public MapReadException(final String message) {
		super(message);
	}

	public MapReadException(final Throwable throwable) {
		super(throwable.getMessage());
	}
}
