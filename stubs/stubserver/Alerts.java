/*
 * Part of the stand-in for the app's server (stubs/stubserver): every kind of alert, per user.
 * The catalogues (which coins can be watched for big transfers, liquidations, big orders, price
 * waves, BOLL/KDJ and high/low points, which exchanges' announcements) come from market.json;
 * each user's switches, thresholds and delivery types are kept here, keyed by kind and item, and
 * merged into the catalogue rows on every answer. Status 2 means on and 1 off, as the app reads
 * it; delivery type 2 is a push and 4 a phone call. Price alerts are a list per user.
 *
 * Reading works for anyone (a logged-out user sees every switch off); every change needs a
 * logged-in user. Membership is the server's to check: watching exchange flows and changing
 * transfer thresholds are for members only and are refused to others with status 9999.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Alerts {

    private static final String[] SEND_TYPES = {"priceRemindType", "priceWaveRemindType", "bigAmountRemindType",
            "outOfStockRemindType", "noticeRemindType", "bigOrderRemindType", "highLowRemindType", "circleRemindType",
            "isBollSendType", "isKdjSendType"};
    private static final String[] SWITCHES = {"bollSwitch", "kdjSwich", "bigOrderSwich", "priceWaveSwich"};

    private final StubServer s;
    private final JsonObject cat;
    /** uid + "|" + kind → item key → the user's record for that item. */
    private final Map<String, Map<String, JsonObject>> recs = new HashMap<>();
    private final Map<String, List<JsonObject>> prices = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, Set<String>> smartCoins = new HashMap<>();
    private long nextId = 1;

    Alerts(StubServer s) {
        this.s = s;
        this.cat = s.data.getAsJsonObject("alerts");
    }

    // ------------------------------------------------------------------ records and catalogues

    private Map<String, JsonObject> recsOf(String uid, String kind) {
        Map<String, JsonObject> m = recs.get(uid + "|" + kind);
        if (m == null) {
            m = new HashMap<>();
            recs.put(uid + "|" + kind, m);
        }
        return m;
    }

    private JsonObject rec(String uid, String kind, String key) {
        Map<String, JsonObject> m = recsOf(uid, kind);
        JsonObject r = m.get(key);
        if (r == null) {
            r = Json.obj("status", 1);
            m.put(key, r);
        }
        return r;
    }

    /** The catalogue of a kind; price waves, BOLL, KDJ and high/low points cover every coin. */
    private List<JsonObject> catalogue(String kind) {
        if (cat.has(kind)) {
            return Json.list(cat.get(kind));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.market.coins) {
            out.add(Json.obj("coin", Json.str(c, "symbol"), "coinFull", Json.str(c, "name"),
                    "source", Json.str(cat, "indicatorSource")));
        }
        return out;
    }

    private static String key(String kind, JsonObject item) {
        switch (kind) {
            case "bigAmount":
                return Json.str(item, "coinFullName") + "|" + Json.str(item, "contract");
            case "webRef":
                return Json.str(item, "id");
            default:
                return Json.str(item, "coinFull");
        }
    }

    private JsonObject find(String kind, String key) {
        for (JsonObject c : catalogue(kind)) {
            if (key(kind, c).equalsIgnoreCase(key)) {
                return c;
            }
        }
        throw StubServer.refuse(0, "Nothing to watch under " + key);
    }

    /** A catalogue row with the user's record laid over it, shaped as the app's bean of that kind. */
    private JsonObject view(String uid, String kind, JsonObject c) {
        JsonObject o = Json.copy(c);
        JsonObject r = recsOf(uid, kind).get(key(kind, c));
        if (r != null) {
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        JsonObject set = settingsOf(uid);
        int index = catalogue(kind).indexOf(c) + 1;
        o.addProperty("image", "");
        o.addProperty("logo", "");
        if (!o.has("status")) {
            o.addProperty("status", 1);
        }
        switch (kind) {
            case "bigAmount":
                for (String f : new String[]{"flowAny", "flowIn", "flowOut", "isOpenVipPower"}) {
                    o.addProperty(f, Json.flag(o, f));
                }
                o.addProperty("openVipPower", Json.flag(o, "isOpenVipPower"));
                for (String f : new String[]{"flowAnyRatio", "flowInRatio", "flowOutRatio"}) {
                    o.addProperty(f + "Str", Json.text(Json.dbl(o, f)));
                }
                o.addProperty("showStr", Json.str(o, "coinFull") + " / " + Json.str(o, "coinFullName"));
                o.addProperty("orderValue", Json.text(Json.dbl(o, "bigAmountLevel")));
                defaultSendType(o, set, "bigAmountRemindType");
                break;
            case "outOfStock":
                JsonObject coin = s.market.coin(Json.str(o, "coinFull"));
                o.addProperty("convert", Json.num(Json.dbl(o, "count") * (coin == null ? 0 : Json.dbl(coin, "price"))));
                defaultSendType(o, set, "outOfStockRemindType");
                break;
            case "bigOrder":
                defaultSendType(o, set, "bigOrderRemindType");
                break;
            case "priceWave":
                defaultSendType(o, set, "priceWaveRemindType");
                break;
            case "boll":
            case "kdj":
                String times = kind + "Times";
                o.addProperty(times, Json.str(o, times));
                o.addProperty("id", index);
                o.addProperty("userId", number(uid));
                o.addProperty("cTime", s.market.started);
                defaultSendType(o, set, "boll".equals(kind) ? "isBollSendType" : "isKdjSendType");
                break;
            case "highLow":
                o.addProperty("id", index);
                o.addProperty("frep", Json.str(o, "frep").isEmpty() ? 1 : Json.integer(o, "frep"));
                o.addProperty("userId", number(uid));
                defaultSendType(o, set, "highLowRemindType");
                break;
            default:
                break;
        }
        return o;
    }

    private static void defaultSendType(JsonObject o, JsonObject set, String setting) {
        if (!o.has("sendType")) {
            o.addProperty("sendType", Json.integer(set, setting));
        }
    }

    private boolean on(String kind, JsonObject v) {
        return "boll".equals(kind) || "kdj".equals(kind) ? !Json.str(v, kind + "Times").isEmpty() : Json.integer(v, "status") == 2;
    }

    /** The catalogue of a kind for a user, searched by coin or name; only the ones on if asked. */
    private List<JsonObject> views(String uid, String kind, String search, boolean onlyOn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogue(kind)) {
            JsonObject v = view(uid, kind, c);
            if (Json.matches(v, search, "coin", "coinFull", "coinFullName", "name", "exchangeName", "jysCoin")
                    && (!onlyOn || on(kind, v))) {
                out.add(v);
            }
        }
        return out;
    }

    private int countOn(String uid, String kind) {
        return views(uid, kind, "", true).size();
    }

    private JsonObject settingsOf(String uid) {
        JsonObject set = settings.get(uid);
        if (set == null) {
            set = new JsonObject();
            for (String t : SEND_TYPES) {
                set.addProperty(t, 2);
            }
            for (String sw : SWITCHES) {
                set.addProperty(sw, false);
            }
            set.addProperty("sendtype", 2);
            set.addProperty("noticeIdea", 1);
            set.addProperty("isEthReport", 1);
            set.addProperty("systemType", 1);
            set.addProperty("firmOffer", 2);
            set.addProperty("wxPush", false);
            set.addProperty("wxNightPush", false);
            set.addProperty("isAcceptProjectRemind", true);
            if (!uid.isEmpty()) {
                settings.put(uid, set);
            }
        }
        return set;
    }

    private static StubServer.Reply needsVip(String message) {
        return StubServer.refuse(9999, message, Json.obj("type", "1", "msg", message));
    }

    private static long number(String uid) {
        return uid.matches("\\d{1,18}") ? Long.parseLong(uid) : 0;
    }

    // ------------------------------------------------------------------ price alerts

    Object priceCoins(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.market.coins) {
            if (Json.matches(c, a.search(), "symbol", "name", "cnName")) {
                JsonObject q = s.market.coinQuote(c);
                out.add(Json.obj("sign", "2", "onlyKey", Json.str(c, "name"), "coin", Json.str(c, "symbol"),
                        "coinFull", Json.str(c, "name"), "image", "", "priceUsd", Json.str(q, "last"), "change24", Json.str(q, "ch")));
            }
        }
        return Json.page(out, a.page(), a.size(0));
    }

    private List<JsonObject> pairsOf(String coinFull, String exchange) {
        JsonObject c = s.market.coin(coinFull);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.market.pairs) {
            if (c != null && Json.str(p, "symbol").equals(Json.str(c, "symbol"))
                    && (exchange.isEmpty() || Json.str(p, "exchange").equalsIgnoreCase(exchange))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The exchanges that trade the coin, by name. */
    Object priceExchanges(Json.Args a) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject p : pairsOf(a.str("coinFull"), "")) {
            out.add(Json.str(p, "exchange"));
        }
        return new ArrayList<>(out);
    }

    /** The markets of the coin on the exchange (all exchanges when none is named), as "SYM/UNIT". */
    Object priceUnits(Json.Args a) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject p : pairsOf(a.str("coinFull"), a.str("exchange"))) {
            out.add(Json.str(p, "symbol") + "/" + Json.str(p, "unit"));
        }
        return new ArrayList<>(out);
    }

    /** Okex's futures contracts the price form offers (BTCTHISWEEK/USD, ...) follow the coin's Okex price in USDT. */
    private static final String FUTURES = "(THISWEEK|NEXTWEEK|QUARTER)/USD$";

    private double price(String exchange, String market) {
        if ("Okex".equals(exchange) && market.matches("[A-Z]+" + FUTURES)) {
            return s.market.price(exchange, market.replaceAll(FUTURES, "/USDT"));
        }
        return s.market.price(exchange, market);
    }

    Object lastPrice(Json.Args a) {
        double price = price(a.str("exchange"), a.str("coinUnit"));
        if (price < 0) {
            throw StubServer.refuse(0, "No such market: " + a.str("exchange") + " " + a.str("coinUnit"));
        }
        return Json.text(price);
    }

    private List<JsonObject> pricesOf(String uid) {
        List<JsonObject> l = prices.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            prices.put(uid, l);
        }
        return l;
    }

    private JsonObject priceView(JsonObject p) {
        JsonObject o = Json.copy(p);
        o.addProperty("currentPrice", Json.text(price(Json.str(p, "exchange"), Json.str(p, "market"))));
        o.addProperty("name", Json.str(p, "exchange"));
        o.addProperty("image", "");
        return o;
    }

    private JsonObject addPrice(String uid, String exchange, JsonObject coin, String market, double price, int type) {
        JsonObject p = Json.obj("id", nextId++, "exchange", exchange, "coin", Json.str(coin, "symbol"),
                "coinFull", Json.str(coin, "name"), "market", market, "unit", market.substring(market.indexOf('/') + 1),
                "price", Json.text(price), "type", type, "sendType", Json.integer(settingsOf(uid), "priceRemindType"),
                "cTime", System.currentTimeMillis());
        pricesOf(uid).add(p);
        return priceView(p);
    }

    /** One alert above the price (type 1) and/or one below (type 2), each on the right side of it. */
    Object savePrice(Json.Args a) {
        String uid = s.users.requireLogin(a);
        String exchange = a.str("exchange"), market = a.str("coinUnit");
        JsonObject coin = s.market.coin(a.str("coinFull"));
        double now = price(exchange, market);
        if (coin == null || now < 0 || !market.replaceAll(FUTURES, "/USD").startsWith(Json.str(coin, "symbol") + "/")) {
            throw StubServer.refuse(0, "Please choose an exchange and a market");
        }
        for (String k : new String[]{"highPrice", "lowPrice"}) {
            if (!a.str(k).isEmpty() && a.num(-1, k) < 0) {
                throw StubServer.refuse(0, "A price must be a number: " + a.str(k));
            }
        }
        double high = a.num(-1, "highPrice"), low = a.num(-1, "lowPrice");
        if (high < 0 && low < 0) {
            throw StubServer.refuse(0, "Please enter a price above or below the current one");
        }
        if (high >= 0 && high <= now) {
            throw StubServer.refuse(0, "The upper price must be above the current price " + Json.text(now));
        }
        if (low >= 0 && (low >= now || low == 0)) {
            throw StubServer.refuse(0, "The lower price must be between 0 and the current price " + Json.text(now));
        }
        List<JsonObject> out = new ArrayList<>();
        if (high >= 0) {
            out.add(addPrice(uid, exchange, coin, market, high, 1));
        }
        if (low >= 0) {
            out.add(addPrice(uid, exchange, coin, market, low, 2));
        }
        return out;
    }

    int importPrices(String uid, List<JsonObject> list) {
        int n = 0;
        for (JsonObject p : list) {
            JsonObject coin = s.market.coin(Json.str(p, "coinFull"));
            if (coin != null && price(Json.str(p, "exchange"), Json.str(p, "market")) >= 0) {
                addPrice(uid, Json.str(p, "exchange"), coin, Json.str(p, "market"), Json.dbl(p, "price"), Json.integer(p, "type"));
                n++;
            }
        }
        return n;
    }

    Object listPrice(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pricesOf(a.uid())) {
            out.add(priceView(p));
        }
        return out;
    }

    Object deletePrice(Json.Args a) {
        String uid = s.users.requireLogin(a);
        for (JsonObject p : pricesOf(uid)) {
            if (Json.str(p, "id").equals(a.str("id"))) {
                pricesOf(uid).remove(p);
                return "";
            }
        }
        throw StubServer.refuse(0, "No such price alert");
    }

    // ------------------------------------------------------------------ large transfers

    Object amountList(Json.Args a) {
        String uid = a.uid();
        return Json.obj("list", views(uid, "bigAmount", a.search(), false), "isVip", String.valueOf(s.users.isVip(uid)),
                "exchContent", s.market.notice("17").toString(), "otherContent", s.market.notice("18").toString(),
                "openMarkCount", countOn(uid, "bigAmount"));
    }

    private JsonObject amountItem(Json.Args a) {
        return find("bigAmount", a.str("coinFull") + "|" + a.str("contract"));
    }

    /** Turns a transfer alert on or off; watching exchange flows (isOpenVipPower 1) is for members. */
    Object amountSwitch(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = amountItem(a);
        JsonObject r = rec(uid, "bigAmount", key("bigAmount", c));
        boolean vipPower = a.flag("isOpenVipPower");
        boolean turnOn = Json.integer(r, "status") != 2;
        if (turnOn && vipPower && !s.users.isVip(uid)) {
            throw needsVip("Watching exchange flows is for members");
        }
        r.addProperty("status", turnOn ? 2 : 1);
        r.addProperty("isOpenVipPower", turnOn && vipPower);
        r.addProperty("flowIn", turnOn && vipPower);
        r.addProperty("flowOut", turnOn && vipPower);
        r.addProperty("flowAny", turnOn && !vipPower);
        return view(uid, "bigAmount", c);
    }

    /** Sets a transfer alert's flags and thresholds; a changed threshold or exchange flows need membership. */
    Object amountUpdate(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = amountItem(a);
        JsonObject now = view(uid, "bigAmount", c);
        boolean changed = false;
        for (String f : new String[]{"flowAnyRatio", "flowInRatio", "flowOutRatio"}) {
            double v = a.num(Json.dbl(now, f), f);
            if (v <= 0) {
                throw StubServer.refuse(0, "Thresholds must be above zero");
            }
            changed |= Math.abs(v - Json.dbl(now, f)) > 1e-9;
        }
        int status = a.integer(Json.integer(now, "status"), "status");
        boolean vipPower = a.flag("isOpenVipPower") || (a.flag("flowIn") && a.flag("flowOut"));
        if ((changed || (vipPower && status == 2)) && !s.users.isVip(uid)) {
            throw needsVip(changed ? "Changing thresholds is for members" : "Watching exchange flows is for members");
        }
        JsonObject r = rec(uid, "bigAmount", key("bigAmount", c));
        for (String f : new String[]{"flowAnyRatio", "flowInRatio", "flowOutRatio"}) {
            r.add(f, Json.tree(Json.num(a.num(Json.dbl(now, f), f))));
        }
        for (String f : new String[]{"flowAny", "flowIn", "flowOut", "isOpenVipPower"}) {
            r.addProperty(f, status == 2 && a.flag(f));
        }
        r.addProperty("status", status == 2 ? 2 : 1);
        return view(uid, "bigAmount", c);
    }

    /** Sets one threshold on every transfer alert counted in percent (not ETH's); for members. */
    Object amountBatch(Json.Args a) {
        String uid = s.users.requireLogin(a);
        if (!s.users.isVip(uid)) {
            throw needsVip("Changing thresholds is for members");
        }
        double ratio = a.num(-1, "flowAnyRatio");
        if (ratio <= 0) {
            throw StubServer.refuse(0, "Thresholds must be above zero");
        }
        for (JsonObject c : catalogue("bigAmount")) {
            if (!"ETH".equals(Json.str(c, "coinFull"))) {
                JsonObject r = rec(uid, "bigAmount", key("bigAmount", c));
                if (a.integer(0, "modifyType") == 0) {
                    r.add("flowAnyRatio", Json.tree(Json.num(ratio)));
                } else {
                    r.add("flowInRatio", Json.tree(Json.num(ratio)));
                    r.add("flowOutRatio", Json.tree(Json.num(ratio)));
                }
            }
        }
        return views(uid, "bigAmount", "", false);
    }

    /**
     * For members "isVIP"; for others what the app's dialog shows: type 2 offers the daily ETH
     * report (the app then sets isEthReport to 2), and once it is on, type 1 the membership pitch.
     */
    Object ethReport(Json.Args a) {
        String uid = s.users.requireLogin(a);
        if (s.users.isVip(uid)) {
            return "isVIP";
        }
        return Json.integer(settingsOf(uid), "isEthReport") == 2
                ? Json.obj("type", "1", "msg", "Real-time exchange-flow alerts are for members.")
                : Json.obj("type", "2", "msg", Json.str(cat, "ethReport"));
    }

    // ------------------------------------------------------------------ liquidations, big orders, waves

    Object stockList(Json.Args a) {
        return views(a.uid(), "outOfStock", a.search(), false);
    }

    Object orderList(Json.Args a) {
        return views(a.uid(), "bigOrder", a.search(), false);
    }

    Object waveList(Json.Args a) {
        return views(a.uid(), "priceWave", a.search(), false);
    }

    private Object toggle(Json.Args a, String kind) {
        String uid = s.users.requireLogin(a);
        JsonObject c = find(kind, a.str("coinFull"));
        JsonObject r = rec(uid, kind, key(kind, c));
        if (a.has("threshold")) {
            threshold(r, c, a.num(0, "threshold"));
        }
        r.addProperty("status", Json.integer(r, "status") == 2 ? 1 : 2);
        return view(uid, kind, c);
    }

    private static void threshold(JsonObject r, JsonObject c, double value) {
        if (value < Json.dbl(c, "lowerLimit")) {
            throw StubServer.refuse(0, "The threshold must be at least " + Json.text(Json.dbl(c, "lowerLimit")));
        }
        r.add("count", Json.tree(Json.num(value)));
    }

    private Object setThreshold(Json.Args a, String kind) {
        String uid = s.users.requireLogin(a);
        JsonObject c = find(kind, a.str("coinFull"));
        JsonObject r = rec(uid, kind, key(kind, c));
        threshold(r, c, a.num(-1, "threshold"));
        if (a.has("status")) {
            r.addProperty("status", a.integer(1, "status") == 2 ? 2 : 1);
        }
        return view(uid, kind, c);
    }

    Object stockSwitch(Json.Args a) {
        return toggle(a, "outOfStock");
    }

    Object stockUpdate(Json.Args a) {
        return setThreshold(a, "outOfStock");
    }

    Object orderSwitch(Json.Args a) {
        return toggle(a, "bigOrder");
    }

    Object orderUpdate(Json.Args a) {
        return setThreshold(a, "bigOrder");
    }

    Object waveSwitch(Json.Args a) {
        return toggle(a, "priceWave");
    }

    // ------------------------------------------------------------------ BOLL, KDJ, high/low points

    Object bollList(Json.Args a) {
        return Json.page(views(a.uid(), "boll", a.search(), false), a.page(), a.size(0));
    }

    Object kdjList(Json.Args a) {
        return Json.page(views(a.uid(), "kdj", a.search(), false), a.page(), a.size(0));
    }

    /** Keeps the chosen periods "1" to "4" (15 m, 1 h, 4 h, 24 h), in order, without repeats. */
    private Object setTimes(Json.Args a, String kind) {
        String uid = s.users.requireLogin(a);
        JsonObject c = find(kind, a.str("coinFull"));
        Set<String> times = new TreeSet<>();
        for (String t : a.str(kind + "Times").split(",")) {
            if (t.trim().matches("[1-4]")) {
                times.add(t.trim());
            } else if (!t.trim().isEmpty()) {
                throw StubServer.refuse(0, "Unknown period " + t);
            }
        }
        StringBuilder b = new StringBuilder();
        for (String t : times) {
            b.append(b.length() == 0 ? "" : ",").append(t);
        }
        JsonObject r = rec(uid, kind, key(kind, c));
        r.addProperty(kind + "Times", b.toString());
        r.addProperty("status", times.isEmpty() ? 1 : 2);
        return view(uid, kind, c);
    }

    Object bollSet(Json.Args a) {
        return setTimes(a, "boll");
    }

    Object kdjSet(Json.Args a) {
        return setTimes(a, "kdj");
    }

    Object pointList(Json.Args a) {
        return Json.obj("list", views(a.uid(), "highLow", a.search(), false));
    }

    Object pointSet(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = find("highLow", a.str("coinFull"));
        int status = a.integer(0, "status");
        if (status != 1 && status != 2) {
            throw StubServer.refuse(0, "Status must be 1 (off) or 2 (on)");
        }
        JsonObject r = rec(uid, "highLow", key("highLow", c));
        r.addProperty("status", status);
        if (a.has("frep")) {
            r.addProperty("frep", a.integer(1, "frep"));
        }
        return view(uid, "highLow", c);
    }

    // ------------------------------------------------------------------ exchange announcements

    Object webList(Json.Args a) {
        return views(a.uid(), "webRef", a.search(), false);
    }

    Object webSet(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = find("webRef", a.str("webId"));
        int status = a.integer(0, "status");
        if (status != 1 && status != 2) {
            throw StubServer.refuse(0, "Status must be 1 (off) or 2 (on)");
        }
        rec(uid, "webRef", key("webRef", c)).addProperty("status", status);
        return view(uid, "webRef", c);
    }

    Object webAll(Json.Args a) {
        String uid = s.users.requireLogin(a);
        int status = a.integer(0, "status");
        if (status != 1 && status != 2) {
            throw StubServer.refuse(0, "Status must be 1 (off) or 2 (on)");
        }
        for (JsonObject c : catalogue("webRef")) {
            rec(uid, "webRef", key("webRef", c)).addProperty("status", status);
        }
        return views(uid, "webRef", "", false);
    }

    // ------------------------------------------------------------------ delivery settings

    /** The user's delivery settings with the profile fields the same record carries. */
    Object sendSettings(Json.Args a) {
        JsonObject out = Json.copy(settingsOf(a.uid()));
        JsonObject u = s.users.user(a.uid());
        if (u != null) {
            for (Map.Entry<String, JsonElement> e : s.users.view(u).entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            out.addProperty("cTime", u.get("cTime").getAsLong());
            // The membership offer (VipOpenDialog) reads the active invite count from this reply.
            out.add("activeInviteCount", ((JsonObject) s.users.inviteInfo(a)).get("activeInviteCount"));
        }
        return out;
    }

    /**
     * Sets one delivery setting. wxPush 1 means "no pushes" and wxNightPush 1 "pushes at night
     * too"; setting either clears the other, so the three choices stay exclusive.
     */
    Object updateSendSetting(Json.Args a) {
        String uid = s.users.requireLogin(a);
        String name = a.str("sendTypeName");
        int value = a.integer(-1, "sendTypeValue");
        JsonObject set = settingsOf(uid);
        if (value < 0) {
            throw StubServer.refuse(0, "Missing value for " + name);
        }
        if ("wxPush".equals(name) || "wxNightPush".equals(name)) {
            set.addProperty("wxPush", false);
            set.addProperty("wxNightPush", false);
            set.addProperty(name, value == 1);
        } else if (name.endsWith("Swich") || name.endsWith("Switch") || "isAcceptProjectRemind".equals(name)) {
            if (!set.has(name)) {
                throw StubServer.refuse(0, "Unknown setting " + name);
            }
            set.addProperty(name, value == 1);
        } else if (set.has(name)) {
            set.addProperty(name, value);
            if ("priceRemindType".equals(name)) {
                set.addProperty("sendtype", value);
            }
        } else {
            throw StubServer.refuse(0, "Unknown setting " + name);
        }
        return sendSettings(a);
    }

    /** Sets how one alert is delivered (2 push, 4 phone call), by its kind and coin. */
    Object sendTypeFor(Json.Args a) {
        String uid = s.users.requireLogin(a);
        String name = a.str("sendName"), coin = a.str("coinFull");
        int type = a.integer(0, "sendType");
        if (type != 2 && type != 4) {
            throw StubServer.refuse(0, "Delivery must be 2 (push) or 4 (phone call)");
        }
        int n = 0;
        if ("isFirmOffer".equals(name)) {
            settingsOf(uid).addProperty("firmOffer", type);
            n = 1;
        } else if ("priceRemindType".equals(name)) {
            for (JsonObject p : pricesOf(uid)) {
                if (Json.str(p, "coinFull").equalsIgnoreCase(coin) || Json.str(p, "coin").equalsIgnoreCase(coin)) {
                    p.addProperty("sendType", type);
                    n++;
                }
            }
        } else {
            String kind = kindOfSendName(name);
            for (JsonObject c : catalogue(kind)) {
                boolean same = "bigAmount".equals(kind) ? Json.str(c, "coinFullName").equalsIgnoreCase(coin)
                        : Json.str(c, "coinFull").equalsIgnoreCase(coin);
                if (same) {
                    rec(uid, kind, key(kind, c)).addProperty("sendType", type);
                    n++;
                }
            }
        }
        if (n == 0) {
            throw StubServer.refuse(0, "No such alert");
        }
        return "";
    }

    private static String kindOfSendName(String name) {
        switch (name) {
            case "priceWaveRemindType":
                return "priceWave";
            case "bigAmountRemindType":
                return "bigAmount";
            case "outOfStockRemindType":
                return "outOfStock";
            case "bigOrderRemindType":
                return "bigOrder";
            case "highLowRemindType":
                return "highLow";
            case "isBollSendType":
                return "boll";
            case "isKdjSendType":
                return "kdj";
            default:
                throw StubServer.refuse(0, "Unknown alert kind " + name);
        }
    }

    // ------------------------------------------------------------------ overviews

    /** Every alert the user has on, by kind, as the "my alerts" and call-delivery lists read it. */
    Object remindLists(Json.Args a) {
        String uid = a.uid();
        JsonObject set = settingsOf(uid);
        return Json.obj("priceRemind", listPrice(a), "priceWave", views(uid, "priceWave", "", true),
                "bigAmount", views(uid, "bigAmount", "", true), "outOfStock", views(uid, "outOfStock", "", true),
                "bigOrder", views(uid, "bigOrder", "", true), "notice", views(uid, "webRef", "", true),
                "subHighLowPoint", views(uid, "highLow", "", true), "boll", views(uid, "boll", "", true),
                "kdj", views(uid, "kdj", "", true), "firmOffer", Json.integer(set, "firmOffer"),
                "openMarkCount", countOn(uid, "bigAmount"), "sendtype", Json.str(set, "priceRemindType"));
    }

    private JsonObject firstView(String uid, String kind, JsonObject coin) {
        for (JsonObject c : catalogue(kind)) {
            boolean same = "bigAmount".equals(kind) ? Json.str(c, "coinFullName").equals(Json.str(coin, "name"))
                    : Json.str(c, "coinFull").equals(Json.str(coin, "name"));
            if (same) {
                return view(uid, kind, c);
            }
        }
        return null;
    }

    /** The alerts of one coin; kinds that do not cover the coin are left out. */
    Object coinSettings(Json.Args a) {
        String uid = a.uid();
        JsonObject coin = s.market.coin(a.str("coinName"));
        if (coin == null) {
            throw StubServer.refuse(0, "Unknown coin " + a.str("coinName"));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : pricesOf(uid)) {
            if (Json.str(p, "coinFull").equals(Json.str(coin, "name"))) {
                mine.add(priceView(p));
            }
        }
        return Json.obj("coinImg", "", "openMarkCount", countOn(uid, "bigAmount"),
                "priceRemindType", Json.integer(settingsOf(uid), "priceRemindType"),
                "bigAmount", firstView(uid, "bigAmount", coin), "outOfStock", firstView(uid, "outOfStock", coin),
                "bigOrder", firstView(uid, "bigOrder", coin), "priceWave", firstView(uid, "priceWave", coin),
                "priceRemind", mine);
    }

    /** How many alerts of each kind the user has on, and how many users have any. */
    Object overview(Json.Args a) {
        String uid = a.uid();
        String[][] kinds = {{"bigAmount", "bigAmount"}, {"stock", "outOfStock"}, {"notice", "webRef"}};
        JsonObject out = new JsonObject();
        for (String[] k : kinds) {
            int users = 0;
            for (String id : s.users.ids()) {
                users += countOn(id, k[1]) > 0 ? 1 : 0;
            }
            out.add(k[0], Json.obj("settingCount", countOn(uid, k[1]), "userCount", users));
        }
        int pricedUsers = 0, smartUsers = 0;
        for (String id : s.users.ids()) {
            pricedUsers += pricesOf(id).isEmpty() ? 0 : 1;
            smartUsers += switchesOn(id) > 0 ? 1 : 0;
        }
        out.add("price", Json.obj("settingCount", pricesOf(uid).size(), "userCount", pricedUsers));
        out.add("monitor", Json.obj("settingCount", switchesOn(uid), "userCount", smartUsers));
        List<JsonObject> tools = new ArrayList<>();
        for (JsonObject t : Json.list(s.data.get("tools"))) {
            JsonObject o = Json.copy(t);
            o.addProperty("skipUrl", s.url(Json.str(t, "skipUrl")));
            o.addProperty("uTime", s.market.started);
            o.addProperty("cTime", s.market.started);
            tools.add(o);
        }
        out.add("otherTool", Json.tree(tools));
        out.add("firmOffer", s.data.get("traders"));
        out.add("firmOfferAuto", s.data.get("traders"));
        out.addProperty("hightLowStatus", countOn(uid, "highLow") > 0 ? 2 : 1);
        return out;
    }

    private int switchesOn(String uid) {
        int n = 0;
        for (String sw : SWITCHES) {
            n += Json.flag(settingsOf(uid), sw) ? 1 : 0;
        }
        return n;
    }

    // ------------------------------------------------------------------ quick setup

    private static final String[][] QUICK = {{"settingBigAmount", "bigAmount"}, {"webRef", "webRef"},
            {"settingOutOfStock", "outOfStock"}, {"settingPriceWave", "priceWave"}, {"boll", "boll"}, {"kdj", "kdj"}};

    /** The recommended set, each row shown as it would be once switched on. */
    Object quickSetup(Json.Args a) {
        JsonObject rec = cat.getAsJsonObject("quickSetup");
        JsonObject out = new JsonObject();
        for (String[] q : QUICK) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement name : rec.getAsJsonArray(q[0])) {
                for (JsonObject c : catalogue(q[1])) {
                    String id = "bigAmount".equals(q[1]) ? Json.str(c, "coinFullName") : "webRef".equals(q[1]) ? Json.str(c, "id") : Json.str(c, "coinFull");
                    if (id.equals(name.getAsString())) {
                        JsonObject v = view(a.uid(), q[1], c);
                        v.addProperty("status", 2);
                        if ("bigAmount".equals(q[1])) {
                            v.addProperty("flowAny", true);
                        } else if ("boll".equals(q[1]) || "kdj".equals(q[1])) {
                            v.addProperty(q[1] + "Times", "2,3");
                        }
                        rows.add(v);
                    }
                }
            }
            out.add(q[0], Json.tree(rows));
        }
        return out;
    }

    /** Type 0 switches on the rows sent back in data; type 1 the whole recommended set. */
    Object applyQuickSetup(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject chosen = a.integer(0, "type") == 1 ? (JsonObject) quickSetup(a) : a.object("data");
        if (chosen == null) {
            throw StubServer.refuse(0, "Nothing to set up");
        }
        int n = 0;
        for (String[] q : QUICK) {
            for (JsonObject row : Json.list(chosen.get(q[0]))) {
                JsonObject c = find(q[1], key(q[1], row));
                JsonObject r = rec(uid, q[1], key(q[1], c));
                r.addProperty("status", 2);
                if ("bigAmount".equals(q[1])) {
                    r.addProperty("flowAny", true);
                } else if ("boll".equals(q[1]) || "kdj".equals(q[1])) {
                    String times = Json.str(row, q[1] + "Times");
                    r.addProperty(q[1] + "Times", times.isEmpty() ? "2,3" : times);
                }
                n++;
            }
        }
        return Json.obj("switchedOn", n);
    }

    // ------------------------------------------------------------------ smart monitoring

    private Set<String> smartOf(String uid) {
        Set<String> set = smartCoins.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            for (JsonElement e : cat.getAsJsonArray("smartCoins")) {
                set.add(e.getAsString());
            }
            if (!uid.isEmpty()) {
                smartCoins.put(uid, set);
            }
        }
        return set;
    }

    private List<JsonObject> smartList(String uid, String search, boolean onlyOpen) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.market.coins) {
            boolean open = smartOf(uid).contains(Json.str(c, "name"));
            if (Json.matches(c, search, "symbol", "name", "cnName") && (open || !onlyOpen)) {
                out.add(Json.obj("coin", Json.str(c, "symbol"), "coinFull", Json.str(c, "name"), "logo", "",
                        "open", open, "isOpen", open));
            }
        }
        return out;
    }

    Object smart(Json.Args a) {
        String uid = a.uid();
        JsonObject set = settingsOf(uid);
        return Json.obj("systemType", Json.integer(set, "systemType"),
                "boll", Json.flag(set, "bollSwitch"), "bollCount", countOn(uid, "boll"),
                "kdj", Json.flag(set, "kdjSwich"), "kdjCount", countOn(uid, "kdj"),
                "bigOrder", Json.flag(set, "bigOrderSwich"), "bigOrderCount", countOn(uid, "bigOrder"),
                "priceWave", Json.flag(set, "priceWaveSwich"), "priceWaveCount", countOn(uid, "priceWave"),
                "userSmartCoinList", smartList(uid, "", true));
    }

    private Object smartSwitch(Json.Args a, boolean on) {
        String uid = s.users.requireLogin(a);
        String name = a.str("switchName");
        JsonObject set = settingsOf(uid);
        if (!set.has(name) || !name.matches(".*Swi(t)?ch")) {
            throw StubServer.refuse(0, "Unknown switch " + name);
        }
        set.addProperty(name, on);
        return smart(a);
    }

    Object smartOn(Json.Args a) {
        return smartSwitch(a, true);
    }

    Object smartOff(Json.Args a) {
        return smartSwitch(a, false);
    }

    /** 1 smart monitoring, 2 the detailed settings. */
    Object smartType(Json.Args a) {
        String uid = s.users.requireLogin(a);
        int type = a.integer(0, "systermType");
        if (type != 1 && type != 2) {
            throw StubServer.refuse(0, "Type must be 1 or 2");
        }
        settingsOf(uid).addProperty("systemType", type);
        return smart(a);
    }

    Object smartCoins(Json.Args a) {
        return smartList(a.uid(), "", false);
    }

    Object smartSearch(Json.Args a) {
        return smartList(a.uid(), a.search(), false);
    }

    Object smartAdd(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = s.market.coin(a.str("coinFull", "coin"));
        if (c == null) {
            throw StubServer.refuse(0, "Unknown coin " + a.str("coinFull"));
        }
        smartOf(uid).add(Json.str(c, "name"));
        return smartList(uid, "", true);
    }

    Object smartDelete(Json.Args a) {
        String uid = s.users.requireLogin(a);
        JsonObject c = s.market.coin(a.str("coinFull"));
        if (c == null || !smartOf(uid).remove(Json.str(c, "name"))) {
            throw StubServer.refuse(0, "Not among your smart-monitoring coins");
        }
        return smartList(uid, "", true);
    }
}
