/*
 * The stand-in for the app's server (stubs/stubserver), used in place of the real one, which
 * cannot be had. It answers the paths of com.evvito.server.HttpUrl on 127.0.0.1 only, with the
 * reply envelope {"status", "message", "data"} described in the README, and pushes live quotes
 * over a WebSocket at /ws/<uid> on the same port.
 *
 * One port serves both: a small front reads the head of each new connection and hands it, bytes
 * and all, to the JDK HttpServer or, for a WebSocket upgrade, to the Live WebSocket server, both
 * listening on private loopback ports. Every request is answered under one lock, by the method
 * that the route table names on Market, Users, Focus, Alerts or Live; state lives in memory per
 * server instance. A timer drifts the prices every 1.5 s and pushes the followed quotes. Paths
 * ending in .png, .jpg or .jpeg are placeholder pictures (one solid colour each) for the image
 * addresses; .html paths and those under /page/ and /modules/ are plain pages.
 *
 * Start with `java stubserver.StubServer [port]` (default 18080) or, from tests,
 * StubServer.start(port) / StubServer.stop(). lastCode(phone) hands tests the SMS code that no
 * SMS gateway delivers; membership is granted only by test code (src/test), never here.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    public static final int DEFAULT_PORT = 18080;
    static final long TICK_MS = 1500;
    private static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket");

    static StubServer running;

    final int port;
    final Object lock = new Object();
    final JsonObject data;
    final Market market;
    final Users users;
    final Focus focus;
    final Alerts alerts;
    final Live live;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<Socket>());
    private HttpServer http;
    private ExecutorService httpPool;
    private ServerSocket front;
    private Timer timer;

    private StubServer(int port) {
        this.port = port;
        this.data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("market.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        market = new Market(this);
        users = new Users(this);
        focus = new Focus(this);
        alerts = new Alerts(this);
        live = new Live(this);
        table(market,
                "/data/getAllMarketByExchangeOrSymbol byExchangeOrSymbol",
                "/data/getAllMarkets allMarkets",
                "/data/getAllEXchange exchanges",
                "/data/getExchangeSymbolVolRateBySymbol volumeShare",
                "/data/getKlineByOnlyKey kline",
                "/data/getAllPriceRate rates",
                "/quota quota",
                "/quota/getQuotaChList changeList",
                "/getPriceChange priceChange",
                "/symbol/searchCoinInfo search",
                "/symbol/getMaketByCoinName marketsOfCoin",
                "/symbol/info material",
                "/symbol/position positionRank",
                "/symbol/address positionAddress",
                "/symbol/getPositionData positionData",
                "/symbol/getIndexInfo indexInfo",
                "/capitals/capitalFlow capitalFlow",
                "/warn/getWarnDataKline warnKline",
                "/warn/getWarnData warnData",
                "/shortTerm/findShortTermByCoinName shortLine",
                "/msgHis/listHisMsg messages",
                "/msgHis/getCoinMsgHis coinMessages",
                "/msgHis/getMsgInfo message",
                "/marketIndex/findAllMarketIndexs homeCards",
                "/marketIndex/getOrderPageDate cardCatalogue",
                "/marketIndex/saveMarketIndexSetting saveCards",
                "/userSetting/getContentByType content",
                "/appversion/getlatestversion version");
        table(users,
                "/user/sendIdentifyingCode sendCode",
                "/user/register register",
                "/user/login login",
                "/user/sendCodeForgotPassword sendResetCode",
                "/user/checkCodeByPhone checkResetCode",
                "/user/findBackPassword resetPassword",
                "/user/editUserInfo edit",
                "/user/getLeekUserByPhone legacyLookup",
                "/user/getleekUserSetting legacyImport",
                "/user/getUserVipInfo vip",
                "/user/getUserInviteInfo inviteInfo",
                "/user/addInviteCode addInviteCode",
                "/user/testCall testCall");
        table(focus,
                "/focus/view view",
                "/focus/refresh refresh",
                "/focus/settings/add add",
                "/focus/settings/del del",
                "/focus/settings/renew renew");
        table(alerts,
                "/priceRemind/listPriceRemindCoin priceCoins",
                "/priceRemind/listExchange priceExchanges",
                "/priceRemind/listCoinUnit priceUnits",
                "/priceRemind/getLastPrice lastPrice",
                "/priceRemind/savePriceRemind savePrice",
                "/priceRemind/listSettingPriceRemind listPrice",
                "/priceRemind/deleteSettingPriceRemind deletePrice",
                "/SettingBigAmount/listSettingBigAmount amountList",
                "/SettingBigAmount/closeOrOpen amountSwitch",
                "/SettingBigAmount/updateThreshold amountUpdate",
                "/SettingBigAmount/batchModifyThreshold amountBatch",
                "/SettingBigOrder/listBigOrderCoin orderList",
                "/SettingBigOrder/closeOrOpenSub orderSwitch",
                "/SettingBigOrder/update orderUpdate",
                "/stock/listOutOfStockCoin stockList",
                "/stock/closeOrOpenSub stockSwitch",
                "/stock/update stockUpdate",
                "/subPriceWave/listSubPriceWave waveList",
                "/subPriceWave/closeOrOpen waveSwitch",
                "/subBoll/listSubSubBoll bollList",
                "/subBoll/closeOrOpen bollSet",
                "/subKDJ/listSubKdj kdjList",
                "/subKDJ/closeOrOpen kdjSet",
                "/subHighLowPoint/listSubHighLowPoint pointList",
                "/subHighLowPoint/closeOrOpenAndModifyFreq pointSet",
                "/userWebRef/listUserSubscription webList",
                "/userWebRef/addOrUpdateSubscription webSet",
                "/notice/closeOrOpenAll webAll",
                "/userSetting/selectAllUserSendSetting sendSettings",
                "/userSetting/updateUserSendSetting updateSendSetting",
                "/userSetting/updateSendTypeBySendNameAndCoinFull sendTypeFor",
                "/userSetting/getUserSettingRemind remindLists",
                "/userSetting/getSettingByCoin coinSettings",
                "/userSetting/getUserSettingNew overview",
                "/userSetting/getSystemSettingToShow quickSetup",
                "/userSetting/setUserSetting applyQuickSetup",
                "/userSetting/userSmartSetting smart",
                "/userSetting/openSmartSwitch smartOn",
                "/userSetting/closeSmartSwitch smartOff",
                "/userSetting/seniorToSmart smartType",
                "/userSetting/getSmartCoinListByUserId smartCoins",
                "/userSetting/searchSmartCoin smartSearch",
                "/userSetting/addSmartCoin smartAdd",
                "/userSetting/deleteSmartCoin smartDelete",
                "/userSetting/getEthReportInfo ethReport");
        table(live, "/ws/resubscript subscribe");
    }

    private void table(Object module, String... lines) {
        for (String line : lines) {
            String[] pm = line.split(" ");
            try {
                routes.put(pm[0], new Object[]{module, module.getClass().getDeclaredMethod(pm[1], Json.Args.class)});
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException("no handler " + line, e);
            }
        }
    }

    // ---------------------------------------------------------------- start, stop, test hooks

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + running.port
                + " (WebSocket ws://127.0.0.1:" + running.port + "/ws/<uid>); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    public static synchronized void start(int port) throws IOException {
        if (running != null) {
            throw new IllegalStateException("already running on port " + running.port);
        }
        StubServer s = new StubServer(port);
        s.open();
        running = s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The last SMS code the server made for this phone (registration or password reset). */
    public static String lastCode(String phone) {
        StubServer s = running;
        if (s == null) {
            return null;
        }
        synchronized (s.lock) {
            return s.users.lastCode(phone);
        }
    }

    private void open() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(loopback, port));
        try {
            live.begin();
            http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            httpPool = Executors.newFixedThreadPool(4);
            http.setExecutor(httpPool);
            http.start();
        } catch (IOException | RuntimeException e) {
            close();
            throw e;
        }
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "stub-server-front");
        acceptor.setDaemon(true);
        acceptor.start();
        timer = new Timer("stub-server-ticker", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                live.tick();
            }
        }, TICK_MS, TICK_MS);
    }

    private void close() {
        if (timer != null) {
            timer.cancel();
        }
        try {
            front.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket s : sockets) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            sockets.clear();
        }
        if (http != null) {
            http.stop(0);
            httpPool.shutdownNow();
        }
        live.end();
    }

    // ---------------------------------------------------------------- the front on the public port

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket client = front.accept();
                sockets.add(client);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        splice(client);
                    }
                }, "stub-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head, then joins the client to the HTTP or the WebSocket listener. */
    private void splice(Socket client) {
        Socket back = null;
        try {
            InputStream in = client.getInputStream();
            byte[] head = new byte[16384];
            int n = 0;
            while (n < head.length) {
                int r = in.read(head, n, head.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
                if (new String(head, 0, n, StandardCharsets.ISO_8859_1).contains("\r\n\r\n")) {
                    break;
                }
            }
            if (n == 0) {
                return;
            }
            boolean ws = UPGRADE.matcher(new String(head, 0, n, StandardCharsets.ISO_8859_1)).find();
            back = new Socket("127.0.0.1", ws ? live.getPort() : http.getAddress().getPort());
            sockets.add(back);
            back.getOutputStream().write(head, 0, n);
            final Socket from = back;
            final Socket to = client;
            Thread reply = new Thread(new Runnable() {
                @Override
                public void run() {
                    pump(from, to);
                }
            }, "stub-server-pipe");
            reply.setDaemon(true);
            reply.start();
            pump(client, back);
        } catch (IOException e) {
            quietClose(client);
            quietClose(back);
        }
    }

    private void pump(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int r;
            while ((r = in.read(buf)) >= 0) {
                out.write(buf, 0, r);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        quietClose(from);
        quietClose(to);
    }

    private void quietClose(Socket s) {
        if (s != null) {
            sockets.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        byte[] picture = null;
        try {
            if (path.matches(".*\\.(png|jpe?g)")) {
                type = "image/png";
                picture = picture(path);
                body = "";
            } else if (path.equals("/web/modules/news.html")) {
                type = "text/html; charset=utf-8";
                body = news();
            } else if (path.startsWith("/page/") || path.startsWith("/download/") || path.startsWith("/modules/") || path.endsWith(".html")) {
                type = "text/html; charset=utf-8";
                body = page(path);
            } else {
                body = answer(path, params(ex)).toString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = Json.obj("status", 0, "message", "Server error: " + e, "data", "").toString();
        }
        byte[] bytes = picture != null ? picture : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The query parameters and the body (JSON object or form fields) as one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        int r;
        while ((r = in.read(b)) >= 0) {
            buf.write(b, 0, r);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{") || contentType.contains("json")) {
            if (!text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        p.add(en.getKey(), en.getValue());
                    }
                }
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String raw, JsonObject p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.addProperty(k, v);
        }
    }

    /** Runs the route's handler and wraps what it gives in the reply envelope. */
    JsonObject answer(String path, JsonObject params) {
        Object[] route = routes.get(path);
        if (route == null) {
            return envelope(new Reply(404, new JsonPrimitive("No such endpoint: " + path), ""));
        }
        Object result;
        try {
            synchronized (lock) {
                result = ((Method) route[1]).invoke(route[0], new Json.Args(path, params));
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Reply) {
                return envelope((Reply) e.getCause());
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return envelope(result instanceof Reply ? (Reply) result : new Reply(1, new JsonPrimitive(""), result));
    }

    private static JsonObject envelope(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", r.status);
        o.add("message", r.message);
        o.add("data", r.data == null ? new JsonPrimitive("") : Json.tree(r.data));
        return o;
    }

    private String page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject pages = data.getAsJsonObject("pages");
        String text = pages.has(name) ? pages.get(name).getAsString()
                : path.startsWith("/download/") ? "No download is offered by the stand-in server."
                : "Page " + name + " of the stand-in server.";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                + text + "</p></body></html>";
    }

    /**
     * The Square tab's list: one entry per thing its links do in the app, each a bridge link
     * ("bradar://<action>?data=<JSON>"), the article through the page's bradar.getData call.
     */
    private String news() throws IOException {
        String images = Json.obj("parameters", Json.obj("list", Arrays.asList(url("/img/news-1.png"), url("/img/news-2.png")), "index", "1")).toString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>News</title></head><body><ul>"
                + "<li><a href=\"bradar://invite\">Invite friends</a></li>"
                + "<li><a href=\"bradar://previewImg?data=" + URLEncoder.encode(images, "UTF-8") + "\">Pictures of the week</a></li>"
                + "<li><a href=\"bradar://joinMembership\">Become a member</a></li>"
                + "<li><a href=\"#\" onclick=\"bradar.getData('" + url("/page/news-1") + "', '')\">Market news</a></li>"
                + "</ul></body></html>";
    }

    /** The placeholder picture of a .png, .jpg or .jpeg path: one solid colour, chosen by the name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 360, 150);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A path on this server as a full address; other values pass through. */
    String url(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? "http://127.0.0.1:" + port + pathOrUrl : pathOrUrl;
    }

    // ---------------------------------------------------------------- replies

    /**
     * A reply with its own status and message. Handlers return one for a success with a message,
     * and throw one (made by refuse) for a refusal.
     */
    static final class Reply extends RuntimeException {
        final int status;
        final JsonElement message;
        final Object data;

        Reply(int status, JsonElement message, Object data) {
            super(message.toString(), null, false, false);
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    static Reply refuse(int status, String message) {
        return new Reply(status, new JsonPrimitive(message), "");
    }

    static Reply refuse(int status, String message, Object data) {
        return new Reply(status, new JsonPrimitive(message), data);
    }

    static Reply ok(String message, Object data) {
        return new Reply(1, new JsonPrimitive(message), data);
    }
}
