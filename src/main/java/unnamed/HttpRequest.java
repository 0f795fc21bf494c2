/*
 * Builds a URL-encoded form from the params and posts it over an HttpConnection. Then it gathers
 * the status, reason, content type, header items and UTF-8 body text into a Response for the
 * handler. send only starts the thread; run does all the work. The finally block in run closes the
 * connection before it wakes any caller waiting on state.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts name-value items as a form on a thread of its own and hands the Response to a handler.
 */
public final class HttpRequest implements Runnable {
    private final String url;
    private final Item[] params;
    private final Item[] headers;
    private final ResponseHandler handler;
    private final Object state;

    private HttpRequest(String url, Item[] params, Item[] headers, ResponseHandler handler, Object state) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.handler = handler;
        this.state = state;
    }

    /**
     * Returns at once. params go as the form body, headers as request headers (either may be null).
     * A state that is not null is notified once the request has ended, whatever the outcome, so a
     * caller can wait on it. A failed request is logged and reaches no handler.
     */
    public static void send(String url, Item[] params, Item[] headers, ResponseHandler handler, Object state) {
        new Thread(new HttpRequest(url, params, headers, handler, state)).start();
    }

    public void run() {
        HttpConnection connection = null;
        try {
            StringBuffer form = new StringBuffer();
            // Items are joined by '&', and an item with a null value is written as its key alone.
            // So {a="x y"} and {b=null} give "a=x+y&b".
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    form.append('&');
                }
                urlEncode(form, params[i].getKey());
                if (params[i].getValue() != null) {
                    urlEncode(form.append('='), params[i].getValue());
                }
            }
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(HttpConnection.POST);
            // Content-Type is set before the caller's headers, so a header item with that key
            // replaces it.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (int i = 0; headers != null && i < headers.length; i++) {
                connection.setRequestProperty(headers[i].getKey(), headers[i].getValue());
            }
            // The body has to be written and closed before getResponseCode, which sends the
            // request and reads the reply.
            OutputStream out = connection.openOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();

            Response response = new Response();
            response.statusCode = connection.getResponseCode();
            response.reason = connection.getResponseMessage();
            response.contentType = connection.getType();
            Vector fields = new Vector();
            // Header keys are read by index until getHeaderFieldKey returns null, which marks the
            // end of the headers.
            for (int i = 0; connection.getHeaderFieldKey(i) != null; i++) {
                fields.addElement(new Item(connection.getHeaderFieldKey(i), connection.getHeaderField(i)));
            }
            response.headers = new Item[fields.size()];
            fields.copyInto(response.headers);
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            // The loop stops at end of stream, where read returns -1.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                content.write(buffer, 0, n);
            }
            in.close();
            response.content = new ResponseBody(new String(content.toByteArray(), "UTF-8"));
            // The handler runs on this thread, and an IOException it throws is caught below and
            // logged like a failed connection.
            handler.onResponse(response);
        } catch (IOException e) {
            System.out.println("HTTP request to " + url + " failed: " + e);
        } finally {
            // Errors while closing are ignored, so the notification below still happens.
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
            if (state != null) {
                synchronized (state) {
                    state.notifyAll();
                }
            }
        }
    }

    /** Appends s in UTF-8 as application/x-www-form-urlencoded text. */
    private static void urlEncode(StringBuffer sb, String s) throws IOException {
        byte[] bytes = s.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0-255, so UTF-8 bytes above 127 become
            // escapes: 'é' (C3 A9) gives "%C3%A9".
            int c = bytes[i] & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.*".indexOf(c) >= 0) {
                sb.append((char) c);
            } else if (c == ' ') {
                sb.append('+');
            } else {
                // c >> 4 picks the high hex digit and c & 15 the low one, so '/' (47) gives "%2F".
                sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
        }
    }
}
