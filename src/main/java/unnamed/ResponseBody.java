package unnamed;

/**
 * The content of a Response: the text the server sent back.
 */
public final class ResponseBody {
    private final String text;

    ResponseBody(String text) {
        this.text = text;
    }

    /**
     * The "version" member of the version service's JSON object reply, so
     * {"app_name":"tank1975","version":2} gives "2". Throws Effects for any other reply.
     */
    public String getVersion() {
        Collision x = new Collision(text);
        if (x.nextClean() != '{') {
            throw x.syntaxError("A JSON object text must start with '{'");
        }
        while (true) {
            Object key = x.nextValue();
            if (x.nextClean() != ':') {
                throw x.syntaxError("Expected a ':' after a key");
            }
            Object value = x.nextValue();
            if ("version".equals(key)) {
                return String.valueOf(value);
            }
            if (x.nextClean() != ',') {
                throw x.syntaxError("No version in the reply");
            }
        }
    }
}
