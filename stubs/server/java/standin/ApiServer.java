// Stand-in for the app's API server and the route-matrix distance service (not Android code; it
// runs in the JVM that runs the app, on loopback ports). The app's hosts reach it through the JVM's
// proxy settings: one proxy port passes plain requests to an HttpServer and tunnels CONNECT to an
// HttpsServer whose certificate, made by the JDK's keytool at start, names every host the app uses.
// Store holds the state and the answers.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * start must run before the app opens any connection, since it replaces the JVM-wide default SSL
 * context and sets the proxy properties; stop clears only the proxy properties and leaves the
 * trust settings. All listeners run on one pool of daemon threads, so the server alone never keeps
 * the JVM alive, which is why main joins its own thread.
 */
public class ApiServer {

    /** Every host the app's code names; the certificate covers them all. */
    private static final String[] HOSTS = {"api.example", "goods.example", "api.freight.example",
            "goods.freight.example", "goods.coupon-service.example", "orders.example", "shipping.example",
            "driver.example", "api.map.baidu.com"};
    private static final char[] PASS = "standin".toCharArray();

    private final Store store = new Store();
    private final InetAddress loopback;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket proxy;
    /** The action codes of the API requests that came over plain http, not TLS. */
    private final Set<String> plain = ConcurrentHashMap.newKeySet();

    private ApiServer() throws IOException {
        loopback = InetAddress.getByName("127.0.0.1");
    }

    /** Starts on free loopback ports and points this JVM's HTTP and HTTPS proxies and trust at it. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.open();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    private void open() throws Exception {
        Path dir = Files.createTempDirectory("standin");
        dir.toFile().deleteOnExit();
        Path keys = dir.resolve("server.p12"), trust = dir.resolve("trust.p12");
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : HOSTS) {
            san.append(",dns:").append(h);
        }
        // Each start makes a new key pair and self-signed certificate; a host the app calls that
        // is missing from HOSTS fails the TLS hostname check.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=api.example", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool: " + out);
        }
        keys.toFile().deleteOnExit();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys.toFile())) {
            ks.load(in, PASS);
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("standin", ks.getCertificate("standin"));
        try (OutputStream o = Files.newOutputStream(trust)) {
            ts.store(o, PASS);
        }
        trust.toFile().deleteOnExit();

        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(ts);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        // The client context trusts only the generated certificate, so once it is the default, TLS
        // in this JVM reaches nothing but this server.
        client.init(null, tmf.getTrustManagers(), null);

        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(server));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
        proxy = new ServerSocket(0, 50, loopback);
        pool.execute(this::acceptProxy);

        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
        for (String k : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(k);
        }
    }

    /** The last code the SMS gateway sent to this phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /**
     * Plays the driver: a paid order (派件中) is taken, then loaded (配送中), then delivered (已完成); an
     * appeal waiting for approval is approved back to delivered. Returns the new state, or null when the
     * order can't move.
     */
    public String advance(String orderId) {
        return store.advance(orderId);
    }

    /** Plays the back office: passes the real-name check that this phone's user submitted. */
    public boolean audit(String phone) {
        return store.audit(phone);
    }

    /** Whether a request with this action code ever came over plain http instead of TLS. */
    public boolean sentPlain(String action) {
        return plain.contains(action);
    }

    /** Publishes a new app version for the update check, with the package its download url serves. */
    public void publish(String version, String content, byte[] apk) {
        store.publish(version, content, apk);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, byte[]> in = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), in);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        // Query fields are read first, so a body field of the same name overrides them.
        if (type.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), in);
        } else {
            form(new String(body, StandardCharsets.ISO_8859_1), in);
        }
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String mime = "application/json; charset=utf-8";
        byte[] out;
        if (path.endsWith("/service.do")) {
            Matcher action = Pattern.compile("\"action\"\\s*:\\s*\"?(\\d+)").matcher(text(in, "bxjson"));
            // Only API calls reaching the plain HttpServer are recorded for sentPlain; the action
            // is the digits after "action" in bxjson, such as 1100103.
            if (!(ex instanceof HttpsExchange) && action.find()) {
                plain.add(action.group(1));
            }
            out = store.call(text(in, "bxjson"), in).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/routematrix/v2/driving")) {
            Map<String, String> q = new HashMap<>();
            for (String k : in.keySet()) {
                q.put(k, text(in, k));
            }
            out = store.distance(q).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/driver/advance")) {
            String state = advance(text(in, "orderid"));
            out = ("{\"orderstate\":" + (state == null ? "null" : "\"" + state + "\"") + "}")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/driver/audit")) {
            out = ("{\"passed\":" + audit(text(in, "phone")) + "}").getBytes(StandardCharsets.UTF_8);
        } else {
            String page = path.startsWith("/page/") ? store.page(path.substring(6)) : null;
            out = page != null ? page.getBytes(StandardCharsets.UTF_8)
                    : path.startsWith("/upload/") ? store.upload(path)
                    : path.equals("/download/wuliu.apk") ? store.download() : null;
            mime = page != null ? "text/html; charset=utf-8" : path.startsWith("/upload/") ? "image/jpeg"
                    : "application/vnd.android.package-archive";
            if (out == null) {
                code = 404;
                mime = "text/plain";
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", mime);
        if ("close".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Connection"))) {
            ex.getResponseHeaders().set("Connection", "close");
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String text(Map<String, byte[]> in, String key) {
        byte[] v = in.get(key);
        return v == null ? "" : new String(v, StandardCharsets.UTF_8);
    }

    private static void form(String s, Map<String, byte[]> in) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            in.put(k, v.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, byte[]> in) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String data = part.substring(head + 4);
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                in.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private void acceptProxy() {
        while (!proxy.isClosed()) {
            try {
                Socket c = proxy.accept();
                pool.execute(() -> connect(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Answers CONNECT host:443 by joining the socket to the HttpsServer. Passes any other request to
     * the HttpServer with its URI escaped where the JDK's parser is stricter than clients (a raw "|"),
     * one request per connection.
     */
    private void connect(Socket c) {
        try {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int ch = in.read();
                if (ch < 0) {
                    c.close();
                    return;
                }
                head.write(ch);
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            // A request line with fewer than three parts throws here and the catch below closes
            // the socket.
            String[] request = lines[0].split(" ", 3);
            Socket s;
            if (request[0].equals("CONNECT")) {
                // The requested host and port are ignored: every tunnel ends at the HttpsServer.
                s = new Socket(loopback, https.getAddress().getPort());
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                StringBuilder uri = new StringBuilder();
                for (char ch : request[1].toCharArray()) {
                    uri.append(ch > 126 || " \"<>\\^`{|}".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : ch);
                }
                StringBuilder h = new StringBuilder(request[0] + " " + uri + " " + request[2] + "\r\n");
                for (int k = 1; k < lines.length; k++) {
                    // The client's Connection headers are dropped and Connection: close is added,
                    // so the HttpServer closes after one response and both pipes end.
                    if (!lines[k].toLowerCase().matches("(proxy-)?connection:.*")) {
                        h.append(lines[k]).append("\r\n");
                    }
                }
                s = new Socket(loopback, http.getAddress().getPort());
                s.getOutputStream().write(h.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            }
            pool.execute(() -> pipe(s, c));
            pipe(c, s);
        } catch (IOException | RuntimeException e) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Runs the server until the JVM is stopped, printing the proxy port. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in API server: proxy 127.0.0.1:" + System.getProperty("http.proxyPort"));
        Thread.currentThread().join();
    }
}
