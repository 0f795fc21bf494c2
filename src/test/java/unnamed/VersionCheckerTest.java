/*
 * Tests the version check and the HTTP request beneath it against a local VersionService on a free
 * port. The first test lets the check run against an equal and then a higher server version, and
 * expects a download request only for the higher one. The second posts a form item to the service
 * and checks the parsed response fields. Both start requests through await, which blocks until the
 * request ends or five seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvivo.tank1975.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class VersionCheckerTest {
    /** MicroEmulator's headless host answers platformRequest(url) with this message, on a thread of its own. */
    private static final String ASKED = "MIDlet requests that the device handle the following URL: " + VersionChecker.downloadUrl;

    @Test
    public void aNewerVersionAsksForTheDownloadTheSameDoesNot() throws Exception {
        Emulator.start();
        // Copy-on-write, because the listener is called from the host's own thread while this
        // thread reads the list.
        List<String> messages = new CopyOnWriteArrayList<>();
        Message.addListener((level, title, text, error) -> messages.add(text));
        VersionService service = new VersionService(0);
        System.setProperty("versionUrl", service.url());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            service.put("tank1975", VersionChecker.currentVersion);
            // Autoflush makes each println land in printed before the assertion reads it.
            System.setOut(new PrintStream(printed, true));
            await(VersionChecker::checkVersion);
            System.setOut(out);
            assertTrue(printed.toString(), printed.toString().contains("server version: " + VersionChecker.currentVersion));
            // Running ten frames gives a wrongly raised message time to arrive before the count of
            // zero is checked.
            Emulator.frames(10);
            assertEquals(0, messages.size());

            service.put("tank1975", VersionChecker.currentVersion + 1);
            await(VersionChecker::checkVersion);
            assertTrue(Emulator.until(() -> messages.contains(ASKED), 3000));
        } finally {
            // Restores stdout again in case an assertion failed while it was still redirected.
            System.setOut(out);
            service.stop();
        }
    }

    @Test
    public void sendPostsTheItemsAndFillsTheResponse() throws Exception {
        VersionService service = new VersionService(0);
        // The ä, the space, '&' and '=' all need form encoding, or the server would split them
        // into other pairs.
        String name = "t\u00e4nk 1975&x=1";
        service.put(name, 7);
        // A one-element array, so the lambda can hand out its result.
        Response[] got = new Response[1];
        try {
            await(done -> HttpRequest.send(service.url(), new Item[] {new Item("app_name", name)},
                    new Item[] {new Item("Accept", "application/json")}, r -> got[0] = r, done));
        } finally {
            service.stop();
        }
        assertEquals(200, got[0].statusCode);
        assertEquals("OK", got[0].reason);
        assertEquals("application/json; charset=utf-8", got[0].contentType);
        assertTrue(Arrays.asList(got[0].headers).contains(new Item("Content-type", got[0].contentType)));
        assertFalse(Arrays.asList(got[0].headers).contains(new Item("Content-type", null)));
        assertEquals("7", got[0].getContent().getVersion());
    }

    /** Starts a request with a state object and waits until the request has ended. */
    private static void await(Consumer<Object> request) throws InterruptedException {
        Object done = new Object();
        // The request starts while the lock is held, so a notify on done waits until wait has
        // released the lock and cannot be missed.
        synchronized (done) {
            request.accept(done);
            done.wait(5000);
        }
    }
}
