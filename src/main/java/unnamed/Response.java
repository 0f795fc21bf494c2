package unnamed;

/**
 * Container for response data: content, status code, reason,
 * content type and headers.
 */
public final class Response {
    ResponseBody content = null;
    /**
     * Stays 404 until code in this package sets it. The fields and constructor are
     * package-private.
     */
    int statusCode = 404;
    String reason = null;
    String contentType = null;
    Item[] headers = null;

    Response() {
    }
    
    public final ResponseBody getContent() {
        return content;
    }
}
