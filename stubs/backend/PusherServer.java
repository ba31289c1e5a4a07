/*
 * Stand-in for the Pusher Channels service, which can't be had here: a websocket server speaking
 * the part of the Pusher protocol (versions 5 to 7) that the app's client
 * (com.pusher:pusher-java-client, through app.pusher.PusherWebSocketClient) uses. The client always
 * connects with TLS to wss://<straume.pusherHost>:443/app/<straume.pusherKey>?protocol=5&..., so the stand-in listens
 * with TLS, on a self-signed certificate made at start (keytool) for the host it is given.
 *
 * What it does: checks the app key of the connection's path, answers pusher:connection_established
 * with a socket id, pusher:ping with pusher:pong, subscribes a connection to a public channel, or
 * to a private one when the subscription's auth is the key and the HMAC-SHA256 of
 * "<socket_id>:<channel>" under the app secret (the back-end stand-in signs it on
 * POST /api/v1/pusher/auth, as a back end does), unsubscribes, and delivers the events that the
 * back-end stand-in publishes (publish) to the channel's subscribers, less the socket that caused
 * them (the X-Socket-ID the app sends with its API calls).
 *
 * Start: java -cp target/classes:<gson, Java-WebSocket, slf4j jars> stubs.backend.PusherServer host [port]
 * (port 443 by default: the client's wss port). Tests: PusherServer.launch(host, 443), then
 * trustStore() for the client's javax.net.ssl.trustStore, key() for straume.pusherKey; shutdown().
 */
