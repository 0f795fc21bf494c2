/*
 * Unchecked exception whose second constructor keeps a nested exception; getMessage then appends
 * that exception's class name and message on a new line after the main message.
 */
package unnamed;

public class GameException extends RuntimeException {

    private Exception cause;

    public GameException(String msg) {
        super(msg);
    }

    public GameException(String msg, Exception e) {
        this(msg);
        cause = e;
    }

    public String getMessage() {
        String msg = super.getMessage();

        if (cause != null) {
            msg = msg + "\nNested Exception :: " +
                    cause.getClass().getName() + " - " +
                    cause.getMessage();
        }

        return msg;
    }
}
