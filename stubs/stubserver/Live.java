/*
 * Part of the stand-in for the app's server (stubs/stubserver): live quotes over a WebSocket
 * (Java-WebSocket), reached through the server's public port at ws://127.0.0.1:<port>/ws/<uid>.
 * A client follows keys by POSTing {"uid", "keys": [onlyKey, ...]} to /ws/resubscript (an empty
 * list follows nothing). On every tick the prices drift and each connection gets one text frame
 * per key its uid follows: {"status": 1, "message": "", "data": <the quote, ExchangeData-like>}.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class Live extends WebSocketServer {

    private final StubServer s;
    /** The keys each uid follows; guarded by the server lock. */
    private final Map<String, List<String>> follows = new HashMap<>();
    private final CountDownLatch ready = new CountDownLatch(1);

    Live(StubServer s) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.s = s;
        setReuseAddr(true);
        setDaemon(true);
    }

    void begin() throws IOException {
        start();
        try {
            if (!ready.await(10, TimeUnit.SECONDS)) {
                throw new IOException("the WebSocket listener did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    Object subscribe(Json.Args a) {
        String uid = a.uid();
        if (uid.isEmpty()) {
            throw StubServer.refuse(0, "uid is missing");
        }
        List<String> keys = new ArrayList<>();
        for (JsonElement k : a.array("keys")) {
            if (!keys.contains(k.getAsString())) {
                keys.add(k.getAsString());
            }
        }
        follows.put(uid, keys);
        return Json.obj("uid", uid, "keys", keys);
    }

    /** Moves the prices one step and pushes the followed quotes. */
    void tick() {
        List<WebSocket> to = new ArrayList<>();
        List<String> frames = new ArrayList<>();
        try {
            synchronized (s.lock) {
                s.market.step();
                for (WebSocket c : getConnections()) {
                    List<String> keys = follows.get(c.<String>getAttachment());
                    for (String k : keys == null ? new ArrayList<String>() : keys) {
                        JsonObject q = s.market.quote(k);
                        if (q != null) {
                            to.add(c);
                            frames.add(Json.obj("status", 1, "message", "", "data", q).toString());
                        }
                    }
                }
            }
            for (int i = 0; i < to.size(); i++) {
                try {
                    to.get(i).send(frames.get(i));
                } catch (WebsocketNotConnectedException ignored) {
                    // the client left between the snapshot and the send
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (!path.startsWith("/ws/") || path.length() <= 4) {
            conn.close(1008, "Connect to /ws/<uid>");
            return;
        }
        conn.setAttachment(path.substring(4));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        ready.countDown();
    }
}
