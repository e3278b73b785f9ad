// Replacement server, the stand-in for the teaching platform's server (stubs/server): the program: hosts, routing and the answer envelope.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import cn.obnolor.constants.NetRepCode;

/**
 * Stand-in for the teaching platform's server and its object store: one
 * program in the test JVM on 127.0.0.1:80 and :443 (TLS, keystore = the test JVM's trust store, made by the
 * build), telling hosts apart by the Host header. Tests run with {@link ServerTestRunner}, which starts it
 * once per JVM and keeps its classes out of Robolectric's sandboxes; they read and change its data through
 * {@link #state()}. The test JVM runs with Robolectric's Conscrypt
 * off (surefire's argLine): installed as the first security provider, it breaks the JDK's TLS that serves :443.
 *
 * Handler groups (one class each, listed in GROUPS):
 * - register(s) calls s.open(path, handler) for a path under /teaching_app/ that needs no token (c.user may
 *   be null), s.user(path, handler) for one that does (no known token: code 10011, the handler is not
 *   called), and s.host(name, httpHandler) for a whole host (object store, public image and media hosts),
 *   whose handler answers the exchange itself (status, headers, body; read a body with bytes(in)).
 * - Parameters: c.param(name) is the first non-empty value of the query string or of a form body
 *   (x-www-form-urlencoded, also with the app's trailing ';' in the content type), decoded as UTF-8 with
 *   '+' = space; "" when only sent empty, null when absent. c.intParam(name, def); c.page(rows) pages by
 *   current and pageSize / pagesize.
 * - Answer: return the data (a State row whose fields all belong to the bean, a Call.obj(key, value, ...)
 *   map, a list, a string); it goes out as {"code":20000,"msg":"ok","data":…}. For another code throw
 *   new Fail(NetRepCode.X, msg) (own codes: 40000 bad parameters, 40300 not allowed, 40400 not found). Keys
 *   are the app's bean field names; dates and other texts the app parses go as strings.
 * - Media and objects: State.objects, filled at load by Media.make; Media.HOSTS maps public hosts to buckets.
 * - Current user: c.user, from the first non-empty `token` parameter (State.sessions); c.state is the data.
 *   Every request runs under one lock, so handlers change the state freely.
 */
public final class ReplacementServer {

    /** A group of routes; see the class comment. */
    interface Group {
        void register(ReplacementServer s);
    }

    /** One endpoint: returns the data of a 20000 answer, or throws Fail. */
    interface Handler {
        Object handle(Call c);
    }

    private static final Group[] GROUPS = {
            new UserApi(), new CourseApi(), new ChapterApi(), new ExamApi(), new NoteApi(), new ForumApi(), new OssStore()
    };
    private static final List<String> API_HOSTS = Arrays.asList("api.edu-portal.example", "edu-api.example");
    private static final String PREFIX = "/teaching_app/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static ReplacementServer server;
    private static State state;

    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> user = new HashMap<>();
    private final Map<String, HttpHandler> hosts = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    /** Starts the server once per JVM (later calls do nothing) with the seeded state. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        state = State.load();
        ReplacementServer s = new ReplacementServer();
        for (Group group : GROUPS) {
            group.register(s);
        }
        try {
            s.listen();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server = s;
    }

    /** The data the server answers from, for tests to read and to set up. */
    public static synchronized State state() {
        return state;
    }

    void open(String path, Handler h) {
        open.put(path, h);
    }

    void user(String path, Handler h) {
        user.put(path, h);
    }

    void host(String name, HttpHandler h) {
        hosts.put(name, h);
    }

    private void listen() throws IOException, GeneralSecurityException {
        ExecutorService one = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer each : new HttpServer[]{http, https}) {
            each.createContext("/", this::serve);
            each.setExecutor(one);
            each.start();
        }
    }

    /** The build's keystore, which the test JVM also trusts (surefire's javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        return tls;
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (ReplacementServer.class) {
                String query = ex.getRequestURI().getRawQuery();
                state.requests.add(ex.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query));
                HttpHandler raw = hosts.get(host);
                if (raw != null) {
                    raw.handle(ex);
                } else if (API_HOSTS.contains(host) && path.startsWith(PREFIX)) {
                    api(ex, path.substring(PREFIX.length()));
                } else {
                    send(ex, 404, "text/plain", ("no such host or path: " + host + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Handler h = open.containsKey(path) ? open.get(path) : user.get(path);
        if (h == null) {
            send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call c = new Call(ex, state);
        int code = NetRepCode.RESPONSE_SUCCESS;
        String msg = "ok";
        Object data = null;
        try {
            if (c.user == null && !open.containsKey(path)) {
                throw new Fail(NetRepCode.RESPONSE_TOKEN_OUTDATE, "登录已过期，请重新登录");
            }
            data = h.handle(c);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        }
        System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> " + code);
        byte[] body = GSON.toJson(Call.obj("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            all.write(buffer, 0, n);
        }
        return all.toByteArray();
    }
}
