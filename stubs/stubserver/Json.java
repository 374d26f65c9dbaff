/*
 * Part of the stand-in for the app's server (stubs/stubserver). The one JSON helper the stand-in
 * uses: building objects from key/value pairs, turning any value into a JSON tree, and the shared
 * list helpers (filter by text, sort by a column, cut out a page). Args wraps the parameters of one
 * request, merged from the query string and the form or JSON body, and reads them as text,
 * numbers, flags or lists whatever JSON type they arrived as.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from alternating keys and values; a null value is left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Double || v instanceof Float) {
            return new JsonPrimitive(num(((Number) v).doubleValue()));
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(tree(o));
            }
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** A double rounded to 2 decimals from 100 up, 4 from 1 up and 6 below, without trailing zeros. */
    static BigDecimal num(double d) {
        double m = Math.abs(d);
        return round(d, m >= 100 ? 2 : m >= 1 ? 4 : 6);
    }

    static BigDecimal round(double d, int decimals) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return BigDecimal.ZERO;
        }
        BigDecimal b = new BigDecimal(d).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0) : b;
    }

    /** A percentage as text, 2 decimals. */
    static String pct(double d) {
        return round(d, 2).toPlainString();
    }

    /** The same number as text, the way the quote fields are sent. */
    static String text(double d) {
        return num(d).toPlainString();
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    static boolean flag(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** True when q is empty or any of the fields contains it, ignoring case. */
    static boolean matches(JsonObject o, String q, String... fields) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        String needle = q.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (str(o, f).toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts by one field, numerically when both values are numbers, else as text. An empty field
     * leaves the order alone; direction "ASC" sorts up, anything else down.
     */
    static List<JsonObject> sort(List<JsonObject> in, final String field, String direction) {
        List<JsonObject> out = new ArrayList<>(in);
        if (field == null || field.isEmpty()) {
            return out;
        }
        final int sign = "ASC".equalsIgnoreCase(direction) ? 1 : -1;
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = str(a, field);
                String y = str(b, field);
                try {
                    return sign * Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    return sign * x.compareTo(y);
                }
            }
        });
        return out;
    }

    /** Page number counts from 1 (0 is taken as 1); a size of 0 or less means everything. */
    static List<JsonObject> page(List<JsonObject> in, int page, int size) {
        if (size <= 0) {
            return in;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= in.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(in.subList(from, Math.min(in.size(), from + size)));
    }

    /** The parameters of one request. */
    static final class Args {
        final String path;
        final JsonObject p;

        Args(String path, JsonObject p) {
            this.path = path;
            this.p = p;
        }

        /** The first of the keys that is present and not empty, as text; "" when none is. */
        String str(String... keys) {
            for (String k : keys) {
                String s = Json.str(p, k);
                if (!s.isEmpty()) {
                    return s;
                }
            }
            return "";
        }

        double num(double def, String... keys) {
            String s = str(keys);
            try {
                return s.isEmpty() ? def : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(int def, String... keys) {
            return (int) num(def, keys);
        }

        boolean flag(String key) {
            return Json.flag(p, key);
        }

        boolean has(String key) {
            return p.has(key) && !p.get(key).isJsonNull();
        }

        /** A list sent as nested JSON, or as its JSON text in form and query parameters. */
        JsonArray array(String key) {
            JsonElement e = p.get(key);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    e = null;
                }
            }
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray a = new JsonArray();
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                a.add(e);
            }
            return a;
        }

        /** An object sent as nested JSON or as its JSON text; null when absent or not an object. */
        JsonObject object(String key) {
            JsonElement e = p.get(key);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    return null;
                }
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        String uid() {
            return str("uid");
        }

        /** The search text. */
        String search() {
            return str("searchName");
        }

        int page() {
            return integer(1, "page", "pageNum", "reqPage", "offset");
        }

        int size(int def) {
            return integer(def, "pageSize", "size", "limit");
        }
    }
}
