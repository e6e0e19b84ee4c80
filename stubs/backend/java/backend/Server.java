// Stand-in for the platform server the rider app calls: JDK HTTPS on 127.0.0.1:443 (the app makes
// no plain-http call), routing by path (case-insensitive, whatever the host) to the endpoint groups, each
// answer in the envelope {"code":1,"msg":"...","data":...} (failures: code 0 and a message).
// One instance per JVM: Backend loads this class through the system class loader, so every
// Robolectric sandbox reaches the same server and state; the Java API arrives through apply().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server implements BiFunction<String, Object[], Object> {

    /** One endpoint: answers the data of a successful call, or throws Req.Fail. */
    interface Api {
        Object call(Req q, State s);
    }

    private static Server instance;

    private final State state = new State();
    private final Map<String, Api> routes = new HashMap<>();

    private Server() {
        RiderApi.register(routes);
        OrderApi.register(routes);
        WalletApi.register(routes);
        StatsApi.register(routes);
        TextApi.register(routes);
    }

    /** The running server of this JVM, started on first use. */
    public static synchronized Server instance() throws Exception {
        if (instance == null) {
            Server s = new Server();
            s.listen();
            instance = s;
        }
        return instance;
    }

    private void listen() throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        // The server's dispatcher thread inherits daemon status from the thread that starts it.
        Thread starter = new Thread(https::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.out.println("[backend] listening on 127.0.0.1:443");
    }

    /**
     * The TLS context from the build's key (system property backend.tls, else target/tls/server.p12).
     * Robolectric puts Conscrypt first among the providers, which breaks SunJSSE's static set-up; so
     * Conscrypt is taken out while the context and a first engine are made, then put back.
     */
    private static SSLContext tls() throws Exception {
        File key = new File(System.getProperty("backend.tls", "target/tls/server.p12"));
        if (!key.isFile()) {
            throw new IllegalStateException("[backend] no TLS key at " + key.getAbsolutePath());
        }
        Provider conscrypt = Security.getProvider("Conscrypt");
        Provider[] all = Security.getProviders();
        int position = 1;
        while (conscrypt != null && all[position - 1] != conscrypt) {
            position++;
        }
        if (conscrypt != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            char[] password = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(key)) {
                store.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine();
            return ctx;
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            if (key.startsWith("/uploads/")) {
                byte[] data;
                synchronized (state) {
                    data = state.uploads.get(path.substring("/uploads/".length()));
                }
                send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            Req q = Req.parse(ex);
            Api api = routes.get(key);
            int code = 0;
            String msg;
            Object data = "";
            if (api == null) {
                msg = "接口不存在";
            } else {
                synchronized (state) {
                    try {
                        Object d = api.call(q, state);
                        data = d == null ? "" : State.copy(d);
                        code = 1;
                        msg = q.msg;
                    } catch (Req.Fail f) {
                        msg = f.getMessage();
                    }
                }
            }
            System.out.println("[backend] " + q.method + " " + path + " -> " + code + " " + msg);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("msg", msg);
            envelope.put("data", data);
            send(ex, api == null ? 404 : 200, "application/json; charset=utf-8", ascii(State.GSON.toJson(envelope)));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** JSON with every non-ASCII character escaped, so the client's charset does not matter. */
    private static byte[] ascii(String json) {
        StringBuilder b = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                b.append(c);
            } else {
                b.append(String.format("\\u%04x", (int) c));
            }
        }
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- Java API for tests, reached from any class loader through Backend ----

    @Override
    public Object apply(String method, Object[] a) {
        synchronized (state) {
            switch (method) {
                case "reset":
                    state.reset();
                    return null;
                case "createRider":
                    return createRider((String) a[0], (String) a[1]);
                case "setChecks":
                    setChecks(rider((String) a[0]), (String) a[1], (String) a[2], (String) a[3], (String) a[4]);
                    return null;
                case "setDepositPaid":
                    setChecks(rider((String) a[0]), null, null, "1", null);
                    return null;
                case "setOnDuty":
                    State.signIn(rider((String) a[0]));
                    return null;
                case "setRider":
                    rider((String) a[0]).put((String) a[1], a[2]);
                    return null;
                case "lastSmsCode":
                    return state.sms.get((String) a[0]);
                case "addOrder":
                    return addOrder((Integer) a[0], State.map(a[1]));
                case "addMessage":
                    state.message(rider((String) a[0]), "2", (String) a[1], (String) a[2]);
                    return null;
                case "rider": {
                    Map<String, Object> r = state.riderByMobile((String) a[0]);
                    return r == null ? null : State.copy(r);
                }
                case "order": {
                    Map<String, Object> o = state.orders.get((String) a[0]);
                    return o == null ? null : State.copy(o);
                }
                default:
                    throw new IllegalArgumentException("no such Backend method: " + method);
            }
        }
    }

    private Map<String, Object> rider(String phone) {
        Map<String, Object> r = state.riderByMobile(phone);
        if (r == null) {
            throw new IllegalArgumentException("no rider with phone " + phone);
        }
        return r;
    }

    private String createRider(String phone, String password) {
        if (state.riderByMobile(phone) != null) {
            throw new IllegalArgumentException("rider " + phone + " exists");
        }
        return state.login(state.newRider(phone, password, null));
    }

    /** Sets the check states. */
    private void setChecks(Map<String, Object> r, String info, String face, String earnest, String exam) {
        String[] keys = {"rider_info_check", "face_recognition_check", "earnest_money_state", "exam_check"};
        String[] values = {info, face, earnest, exam};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                r.put(keys[i], values[i]);
            }
        }
    }

    /** A new waiting order from the seed order of that type; fields override its top-level keys,
     *  "order_info.x" keys its details; a "rider_mobile" field hands it to that rider. */
    private String addOrder(int type, Map<String, Object> fields) {
        Map<String, Object> o = null;
        for (Object x : State.list(state.seed.get("orders"))) {
            if (State.num(State.map(x).get("order_type")).intValue() == type) {
                o = State.map(State.copy(x));
            }
        }
        if (o == null) {
            throw new IllegalArgumentException("no seed order of type " + type);
        }
        if (fields != null) {
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getKey().startsWith("order_info.")) {
                    State.map(o.get("order_info")).put(e.getKey().substring("order_info.".length()), e.getValue());
                } else {
                    o.put(e.getKey(), e.getValue());
                }
            }
            Object mobile = fields.get("rider_mobile");
            if (mobile != null && !fields.containsKey("rider_id")) {
                o.put("rider_id", Integer.parseInt(rider(mobile.toString()).get("rider_id").toString()));
                o.put("state", 1);
                o.putIfAbsent("jiedan_time", String.valueOf(State.now()));
            }
        }
        return state.addOrder(o);
    }
}
