// Stand-in for the platform server the rider app calls: one request's parameters, read from the
// query, a form-urlencoded body or a multipart/form-data body (files kept as bytes with their names).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    /** A failed call: the server answers code 0 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** The message answered with code 1; a handler may change it. */
    String msg = "操作成功";

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        q.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                q.multipart(body, m.group(1));
            }
        } else if (body.length > 0) {
            q.form(new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    static Fail fail(String msg) {
        return new Fail(msg);
    }

    /** The trimmed value, "" when absent. */
    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The trimmed value, or a failure with msg when it is empty. */
    String need(String key, String msg) {
        String v = get(key);
        if (v.isEmpty()) {
            throw fail(msg);
        }
        return v;
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(get("p")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null && fileName != null) {
                files.put(name, new Upload(fileName, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
