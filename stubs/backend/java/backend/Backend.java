// Stand-in for the platform server the rider app calls: the entry point for tests. start() launches
// the server once per JVM; the other methods are its Java API (plain Java types only), for setting
// up riders and orders and for reading what the server now holds.
// Robolectric loads this class again in every sandbox, so it keeps nothing itself: it reaches the
// one Server instance, loaded by the system class loader, through java.util.function.BiFunction.
package backend;

import java.util.Map;
import java.util.function.BiFunction;

public final class Backend {

    private static BiFunction<String, Object[], Object> server;

    private Backend() {
    }

    /** Starts the server on 127.0.0.1:443, unless this JVM already runs it. */
    public static void start() {
        server();
    }

    /** Drops every rider, order, code and upload and loads the seed data again. */
    public static void reset() {
        call("reset");
    }

    /** Registers a rider (all checks at their first state) and logs it in; returns its token. */
    public static String createRider(String phone, String password) {
        return (String) call("createRider", phone, password);
    }

    /** Sets the four check states of a rider; a null leaves that one as it is. */
    public static void setChecks(String phone, String riderInfoCheck, String faceRecognitionCheck,
                                 String earnestMoneyState, String examCheck) {
        call("setChecks", phone, riderInfoCheck, faceRecognitionCheck, earnestMoneyState, examCheck);
    }

    /** Marks the rider's deposit as paid (billing is outside the server: only tests may do this). */
    public static void setDepositPaid(String phone) {
        call("setDepositPaid", phone);
    }

    /** Marks the rider as signed in with the face check today and on duty. */
    public static void setOnDuty(String phone) {
        call("setOnDuty", phone);
    }

    /** Sets one stored field of a rider, e.g. ("income", 120.0) or ("driving_license", "1"). */
    public static void setRider(String phone, String key, Object value) {
        call("setRider", phone, key, value);
    }

    /** The code the SMS gateway last sent to phone (registration, password, phone change, or an
     *  order's completion code sent to the customer), or null. */
    public static String lastSmsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /** Adds a waiting order copied from the seed order of type 1..7 and returns its number. fields
     *  (may be null) override top-level keys ("price", "is_yuyue", "flow_state", ...) and
     *  "order_info.<key>" keys; a "rider_mobile" field makes it that rider's order in progress. */
    public static String addOrder(int type, Map<String, Object> fields) {
        return (String) call("addOrder", type, fields);
    }

    /** Adds a system message to the rider's message list. */
    public static void addMessage(String phone, String title, String content) {
        call("addMessage", phone, title, content);
    }

    /** A copy of everything the server holds for the rider, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> rider(String phone) {
        return (Map<String, Object>) call("rider", phone);
    }

    /** A copy of the order as the server holds it (order_type as 1..7), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> order(String orderNo) {
        return (Map<String, Object>) call("order", orderNo);
    }

    private static Object call(String method, Object... args) {
        return server().apply(method, args);
    }

    @SuppressWarnings("unchecked")
    private static synchronized BiFunction<String, Object[], Object> server() {
        if (server == null) {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            try {
                Class.forName("backend.Server", false, loader);
            } catch (ClassNotFoundException e) {
                loader = Backend.class.getClassLoader();
            }
            try {
                Class<?> c = Class.forName("backend.Server", true, loader);
                server = (BiFunction<String, Object[], Object>) c.getMethod("instance").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the backend stand-in did not start", e.getCause() != null ? e.getCause() : e);
            }
        }
        return server;
    }
}
