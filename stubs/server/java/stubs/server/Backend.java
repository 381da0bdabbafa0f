// Stand-in of the app's backend server, for the Robolectric tests and the start command: the endpoint logic.
// State lives in memory for the server's life: app numbers, device tokens, logins per app number, member
// accounts (loaded from members.json), social links, push settings, recent categories, search conditions,
// the maintenance notice, and the recorded reports (push receipts, errors, tracker hits, shares, banner
// clicks). catalog.json holds the menus, keywords, companies and job postings the answers are built from.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every method called from outside is synchronized (answer, release, maintenance, uploadedPhoto),
 * and the private handlers are reached only through answer, so all state below is changed under
 * this object's lock. answer finds the caller's AppRecord by TS_No, then dispatches on the route
 * name to one handler, which builds the reply from maps and lists mixed with catalog JsonElements.
 */
final class Backend {

    /**
     * The social link codes snsConnect accepts; socialInfo reports one "1"/"0" flag per code, in
     * this order.
     */
    static final String[] SNS_TYPES = {"FB", "NV", "KA", "GL", "AP"};
    /**
     * Cap on a recent-category list; recentAdd drops entries from the oldest end past this size.
     */
    static final int RECENT_MAX = 8;

    /** One member account; the fields that change are kept apart from the data file's object. */
    static final class Member {
        /**
         * The member's object from members.json, only ever read here (name, password, type,
         * scraps, alarm_cnt, company, managers and so on); photo, social links and conditions are
         * copied out below because requests change them.
         */
        final JsonObject data;
        final String id;
        /**
         * "E" followed by the uppercase hex of the id's UTF-8 bytes, e.g. id "ab" gives "E6162";
         * credentials and socialInfo accept either this or the plain id.
         */
        final String idEnc;
        /**
         * Random per Member object, so it is new on each server start; putMember sends it as
         * "pass", and credentials accepts it in place of the data file's password.
         */
        final String passToken = UUID.randomUUID().toString().replace("-", "");
        String photo;
        /**
         * Set by photoUpload and served by uploadedPhoto; null until an upload and again after
         * photoDelete.
         */
        byte[] photoData;
        /**
         * Keyed by file name, so a second upload with the same name replaces the first.
         */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> social = new LinkedHashMap<>();
        final List<JsonObject> conditions = new ArrayList<>();
        /**
         * Alarm numbers confirmed through Push_Link_Confirm; being a set, confirming the same
         * number twice lowers alarmCount only once.
         */
        final Set<String> confirmedAlarms = new LinkedHashSet<>();
        /**
         * Used instead of the app's own Prefs while this member is signed in on that app (see
         * prefs).
         */
        final Prefs prefs = new Prefs();

        Member(JsonObject data) {
            this.data = data;
            this.id = str(data, "id");
            StringBuilder hex = new StringBuilder("E");
            // One byte at a time, two hex digits each, so non-ASCII ids work too.
            for (byte b : id.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02X", b));
            this.idEnc = hex.toString();
            this.photo = str(data, "photo");
            // The data file's social object maps link code to social id; copied so connecting and
            // disconnecting never touch data.
            if (data.has("social")) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("social").entrySet()) {
                    social.put(e.getKey(), e.getValue().getAsString());
                }
            }
            if (data.has("conditions")) {
                // Deep copies, so the condition objects listed and deleted are separate from the
                // ones in data.
                for (JsonElement e : data.getAsJsonArray("conditions")) conditions.add(e.getAsJsonObject().deepCopy());
            }
        }

