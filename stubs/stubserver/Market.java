/*
 * Part of the stand-in for the app's server (stubs/stubserver): the market side. It quotes the
 * coins and exchange pairs of market.json and lets their prices drift a little on every tick
 * (deterministically, from the tick count), and answers the quote, search, K-line, rate, home-card,
 * banner, notice, signal, capital-flow, holder, coin-profile and message endpoints from them.
 *
 * Keys: a pair's onlyKey is "Exchange_SYMBOL_UNIT" (e.g. "Okex_BTC_USDT", sign "1"); a coin's
 * onlyKey is its full name (e.g. "Bitcoin", sign "2"), with no exchange or unit. K-line candles are
 * the file's where it has them and otherwise made from the live price: a fixed curve over time,
 * scaled so that the newest candle closes at the current price. Short-line signals are the
 * biggest 5-minute moves of those candles over the last day. Home cards are chosen per user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Market {

    static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /** How many candles back history reaches; older requests get an empty list. */
    static final int HISTORY = 1500;

    private final StubServer s;
    final long started = System.currentTimeMillis();
    long tick;
    final List<JsonObject> coins = new ArrayList<>();
    final List<JsonObject> pairs = new ArrayList<>();
    final List<JsonObject> exchanges;
    private final Map<String, JsonObject> coinBySymbol = new HashMap<>();
    private final Map<String, JsonObject> coinByName = new HashMap<>();
    private final Map<String, JsonObject> pairByKey = new HashMap<>();
    /** Each user's home cards, as card names in order; users without an entry see the defaults. */
    private final Map<String, List<String>> cardsOf = new HashMap<>();

    Market(StubServer s) {
        this.s = s;
        exchanges = Json.list(s.data.get("exchanges"));
        for (JsonObject c : Json.list(s.data.get("coins"))) {
            JsonObject coin = Json.copy(c);
            double price = Json.dbl(c, "priceUsd");
            coin.addProperty("base", price);
            coin.addProperty("price", price);
            coin.addProperty("high", price * (1 + Math.abs(Json.dbl(c, "ch")) / 100 + 0.01));
            coin.addProperty("low", price * (1 - Math.abs(Json.dbl(c, "ch")) / 100 - 0.01));
            coins.add(coin);
            coinBySymbol.put(Json.str(c, "symbol"), coin);
            coinByName.put(Json.str(c, "name").toLowerCase(Locale.ROOT), coin);
        }
        for (JsonObject p : Json.list(s.data.get("pairs"))) {
            JsonObject pair = Json.copy(p);
            String key = Json.str(p, "exchange") + "_" + Json.str(p, "symbol") + "_" + Json.str(p, "unit");
            pair.addProperty("onlyKey", key);
            pair.addProperty("base", Json.dbl(p, "last"));
            pairs.add(pair);
            pairByKey.put(key, pair);
        }
    }

    // ------------------------------------------------------------------ prices

    /** The drift of one coin at a tick: a few tenths of a percent around 1. */
    private static double wave(int i, long t) {
        return 1 + 0.004 * Math.sin(0.9 * t + 1.7 * i) + 0.002 * Math.sin(0.31 * t + 0.5 * i);
    }

    private double drift(String symbol, long t) {
        int i = 0;
        for (JsonObject c : coins) {
            if (Json.str(c, "symbol").equals(symbol)) {
                return wave(i, t);
            }
            i++;
        }
        return 1;
    }

    /** One tick: every coin and pair price moves; highs and lows follow. */
    void step() {
        tick++;
        for (JsonObject c : coins) {
            move(c, Json.dbl(c, "base") * drift(Json.str(c, "symbol"), tick), "price");
        }
        int i = 0;
        for (JsonObject p : pairs) {
            double f = drift(Json.str(p, "symbol"), tick) / drift(Json.str(p, "unit"), tick);
            move(p, Json.dbl(p, "base") * f * (1 + 0.0005 * Math.sin(1.3 * tick + i++)), "last");
        }
    }

    private static void move(JsonObject o, double price, String field) {
        o.addProperty(field, price);
        o.addProperty("high", Math.max(Json.dbl(o, "high"), price));
        o.addProperty("low", Math.min(Json.dbl(o, "low"), price));
    }

    /** Rate from one currency or coin to another, through USD; 0 when unknown. */
    double rate(String from, String to) {
        JsonObject rates = s.data.getAsJsonObject("rates");
        if (from.equals(to)) {
            return 1;
        }
        if (rates.has(from + "," + to) && coinBySymbol.get(from) == null && coinBySymbol.get(to) == null) {
            return rates.get(from + "," + to).getAsDouble();
        }
        double f = usd(from), t = usd(to);
        return f == 0 || t == 0 ? 0 : f / t;
    }

    /** USD value of one unit of a currency or coin. */
    double usd(String unit) {
        if ("USD".equals(unit)) {
            return 1;
        }
        JsonObject coin = coinBySymbol.get(unit);
        if (coin != null) {
            return Json.dbl(coin, "price");
        }
        JsonObject rates = s.data.getAsJsonObject("rates");
        if (rates.has(unit + ",USD")) {
            return rates.get(unit + ",USD").getAsDouble();
        }
        return rates.has("USD," + unit) ? 1 / rates.get("USD," + unit).getAsDouble() : 0;
    }

    JsonObject coin(String symbolOrName) {
        if (symbolOrName == null) {
            return null;
        }
        JsonObject c = coinBySymbol.get(symbolOrName.toUpperCase(Locale.ROOT));
        return c != null ? c : coinByName.get(symbolOrName.toLowerCase(Locale.ROOT));
    }

    JsonObject pair(String onlyKey) {
        return pairByKey.get(onlyKey);
    }

    /** Current price of a pair by exchange and "SYM/UNIT", or -1 when there is no such pair. */
    double price(String exchange, String market) {
        JsonObject p = pairByKey.get(exchange + "_" + market.replace('/', '_'));
        return p == null ? -1 : Json.dbl(p, "last");
    }

    /** The quote for a key: a pair, or a coin by full name or symbol; null for unknown keys. */
    JsonObject quote(String onlyKey) {
        JsonObject p = pairByKey.get(onlyKey);
        if (p != null) {
            return pairQuote(p);
        }
        JsonObject c = coin(onlyKey);
        return c == null ? null : coinQuote(c);
    }

    JsonObject pairQuote(JsonObject p) {
        JsonObject c = coin(Json.str(p, "symbol"));
        double last = Json.dbl(p, "last"), f = last / Json.dbl(p, "base");
        String key = Json.str(p, "onlyKey");
        JsonObject q = quoteFields(key, c, Json.str(p, "exchange"), Json.str(p, "unit"), "1", last,
                (1 + Json.dbl(p, "ch") / 100) * f, f);
        q.addProperty("high", Json.text(Json.dbl(p, "high")));
        q.addProperty("low", Json.text(Json.dbl(p, "low")));
        q.addProperty("volume", Json.text(Json.dbl(p, "volume")));
        q.addProperty("volumeUsd", Json.text(Json.dbl(p, "volume") * last * usd(Json.str(p, "unit"))));
        return q;
    }

    JsonObject coinQuote(JsonObject c) {
        double price = Json.dbl(c, "price"), f = price / Json.dbl(c, "base");
        JsonObject q = quoteFields(Json.str(c, "name"), c, "", "", "2", price, (1 + Json.dbl(c, "ch") / 100) * f, f);
        q.addProperty("high", Json.text(Json.dbl(c, "high")));
        q.addProperty("low", Json.text(Json.dbl(c, "low")));
        q.addProperty("volume", Json.text(Json.dbl(c, "volumeUsd")));
        q.addProperty("volumeUsd", Json.text(Json.dbl(c, "volumeUsd")));
        q.addProperty("cap", Json.text(price * Json.dbl(c, "supply")));
        q.addProperty("aSupply", Json.text(Json.dbl(c, "supply")));
        q.addProperty("tSupply", Json.text(Json.dbl(c, "totalSupply")));
        q.addProperty("ver", Json.text(Json.dbl(c, "volumeUsd") / (price * Json.dbl(c, "supply")) * 100));
        q.addProperty("rank", Json.str(c, "rank"));
        return q;
    }

    /** The fields every quote carries, named as the app's ExchangeData and QuotesMarketBean. */
    private JsonObject quoteFields(String key, JsonObject c, String exchange, String unit, String sign,
                                   double last, double ratio24h, double f) {
        String sym = Json.str(c, "symbol");
        double ch = (ratio24h - 1) * 100;
        return Json.obj("onlyKey", key, "key", key, "symbol", sym, "sym", sym, "exch", exchange,
                "exchange", exchange, "unit", unit, "symName", Json.str(c, "name"), "cnName", Json.str(c, "cnName"),
                "sign", sign, "img", "", "logo", "", "last", Json.text(last), "ch", Json.pct(ch), "change", Json.pct(ch),
                "ch1h", Json.pct(((1 + Json.dbl(c, "ch1h") / 100) * f - 1) * 100),
                "z8", Json.pct(((1 + Json.dbl(c, "z8") / 100) * f - 1) * 100),
                "ch8h", Json.pct(((1 + Json.dbl(c, "z8") / 100) * f - 1) * 100),
                "ch1w", Json.pct(((1 + Json.dbl(c, "ch1w") / 100) * f - 1) * 100),
                "ch1M", Json.pct(((1 + Json.dbl(c, "ch1M") / 100) * f - 1) * 100),
                "capitalInflow", Json.text(Json.dbl(c, "inflow") * f),
                "timestamp", System.currentTimeMillis(), "focus", false, "isFocus", false);
    }

    /** Maps the sort names the screens send onto quote fields. */
    static String column(String name) {
        if (name == null) {
            return "";
        }
        switch (name) {
            case "chg24h": case "chg_24h": case "change":
                return "ch";
            case "chg1h": case "chg_1h":
                return "ch1h";
            case "chgToday": case "chg_today":
                return "z8";
            case "chg7d": case "chg_week":
                return "ch1w";
            case "chgMonth": case "chg_month":
                return "ch1M";
            case "vol": case "volume": case "turnover":
                return "volumeUsd";
            case "capital_inflow":
                return "capitalInflow";
            default:
                return name;
        }
    }

    private List<JsonObject> pairQuotes(String exchange, String coinOrSymbol) {
        JsonObject c = coin(coinOrSymbol);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pairs) {
            boolean ex = exchange == null || Json.str(p, "exchange").equalsIgnoreCase(exchange);
            boolean co = coinOrSymbol == null || (c != null && Json.str(p, "symbol").equals(Json.str(c, "symbol")));
            if (ex && co) {
                out.add(pairQuote(p));
            }
        }
        return out;
    }

    private List<JsonObject> sortedPage(Json.Args a, List<JsonObject> list, int defaultSize) {
        List<JsonObject> sorted = Json.sort(list, column(a.str("columnName")), a.str("sortDirection"));
        return Json.page(sorted, a.page(), a.size(defaultSize));
    }

    // ------------------------------------------------------------------ quote endpoints

    /** name is an exchange, a coin symbol or a coin name; an empty name lists every pair. */
    Object byExchangeOrSymbol(Json.Args a) {
        String name = a.str("name");
        List<JsonObject> list;
        if (name.isEmpty()) {
            list = pairQuotes(null, null);
        } else if (exchange(name) != null) {
            list = pairQuotes(name, null);
        } else if (coin(name) != null) {
            list = pairQuotes(null, name);
        } else {
            list = new ArrayList<>();
        }
        return sortedPage(a, list, 0);
    }

    JsonObject exchange(String name) {
        for (JsonObject e : exchanges) {
            if (Json.str(e, "name").equalsIgnoreCase(name)) {
                return e;
            }
        }
        return null;
    }

    private List<JsonObject> quotesOf(JsonArray keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement k : keys) {
            JsonObject q = quote(k.getAsString());
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    /** The quotes for onlyKeys; when none is known, the coin named by allName. */
    Object allMarkets(Json.Args a) {
        List<JsonObject> out = quotesOf(a.array("onlyKeys"));
        if (out.isEmpty() && coin(a.str("allName")) != null) {
            out.add(coinQuote(coin(a.str("allName"))));
        }
        return out;
    }

    Object exchanges(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : exchanges) {
            double vol = 0;
            List<JsonObject> list = pairQuotes(Json.str(e, "name"), null);
            for (JsonObject q : list) {
                vol += Json.dbl(q, "volumeUsd");
            }
            out.add(Json.obj("ename", Json.str(e, "name"), "name", Json.str(e, "name"), "logo", "",
                    "country", Json.str(e, "country"), "url", s.url(Json.str(e, "url")),
                    "volumeUsd", Json.text(vol), "pairCount", list.size()));
        }
        return Json.sort(out, "volumeUsd", "DESC");
    }

    /** Each exchange's share, in percent, of the coin's traded value over its pairs here. */
    Object volumeShare(Json.Args a) {
        List<JsonObject> quotes = pairQuotes(null, a.str("symbol"));
        Map<String, Double> by = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject q : quotes) {
            double v = Json.dbl(q, "volumeUsd");
            String ex = Json.str(q, "exchange");
            by.put(ex, (by.containsKey(ex) ? by.get(ex) : 0) + v);
            total += v;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : by.entrySet()) {
            out.add(Json.obj("exchange", e.getKey(), "rate", Json.num(e.getValue() / total * 100)));
        }
        return Json.sort(out, "rate", "DESC");
    }

    /** The file's rates plus every coin against USD, USDT, CNY and BTC, at current prices. */
    Object rates(Json.Args a) {
        JsonObject out = Json.copy(s.data.getAsJsonObject("rates"));
        for (JsonObject c : coins) {
            String sym = Json.str(c, "symbol");
            for (String to : new String[]{"USD", "USDT", "CNY", "BTC"}) {
                if (!sym.equals(to)) {
                    out.add(sym + "," + to, Json.tree(Json.num(rate(sym, to))));
                    out.add(to + "," + sym, Json.tree(Json.num(rate(to, sym))));
                }
            }
        }
        return out;
    }

    /** Coins by market value, or by the column odr in direction seq. */
    Object quota(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coins) {
            out.add(coinQuote(c));
        }
        // Without a column the ranking is by market cap, largest first unless seq asks otherwise
        // (the grid's market-cap header sends seq alone).
        String col = column(a.str("odr"));
        return col.isEmpty() ? Json.sort(out, "cap", a.str("seq").isEmpty() ? "DESC" : a.str("seq"))
                : Json.sort(out, col, a.str("seq"));
    }

    Object changeList(Json.Args a) {
        List<JsonObject> all = pairQuotes(null, null);
        return Json.obj("desc", Json.page(Json.sort(all, "ch", "DESC"), 1, 10),
                "asc", Json.page(Json.sort(all, "ch", "ASC"), 1, 10));
    }

    /** How many pairs are in each band of 24h change, as the home bar chart reads it. */
    JsonObject distribution() {
        String[] keys = {"0.10", "0.08", "0.06", "0.04", "0.02", "0.01", "-0.02", "-0.04", "-0.06", "-0.08", "-0.10", "-1.10"};
        double[] floors = {10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, Double.NEGATIVE_INFINITY};
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String k : keys) {
            counts.put(k, 0);
        }
        int raise = 0, fall = 0, up = 0, down = 0;
        for (JsonObject q : pairQuotes(null, null)) {
            double ch = Json.dbl(q, "ch");
            for (int i = 0; i < floors.length; i++) {
                if (ch >= floors[i]) {
                    counts.put(keys[i], counts.get(keys[i]) + 1);
                    break;
                }
            }
            raise += ch > 0 ? 1 : 0;
            fall += ch < 0 ? 1 : 0;
            up += ch >= 10 ? 1 : 0;
            down += ch <= -10 ? 1 : 0;
        }
        return Json.obj("changeMap", counts, "raise", raise, "fall", fall,
                "raiseLimit", Json.obj("name", "Up 10% or more", "limit", 0.1, "count", up),
                "fallLimit", Json.obj("name", "Down 10% or more", "limit", -0.1, "count", down));
    }

    Object priceChange(Json.Args a) {
        return distribution();
    }

    // ------------------------------------------------------------------ search

    Object search(Json.Args a) {
        String q = a.str("searchStr");
        List<JsonObject> coinData = new ArrayList<>(), marketData = new ArrayList<>(), allMarketData = new ArrayList<>();
        List<JsonObject> exchangeData = new ArrayList<>();
        for (JsonObject c : coins) {
            if (!q.isEmpty() && Json.matches(c, q, "symbol", "name", "cnName")) {
                coinData.add(searchCoin(c));
                marketData.add(Json.obj("name", Json.str(c, "name"), "symbol", Json.str(c, "symbol")));
                for (JsonObject p : pairQuotes(null, Json.str(c, "symbol"))) {
                    allMarketData.add(searchPair(p));
                }
            }
        }
        for (JsonObject e : exchanges) {
            if (!q.isEmpty() && Json.matches(e, q, "name")) {
                exchangeData.add(Json.obj("ename", Json.str(e, "name"), "name", Json.str(e, "name"), "logo", ""));
                for (JsonObject p : pairQuotes(Json.str(e, "name"), null)) {
                    allMarketData.add(searchPair(p));
                }
            }
        }
        return Json.obj("coinData", coinData, "exchangeData", exchangeData, "marketData", marketData,
                "allMarketData", allMarketData);
    }

    private JsonObject searchCoin(JsonObject c) {
        JsonObject q = coinQuote(c);
        return Json.obj("name", Json.str(c, "name"), "symbol", Json.str(c, "symbol"), "onlykey", Json.str(c, "name"),
                "onlyKey", Json.str(c, "name"), "sign", "2", "logo", "", "percentChange24h", Json.str(q, "ch"),
                "priceUsd", Json.str(q, "last"), "userChoose", false, "isUserChoose", false);
    }

    private JsonObject searchPair(JsonObject q) {
        return Json.obj("name", Json.str(q, "symName"), "symbol", Json.str(q, "symbol"), "exchange", Json.str(q, "exchange"),
                "unit", Json.str(q, "unit"), "onlyKey", Json.str(q, "onlyKey"), "sign", "1", "volume", Json.str(q, "volume"),
                "last", Json.str(q, "last"), "change", Json.str(q, "ch"), "userChoose", false, "isUserChoose", false);
    }

    Object marketsOfCoin(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        if (coin(a.str("name")) != null) {
            for (JsonObject p : pairQuotes(null, a.str("name"))) {
                out.add(searchPair(p));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ K-lines

    /** Period of a timeType such as "kline_15m", "1h", "1day", "1week" or "1M"; 1 h if unreadable. */
    static long period(String timeType) {
        String t = timeType.replace("kline_", "").trim();
        int i = 0;
        while (i < t.length() && Character.isDigit(t.charAt(i))) {
            i++;
        }
        long n = i == 0 ? 1 : Long.parseLong(t.substring(0, i));
        String u = t.substring(i);
        if (u.equals("M") || u.toLowerCase(Locale.ROOT).startsWith("mon")) {
            return n * 30 * DAY;
        }
        switch (u.isEmpty() ? "" : u.toLowerCase(Locale.ROOT).substring(0, 1)) {
            case "m":
                return n * MINUTE;
            case "h":
                return n * HOUR;
            case "d":
                return n * DAY;
            case "w":
                return n * 7 * DAY;
            default:
                return HOUR;
        }
    }

    static String periodName(long p) {
        if (p % (30 * DAY) == 0 && p >= 30 * DAY) {
            return p / (30 * DAY) + "M";
        }
        if (p % (7 * DAY) == 0) {
            return p / (7 * DAY) + "w";
        }
        if (p % DAY == 0) {
            return p / DAY + "d";
        }
        return p % HOUR == 0 ? p / HOUR + "h" : p / MINUTE + "m";
    }

    /** A fixed number in [0, 1) for a key, an index and a salt. */
    static double noise(String key, long n, int salt) {
        long h = key.hashCode() * 0x9E3779B97F4A7C15L + n * 0xBF58476D1CE4E5B9L + salt * 0x94D049BB133111EBL;
        h ^= h >>> 31;
        h *= 0x7FB5D7F2A1E3L;
        h ^= h >>> 29;
        return (h >>> 11) / (double) (1L << 53);
    }

    private static double curve(String key, long p, long n) {
        double a = Math.max(0.02, Math.min(2.5, Math.sqrt(p / (double) DAY)));
        double h = noise(key, p, 7) * 6.283;
        return 1 + a * (0.06 * Math.sin(n * 0.11 + h) + 0.025 * Math.sin(n * 0.47 + 2 * h) + 0.03 * (noise(key, n, 1) - 0.5));
    }

    /**
     * Candles with indexes from..to (index = start time / period), oldest first. The newest
     * candle (the current period) closes at the live price; the file's candles replace the made
     * ones they cover.
     */
    List<JsonObject> candles(String onlyKey, long p, long from, long to) {
        JsonObject q = quote(onlyKey);
        List<JsonObject> out = new ArrayList<>();
        if (q == null) {
            return out;
        }
        long now = System.currentTimeMillis() / p;
        double last = Json.dbl(q, "last");
        double dayVolume = Json.dbl(q, "volume");
        JsonElement fileCandles = s.data.getAsJsonObject("klines").get(onlyKey + "|" + periodName(p));
        JsonArray file = fileCandles == null ? new JsonArray() : fileCandles.getAsJsonArray();
        double end = curve(onlyKey, p, now);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (long n = Math.max(from, now - HISTORY); n <= Math.min(to, now); n++) {
            double o, h, l, c, v;
            int fi = file.size() - 1 - (int) (now - n);
            if (fi >= 0) {
                JsonArray f = file.get(fi).getAsJsonArray();
                o = f.get(0).getAsDouble();
                h = f.get(1).getAsDouble();
                l = f.get(2).getAsDouble();
                c = f.get(3).getAsDouble();
                v = f.get(4).getAsDouble();
            } else {
                o = last * curve(onlyKey, p, n - 1) / end;
                c = last * curve(onlyKey, p, n) / end;
                h = Math.max(o, c) * (1 + 0.004 * noise(onlyKey, n, 2) * Math.sqrt(p / (double) HOUR));
                l = Math.min(o, c) * (1 - 0.004 * noise(onlyKey, n, 3) * Math.sqrt(p / (double) HOUR));
                v = dayVolume * p / DAY * (0.6 + 0.8 * noise(onlyKey, n, 4));
            }
            if (n == now) {
                c = last;
                h = Math.max(h, Math.max(o, c));
                l = Math.min(l, Math.min(o, c));
            }
            long ts = n * p;
            out.add(Json.obj("timestamp", ts, "date", fmt.format(new Date(ts)), "open", Json.num(o), "close", Json.num(c),
                    "high", Json.num(h), "low", Json.num(l), "volume", Json.num(v), "key", onlyKey));
        }
        return out;
    }

    /**
     * Without lastTime: the newest limitNum candles (300 when empty). lastTime "-T": the candles
     * before time T (history). lastTime "T": the candles from T on (the refresh).
     */
    Object kline(Json.Args a) {
        String key = a.str("onlyKey");
        long p = period(a.str("timeType"));
        long now = System.currentTimeMillis() / p;
        int limit = a.integer(300, "limitNum");
        limit = limit <= 0 ? 300 : limit;
        String lastTime = a.str("lastTime");
        List<JsonObject> list;
        if (!lastTime.matches("-?\\d+") && !lastTime.isEmpty()) {
            throw StubServer.refuse(0, "lastTime must be a time in milliseconds");
        }
        if (lastTime.startsWith("-")) {
            long before = Long.parseLong(lastTime.substring(1)) / p;
            list = candles(key, p, before - limit, before - 1);
        } else if (!lastTime.isEmpty()) {
            list = candles(key, p, Long.parseLong(lastTime) / p, now);
        } else {
            list = candles(key, p, now - limit + 1, now);
        }
        JsonObject q = quote(key);
        String unit = q == null || Json.str(q, "unit").isEmpty() ? "USD" : Json.str(q, "unit");
        String to = a.str("rateUnit").isEmpty() ? "USD" : a.str("rateUnit");
        List<JsonObject> rate1 = new ArrayList<>(), rate2 = new ArrayList<>();
        for (JsonObject c : list) {
            rate1.add(Json.obj("timestamp", c.get("timestamp"), "from", unit, "to", "USD", "rate", Json.num(rate(unit, "USD"))));
            rate2.add(Json.obj("timestamp", c.get("timestamp"), "from", "USD", "to", to, "rate", Json.num(rate("USD", to))));
        }
        return Json.obj("onlyKey", key, "klines", list, "rate1", rate1, "rate2", rate2,
                "from", q == null ? "" : Json.str(q, "exchange").isEmpty() ? "Global average" : Json.str(q, "exchange"));
    }

    /** The candles behind the K-line high/low alerts, as a plain list. */
    Object warnKline(Json.Args a) {
        long p = period(a.str("timeType"));
        long now = System.currentTimeMillis() / p;
        return candles(a.str("onlyKey"), p, now - 199, now);
    }

    /** High and low points: candles whose high or low is the extreme of the 6 candles around them. */
    Object warnData(Json.Args a) {
        String symbol = a.str("symbol");
        String source = Json.str(s.data.getAsJsonObject("alerts"), "indicatorSource");
        String key = source + "_" + symbol + "_USDT";
        if (pair(key) == null) {
            for (JsonObject p : pairs) {
                if (Json.str(p, "symbol").equalsIgnoreCase(symbol)) {
                    key = Json.str(p, "onlyKey");
                    break;
                }
            }
        }
        String type = a.str("periodType");
        long p = period(type);
        long now = System.currentTimeMillis() / p;
        List<JsonObject> c = candles(key, p, now - 199, now);
        List<JsonObject> out = new ArrayList<>();
        String[] parts = key.split("_");
        for (int i = 3; i < c.size() - 3; i++) {
            boolean high = true, low = true;
            for (int j = i - 3; j <= i + 3; j++) {
                high &= Json.dbl(c.get(j), "high") <= Json.dbl(c.get(i), "high");
                low &= Json.dbl(c.get(j), "low") >= Json.dbl(c.get(i), "low");
            }
            if (high || low) {
                double price = Json.dbl(c.get(i), low ? "low" : "high");
                String title = (low ? "Low" : "High") + " point " + type;
                out.add(Json.obj("title", title, "alarmType", type, "isLowPrice", low, "price", Json.num(price),
                        "createdDate", Math.min(c.get(i).get("timestamp").getAsLong() + p, System.currentTimeMillis()), "exchange", parts.length > 2 ? parts[0] : "",
                        "symbol", parts.length > 2 ? parts[1] : symbol, "unit", parts.length > 2 ? parts[2] : "",
                        "description", key.replace('_', ' ') + " " + title + " " + Json.text(price)));
            }
        }
        Collections.reverse(out);
        return Json.page(out, a.page(), a.size(20));
    }

    /** The biggest 5-minute moves of every pair over the last day, newest first. */
    List<JsonObject> signals() {
        List<JsonObject> moves = new ArrayList<>();
        long p = 5 * MINUTE, now = System.currentTimeMillis() / p;
        for (JsonObject pair : pairs) {
            for (JsonObject c : candles(Json.str(pair, "onlyKey"), p, now - 287, now)) {
                double pct = (Json.dbl(c, "close") / Json.dbl(c, "open") - 1) * 100;
                moves.add(Json.obj("time", Math.min(c.get("timestamp").getAsLong() + p, System.currentTimeMillis()), "coinName", Json.str(pair, "symbol"),
                        "allName", Json.str(pair, "symbol") + "/" + Json.str(pair, "unit"), "exchange", Json.str(pair, "exchange"),
                        "type", pct >= 0 ? "Rapid rise" : "Rapid drop", "status", pct >= 0 ? "0" : "1",
                        "floatingType", (pct >= 0 ? "+" : "") + Json.pct(pct) + "% in 5 min",
                        "price", Json.str(c, "close"), "size", Math.abs(pct)));
            }
        }
        moves = Json.page(Json.sort(moves, "size", "DESC"), 1, 60);
        for (JsonObject m : moves) {
            m.remove("size");
        }
        return Json.sort(moves, "time", "DESC");
    }

    Object shortLine(Json.Args a) {
        String coin = a.str("coinName");
        JsonObject c = coin(coin);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : signals()) {
            if (coin.isEmpty() || (c != null && Json.str(m, "coinName").equals(Json.str(c, "symbol")))) {
                out.add(m);
            }
        }
        return Json.page(out, 1, a.integer(0, "dateSize"));
    }

    // ------------------------------------------------------------------ home

    Object indexInfo(Json.Args a) {
        List<JsonObject> banner = new ArrayList<>(), enter = new ArrayList<>(), top = new ArrayList<>();
        for (JsonObject b : Json.list(s.data.get("banners"))) {
            banner.add(Json.obj("imgUrl", s.url(Json.str(b, "imgUrl")), "skipUrl", s.url(Json.str(b, "skipUrl"))));
        }
        for (JsonObject e : Json.list(s.data.get("enter"))) {
            enter.add(Json.obj("imgUrl", s.url(Json.str(e, "imgUrl")), "imgTitle", Json.str(e, "imgTitle"),
                    "skipUrl", s.url(Json.str(e, "skipUrl"))));
        }
        for (JsonObject c : coins) {
            top.add(coinQuote(c));
        }
        return Json.obj("banner", banner, "coin", Json.page(Json.sort(top, "cap", "DESC"), 1, 6), "enter", enter);
    }

    private JsonObject card(String name) {
        for (JsonObject c : Json.list(s.data.getAsJsonObject("homeCards").get("cards"))) {
            if (Json.str(c, "otherName").equals(name)) {
                return c;
            }
        }
        return null;
    }

    private List<String> cardNames(String uid) {
        List<String> mine = cardsOf.get(uid);
        if (mine != null) {
            return mine;
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonObject("homeCards").getAsJsonArray("defaults")) {
            out.add(e.getAsString());
        }
        return out;
    }

    private JsonObject cardBean(JsonObject c, int order) {
        return Json.obj("otherName", Json.str(c, "otherName"), "cardOtherName", Json.str(c, "otherName"),
                "cardName", Json.str(c, "cardName"), "iconUrl", s.url(Json.str(c, "iconUrl")),
                "previewUrl", s.url(Json.str(c, "previewUrl")), "presentUrl", s.url(Json.str(c, "presentUrl")),
                "appVersion", Json.str(c, "appVersion"), "orders", order);
    }

    /** The user's home cards, each with its content worked out from the current market. */
    Object homeCards(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        int order = 0;
        for (String name : cardNames(a.uid())) {
            JsonObject c = card(name);
            if (c == null) {
                continue;
            }
            boolean bar = "distribution".equals(name);
            JsonObject result = bar ? distribution() : cardContent(name, Json.str(c, "cardName"));
            JsonObject bean = cardBean(c, order++);
            bean.addProperty("type", bar ? "2" : "1");
            bean.addProperty("result", result.toString());
            bean.addProperty("url", Json.str(c, "url").isEmpty() ? s.url(Json.str(c, "presentUrl")) : Json.str(c, "url"));
            out.add(bean);
        }
        return out;
    }

    private JsonObject cardContent(String name, String title) {
        List<JsonObject> rows = new ArrayList<>();
        String t1 = "Pair", t2 = "Price", t3 = "24h";
        String summary = "";
        if ("gainers".equals(name) || "losers".equals(name) || "volume".equals(name)) {
            boolean vol = "volume".equals(name);
            List<JsonObject> sorted = Json.sort(pairQuotes(null, null), vol ? "volumeUsd" : "ch", "losers".equals(name) ? "ASC" : "DESC");
            for (JsonObject q : Json.page(sorted, 1, 5)) {
                rows.add(Json.obj("content1", Json.str(q, "exchange") + " " + Json.str(q, "symbol") + "/" + Json.str(q, "unit"),
                        "content2", Json.str(q, "last"),
                        "content3", vol ? "$" + Json.round(Json.dbl(q, "volumeUsd") / 1e6, 1).toPlainString() + "M"
                                : Json.str(q, "ch") + "%"));
            }
            t3 = vol ? "Volume" : "24h";
            summary = vol ? "Pairs with the largest traded value over 24 hours." : "Pairs with the largest 24-hour change.";
        } else if ("exchanges".equals(name)) {
            t1 = "Exchange";
            t2 = "Turnover";
            t3 = "Pairs";
            for (Object o : (List<?>) exchanges(null)) {
                JsonObject e = (JsonObject) o;
                rows.add(Json.obj("content1", Json.str(e, "ename"),
                        "content2", "$" + Json.round(Json.dbl(e, "volumeUsd") / 1e6, 1).toPlainString() + "M",
                        "content3", Json.str(e, "pairCount")));
            }
        } else if ("shortline".equals(name)) {
            t3 = "Move";
            for (JsonObject m : Json.page(signals(), 1, 5)) {
                rows.add(Json.obj("content1", Json.str(m, "exchange") + " " + Json.str(m, "allName"),
                        "content2", Json.str(m, "price"), "content3", Json.str(m, "floatingType")));
            }
            summary = "The sharpest five-minute moves of the last day.";
        } else if ("inflow".equals(name)) {
            t1 = "Coin";
            t2 = "Net inflow";
            t3 = "";
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : coins) {
                all.add(coinQuote(c));
            }
            for (JsonObject q : Json.page(Json.sort(all, "capitalInflow", "DESC"), 1, 5)) {
                rows.add(Json.obj("content1", Json.str(q, "symbol"),
                        "content2", "$" + Json.round(Json.dbl(q, "capitalInflow") / 1e6, 2).toPlainString() + "M",
                        "content3", ""));
            }
        }
        return Json.obj("title", title, "subTitle", "", "summary", summary, "exchName", "", "img", "",
                "title1", t1, "title2", t2, "title3", t3, "content", rows);
    }

    /** Group 0 holds the user's cards; the others are the catalogue by category. */
    Object cardCatalogue(Json.Args a) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (String name : cardNames(a.uid())) {
            if (card(name) != null) {
                mine.add(cardBean(card(name), mine.size()));
            }
        }
        out.add(Json.obj("category", "My cards", "subtitle", "Shown on the home page in this order", "value", mine));
        JsonObject home = s.data.getAsJsonObject("homeCards");
        for (JsonObject cat : Json.list(home.get("categories"))) {
            List<JsonObject> value = new ArrayList<>();
            for (JsonObject c : Json.list(home.get("cards"))) {
                if (Json.str(c, "category").equals(Json.str(cat, "category"))) {
                    value.add(cardBean(c, value.size()));
                }
            }
            out.add(Json.obj("category", Json.str(cat, "category"), "subtitle", Json.str(cat, "subtitle"), "value", value));
        }
        return out;
    }

    /** Stores the user's cards in the order given (by orders when sent, else by position). */
    Object saveCards(Json.Args a) {
        String uid = s.users.requireLogin(a);
        List<JsonObject> sent = Json.sort(Json.list(a.array("data")), "orders", "ASC");
        List<String> names = new ArrayList<>();
        for (JsonObject c : sent) {
            String name = Json.str(c, "otherName").isEmpty() ? Json.str(c, "cardOtherName") : Json.str(c, "otherName");
            if (card(name) != null && !names.contains(name)) {
                names.add(name);
            }
        }
        cardsOf.put(uid, names);
        return "";
    }

    // ------------------------------------------------------------------ notices and version

    JsonObject notice(String type) {
        JsonObject n = s.data.getAsJsonObject("notices").getAsJsonObject(type);
        if (n == null) {
            return null;
        }
        JsonObject o = Json.copy(n);
        o.addProperty("skipUrl", s.url(Json.str(n, "skipUrl")));
        o.addProperty("need", Json.flag(n, "isNeed"));
        o.addProperty("skip", Json.flag(n, "isSkip"));
        o.addProperty("uTime", started);
        o.addProperty("cTime", started);
        o.addProperty("contentType", Integer.parseInt(type));
        return o;
    }

    Object content(Json.Args a) {
        JsonObject n = notice(a.str("contentType"));
        if (n == null) {
            throw StubServer.refuse(0, "No content of type " + a.str("contentType"));
        }
        return n;
    }

    /** The newest version; installs older than its minVersion (the "version" sent) must update. */
    Object version(Json.Args a) {
        JsonObject v = Json.copy(s.data.getAsJsonObject("version"));
        v.addProperty("downloadAddr", s.url(Json.str(v, "downloadAddr")));
        boolean must = Json.flag(v, "mustUpdate") || older(a.str("version"), Json.str(v, "minVersion"));
        v.addProperty("mustUpdate", must);
        v.addProperty("isMustUpdate", must);
        return v;
    }

    /** True when dotted version a is below b (missing parts count as 0); false when either is empty. */
    private static boolean older(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = part(x, i), q = part(y, i);
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ------------------------------------------------------------------ coin detail

    private List<String> exchangesOf(String symbol) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : pairs) {
            if (Json.str(p, "symbol").equals(symbol) && !out.contains(Json.str(p, "exchange"))) {
                out.add(Json.str(p, "exchange"));
            }
        }
        return out;
    }

    /** Money in and out over 24 hours, split by order size, from the coin's (or pair's) volume. */
    private JsonObject capital(String key, double volumeUsd, double ch) {
        double inShare = Math.max(0.2, Math.min(0.8, 0.5 + ch / 40));
        String[] types = {"Large orders", "Medium orders", "Small orders"};
        double[] weights = {0.45, 0.35, 0.20};
        List<JsonObject> list = new ArrayList<>();
        double mainIn = 0, mainOut = 0;
        for (int i = 0; i < types.length; i++) {
            double share = Math.max(0.1, Math.min(0.9, inShare + 0.1 * (noise(key, i, 5) - 0.5)));
            double total = volumeUsd * 0.3 * weights[i];
            list.add(flow(types[i], total * share, total * (1 - share)));
            if (i < 2) {
                mainIn += total * share;
                mainOut += total * (1 - share);
            }
        }
        List<JsonObject> history = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd", Locale.ROOT);
        long today = System.currentTimeMillis() / DAY;
        for (int d = 0; d < 5; d++) {
            double share = Math.max(0.2, Math.min(0.8, inShare + 0.2 * (noise(key, today - d, 6) - 0.5)));
            double total = volumeUsd * 0.3 * (0.7 + 0.6 * noise(key, today - d, 8));
            history.add(Json.obj("time", fmt.format(new Date((today - d) * DAY)), "inflow", Json.text(total * share),
                    "outflow", Json.text(total * (1 - share)), "netInflow", Json.text(total * (2 * share - 1)),
                    "rise", Json.text((share - 0.5) * 10)));
        }
        return Json.obj("capitalVoList", list, "mainForceVoList", Collections.singletonList(flow("Main force", mainIn, mainOut)),
                "historyCapital", history);
    }

    private static JsonObject flow(String type, double in, double out) {
        return Json.obj("type", type, "inflow", Json.text(in), "outflow", Json.text(out), "netInflow", Json.text(in - out),
                "inflowRatio", Json.text(in / (in + out) * 100), "outflowRatio", Json.text(out / (in + out) * 100),
                "rate", Json.num(in / (in + out)));
    }

    Object capitalFlow(Json.Args a) {
        JsonObject c = coin(a.str("coinName"));
        JsonObject pair = pair(a.str("onlyKey"));
        JsonObject out = Json.obj("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        if (c != null) {
            JsonObject q = coinQuote(c);
            out.add("coinNameCapital", capital(Json.str(c, "name"), Json.dbl(q, "volumeUsd"), Json.dbl(q, "ch")));
            StringBuilder ex = new StringBuilder();
            for (String e : exchangesOf(Json.str(c, "symbol"))) {
                ex.append(ex.length() == 0 ? "" : ",").append(e);
            }
            out.addProperty("exchanges", ex.toString());
        }
        if (pair != null) {
            JsonObject q = pairQuote(pair);
            out.add("onlyKeyCapital", capital(Json.str(pair, "onlyKey"), Json.dbl(q, "volumeUsd"), Json.dbl(q, "ch")));
        }
        return out;
    }

    private static String address(String key, int i) {
        StringBuilder b = new StringBuilder("0x");
        for (int k = 0; k < 5; k++) {
            b.append(String.format(Locale.ROOT, "%08x", (long) (noise(key, i, 20 + k) * 0xFFFFFFFFL)));
        }
        return b.toString();
    }

    /** The 50 biggest holders of a coin, made from its supply. */
    private List<JsonObject> holders(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        String key = Json.str(c, "name");
        double supply = Json.dbl(c, "supply"), share = 0.04;
        List<String> ex = exchangesOf(Json.str(c, "symbol"));
        for (int i = 0; i < 50; i++) {
            share *= 0.86 + 0.1 * noise(key, i, 10);
            out.add(Json.obj("rank", i + 1, "address", address(key, i),
                    "exchange", i % 4 == 0 && !ex.isEmpty() ? ex.get(i / 4 % ex.size()) : "",
                    "quantity", Json.text(supply * share), "proportion", Json.text(share * 100),
                    "weekDelta", Json.text(supply * share * 0.04 * (noise(key, i, 11) - 0.5))));
        }
        return out;
    }

    private double topShare(List<JsonObject> holders, int n) {
        double sum = 0;
        for (int i = 0; i < Math.min(n, holders.size()); i++) {
            sum += Json.dbl(holders.get(i), "proportion") / 100;
        }
        return n <= holders.size() ? sum : Math.min(0.95, sum * (1 + 0.15 * Math.log(n / (double) holders.size())));
    }

    /** Holder statistics of a coin as the holder screens read them; rank names as they match them. */
    private JsonObject analysis(JsonObject c, List<JsonObject> holders) {
        String key = Json.str(c, "name");
        double supply = Json.dbl(c, "supply");
        int[] tops = {10, 30, 100, 500};
        List<JsonObject> rank = new ArrayList<>();
        long today = System.currentTimeMillis() / DAY;
        for (int t : tops) {
            Map<String, Float> changes = new LinkedHashMap<>();
            for (long d = today - 29; d <= today; d++) {
                changes.put(String.valueOf(d * DAY), (float) (topShare(holders, t) * (1 + 0.03 * (noise(key, d * t, 12) - 0.5))));
            }
            rank.add(Json.obj("rankName", "前" + t, "changeMap", changes, "quantity", Json.num(supply * topShare(holders, t)),
                    "position", Json.num(topShare(holders, t)), "changePosition", Json.num(0.01 * (noise(key, t, 13) - 0.5))));
        }
        return Json.obj("address", holders.get(0).get("address"), "holders", (int) (supply / 40 + 1000),
                "transfers", String.valueOf((long) (supply / 3000)), "totalSupply", Json.text(Json.dbl(c, "totalSupply")),
                "flowSupply", Json.num(supply), "turnoverTotal", Json.num(Json.dbl(c, "volumeUsd") / (Json.dbl(c, "price") * supply)),
                "changeProportion100", Json.num(0.01 * (noise(key, today, 14) - 0.5)),
                "proportion", Json.obj("proportion10", Json.num(topShare(holders, 10)), "proportion30", Json.num(topShare(holders, 30)),
                        "proportion100", Json.num(topShare(holders, 100)), "proportion500", Json.num(topShare(holders, 500))),
                "turnover", Json.obj("turnover10", Json.num(0.02 + 0.05 * noise(key, 10, 15)), "turnover30", Json.num(0.03 + 0.05 * noise(key, 30, 15)),
                        "turnover100", Json.num(0.05 + 0.1 * noise(key, 100, 15)), "turnover500", Json.num(0.08 + 0.1 * noise(key, 500, 15))),
                "rank", rank);
    }

    Object positionData(Json.Args a) {
        JsonObject c = coin(a.str("coinName"));
        JsonObject out = Json.obj("nowTime", System.currentTimeMillis());
        List<JsonObject> week = new ArrayList<>();
        if (c == null) {
            out.add("positionAddress", Json.tree(new ArrayList<Object>()));
        } else {
            List<JsonObject> holders = holders(c);
            out.add("positionAnalyze", analysis(c, holders));
            out.add("positionAddress", Json.tree(Json.page(holders, 1, 10)));
            long today = System.currentTimeMillis() / DAY;
            String key = Json.str(c, "name");
            double vol = Json.dbl(c, "volumeUsd") / Json.dbl(c, "price");
            for (long d = today; d > today - 7; d--) {
                double in = vol * 0.1 * noise(key, d, 16), outflow = vol * 0.1 * noise(key, d, 17);
                week.add(Json.obj("timestamp", d * DAY, "name", Json.str(c, "symbol"), "contract", "",
                        "exIncome", Json.text(in), "exOutcome", Json.text(outflow),
                        "transCount", String.valueOf((int) (800 + 4000 * noise(key, d, 18))),
                        "transVolume", Json.text(vol * 0.3 * noise(key, d, 19)),
                        "countOrder", String.valueOf((int) (50 + 200 * noise(key, d, 21))),
                        "updateTime", new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(d * DAY))));
            }
        }
        out.add("positionChange", Json.obj("list", week));
        return out;
    }

    Object positionRank(Json.Args a) {
        JsonObject c = coin(a.str("symbolName"));
        if (c == null) {
            throw StubServer.refuse(0, "No holder data for " + a.str("symbolName"));
        }
        JsonObject an = analysis(c, holders(c));
        for (JsonObject r : Json.list(an.get("rank"))) {
            for (String k : new String[]{"quantity", "position", "changePosition"}) {
                r.addProperty(k, Json.str(r, k));
            }
        }
        an.addProperty("holders", Json.str(an, "holders"));
        return an;
    }

    Object positionAddress(Json.Args a) {
        JsonObject c = coin(a.str("symbolName"));
        return c == null ? new ArrayList<JsonObject>() : Json.page(holders(c), a.page(), a.size(20));
    }

    /** A coin's profile from market.json and its live figures. */
    Object material(Json.Args a) {
        JsonObject c = coin(a.str("symbolName"));
        if (c == null) {
            throw StubServer.refuse(0, "No profile for " + a.str("symbolName"));
        }
        JsonObject q = coinQuote(c);
        long day = started / DAY * DAY;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("twoList", list(inf("marketCapUsd", "Market value", Json.str(q, "cap")),
                inf("availableSupply", "Circulating", Json.text(Json.dbl(c, "supply"))),
                inf("totalSupply", "Total supply", Json.text(Json.dbl(c, "totalSupply"))),
                inf("maxSupply", "Max supply", Json.text(Json.dbl(c, "maxSupply")))));
        info.put("oneList", list(inf("name", "Name", Json.str(c, "name")), inf("cnName", "Chinese name", Json.str(c, "cnName")),
                inf("rank", "Rank", Json.str(c, "rank")), inf("exchanges", "Exchanges", String.valueOf(exchangesOf(Json.str(c, "symbol")).size()))));
        info.put("linkList", list(inf("website", "Website", s.url(Json.str(c, "website")))));
        return Json.obj("coinInf", Json.obj("id", Json.str(c, "rank"), "coinId", Json.str(c, "symbol"), "symbol", Json.str(c, "symbol"),
                        "logo", "", "name", Json.str(c, "name"), "tagsName", Json.str(c, "tags"), "briefIntro", Json.str(c, "intro")),
                "conceptInf", Json.obj("date", day, "tagsName", Json.str(c, "concept")),
                "baseInf", Json.obj("date", day, "infoList", info),
                "techInf", Json.obj("date", day, "infoList", list(inf("algorithm", "Consensus", Json.str(c, "tags").split(",")[0]))),
                "fundraisingInf", Json.obj("date", day, "infoList", new ArrayList<Object>()),
                "teamInf", Json.obj("date", day, "infoList", new ArrayList<Object>()),
                "channelInf", Json.obj("date", day, "infoList", list(inf("exchanges", "Traded on", String.valueOf(exchangesOf(Json.str(c, "symbol")))))));
    }

    private static JsonObject inf(String key, String name, String value) {
        return Json.obj("key", key, "name", name, "value", value);
    }

    private static List<JsonObject> list(JsonObject... items) {
        List<JsonObject> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    // ------------------------------------------------------------------ messages

    private JsonObject messageBean(JsonObject m) {
        long time = started - (long) (Json.dbl(m, "minutesAgo") * MINUTE);
        String html = Json.str(m, "contentHtml");
        String sym = Json.str(m, "sym"), exch = Json.str(m, "exch"), unit = Json.str(m, "unit");
        String key = exch.isEmpty() || unit.isEmpty() ? Json.str(m, "symName") : exch + "_" + sym + "_" + unit;
        return Json.obj("id", m.get("id"), "msgId", Json.str(m, "id"), "noticeId", m.get("id"), "type", m.get("type"),
                "label", Json.str(m, "label"), "labelSub", Json.str(m, "labelSub"), "title", Json.str(m, "title"),
                "textTitle", Json.str(m, "title"), "content", html.replaceAll("<[^>]+>", ""), "text", html.replaceAll("<[^>]+>", ""),
                "contentHtml", html, "symName", Json.str(m, "symName"), "symname", Json.str(m, "symName"), "sym", sym,
                "exch", exch, "unit", unit, "onlyKey", key, "onlykey", key, "sign", exch.isEmpty() ? "2" : "1",
                "sendTime", time, "cTime", time,
                "informTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(time)),
                "status", 1, "isSkip", false, "isVip", false, "image", "", "url", "");
    }

    private List<JsonObject> messageList(String types, String coin) {
        List<String> wanted = new ArrayList<>();
        for (String t : types.split(",")) {
            if (!t.trim().isEmpty()) {
                wanted.add(t.trim());
            }
        }
        JsonObject c = coin(coin);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Json.list(s.data.get("messages"))) {
            boolean typeOk = wanted.isEmpty() || wanted.contains(Json.str(m, "type"));
            boolean coinOk = coin == null || (c != null && Json.str(m, "sym").equals(Json.str(c, "symbol")));
            if (typeOk && coinOk) {
                out.add(messageBean(m));
            }
        }
        return Json.sort(out, "sendTime", "DESC");
    }

    Object messages(Json.Args a) {
        return Json.page(messageList(a.str("typeStr"), null), a.page(), a.size(20));
    }

    Object coinMessages(Json.Args a) {
        return Json.page(messageList(a.str("typeStr"), a.str("coinFull")), a.page(), a.size(20));
    }

    Object message(Json.Args a) {
        for (JsonObject m : messageList("", null)) {
            if (Json.str(m, "msgId").equals(a.str("msgId"))) {
                return m;
            }
        }
        throw StubServer.refuse(0, "No such message");
    }
}