package stubs.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class PusherServer extends WebSocketServer {

    private static volatile PusherServer running;

    private final String key;
    private final String secret;
    private final String trustStore;
    private final CountDownLatch started = new CountDownLatch(1);
    private final SecureRandom random = new SecureRandom();
    /** Each open connection's socket id and the channels it is subscribed to. */
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();

    private PusherServer(InetSocketAddress address, String key, String secret, String trustStore) {
        super(address);
        this.key = key;
        this.secret = secret;
        this.trustStore = trustStore;
        setReuseAddr(true);
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        launch(host, args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("Pusher stand-in on wss://" + host + ":" + running.getPort() + " key " + key()
                + " secret " + running.secret + " trust store " + trustStore());
    }

    /** Starts the server with TLS on host:port, with a new key pair and certificate for host. */
    /** The host this JVM's stand-in serves and its keys, made once: a client's TLS trust may be built once a JVM. */
    private static String preparedHost;
    private static File preparedDir;

    /** Makes the host's certificate (once a JVM) and returns the trust store holding it. */
    public static synchronized String prepare(String host) throws Exception {
        if (preparedHost != null) {
            if (!preparedHost.equals(host)) throw new IllegalStateException("prepared for " + preparedHost);
            return new File(preparedDir, "trust.p12").getPath();
        }
        // Made once a JVM: test sandboxes load this class each on its own, and share the JVM's TLS trust.
        String made = System.getProperty("stubs.pusherDir");
        if (made != null) {
            preparedHost = host;
            preparedDir = new File(made);
            return new File(preparedDir, "trust.p12").getPath();
        }
        File dir = Files.createTempDirectory("pusher-stand-in").toFile();
        char[] pass = "stand-in".toCharArray();
        File keys = new File(dir, "keys.p12");
        String san = host.matches("[0-9.]+|.*:.*") ? "ip:" + host : "dns:" + host;
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "pusher", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + host,
                "-ext", "san=" + san, "-validity", "2", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", new String(pass), "-keypass", new String(pass)).redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) { ks.load(in, pass); }
        // The certificate alone, for the client's trust store.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("pusher", ks.getCertificate("pusher"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream o = new FileOutputStream(trustFile)) { trust.store(o, pass); }
        preparedHost = host;
        preparedDir = dir;
        System.setProperty("stubs.pusherDir", dir.getPath());
        return trustFile.getPath();
    }

    public static synchronized void launch(String host, int port) throws Exception {
        if (running != null) throw new IllegalStateException("already started");
        String trustPath = prepare(host);
        char[] pass = "stand-in".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(preparedDir, "keys.p12"))) { ks.load(in, pass); }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustPath)) { trust.load(in, pass); }
        File trustFile = new File(trustPath);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // The JVM's first TLS provider, as the client takes it (under Robolectric, Conscrypt).
        SSLContext tls = SSLContext.getInstance("TLS");
        // Trust of its own (the server asks for no client certificate): the provider's default trust,
        // which a provider may keep for the JVM's life, is left to the client to build.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        byte[] s = new byte[16];
        new SecureRandom().nextBytes(s);
        PusherServer server = new PusherServer(new InetSocketAddress(host, port), "stand-in-key", hex(s), trustFile.getPath());
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("did not start");
        running = server;
    }

    public static synchronized void shutdown() throws InterruptedException {
        if (running != null) {
            running.stop(1000);
            running = null;
        }
    }

    /** The application key the client connects with. */
    public static String key() {
        return running.key;
    }

    /** A PKCS12 trust store (password "stand-in") holding the server's certificate. */
    public static String trustStore() {
        return running.trustStore;
    }

    /** Whether some connection is subscribed to channel. */
    public static boolean subscribed(String channel) {
        PusherServer s = running;
        return s != null && s.subscriptions.values().stream().anyMatch(c -> c.contains(channel));
    }

    /** The auth a subscription to a private channel carries: key, ':', HMAC-SHA256 of socketId:channel. */
    static String sign(String socketId, String channel) {
        PusherServer s = running;
        if (s == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(s.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return s.key + ":" + hex(mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends event with data (JSON) to the channel's subscribers, except the socket exceptSocketId. */
    static void publish(String channel, String event, JsonElement data, String exceptSocketId) {
        PusherServer s = running;
        if (s == null) return;
        JsonObject msg = new JsonObject();
        msg.addProperty("event", event);
        msg.addProperty("channel", channel);
        msg.addProperty("data", data.toString());
        s.subscriptions.forEach((conn, channels) -> {
            if (channels.contains(channel) && !s.socketIds.get(conn).equals(exceptSocketId) && conn.isOpen()) {
                conn.send(msg.toString());
            }
        });
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (!path.startsWith("/app/" + key + "?") || !path.matches(".*[?&]protocol=[5-7](&.*)?")) {
            send(conn, "pusher:error", "{\"code\":4001,\"message\":\"App key not in this app\"}", null);
            conn.close(4001, "App key not in this app");
            return;
        }
        String socketId = Math.abs(random.nextInt()) + "." + Math.abs(random.nextInt());
        socketIds.put(conn, socketId);
        subscriptions.put(conn, ConcurrentHashMap.newKeySet());
        send(conn, "pusher:connection_established", "{\"socket_id\":\"" + socketId + "\",\"activity_timeout\":120}", null);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String event = msg.get("event").getAsString();
        JsonElement d = msg.get("data");
        JsonObject data = d == null || d.isJsonNull() ? new JsonObject()
                : d.isJsonObject() ? d.getAsJsonObject() : JsonParser.parseString(d.getAsString()).getAsJsonObject();
        switch (event) {
            case "pusher:ping" -> send(conn, "pusher:pong", "{}", null);
            case "pusher:subscribe" -> {
                String channel = data.get("channel").getAsString();
                String auth = data.has("auth") ? data.get("auth").getAsString() : null;
                boolean needsAuth = channel.startsWith("private-") || channel.startsWith("presence-");
                if (needsAuth && (auth == null || !MessageDigest.isEqual(auth.getBytes(StandardCharsets.UTF_8),
                        sign(socketIds.get(conn), channel).getBytes(StandardCharsets.UTF_8)))) {
                    send(conn, "pusher:error", "{\"code\":null,\"message\":\"Invalid signature for " + channel + "\"}", null);
                    return;
                }
                subscriptions.get(conn).add(channel);
                send(conn, "pusher_internal:subscription_succeeded", "{}", channel);
            }
            case "pusher:unsubscribe" -> subscriptions.get(conn).remove(data.get("channel").getAsString());
            default -> { }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        socketIds.remove(conn);
        subscriptions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("Pusher stand-in: " + ex);
    }

    private static void send(WebSocket conn, String event, String data, String channel) {
        JsonObject msg = new JsonObject();
        msg.addProperty("event", event);
        if (channel != null) msg.addProperty("channel", channel);
        msg.addProperty("data", data);
        conn.send(msg.toString());
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }
}
