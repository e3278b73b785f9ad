// Replacement server, the stand-in for the teaching platform's server (stubs/server): one request to the teaching API: its parameters, user and page helper.
package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One request to /teaching_app/: its parameters, the data and the token's user (ReplacementServer's comment). */
public final class Call {

    public final State state;
    /** the user of the first non-empty token parameter; null when there is none or it is unknown. */
    public final State.User user;
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    Call(HttpExchange ex, State state) throws IOException {
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parse(new String(ReplacementServer.bytes(ex.getRequestBody()), StandardCharsets.UTF_8));
        }
        this.state = state;
        this.user = state.userByToken(param("token"));
    }

    private void parse(String pairs) throws UnsupportedEncodingException {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The first non-empty value; "" when the parameter came only empty; null when it is absent. */
    public String param(String name) {
        List<String> values = params.get(name);
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    public int intParam(String name, int def) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(40000, "参数错误：" + name);
        }
    }

    /** The user's enrolment in the course; a 40300 answer when there is none. */
    public State.Enrollment enrollment(int courseId) {
        State.Enrollment e = State.first(state.enrollments, x -> x.userId == user.id && x.courseId == courseId);
        if (e == null) {
            throw new Fail(40300, "你没有加入该课程");
        }
        return e;
    }

    /** The page {"current","total","dataList"} of rows that current and pageSize (or pagesize) ask for. */
    public Map<String, Object> page(List<?> rows) {
        int current = Math.max(1, intParam("current", 1));
        int size = Math.max(1, intParam("pageSize", intParam("pagesize", 10)));
        int from = (int) Math.min(rows.size(), (long) (current - 1) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        return obj("current", current, "total", rows.size(), "dataList", new ArrayList<>(rows.subList(from, to)));
    }

    /** A JSON object in the given key order: obj("id", 1, "title", "…"). */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