        /**
         * "" when the data file gives no type; login and bySocial compare it with the request's
         * Mem_Type.
         */
        String type() { return str(data, "type"); }
    }

    /** Settings kept per member when logged in, otherwise per app number. */
    static final class Prefs {
        /**
         * Push type code to "1" or "0", plus an "ad_agree" entry when Ad_Agree_Set is sent.
         */
        final Map<String, String> push = new LinkedHashMap<>();
        /**
         * Category idx values, newest first, each at most once.
         */
        final List<String> recentCategories = new ArrayList<>();
    }

    /** What the server knows of one installed app (one TS_No). */
    static final class AppRecord {
        /**
         * Empty only for the throwaway record app() builds for a request without TS_No; handlers
         * reject such requests by checking this.
         */
        final String tsNo;
        /**
         * Set only by appNoCreate; records that app() creates on first sight of a TS_No get "".
         */
        final String uid;
        String deviceToken = "";
        /**
         * The member signed in on this app; cleared by Logout and by an App_Start whose saved
         * credentials no longer match.
         */
        Member member;
        /**
         * When true, App_Start signs the stored member in again without credentials; Login and
         * PushLoginSetting set it.
         */
        boolean autoLogin = true;
        String firstHome = "";
        final Prefs prefs = new Prefs();

        AppRecord(String tsNo, String uid) {
            this.tsNo = tsNo;
            this.uid = uid;
        }
    }

    private final JsonObject catalog;
    /**
     * Keyed by plain id in data file order; lookups by the hex form walk the values instead.
     */
    private final Map<String, Member> members = new LinkedHashMap<>();
    /**
     * Filled both by appNoCreate and by app() for any TS_No seen, issued or not.
     */
    private final Map<String, AppRecord> apps = new HashMap<>();
    /**
     * Makes AppNoCreate give the same number for the same Uid every time.
     */
    private final Map<String, String> appNoByUid = new HashMap<>();
    /**
     * putMember adds a pair on each call and nothing removes one, so every pair issued stays valid
     * for the server's life, even after Logout.
     */
    private final Map<String, String[]> loginTokens = new HashMap<>(); // aadata -> {bbdata, member id}
    /**
     * Seeded from the catalog's keywords, then raised by tracker; insertion order settles ties in
     * byCount, since List.sort is stable.
     */
    private final Map<String, Integer> keywordCounts = new LinkedHashMap<>();
    private final Map<String, Integer> bannerClicks = new HashMap<>();
    /**
     * Report kind to the parameter maps of each call kept, in arrival order.
     */
    private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();
    /**
     * Fixed at construction, so deadlines, splash dates and wdate are all measured from the day
     * the server started.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * The first number issued is "100001"; each new Uid takes the next one.
     */
    private int nextAppNo = 100001;
    /**
     * The member most recently signed in through any app; fileAttach falls back to it for uploads
     * that carry neither credentials nor TS_No.
     */
    private Member lastLogin;
    /**
     * Both start at the catalog's app_version; release moves them apart or together.
     */
    private String minVersion, latestVersion, updateNote = "";
    private String noticeType = "", noticeMsg = "";

    Backend() {
        catalog = readJson("catalog.json").getAsJsonObject();
        for (JsonElement e : readJson("members.json").getAsJsonArray()) {
            Member m = new Member(e.getAsJsonObject());
            members.put(m.id, m);
        }
        for (JsonElement e : catalog.getAsJsonArray("keywords")) {
            JsonObject k = e.getAsJsonObject();
            keywordCounts.put(str(k, "keyword"), k.get("count").getAsInt());
        }
        // Equal at start, so App_Start sends ucomment and vcomment alike until a non-forced
        // release.
        minVersion = latestVersion = str(catalog, "app_version");
    }

    /** A new app release: App_Start offers it; a forced one also becomes the lowest version still served. */
    synchronized void release(String version, boolean forced, String note) {
        // Example: after release("2.0", false, note) the minimum stays as it was, so App_Start
        // sends the note only as vcomment; a forced release makes both versions "2.0" and sends it
        // as ucomment as well.
        latestVersion = version;
        if (forced) minVersion = version;
        updateNote = note;
    }

    /** A maintenance notice; the maintenance check answers with it until another one is put up. */
    synchronized void maintenance(String type, String message) {
        noticeType = type;
        noticeMsg = message;
    }

    private static JsonElement readJson(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            // getResourceAsStream with a relative name looks beside this class, in the
            // stubs/server package folder of the class path.
            if (in == null) throw new IllegalStateException(name + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * TS_No is resolved before the switch, so every handler gets an AppRecord, and a non-empty
     * TS_No gets a stored one even on routes that never use it; an unknown route gives null.
     */
    synchronized Object answer(String route, StandInServer.Call call) {
        Map<String, String> p = call.params;
        AppRecord app = app(p.get("TS_No"));
        switch (route) {
            case "AppNoCreate": return appNoCreate(p);
            case "Device_Token_ok": return deviceToken(app, p);
            case "App_Start": return appStart(app, p);
            case "Login": return login(app, p);
            case "Logout": return logout(app);
            case "PushLoginSetting": return autoLogin(app, p);
            case "PushList": return pushList(app);
            case "PushSettingOk": return pushSetting(app, p);
            case "receive": return pushReceipt(call);
            case "Push_Receive_Result": return record(call, "push_result");
            case "Push_Link_Confirm": return pushLinkConfirm(app, call);
            case "error_report": return errorReport(call);
            case "ParsingErrorLog": return record(call, "parsing_error");
            case "SNS_ok": return record(call, "sns_share");
            case "dstracker": return tracker(call);
            case "EventBnnrClickProc": return bannerClick(call);
            case "First_Home_Change": return firstHome(app, p);
            case "GG_Category_Menu": return categoryMenu(p);
            case "GG_Category_Menu_Recent": return recent(app);
            case "GG_Category_Menu_Recent_Ok": return recentAdd(app, p);
            case "GG_Category_Menu_Recent_Del": return recentDel(app, p);
            case "GG_HomeData": return homeData(app);
            case "TotalSearch_Best_Keyword": return bestKeywords();
            case "GetCompleteKeywordApp": return completeKeywords(p);
            case "AutoCmplitWordsV2": return autoComplete(p);
            case "RecmWords": return recommendWords(p);
            case "SrchCndts": return conditions(app);
            case "DelSrchCndt": return deleteCondition(app, p);
            case "btmsht": return deadlineAlarm(app);
            case "GIB_Read_Cal": return calendar(p);
            // Both routes share the one handler, as do the route pairs further down.
            case "App_M_Photo_Del":
            case "AppMDelete": return photoDelete(app, p);
            case "App_M_Photo_Ok": return photoUpload(app, call);
            case "CoForm_Attach":
            case "File_Attach": return fileAttach(app, call);
            case "app_pm_chk": return pmCheck();
            case "Regist_Check_Social": return socialCheck(p);
            case "Login_Social": return socialLogin(app, p);
            case "Login_EasySNS_Connect": return snsConnect(app, p);
            case "Login_EasySNS_DissConnect": return snsDisconnect(app, p);
            case "EasyLogin_Social_Connect_Info":
            case "social_connect_info": return socialInfo(app, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- app number, token, start, login

    private AppRecord app(String tsNo) {
        // Changes made to this record are dropped once the call ends.
        if (tsNo == null || tsNo.isEmpty()) return new AppRecord("", ""); // unknown app: nothing is kept
        // A TS_No that was never issued is accepted and gets a record with an empty uid.
        return apps.computeIfAbsent(tsNo, t -> new AppRecord(t, ""));
    }

    private Object appNoCreate(Map<String, String> p) {
        String uid = p.getOrDefault("Uid", "");
        // Uid is the only key for issuing a number; without it nothing is stored.
        if (uid.isEmpty()) return common("0", "Uid is required");
        String no = appNoByUid.get(uid);
        if (no == null) {
            no = String.valueOf(nextAppNo++);
            appNoByUid.put(uid, no);
            apps.put(no, new AppRecord(no, uid));
        }
        // On success items holds one object whose ts_no is the number, new or reused.
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(Map.of("ts_no", no)));
        return r;
    }

    private Object deviceToken(AppRecord app, Map<String, String> p) {
        String token = p.getOrDefault("Device_Token", "");
        // Rejects the throwaway record app() gives for a missing TS_No as well as an empty token.
        if (app.tsNo.isEmpty() || token.isEmpty()) return common("0", "TS_No and Device_Token are required");
        app.deviceToken = token;
        return common("1", "");
    }

    /** The member the request's credentials name: an issued aadata/bbdata pair, or an id with its password. */
    private Member credentials(Map<String, String> p) {
        // A complete aadata/bbdata pair takes precedence: when both are sent, id and password are
        // not looked at, even if the pair is wrong. With only one half sent, the id and password
        // fields decide.
        String aa = p.getOrDefault("aadata", ""), bb = p.getOrDefault("bbdata", "");
        if (!aa.isEmpty() && !bb.isEmpty()) {
            String[] t = loginTokens.get(aa);
            // The bbdata must be the one issued together with that aadata; an aadata never issued
            // gives null.
            return t != null && t[0].equals(bb) ? members.get(t[1]) : null;
        }
        // Each protocol names the id and password fields differently; first takes the first
        // non-empty one in this order.
        String id = first(p, "Mem_ID", "Idata", "M_ID");
        String pw = first(p, "Mem_Passwd", "PData", "M_Passwd");
        if (id.isEmpty()) return null;
        for (Member m : members.values()) {
            // The first member whose id or hex id matches decides: a wrong password gives null
            // without looking at any other member.
            if (id.equals(m.id) || id.equals(m.idEnc)) {
                // Either the data file's password or the per-start "pass" token is accepted.
                return pw.equals(str(m.data, "password")) || pw.equals(m.passToken) ? m : null;
            }
        }
        return null;
    }

    private static boolean hasCredentials(Map<String, String> p) {
        // True for aadata alone; credentials then falls back to the id fields, and with none sent
        // returns null, so App_Start answers rc 2.
        return !first(p, "aadata", "Mem_ID", "Idata", "M_ID").isEmpty();
    }

    /**
     * rc 1 when signed in, 2 when the saved credentials failed (the stored member is dropped and
     * the login page is sent as url), 0 when nobody is signed in. Credentials sent win over the
     * stored member, which is used only while autoLogin is on.
     */
    private Object appStart(AppRecord app, Map<String, String> p) {
        Map<String, Object> r;
        Member m = null;
        if (hasCredentials(p)) {
            m = credentials(p);
            if (m == null) {
                app.member = null;
                r = result("2", "The saved login information is no longer valid. Please log in again.");
                r.put("url", web("Login/Login"));
            } else {
                r = result("1", "");
            }
        } else if (app.member != null && app.autoLogin) {
            m = app.member;
            r = result("1", "");
        } else {
            r = result("0", "");
        }
        if (m != null) {
            // Done also for the stored member, so lastLogin moves and putMember issues a fresh
            // aadata/bbdata pair on every start.
            signIn(app, m);
            putMember(r, m, true);
            r.put("mem_type", m.type());
        }
        r.put("s_msg", "");
        // Keeps the login url set for rc 2; every other case sends "".
        r.putIfAbsent("url", "");
        // Example: alarm_cnt 5 in the data file with 2 alarms confirmed gives "3"; "0" when nobody
        // is signed in.
        r.put("AlarmCnt", m == null ? "0" : String.valueOf(alarmCount(m)));
        Map<String, Object> up = new LinkedHashMap<>();
        up.put("upversion", minVersion);
        up.put("version", latestVersion);
        up.put("downlink", web("App/Download"));
        // The note goes out as ucomment only while the lowest version served equals the newest,
        // i.e. after a forced release or before any release.
        up.put("ucomment", minVersion.equals(latestVersion) ? updateNote : "");
        up.put("vcomment", updateNote);
        up.put("wdate", today.toString());
        up.put("hidden_stat", "0");
        // "0" once any setting for code 9999 is stored, whatever its value. signIn ran above, so
        // this reads the member's prefs when one is signed in.
        up.put("ad_agree_stat", prefs(app).push.containsKey("9999") ? "0" : "1");
        up.put("hrp_open_stat", "0");
        up.put("category_edate", "");
        up.put("category_edate_v2", "");
        up.put("ad_push_type_code", "9999");
        up.put("event_url", "");
        up.put("event_popup_url", "");
        up.put("beta_stat", "0");
        up.put("beta_closed_stat", "0");
        up.put("beta_closed_redomain", "");
        r.put("data_updates", List.of(up));
        r.put("menulinks", catalog.get("menulinks"));
        r.put("etclinks", catalog.get("etclinks"));
        r.put("bnnrlinks", catalog.get("bnnrlinks"));
        // True only for a signed-in member with at least one saved search condition.
        r.put("show_my_search", m != null && !m.conditions.isEmpty());
        r.put("api_version", "2");
        // A copy, because the dates written in below would otherwise change the catalog; each item
        // runs from yesterday to 30 days ahead, so every splash is current.
        JsonArray splash = catalog.getAsJsonArray("splash").deepCopy();
        for (JsonElement e : splash) {
            e.getAsJsonObject().addProperty("StartDate", today.minusDays(1).toString());
            e.getAsJsonObject().addProperty("EndDate", today.plusDays(30).toString());
        }
        r.put("SplashData", splash);
        return r;
    }

    /**
     * rc 2 for missing or wrong credentials, rc 3 when Mem_Type names another account type, with a
     * message chosen by the account's real type; an empty Mem_Type skips that check.
     */
    private Object login(AppRecord app, Map<String, String> p) {
        if (!hasCredentials(p)) return result("2", "Please enter your id and password.");
        Member m = credentials(p);
        if (m == null) return result("2", "The id or password does not match.");
        String type = p.getOrDefault("Mem_Type", "");
        if (!type.isEmpty() && !type.equals(m.type())) {
            return result("3", switch (m.type()) {
                case "C" -> "This is a company account. Please use company login.";
                case "S" -> "This is a search-firm account. Please choose the search firm option of company login.";
                case "H" -> "This is a headhunting account. Please choose the headhunting option of company login.";
                default -> "This is a personal account. Please use personal login.";
            });
        }
        // Any value but "0", or none at all, turns auto login on.
        app.autoLogin = !"0".equals(p.get("Auto_Login_Stat"));
        signIn(app, m);
        Map<String, Object> r = result("1", "");
        r.put("s_msg", "");
        // Echoes subpopup_url back as the page to open after login.
        r.put("url", p.getOrDefault("subpopup_url", ""));
        putMember(r, m, true);
        return r;
    }

    private void signIn(AppRecord app, Member m) {
        // Does not change autoLogin; Login sets that before calling, the other callers leave it as
        // it was.
        app.member = m;
        lastLogin = m;
    }

    /** The member fields LoginInfo, AppData and LoginSocialItem share; a fresh aadata/bbdata pair is issued. */
    private void putMember(Map<String, Object> r, Member m, boolean withItems) {
        r.put("id_enc", m.idEnc);
        r.put("id", m.id);
        r.put("pass", m.passToken);
        r.put("M_Name", str(m.data, "name"));
        r.put("M_Photo", m.photo);
        r.put("birth_date", str(m.data, "birth_date"));
        r.put("member_join_date", str(m.data, "member_join_date"));
        r.put("mem_property", str(m.data, "mem_property"));
        r.put("brazeid", m.idEnc);
        // Two new random UUIDs on each call; the pairs issued before stay in loginTokens and keep
        // working.
        String aa = UUID.randomUUID().toString(), bb = UUID.randomUUID().toString();
        loginTokens.put(aa, new String[]{bb, m.id});
        r.put("aadata", aa);
        r.put("bbdata", bb);
        if (withItems) {
            // The company object wrapped in a one-element list, or an empty list when the data
            // file has none.
            r.put("items", m.data.has("company") ? List.of(m.data.get("company")) : List.of());
            r.put("rm_items", m.data.has("managers") ? m.data.get("managers") : new JsonArray());
        }
    }

    private int alarmCount(Member m) {
        int n = m.data.has("alarm_cnt") ? m.data.get("alarm_cnt").getAsInt() : 0;
        // Any confirmed number counts, whether or not it relates to this member; Math.max keeps
        // the result at 0 when more are confirmed than alarm_cnt.
        return Math.max(0, n - m.confirmedAlarms.size());
    }

    private Object logout(AppRecord app) {
        // Only the app's sign-in is dropped: autoLogin and every issued aadata/bbdata pair remain,
        // so a later App_Start with such a pair signs in again.
        app.member = null;
        return common("1", "");
    }

    private Object autoLogin(AppRecord app, Map<String, String> p) {
        String stat = p.getOrDefault("Auto_Login_Stat", "");
        // Only "0" and "1" are stored; anything else, or nothing, is rejected and leaves the
        // setting unchanged.
        if (!stat.equals("0") && !stat.equals("1")) return common("0", "Auto_Login_Stat must be 0 or 1");
        app.autoLogin = stat.equals("1");
        return common("1", "");
    }

    private Object firstHome(AppRecord app, Map<String, String> p) {
        // Stored as sent, "" when missing.
        app.firstHome = p.getOrDefault("First_Scrn_Config", "");
        return common("1", "");
    }

    // ---------------------------------------------------------------- push

    private Prefs prefs(AppRecord app) {
        // Settings follow a member to every app they sign in on; after logout the app's own Prefs
        // apply again, untouched by what changed meanwhile.
        return app.member != null ? app.member.prefs : app.prefs;
    }

    private Object pushList(AppRecord app) {
        if (app.tsNo.isEmpty()) return pushResult("0", "TS_No is required", app);
        return pushResult("1", "", app);
    }

    private Object pushSetting(AppRecord app, Map<String, String> p) {
        String code = p.getOrDefault("Push_Type_Code", "");
        String stat = p.getOrDefault("Push_Receive_Stat", "");
        // The code is not checked against the catalog; a code not listed there is stored but never
        // shown by pushResult.
        if (app.tsNo.isEmpty() || code.isEmpty()) return pushResult("0", "TS_No and Push_Type_Code are required", app);
        // Any value other than "1", or none, is stored as "0".
        prefs(app).push.put(code, "1".equals(stat) ? "1" : "0");
        // Kept in the same map under "ad_agree"; pushResult lists only catalog codes, so it is not
        // shown there.
        if (!p.getOrDefault("Ad_Agree_Set", "").isEmpty()) prefs(app).push.put("ad_agree", p.get("Ad_Agree_Set"));
        return pushResult("1", "", app);
    }

    /** The push-setting list: groups of push types, each with its stored on/off state (ads default off). */
    private Object pushResult(String rc, String msg, AppRecord app) {
        // The same code goes out both as rc and as resultCode.
        Map<String, Object> r = result(rc, msg);
        r.put("resultCode", rc);
        r.put("title", "");
        r.put("url", "");
        r.put("flag", "0");
        List<Object> groups = new ArrayList<>();
        Prefs prefs = prefs(app);
        for (JsonElement g : catalog.getAsJsonArray("push_types")) {
            List<Object> children = new ArrayList<>();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                String code = str(t, "code");
                // A code never set defaults to on, except 9999, which defaults to off.
                String on = prefs.push.getOrDefault(code, "9999".equals(code) ? "0" : "1");
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", 2);
                item.put("code", code);
                item.put("name", str(t, "name"));
                item.put("flag", t.has("flag") ? str(t, "flag") : "0");
                item.put("isChecked", "1".equals(on));
                children.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", str(g.getAsJsonObject(), "group"));
            group.put("children", children);
            groups.add(group);
        }
        r.put("items", groups);
        return r;
    }

    private Object pushReceipt(StandInServer.Call call) {
        // Kept before anything is checked, so calls without a token are recorded too.
        keep("push_receipt", call);
        Map<String, Object> r = new LinkedHashMap<>();
        // Only a non-empty token is judged; the answer echoes keyNo as key.
        boolean ok = !call.params.getOrDefault("token", "").isEmpty();
        r.put("result", ok ? "success" : "failed");
        r.put("code", ok ? "1" : "0");
        r.put("key", call.params.getOrDefault("keyNo", ""));
        return r;
    }

    private Object pushLinkConfirm(AppRecord app, StandInServer.Call call) {
        // Recorded even when Alarm_No is missing and the call is rejected.
        keep("push_link_confirm", call);
        String alarm = call.params.getOrDefault("Alarm_No", "");
        if (alarm.isEmpty()) return common("0", "Alarm_No is required");
        // Counts only for a signed-in member; without one the call still succeeds but changes
        // nothing.
        if (app.member != null) app.member.confirmedAlarms.add(alarm);
        return common("1", "");
    }

    // ---------------------------------------------------------------- reports

    private void keep(String kind, StandInServer.Call call) {
        // The call's own parameter map is stored, one list per kind, created on first use.
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(call.params);
    }

    private Object record(StandInServer.Call call, String kind) {
        keep(kind, call);
        return common("1", "");
    }

    private Object errorReport(StandInServer.Call call) {
        keep("error_report", call);
        Map<String, Object> r = new LinkedHashMap<>();
        // ResultCode is "0" only for a report with no parameters, yet that report is kept as well.
        r.put("ResultCode", call.params.isEmpty() ? "0" : "1");
        // The number of error reports so far, this one included, e.g. "3" for the third; keep ran
        // first, so the list exists.
        r.put("key", String.valueOf(records.get("error_report").size()));
        return r;
    }

    private Object tracker(StandInServer.Call call) {
        keep("tracker", call);
        // the app URL-encodes kwd itself before Retrofit encodes the query again
        String kwd = URLDecoder.decode(call.params.getOrDefault("kwd", ""), StandardCharsets.UTF_8).trim();
        // Lowercased, so "Java" and "java" count as one; a keyword not yet known enters with count
        // 1 and from then on takes part in the popular lists.
        if (!kwd.isEmpty()) keywordCounts.merge(kwd.toLowerCase(Locale.ROOT), 1, Integer::sum);
        return common("1", "");
    }

    private Object bannerClick(StandInServer.Call call) {
        // Only an idx listed among the catalog's bnnrlinks is recorded and counted; an unknown idx
        // leaves no trace.
        String idx = call.params.getOrDefault("idx", "");
        for (JsonElement e : catalog.getAsJsonArray("bnnrlinks")) {
            if (idx.equals(str(e.getAsJsonObject(), "idx"))) {
                keep("banner_click", call);
                bannerClicks.merge(idx, 1, Integer::sum);
                return common("1", "");
            }
        }
        return common("0", "No such banner");
    }

    // ---------------------------------------------------------------- categories and home

    private Object categoryMenu(Map<String, String> p) {
        // The whole category tree from the catalog with its menu_ver; no parameter changes the
        // answer.
        Map<String, Object> r = result("1", "");
        r.put("menu_ver", str(catalog, "menu_ver"));
        r.put("cate", catalog.get("categories"));
        return r;
    }

    /** A category (top level or child) by idx, as the recent list shows it. */
    private Map<String, Object> category(String idx) {
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            // A top-level category is always sent with login_stat "0".
            if (idx.equals(str(c, "idx"))) return interest(idx, str(c, "name"), str(c, "url"), "0", str(c, "def_icon_url"));
            for (JsonElement ce : c.getAsJsonArray("child")) {
                JsonObject ch = ce.getAsJsonObject();
                if (idx.equals(str(ch, "idx"))) {
                    // A child category keeps its own login_stat but takes the icon of its parent.
                    return interest(idx, str(ch, "name"), str(ch, "url"), str(ch, "login_stat"), str(c, "def_icon_url"));
                }
            }
        }
        return null;
    }

    private static Map<String, Object> interest(String idx, String name, String url, String login, String icon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("idx", idx);
        m.put("name", name);
        m.put("url", url);
        m.put("login_stat", login);
        m.put("icon_url", icon);
        return m;
    }

    private Object recent(AppRecord app) {
        if (app.tsNo.isEmpty()) return recentList(result("0", "TS_No is required"), app);
        return recentList(result("1", ""), app);
    }

    /** Newest first; a repeated category moves to the front; at most RECENT_MAX are kept. */
    private Object recentAdd(AppRecord app, Map<String, String> p) {
        String idx = p.getOrDefault("idx", "");
        // An idx that is not in the catalog is rejected, so every stored idx resolves through
        // category later.
        if (app.tsNo.isEmpty() || category(idx) == null) return recentList(result("0", "No such category"), app);
        List<String> list = prefs(app).recentCategories;
        // Example: [a, b, c] plus b becomes [b, a, c]; adding a ninth distinct idx drops the
        // oldest one.
        list.remove(idx);
        list.add(0, idx);
        while (list.size() > RECENT_MAX) list.remove(list.size() - 1);
        return recentList(result("1", ""), app);
    }

    /** An empty idx clears the list; otherwise removes that one. */
    private Object recentDel(AppRecord app, Map<String, String> p) {
        String idx = p.getOrDefault("idx", "");
        if (app.tsNo.isEmpty()) return recentList(result("0", "TS_No is required"), app);
        List<String> list = prefs(app).recentCategories;
        // Both the clear and the single removal act on the member's prefs while one is signed in,
        // otherwise on the app's.
        if (idx.isEmpty()) list.clear();
        else if (!list.remove(idx)) return recentList(result("0", "Not in the recent list"), app);
        return recentList(result("1", ""), app);
    }

    private Object recentList(Map<String, Object> r, AppRecord app) {
        List<Object> items = new ArrayList<>();
        // category never gives null here, since recentAdd stores only idx values it could resolve.
        for (String idx : prefs(app).recentCategories) items.add(category(idx));
        r.put("items", items);
        return r;
    }

    private Object homeData(AppRecord app) {
        // Without a signed-in member the item is filled with empty values and resume_link points
        // at the login page.
        Member m = app.member;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("login_stat", m == null ? "0" : "1");
        item.put("name", m == null ? "" : str(m.data, "name"));
        item.put("photo", m == null ? "" : m.photo);
        String resume = m == null ? "" : str(m.data, "resume_title");
        item.put("resume_exist_stat", resume.isEmpty() ? "0" : "1");
        item.put("career", m == null ? "" : str(m.data, "career"));
        // acnt is the number of postings the member scrapped in the data file.
        item.put("acnt", m == null ? "0" : String.valueOf(m.data.has("scraps") ? m.data.getAsJsonArray("scraps").size() : 0));
        // A member without a resume_title is sent to make a new resume, one with it to the resume
        // list.
        item.put("resume_link", m == null ? web("Login/Login") : web(resume.isEmpty() ? "User/Resume/New" : "User/Resume/List"));
        item.put("resume_title", resume);
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(item));
        return r;
    }

    // ---------------------------------------------------------------- search

    private String searchUrl(String keyword) {
        // URLEncoder uses form encoding, so a space becomes "+".
        return web("Search/?stext=" + java.net.URLEncoder.encode(keyword, StandardCharsets.UTF_8));
    }

    private List<Map.Entry<String, Integer>> byCount() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(keywordCounts.entrySet());
        // Most searched first; the sort is stable, so equal counts keep insertion order: catalog
        // order, then tracker keywords in the order first seen.
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    private Map<String, Object> keywordItem(int rank, String kw, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rank", String.valueOf(rank));
        m.put("name", kw);
        m.put("keyword", kw);
        m.put("url", searchUrl(kw));
        m.put("cnt", String.valueOf(count));
        return m;
    }

    /** Popular keywords, most searched first (data file counts plus the tracker's search hits). */
    private Object bestKeywords() {
        List<Object> items = new ArrayList<>();
        int rank = 1;
        for (Map.Entry<String, Integer> e : byCount()) {
            // At most ten, ranked from 1.
            if (rank > 10) break;
            items.add(keywordItem(rank++, e.getKey(), e.getValue()));
        }
        Map<String, Object> r = result("1", "");
        r.put("items", items);
        return r;
    }

    private Object completeKeywords(Map<String, String> p) {
        // Prefix match on the trimmed, lowercased query.
        String q = p.getOrDefault("TS_Search", "").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return result("0", "TS_Search is required");
        List<Object> items = new ArrayList<>();
        int rank = 1;
        for (Map.Entry<String, Integer> e : byCount()) {
            // rank rises only on a match, so matches are numbered 1 to 10 in count order and the
            // rest are skipped.
            if (e.getKey().startsWith(q) && rank <= 10) items.add(keywordItem(rank++, e.getKey(), e.getValue()));
        }
        Map<String, Object> r = result("1", "");
        r.put("items", items);
        // The keyword field appears only when a company name starts with the query, and names the
        // first such company in catalog order.
        for (JsonElement e : catalog.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "name").toLowerCase(Locale.ROOT).startsWith(q)) {
                r.put("keyword", Map.of("name", str(c, "name"), "url", str(c, "url")));
                break;
            }
        }
        return r;
    }

    private Object autoComplete(Map<String, String> p) {
        // An empty query gives two empty lists; unlike most answers this one has no rc or msg.
        String q = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> companies = new ArrayList<>(), keywords = new ArrayList<>();
        if (!q.isEmpty()) {
            // Every matching company is listed, with no limit.
            for (JsonElement e : catalog.getAsJsonArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "name").toLowerCase(Locale.ROOT).startsWith(q)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Keyword", str(c, "name"));
                m.put("CoName", str(c, "name"));
                m.put("CoLogoURL", str(c, "logo"));
                m.put("CoURL", str(c, "url").replaceFirst("^https?://[^/]+/", "")); // the app puts its server in front
                m.put("UiType", "3");
                companies.add(m);
            }
            // At most ten, in catalog order rather than by count; keywords added only by tracker
            // are not searched here.
            for (JsonElement e : catalog.getAsJsonArray("keywords")) {
                JsonObject k = e.getAsJsonObject();
                if (!str(k, "keyword").startsWith(q) || keywords.size() >= 10) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Keyword", str(k, "keyword"));
                m.put("FeatureCode", str(k, "feature_code"));
                m.put("FeatureName", str(k, "feature_name"));
                // "2" for a keyword with a feature code, "1" without.
                m.put("UiType", str(k, "feature_code").isEmpty() ? "1" : "2");
                keywords.add(m);
            }
        }
        r.put("Companies", companies);
        r.put("Keywords", keywords);
        return r;
    }

    /** Words related to the recent keywords ("[a, b]" or "a,b"); with none known, the popular ones. */
    private Object recommendWords(Map<String, String> p) {
        // Brackets are stripped first, so "[a, b]" and "a,b" both split into a and b.
        String raw = p.getOrDefault("srch_keywords", "").replace("[", "").replace("]", "");
        Map<String, Float> words = new LinkedHashMap<>();
        JsonObject related = catalog.getAsJsonObject("related");
        for (String kw : raw.split(",")) {
            String k = kw.trim().toLowerCase(Locale.ROOT);
            if (k.isEmpty() || !related.has(k)) continue;
            // The first related word of each keyword scores 100, the next 90 and so on; a word
            // related to several keywords adds its scores up. Example: a relates to [x, y] and b
            // to [y]; x scores 100 and y 90 + 100 = 190, so y comes first.
            float score = 100;
            for (JsonElement e : related.getAsJsonArray(k)) {
                words.merge(e.getAsString(), score, Float::sum);
                score -= 10;
            }
        }
        // With no known keyword, the five most searched keywords stand in, scored by their counts.
        if (words.isEmpty()) {
            for (Map.Entry<String, Integer> e : byCount()) {
                if (words.size() >= 5) break;
                words.put(e.getKey(), (float) e.getValue());
            }
        }
        List<Map.Entry<String, Float>> sorted = new ArrayList<>(words.entrySet());
        // Highest score first; equal scores keep the order in which they were added. The answer is
        // a bare list.
        sorted.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Float> e : sorted) out.add(Map.of("Keyword", e.getKey(), "OrderScore", e.getValue()));
        return out;
    }

    private Object conditions(AppRecord app) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Without a signed-in member: failed with an empty list.
        if (app.member == null) {
            r.put("result", "failed");
            r.put("rc", "0");
            r.put("msg", "Login required");
            r.put("dataList", List.of());
            return r;
        }
        r.put("result", "success");
        r.put("rc", "1");
        r.put("msg", "");
        // The member's own list, changed in place by DelSrchCndt.
        r.put("dataList", app.member.conditions);
        return r;
    }

    /** TYPE A deletes all of the member's conditions, TYPE D the one numbered CNDT_NO. */
    private Object deleteCondition(AppRecord app, Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        String type = p.getOrDefault("TYPE", "");
        // -1 marks failure. TYPE A always succeeds for a member, with the number removed, even 0;
        // TYPE D reports 1 when any condition with that number was removed.
        int deleted = -1;
        if (app.member != null && type.equals("A")) {
            deleted = app.member.conditions.size();
            app.member.conditions.clear();
        } else if (app.member != null && type.equals("D")) {
            String no = p.getOrDefault("CNDT_NO", "");
            deleted = app.member.conditions.removeIf(c -> no.equals(str(c, "CNDT_NO"))) ? 1 : -1;
        }
        boolean ok = deleted >= 0;
        r.put("result", ok ? "success" : "failed");
        r.put("rc", ok ? "1" : "0");
        // Any other TYPE from a signed-in member is answered "No such condition" too.
        r.put("msg", ok ? "" : app.member == null ? "Login required" : "No such condition");
        // Never negative: a failure reports 0 deleted.
        r.put("deleted", Math.max(deleted, 0));
        return r;
    }

    // ---------------------------------------------------------------- jobs: deadline sheet, calendar

    private JsonObject job(String gno) {
        // Linear search of the catalog's postings by gno; null when none matches.
        for (JsonElement e : catalog.getAsJsonArray("jobs")) {
            if (gno.equals(str(e.getAsJsonObject(), "gno"))) return e.getAsJsonObject();
        }
        return null;
    }

    private LocalDate deadline(JsonObject job) {
        // deadline_days counts from the server's start date; 0 means that same day.
        return today.plusDays(job.get("deadline_days").getAsInt());
    }

    /** The member's scrapped postings closing within 3 days. */
    private Object deadlineAlarm(AppRecord app) {
        List<Object> anncs = new ArrayList<>();
        if (app.member != null && app.member.data.has("scraps")) {
            for (JsonElement s : app.member.data.getAsJsonArray("scraps")) {
                JsonObject j = job(s.getAsString());
                if (j == null || j.get("deadline_days").getAsInt() > 3) continue;
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("cmpNm", str(j, "company"));
                a.put("title", str(j, "title"));
                a.put("url", web("Recruit/GI_Read/" + str(j, "gno")));
                Map<String, Object> sprt = new LinkedHashMap<>();
                sprt.put("type", "1");
                sprt.put("Url", web("Recruit/Apply/" + str(j, "gno")));
                a.put("sprt", sprt);
                // The deadline's ISO date followed by " 23:59:59", the end of that day.
                a.put("expT", deadline(j) + " 23:59:59");
                anncs.add(a);
            }
        }
        Map<String, Object> clsn = new LinkedHashMap<>();
        clsn.put("anncs", anncs);
        clsn.put("mvMrBtnLnk", web("User/Scrap"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("btmSht", Map.of("clsnScraAnnc", clsn));
        r.put("rc", app.member == null ? "0" : "1");
        return r;
    }

    private Object calendar(Map<String, String> p) {
        JsonObject j = job(p.getOrDefault("Gno", ""));
        if (j == null) {
            Map<String, Object> r = result("0", "No such job posting");
            r.put("items", List.of());
            return r;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        // Subject is "[company] title"; date is deadline in yyyyMMdd form, as BASIC_ISO_DATE
        // writes it.
        item.put("subject", "[" + str(j, "company") + "] " + str(j, "title"));
        item.put("date", deadline(j).format(DateTimeFormatter.BASIC_ISO_DATE));
        item.put("addr", str(j, "addr"));
        item.put("desc", web("Recruit/GI_Read/" + str(j, "gno")));
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(item));
        return r;
    }

    // ---------------------------------------------------------------- photo, files, maintenance notice

    private Object photoDelete(AppRecord app, Map<String, String> p) {
        // Credentials sent win over the app's sign-in: if they fail, the answer is "Login
        // required" even with a member signed in on the app.
        Member m = hasCredentials(p) ? credentials(p) : app.member;
        if (m == null) return common("0", "Login required");
        m.photo = "";
        m.photoData = null;
        return common("1", "");
    }

    /** The member's photo from a multipart upload (file field FileName); the answer names where it is shown from. */
    private Object photoUpload(AppRecord app, StandInServer.Call call) {
        Member m = hasCredentials(call.params) ? credentials(call.params) : app.member;
        if (m == null) return common("0", "Login required");
        byte[] image = call.files.get("FileName");
        if (image == null || image.length == 0) return common("0", "No image was sent");
        m.photoData = image;
        // The URL includes the byte count, e.g. member user1 with 20480 bytes gets IMAGE_HOST +
        // "User_Photo/user1_20480.jpg", which uploadedPhoto later matches.
        m.photo = StandInServer.IMAGE_HOST + "User_Photo/" + m.id + "_" + image.length + ".jpg";
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(Map.of("photo", m.photo)));
        return r;
    }

    /** The bytes a member uploaded as the photo at this server's img/ path ("/img/User_Photo/..."), or null. */
    synchronized byte[] uploadedPhoto(String path) {
        // substring(5) cuts the five characters of "/img/", so "/img/User_Photo/user1_20480.jpg"
        // is compared with IMAGE_HOST + "User_Photo/user1_20480.jpg"; the path must be at least
        // five characters long. The first member in data file order that matches is used.
        for (Member m : members.values()) if (m.photoData != null && m.photo.equals(StandInServer.IMAGE_HOST + path.substring(5))) return m.photoData;
        return null;
    }

    /** A file attached from a page, or a co-form's file (CoForm_Attach, with its GI_No): the first file part, kept with
     *  the member under its file name. A page's own upload (JsBridge fileattach, fileupload) carries neither credentials
     *  nor app number: it is the member who logged in last. */
    private Object fileAttach(AppRecord app, StandInServer.Call call) {
        // Order: credentials if sent; else the app's member when TS_No is sent (none, or an
        // unknown app, means "Login required"); else lastLogin.
        Member m = hasCredentials(call.params) ? credentials(call.params) : call.params.containsKey("TS_No") ? app.member : lastLogin;
        if (m == null) return common("0", "Login required");
        if (call.files.isEmpty()) return common("0", "No file was sent");
        // Only the first entry that files yields is kept; any other parts are ignored.
        String field = call.files.keySet().iterator().next();
        // The code expects a parameter with the file part's field name holding its file name; only
        // the text after the last '/' is kept, e.g. "docs/cv.pdf" gives "cv.pdf".
        String name = call.params.get(field).substring(call.params.get(field).lastIndexOf('/') + 1);
        m.files.put(name, call.files.get(field));
        Map<String, Object> r = result("1", "");
        // The path reported is /Upload/ followed by the member id and the file name.
        r.put("items", List.of(Map.of("dFileName", name, "dFilePath", "/Upload/" + m.id + "/" + name, "File_Up_Stat", "1")));
        return r;
    }

    /** The maintenance notice the server holds: resultcode 1 with it, 0 when there is none. */
    private Object pmCheck() {
        Map<String, Object> r = new LinkedHashMap<>();
        // Only the message decides: a type put up with an empty message still gives resultcode
        // "0", though n_type is sent as set.
        boolean on = !noticeMsg.isEmpty();
        r.put("resultcode", on ? "1" : "0");
        r.put("resultmessage", "");
        r.put("n_type", noticeType);
        r.put("n_msg", noticeMsg);
        return r;
    }

    // ---------------------------------------------------------------- social accounts

    private Member bySocial(String type, String socialId, String memType) {
        for (Member m : members.values()) {
            // An empty memType matches members of every type, and an empty type below matches
            // every link code.
            if (!memType.isEmpty() && !memType.equals(m.type())) continue;
            for (Map.Entry<String, String> e : m.social.entrySet()) {
                // The first member in data file order with a matching link wins, their links
                // checked in the order stored.
                if ((type.isEmpty() || type.equals(e.getKey())) && socialId.equals(e.getValue())) return m;
            }
        }
        return null;
    }

    private Object socialCheck(Map<String, String> p) {
        String sid = p.getOrDefault("Social_ID", "");
        if (sid.isEmpty()) return result("0", "Social_ID is required");
        Member m = bySocial(p.getOrDefault("Gubun", ""), sid, p.getOrDefault("Mem_Type", ""));
        Map<String, Object> r = result("1", "");
        // rc is "1" whenever Social_ID is sent; stat tells whether a member is linked, and for one
        // who is not, url is the join page for that Gubun.
        r.put("items", List.of(Map.of("stat", m == null ? "0" : "1",
                "url", m == null ? web("Join/Social?sns=" + p.getOrDefault("Gubun", "")) : "")));
        return r;
    }

    private Object socialLogin(AppRecord app, Map<String, String> p) {
        String sid = p.getOrDefault("Social_ID", "");
        if (sid.isEmpty()) return result("0", "Social_ID is required");
        Member m = bySocial(p.getOrDefault("Gubun", ""), sid, p.getOrDefault("Mem_Type", ""));
        Map<String, Object> item = new LinkedHashMap<>();
        if (m == null) {
            item.put("stat", "0");
            item.put("url", web("Join/Social?sns=" + p.getOrDefault("Gubun", "")));
        } else {
            // Signs in without changing autoLogin; the item takes the member fields and a fresh
            // aadata/bbdata pair, but no items or rm_items.
            signIn(app, m);
            item.put("stat", "1");
            item.put("url", "");
            putMember(item, m, false);
        }
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(item));
        return r;
    }

    /** rc 2: that social account is already linked to another member. */
    private Object snsConnect(AppRecord app, Map<String, String> p) {
        if (app.member == null) return common("0", "Login required");
        String type = p.getOrDefault("SNS_TYPE", ""), sid = p.getOrDefault("SNS_ID", "");
        // The code must be one of SNS_TYPES and the id non-empty.
        if (!List.of(SNS_TYPES).contains(type) || sid.isEmpty()) return common("0", "SNS_TYPE and SNS_ID are required");
        Member owner = bySocial(type, sid, "");
        // Linking an id already linked to this same member passes; the put replaces the member's
        // existing link of that type, if any.
        if (owner != null && owner != app.member) return common("2", "This account is already linked to another member.");
        app.member.social.put(type, sid);
        return common("1", "");
    }

    private Object snsDisconnect(AppRecord app, Map<String, String> p) {
        if (app.member == null) return common("0", "Login required");
        // Map.remove gives null when the member had no link of that type, which is reported as
        // "Not linked".
        if (app.member.social.remove(p.getOrDefault("SNS_TYPE", "")) == null) return common("0", "Not linked");
        return common("1", "");
    }

    private Object socialInfo(AppRecord app, Map<String, String> p) {
        Member m = app.member;
        String id = p.getOrDefault("M_ID", "");
        // With nobody signed in on the app, M_ID alone, plain or hex, names the member; no
        // password is asked for.
        if (m == null && !id.isEmpty()) {
            for (Member x : members.values()) if (id.equals(x.id) || id.equals(x.idEnc)) m = x;
        }
        if (m == null) return result("0", "Login required");
        Map<String, Object> item = new LinkedHashMap<>();
        // "1" or "0" for each code in SNS_TYPES, in that order.
        for (String t : SNS_TYPES) item.put(t, m.social.containsKey(t) ? "1" : "0");
        Map<String, Object> r = result("1", "");
        r.put("items", List.of(item));
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private String web(String path) {
        // Plain concatenation: web("Login/Login") is the catalog's web value followed by
        // "Login/Login".
        return str(catalog, "web") + path;
    }

    /**
     * The rc/msg pair every answer built here starts from; rc is a string such as "0", "1", "2" or
     * "3".
     */
    private static Map<String, Object> result(String rc, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rc", rc);
        r.put("msg", msg);
        return r;
    }

    /** The CommonJson shape: rc, msg and an (empty) items list. */
    private static Map<String, Object> common(String rc, String msg) {
        Map<String, Object> r = result(rc, msg);
        r.put("items", Collections.emptyList());
        return r;
    }

    private static String first(Map<String, String> p, String... keys) {
        // The first key holding a non-empty value wins; "" when none does.
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        // A missing key or a JSON null gives ""; numbers come back as their text.
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
