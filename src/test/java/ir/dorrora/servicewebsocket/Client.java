/*
 * Test WebSocket client that queues every frame it receives, so a test can send a request and
 * block until the reply arrives.
 */
package ir.dorrora.servicewebsocket;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import host.TerminalHost;

/** A till on 127.0.0.1:1372; the test thread keeps the app's main looper turning while it waits. */
public class Client extends WebSocketClient {
    /**
     * Holds a String for each text frame and a ByteBuffer for each binary one; the socket thread
     * fills it and the test thread drains it.
     */
    public final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

    public Client() {
        super(URI.create("ws://127.0.0.1:1372"));
    }

    /** Connects, retrying while the server is still coming up. */
    public static Client open() throws Exception {
        // Makes up to 51 attempts 100 apart, about five seconds in all, before giving up.
        for (int attempt = 0; ; attempt++) {
            Client client = new Client();
            if (client.connectBlocking()) return client;
            if (attempt == 50) throw new AssertionError("no server on 1372");
            Thread.sleep(100);
        }
    }

    public Object next() throws InterruptedException {
        // Keeps the app's main looper running until a frame arrives; false means pumpUntil gave
        // up.
        if (!TerminalHost.pumpUntil(() -> !received.isEmpty())) throw new AssertionError("no answer");
        return received.poll();
    }

    /**
     * Expects a text reply, since a ByteBuffer would fail the String cast.
     */
    public JSONObject ask(String request) throws Exception {
        send(request);
        return new JSONObject((String) next());
    }

    @Override
    public void onMessage(String message) {
        received.add(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        received.add(bytes);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
