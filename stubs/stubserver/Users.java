/*
 * Part of the stand-in for the app's server (stubs/stubserver): accounts. It keeps users by id and
 * phone, the SMS codes it made (no SMS gateway exists, so each code is printed on the console and
 * handed to tests by StubServer.lastCode), password resets, profiles, invite codes, the
 * membership days that only test code may grant (everyone else has 0),
 * the settings of the older sister app that can be imported once, and the test calls asked for.
 * The id a user gets at registration is the "uid" the app sends afterwards.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Users {

    private static final long CODE_LIFETIME = 10 * 60 * 1000L;

    private final StubServer s;
    private final Map<String, JsonObject> byId = new HashMap<>();
    private final Map<String, String> idByPhone = new HashMap<>();
    /** "register:" or "reset:" + phone → {code, time}. */
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> resetChecked = new HashSet<>();
    final Map<String, Integer> vipDays = new HashMap<>();
    private final Set<String> legacyImported = new HashSet<>();
    final List<JsonObject> calls = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1001;

    Users(StubServer s) {
        this.s = s;
    }

    JsonObject user(String uid) {
        return uid == null ? null : byId.get(uid);
    }

    Iterable<String> ids() {
        return byId.keySet();
    }

    /** The uid of a known user, or a refusal asking to log in. */
    String requireLogin(Json.Args a) {
        if (user(a.uid()) == null) {
            throw StubServer.refuse(0, "Please log in first");
        }
        return a.uid();
    }

    boolean isVip(String uid) {
        Integer d = vipDays.get(uid);
        return d != null && d > 0;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The user as the app's UserLoginInfo reads it; the password is not sent back. */
    JsonObject view(JsonObject u) {
        return Json.obj("id", u.get("id"), "phone", Json.str(u, "phone"), "nickName", Json.str(u, "nickName"),
                "email", Json.str(u, "email"), "avatar", Json.str(u, "avatar"), "brief", Json.str(u, "brief"),
                "inviteCode", Json.str(u, "inviteCode"), "score", Json.str(u, "score"), "gold", Json.str(u, "gold"),
                "days", String.valueOf(vipDays.containsKey(Json.str(u, "id")) ? vipDays.get(Json.str(u, "id")) : 0));
    }

    private static String phone(Json.Args a) {
        String phone = a.str("phone").trim();
        if (!phone.matches("\\+?\\d{6,15}")) {
            throw StubServer.refuse(0, "Please enter a valid phone number");
        }
        return phone;
    }

    private String makeCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, Json.obj("code", code, "time", System.currentTimeMillis()));
        lastCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and, when right, uses up the code; a wrong or stale code is refused. */
    private void useCode(String purpose, String phone, String code) {
        JsonObject c = codes.get(purpose + ":" + phone);
        if (c == null || System.currentTimeMillis() - Json.dbl(c, "time") > CODE_LIFETIME) {
            throw StubServer.refuse(0, "Please request a verification code first");
        }
        if (!Json.str(c, "code").equals(code.trim())) {
            throw StubServer.refuse(0, "Wrong verification code");
        }
        codes.remove(purpose + ":" + phone);
    }

    private static String password(String p) {
        if (p.length() < 6) {
            throw StubServer.refuse(0, "The password needs at least 6 characters");
        }
        return p;
    }

    Object sendCode(Json.Args a) {
        String phone = phone(a);
        if (idByPhone.containsKey(phone)) {
            throw StubServer.refuse(0, "This phone number is already registered");
        }
        makeCode("register", phone);
        return StubServer.ok("The code has been sent", "");
    }

    Object register(Json.Args a) {
        String phone = phone(a);
        if (idByPhone.containsKey(phone)) {
            throw StubServer.refuse(0, "This phone number is already registered");
        }
        String pass = password(a.str("password"));
        useCode("register", phone, a.str("code"));
        String id = String.valueOf(nextId++);
        JsonObject u = Json.obj("id", Long.parseLong(id), "phone", phone, "password", pass,
                "nickName", "User" + phone.substring(phone.length() - 4), "brief", "", "avatar", "", "email", "",
                "inviteCode", Long.toString(Long.parseLong(id) * 7919 % 2176782336L, 36).toUpperCase(),
                "score", "0", "gold", "0", "bindInviteCode", "", "active", false, "cTime", System.currentTimeMillis());
        byId.put(id, u);
        idByPhone.put(phone, id);
        JsonObject inviter = byInviteCode(a.str("inviteCode"));
        if (inviter != null) {
            u.addProperty("bindInviteCode", Json.str(inviter, "inviteCode"));
        }
        return view(u);
    }

    Object login(Json.Args a) {
        String phone = phone(a);
        JsonObject u = byId.get(idByPhone.get(phone));
        if (u == null) {
            throw StubServer.refuse(0, "This phone number is not registered");
        }
        if (!Json.str(u, "password").equals(a.str("password"))) {
            throw StubServer.refuse(0, "Wrong phone number or password");
        }
        u.addProperty("active", true);
        return Json.obj("userData", view(u), "focusSettingsData", s.focus.stored(Json.str(u, "id")));
    }

    Object sendResetCode(Json.Args a) {
        String phone = phone(a);
        if (!idByPhone.containsKey(phone)) {
            throw StubServer.refuse(0, "This phone number is not registered");
        }
        resetChecked.remove(phone);
        makeCode("reset", phone);
        return StubServer.ok("The code has been sent", "");
    }

    Object checkResetCode(Json.Args a) {
        String phone = phone(a);
        useCode("reset", phone, a.str("code"));
        resetChecked.add(phone);
        return "";
    }

    /** Needs a code checked for this phone first, and both passwords the same. */
    Object resetPassword(Json.Args a) {
        String phone = phone(a);
        if (!resetChecked.contains(phone)) {
            throw StubServer.refuse(0, "Please check the code sent to this phone first");
        }
        String pass = password(a.str("newPassword"));
        if (!pass.equals(a.str("checkPassword"))) {
            throw StubServer.refuse(0, "The two passwords are not the same");
        }
        byId.get(idByPhone.get(phone)).addProperty("password", pass);
        resetChecked.remove(phone);
        return StubServer.ok("The password has been changed", "");
    }

    Object edit(Json.Args a) {
        String uid = requireLogin(a);
        if (!a.str("id").isEmpty() && !a.str("id").equals(uid)) {
            throw StubServer.refuse(0, "You can only change your own profile");
        }
        JsonObject u = user(uid);
        if (a.has("nickName")) {
            String nick = a.str("nickName").trim();
            if (nick.isEmpty()) {
                throw StubServer.refuse(0, "Please enter a nickname");
            }
            u.addProperty("nickName", nick);
        }
        if (a.has("brief")) {
            u.addProperty("brief", a.str("brief"));
        }
        String avatar = a.str("avatar");
        if (!avatar.isEmpty()) {
            u.addProperty("avatar", avatar);
        }
        return view(u);
    }

    private JsonObject legacy(String uid) {
        JsonObject u = user(uid);
        for (JsonObject l : Json.list(s.data.get("legacyUsers"))) {
            if (Json.str(l, "phone").equals(Json.str(u, "phone")) && !legacyImported.contains(Json.str(l, "phone"))) {
                return l;
            }
        }
        return null;
    }

    /**
     * Whether the sister app holds settings for this user's phone: message code "1032" with the
     * question the app's dialog shows as its "type" (the app then offers to import them), or
     * "1031" (nothing to import).
     */
    Object legacyLookup(Json.Args a) {
        JsonObject l = legacy(requireLogin(a));
        int n = l == null ? 0 : Json.list(l.get("priceAlerts")).size();
        String text = l == null ? "" : "The older app holds " + n + " price alerts for this phone. Import them?";
        return new StubServer.Reply(1, Json.obj("code", l == null ? "1031" : "1032", "type", text),
                Json.obj("priceAlerts", n));
    }

    Object legacyImport(Json.Args a) {
        String uid = requireLogin(a);
        JsonObject l = legacy(uid);
        if (l == null) {
            throw StubServer.refuse(0, "There are no settings to import");
        }
        legacyImported.add(Json.str(l, "phone"));
        return Json.obj("imported", s.alerts.importPrices(uid, Json.list(l.get("priceAlerts"))));
    }

    Object vip(Json.Args a) {
        String uid = requireLogin(a);
        int days = vipDays.containsKey(uid) ? vipDays.get(uid) : 0;
        return Json.obj("days", days, "isVip", days > 0);
    }

    private JsonObject byInviteCode(String code) {
        for (JsonObject u : byId.values()) {
            if (!code.isEmpty() && Json.str(u, "inviteCode").equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    Object inviteInfo(Json.Args a) {
        JsonObject me = user(requireLogin(a));
        int invited = 0, active = 0;
        for (JsonObject u : byId.values()) {
            if (Json.str(u, "bindInviteCode").equals(Json.str(me, "inviteCode"))) {
                invited++;
                active += Json.flag(u, "active") ? 1 : 0;
            }
        }
        JsonObject invite = s.data.getAsJsonObject("invite");
        String link = s.url("/page/invite-" + Json.str(me, "inviteCode"));
        return Json.obj("inviteCode", Json.str(me, "inviteCode"), "inviteCount", invited, "activeInviteCount", active,
                "content", Json.str(invite, "content").replace("{code}", Json.str(me, "inviteCode")).replace("{link}", link),
                "rule", Json.str(invite, "rule"), "bindInviteCode", Json.str(me, "bindInviteCode"));
    }

    Object addInviteCode(Json.Args a) {
        JsonObject me = user(requireLogin(a));
        String code = a.str("inviteCode").trim();
        JsonObject inviter = byInviteCode(code);
        if (!Json.str(me, "bindInviteCode").isEmpty()) {
            throw StubServer.refuse(0, "You have already entered an invite code");
        }
        if (inviter == null) {
            throw StubServer.refuse(0, "Unknown invite code");
        }
        if (inviter == me) {
            throw StubServer.refuse(0, "That is your own invite code");
        }
        me.addProperty("bindInviteCode", Json.str(inviter, "inviteCode"));
        return StubServer.ok("Invite code saved", "");
    }

    /** No phone service exists: the call is recorded and printed, and reported as placed. */
    Object testCall(Json.Args a) {
        JsonObject u = user(requireLogin(a));
        calls.add(Json.obj("uid", Json.str(u, "id"), "phone", Json.str(u, "phone"), "time", System.currentTimeMillis()));
        System.out.println("[stand-in server] test call to " + Json.str(u, "phone"));
        return StubServer.ok("A test call is on its way to " + Json.str(u, "phone"), "");
    }
}
