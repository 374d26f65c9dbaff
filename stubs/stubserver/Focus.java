/*
 * Part of the stand-in for the app's server (stubs/stubserver): each user's watch-list. An entry
 * is the app's QuotesOptionalBean (id, coinName, symbol, exch, market, onlyKey, sequence, userId);
 * "view" and "refresh" answer the entries, the ones sent or the stored ones, merged with their
 * current quotes and sorted by the column asked. Adding, removing, reordering and replacing the
 * stored list need a logged-in user.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Focus {

    private final StubServer s;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private long nextId = 1;

    Focus(StubServer s) {
        this.s = s;
    }

    private List<JsonObject> of(String uid) {
        List<JsonObject> l = lists.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            lists.put(uid, l);
        }
        return l;
    }

    /** Copies of the user's stored entries, in order. */
    List<JsonObject> stored(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(uid)) {
            out.add(Json.copy(e));
        }
        return out;
    }

    /** The entry fields of what the app sent (its key is only_key when added, onlyKey in a list). */
    private static JsonObject pick(JsonObject sent) {
        return Json.obj("id", sent.get("id"), "coinName", Json.str(sent, "coinName"),
                "symbol", Json.str(sent, "symbol"), "exch", Json.str(sent, "exch"),
                "market", Json.str(sent, "market"), "onlyKey", first(sent, "onlyKey", "only_key"),
                "sequence", Json.integer(sent, "sequence"), "userId", Json.str(sent, "userId"));
    }

    /** A new stored entry for the user. */
    private JsonObject entry(String uid, JsonObject sent) {
        JsonObject e = pick(sent);
        e.addProperty("id", nextId++);
        e.addProperty("userId", uid);
        return e;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!Json.str(o, k).isEmpty()) {
                return Json.str(o, k);
            }
        }
        return "";
    }

    private static void renumber(List<JsonObject> l) {
        for (int i = 0; i < l.size(); i++) {
            l.get(i).addProperty("sequence", i);
        }
    }

    /** The entry with its quote; blank entry fields keep the quote's value. */
    private JsonObject withQuote(JsonObject e) {
        JsonObject q = s.market.quote(Json.str(e, "onlyKey"));
        JsonObject out = q == null ? new JsonObject() : q;
        for (Map.Entry<String, JsonElement> f : e.entrySet()) {
            JsonElement v = f.getValue();
            boolean blank = v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty());
            if (!blank || !out.has(f.getKey())) {
                out.add(f.getKey(), v);
            }
        }
        out.addProperty("key", Json.str(e, "onlyKey"));
        return out;
    }

    private List<JsonObject> quoted(List<JsonObject> entries, Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries) {
            out.add(withQuote(e));
        }
        String col = Market.column(a.str("odr"));
        return col.isEmpty() ? Json.sort(out, "sequence", "ASC") : Json.sort(out, col, a.str("seq"));
    }

    /** Quotes for the entries sent in data, or for the stored list when none are sent. */
    Object view(Json.Args a) {
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject e : Json.list(a.array("data"))) {
            sent.add(pick(e));
        }
        return quoted(sent.isEmpty() && s.users.user(a.uid()) != null ? stored(a.uid()) : sent, a);
    }

    Object refresh(Json.Args a) {
        return quoted(s.users.user(a.uid()) == null ? new ArrayList<JsonObject>() : stored(a.uid()), a);
    }

    Object add(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject e = entry(uid, a.p);
        if (s.market.quote(Json.str(e, "onlyKey")) == null) {
            throw StubServer.refuse(0, "Unknown market " + Json.str(e, "onlyKey"));
        }
        List<JsonObject> l = of(uid);
        for (JsonObject old : l) {
            if (Json.str(old, "onlyKey").equals(Json.str(e, "onlyKey"))) {
                return withQuote(old);
            }
        }
        l.add(e);
        renumber(l);
        return withQuote(e);
    }

    Object del(Json.Args a) {
        String uid = s.users.requireLogin(a);
        List<String> ids = new ArrayList<>();
        for (JsonElement id : a.array("ids")) {
            ids.add(id.getAsString());
        }
        if (ids.isEmpty() && a.has("id")) {
            ids.add(a.str("id"));
        }
        List<JsonObject> l = of(uid);
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject e : l) {
            if (ids.contains(Json.str(e, "id"))) {
                gone.add(e);
            }
        }
        if (gone.isEmpty()) {
            throw StubServer.refuse(0, "Not in your watch-list");
        }
        l.removeAll(gone);
        renumber(l);
        return "";
    }

    /** Replaces the stored list with the one sent, in its order, dropping repeated keys. */
    Object renew(Json.Args a) {
        String uid = s.users.requireLogin(a);
        List<JsonObject> l = of(uid);
        l.clear();
        List<String> keys = new ArrayList<>();
        for (JsonObject sent : Json.list(a.array("data"))) {
            JsonObject e = entry(uid, sent);
            if (!Json.str(e, "onlyKey").isEmpty() && !keys.contains(Json.str(e, "onlyKey"))) {
                keys.add(Json.str(e, "onlyKey"));
                l.add(e);
            }
        }
        renumber(l);
        return stored(uid);
    }
}
