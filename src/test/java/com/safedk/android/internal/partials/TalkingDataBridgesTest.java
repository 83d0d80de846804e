/*
 * Runs each TalkingData bridge method against real targets and checks that it returns what the
 * plain call would. Network calls go to a loopback HTTP server, page loads to a Robolectric
 * WebView, and file streams to a temporary folder. The server's handler keeps the last request
 * body in received and answers hello, with 404 for /missing and 200 otherwise.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataBridgesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which open reads back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read for every request, so received holds the body of the latest one; a
            // GET leaves it empty.
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // The 404 makes HttpURLConnection.getInputStream throw FileNotFoundException, which
            // the second test expects.
            int code = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so each test gets its own server.
        server.stop(0);
    }

    private HttpURLConnection open(String path) throws Exception {
        // openConnection does not connect; the first stream or response-code call does.
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
    }

    @Test
    public void networkCallsPassThroughSafeDK() throws Exception {
        HttpURLConnection get = open("/ok");
        InputStream in = TalkingDataNetworkBridge.urlConnectionGetInputStream(get);
        assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // The test expects the returned stream to be stored under this connection in
        // NetworkBridge.a, and the entry to be gone after disconnect.
        assertSame(in, NetworkBridge.a.get(get));
        TalkingDataNetworkBridge.httpUrlConnectionDisconnect(get);
        assertFalse(NetworkBridge.a.containsKey(get));

        HttpURLConnection post = open("/post");
        post.setDoOutput(true);
        try (OutputStream out = TalkingDataNetworkBridge.urlConnectionGetOutputStream(post)) {
            out.write("ping".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, TalkingDataNetworkBridge.httpUrlConnectionGetResponseCode(post));
        // The handler sets received before sending headers, so by the time the 200 is read the
        // body is already recorded.
        assertEquals("ping", received);

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        TalkingDataNetworkBridge.webviewLoadUrl(webView, "https://example.com/ad");
        assertEquals("https://example.com/ad", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void missingPageThrowsAndGivesItsCode() throws Exception {
        HttpURLConnection missing = open("/missing");
        assertThrows(FileNotFoundException.class, () -> TalkingDataNetworkBridge.urlConnectionGetInputStream(missing));
        // A failed open leaves no entry for the connection.
        assertFalse(NetworkBridge.a.containsKey(missing));
        // A fresh connection is used because the first one already failed; getResponseCode reports
        // 404 without throwing.
        assertEquals(404, TalkingDataNetworkBridge.httpUrlConnectionGetResponseCode(open("/missing")));
    }

    @Test
    public void fileStreamsWriteOrRefuseABadPath() throws Exception {
        File byFile = new File(folder.getRoot(), "by-file");
        try (FileOutputStream out = TalkingDataFilesBridge.fileOutputStreamCtor(byFile)) {
            out.write(1);
        }
        File byPath = new File(folder.getRoot(), "by-path");
        try (FileOutputStream out = TalkingDataFilesBridge.fileOutputStreamCtor(byPath.getPath())) {
            out.write(2);
        }
        assertEquals(1, Files.readAllBytes(byFile.toPath())[0]);
        assertEquals(2, Files.readAllBytes(byPath.toPath())[0]);
        // The parent folder does not exist, so opening fails with FileNotFoundException, as the
        // plain constructor does.
        assertThrows(FileNotFoundException.class,
                () -> TalkingDataFilesBridge.fileOutputStreamCtor(new File(folder.getRoot(), "no-such-folder/file")));
    }
}
