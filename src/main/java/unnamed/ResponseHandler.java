package unnamed;

import java.io.IOException;

/** Receives the Response of an HttpRequest, on the request's own thread. */
public interface ResponseHandler {
    void onResponse(Response response) throws IOException;
}
