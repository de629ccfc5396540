package com.teltavik.manga.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.manga.server.Store.Fail;
import com.teltavik.manga.server.Store.Seed;

import static com.teltavik.manga.server.Store.refuse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Routes every request of the app to a handler working on the Store. */
final class Api extends Dispatcher {
    static final int SESSION_INVALID = 10007;
    static final int WRONG_PASSWORD = 1001001;
    static final int BAD_PASSWORD = 1001003;
    static final int WRONG_CODE = 1001004;
    static final int EMAIL_TAKEN = 1002001;
    static final int BAD_EMAIL = 1002004;
    static final int NO_ACCOUNT = 1002005;
    static final int NO_EMAIL = 1008009;
    static final int BAD_REQUEST = 1000400;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    final String base;
    Store s;

    Api(String base) {
        this.base = base;
    }

    /** One request: query, JSON body, caller. */
    private final class Req {
        final RecordedRequest r;
        final HttpUrl url;
        final byte[] raw;
        JsonObject body;
        String msg = "ok";

        Req(RecordedRequest r) {
            this.r = r;
            this.url = r.getRequestUrl();
            this.raw = r.getBody().readByteArray();
        }

        String q(String name) {
            String v = url.queryParameter(name);
            return v == null ? "" : v.trim();
        }

        int qi(String name) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonObject body() {
            if (body == null) {
                try {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    body = new JsonObject();
                }
            }
            return body;
        }

        JsonElement b(String name) {
            JsonElement e = body().get(name);
            return e == null || e.isJsonNull() ? null : e;
        }

        String bs(String name) {
            JsonElement e = b(name);
            return e == null ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int bi(String name) {
            try {
                return b(name) == null ? 0 : b(name).getAsInt();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        Account user() {
            String token = r.getHeader("token");
            String cookies = r.getHeader("Cookie"); // the WebView sends the token as a cookie
            if (token == null && cookies != null) {
                for (String cookie : cookies.split(";\\s*")) {
                    if (cookie.startsWith("token=")) {
                        token = cookie.substring(6);
                    }
                }
            }
            return s.byToken(token);
        }

        Account need() {
            Account a = user();
            refuse(a == null, SESSION_INVALID, "Your session has expired, please log in again");
            return a;
        }

        byte[] part(String name) {
            String type = r.getHeader("Content-Type");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int header = text.indexOf("name=\"" + name + "\"");
            if (type == null || !type.contains("boundary=") || header < 0) {
                return new byte[0];
            }
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            int start = text.indexOf("\r\n\r\n", header) + 4;
            int end = text.indexOf("\r\n--" + boundary, start);
            return end < start ? new byte[0] : Arrays.copyOfRange(raw, start, end);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (this) {
            Req r = new Req(request);
            String path = r.url.encodedPath().substring(1);
            try {
                Object data = route(path, r);
                if (data instanceof MockResponse) {
                    return (MockResponse) data;
                }
                return json(envelope(0, r.msg, data));
            } catch (Fail f) {
                return json(envelope(f.code, f.getMessage(), null));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    private Object route(String p, Req r) {
        switch (p) {
            // account
            case "nc-user-service/account/guest/login": return login(s.newAccount(true, base), false, 0, r);
            case "nc-user-service/account/login/oauth": return socialLogin(r);
            case "nc-user-service/account/email/login": return emailLogin(r);
            case "nc-user-service/account/email/register": return register(r);
            case "nc-user-service/account/email/captcha": return verifyCode(r);
            case "nc-user-service/account/email/password": return resetPassword(r);
            case "nc-user-service/account/login/notify": return welcomeBack(r.need());
            case "nc-user-service/account/profile": return profile(r.need());
            case "nc-user-service/account/getVerifyEmail": return verifyEmail(r);
            case "nc-user-service/account/profile/update": return updateProfile(r);
            case "nc-user-service/common/init": return s.seed.config;
            case "nc-user-service/account/specialProduct": return null;
            case "nc-user-service/account/product": return m("isFirstBuy", !r.need().purchased, "items", s.seed.coinProducts);
            case "nc-user-service/account/vip/product": return items(s.seed.vipProducts);
            case "nc-user-service/account/membership/record": return membershipRecord(r);
            case "nc-user-service/account/list/freePass/record": return passRecords(r);
            case "nc-user-service/account/read/product": return s.product(s.seed.readProduct);
            case "nc-user-service/account/get/preference": return m("tagIdList", r.need().tagIds);
            case "nc-user-service/account/set/preference": return setPreference(r);
            // pay
            case "nc-user-service/pay/getProductId": return googleProducts();
            case "nc-user-service/pay/getOrder": return newOrder(r);
            case "nc-user-service/pay/googlePay": return googlePay(r);
            case "nc-user-service/pay/orderState": return orderState(r);
            case "nc-user-service/pay/logUpload": return note("pay log: " + r.body(), r);
            case "nc-user-service/pay/coinVipAward": return dayCoins(r.need());
            // books and reading
            case "nc-novel-service/book/detail": return detail(r.user(), s.book(r.qi("bookId")));
            case "nc-novel-service/book/detailList": return detailList(r);
            case "nc-novel-service/book/catalogues": return catalogues(r);
            case "nc-novel-service/book/download": return download(r);
            case "nc-novel-service/book/batchUnlockButton": return batchButton(r);
            case "nc-novel-service/book/batchUnlockConsume": return options(r.need(), s.book(r.qi("bookId")), r.qi("startChapterIndex"));
            case "nc-novel-service/book/batchUnlock": return batchUnlock(r);
            case "nc-novel-service/book/chapter/unlock/info": return m("autoUnlock", r.user() != null && r.user().autoUnlock.contains(r.qi("bookId")));
            case "nc-novel-service/book/chapter/unlock/switch": return switchAutoUnlock(r);
            case "nc-novel-service/book/chapter/unlock/config": return autoUnlockList(r);
            case "nc-novel-service/book/unlock": return unlock(r);
            case "nc-novel-service/book/after/recommend": return similarBooks(r);
            case "nc-novel-service/book/first/recommend": return items(liked(r.user(), false).stream().map(b -> item(r.user(), b)).collect(Collectors.toList()));
            case "nc-novel-service/book/library/recommend": return libraryRecommend(r);
            case "nc-novel-service/book/category/list": return s.seed.categories.stream().map(c -> m("categoryId", c.id, "categoryName", c.name)).collect(Collectors.toList());
            case "nc-novel-service/book/tags/list": return s.seed.tags.stream().map(t -> m("tagId", t.id, "tagName", t.name)).collect(Collectors.toList());
            // bookshelf and history
            case "nc-novel-service/bookshelf/index": return shelf(r.need());
            case "nc-novel-service/bookshelf/add": return addToShelf(r);
            case "nc-novel-service/bookshelf/del": return removeFromShelf(r);
            case "nc-novel-service/bookshelf/continue/recommend": return continueReading(r.user());
            case "nc-novel-service/bookshelf/read/history": return history(r);
            case "nc-novel-service/bookshelf/read/history/del": return deleteHistory(r);
            case "nc-novel-service/bookshelf/read/history/clear": r.need().history.clear(); return m();
            case "nc-novel-service/bookshelf/read/history/upload": return uploadHistory(r);
            // discover, genres, search
            case "nc-novel-service/discover/tab": return s.seed.tabs.stream().map(t -> m("typeId", t.id, "typeName", t.name)).collect(Collectors.toList());
            case "nc-novel-service/discover/index": return discoverIndex(r);
            case "nc-novel-service/discover/list": return discoverList(r);
            case "nc-novel-service/discover/banner": return s.seed.meBanners;
            case "nc-novel-service/categoryTag/index": return categoryTags();
            case "nc-novel-service/categoryTag/list": return categoryTagList(r);
            case "nc-novel-service/categoryTag/listAllTag": return items(s.seed.tags.stream().map(t -> m("tagName", t.name, "isSelected", false, "id", t.id, "tagType", 2, "state", 1, "bookType", 0)).collect(Collectors.toList()));
            case "nc-novel-service/search/hot": return searchHot();
            case "nc-novel-service/search/book/hint": return searchHint(r);
            case "nc-novel-service/search/book": return search(r);
            // activities
            case "nc-user-service/activity/signPanel": return signPanel(r.need());
            case "nc-user-service/activity/sign": return sign(r);
            case "nc-user-service/activity/read/task/list": return readTasks(r.need());
            case "nc-user-service/activity/read/statistic": return m("todayReadTime", s.readToday(r.need()));
            case "nc-user-service/activity/read/task/done": return doneReadTask(r);
            case "nc-user-service/activity/getPopWindow": return m("items", s.seed.popups);
            case "nc-user-service/activity/oper/event/list": return events(r);
            case "nc-user-service/activity/turnOnNotifyDone": return onceAward(r.need(), true);
            case "nc-user-service/activity/fiveStarDone": return onceAward(r.need(), false);
            case "nc-user-service/activity/exchange/code": return redeem(r);
            case "nc-user-service/ad/video/start": return videoStart(r);
            case "nc-user-service/ad/video/finish": return videoFinish(r);
            case "nc-user-service/notify/list": return notifications(r);
            // feedback, statistics, upload
            case "nc-user-service/feedback/submit": return feedback(r);
            case "nc-user-service/feedback/bookDetail":
            case "nc-user-service/feedback/cancel": return note(p + ": " + r.body(), r);
            case "nc-user-service/statistics/insert": s.events.merge(r.bs("event"), 1, Integer::sum); return m();
            case "vendor-service/storage/upload/ncImg": return upload(r);
            case "nc-novel-service/click/splashWindow":
            case "nc-novel-service/click/banner":
            case "nc-novel-service/click/categoryTag": s.clicks.merge(p + "?" + r.url.encodedQuery(), 1, Integer::sum); return m();
            // author
            case "nc-user-service/author/profile": return authorProfile(author(r.need()));
            case "nc-user-service/author/register": return authorRegister(r);
            case "nc-user-service/author/update": return authorUpdate(r);
            case "nc-user-service/author/getVerifyEmail": return !author(r.need()).authorEmail.isEmpty();
            case "nc-novel-service/author/book/list": return workList(r);
            case "nc-novel-service/author/book/detail": return workItem(r.need(), work(r.need(), r.qi("bookId")));
            case "nc-novel-service/author/book/add": return addWork(r);
            case "nc-novel-service/author/book/update": return updateWork(r);
            case "nc-novel-service/author/book/delete": return deleteWork(r);
            case "nc-novel-service/author/book/incomeRule": return items(s.seed.incomeRule);
            case "nc-novel-service/chapter/get": return workChapters(r);
            case "nc-novel-service/chapter/getContent": return draftItem(work(r.need(), r.qi("bookId")), r.qi("id"));
            case "nc-novel-service/chapter/update": return updateDraft(r);
            case "nc-novel-service/chapter/delete": return deleteDraft(r);
            default: return content(p, r);
        }
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> items(List<?> items) {
        return m("items", items);
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(from + limit, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    private Map<String, Object> envelope(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "message", msg, "data", data);
    }

    private MockResponse json(Object o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(o));
    }

    private Map<String, Object> note(String text, Req r) {
        s.feedback.add(text);
        r.msg = "Thank you for your feedback";
        return m();
    }

    private static void checkEmail(String email) {
        refuse(!Store.EMAIL.matcher(email).matches(), BAD_EMAIL, "The email format is incorrect");
    }

    private static void checkPassword(String password) {
        refuse(password.length() < 6 || password.length() > 20, BAD_PASSWORD, "The password must be 6-20 characters");
    }

    private String stateName(Seed.Book b) {
        return b.completed ? "Completed" : "Ongoing";
    }

    private static String reads(long n) {
        return n >= 1000 ? String.format(Locale.US, "%.1fK", n / 1000.0) : String.valueOf(n);
    }

    private List<Seed.Book> books(Predicate<Seed.Book> filter) {
        return s.seed.books.stream().filter(filter).sorted(Comparator.comparingLong((Seed.Book b) -> -b.reads))
                .collect(Collectors.toList());
    }

    /** Books sorted by the user's preferred tags first, then by readers. */
    private List<Seed.Book> liked(Account a, boolean skipShelf) {
        List<Seed.Book> list = books(b -> a == null || !skipShelf || !a.shelf.contains(b.id));
        if (a != null) {
            list.sort(Comparator.comparingInt((Seed.Book b) -> b.tags.stream().anyMatch(a.tagIds::contains) ? 0 : 1));
        }
        return list;
    }

    private Map<String, Object> item(Account a, Seed.Book b) {
        return m("bookId", b.id, "bookName", b.name, "cover", b.cover, "intro", b.intro, "score", b.score,
                "stateName", stateName(b), "types", List.of(s.categoryName(b.category)), "nowReadCount", reads(b.reads),
                "tagName", b.tags.isEmpty() ? "" : s.tagName(b.tags.get(0)), "onLibrary", a != null && a.shelf.contains(b.id));
    }

    // ---- account

    private Map<String, Object> login(Account a, boolean register, int award, Req r) {
        r.msg = register ? "Registered successfully" : "Login successful";
        return m("token", s.newToken(a), "userId", a.userId, "awardBonus", award, "register", register);
    }

    private Object socialLogin(Req r) {
        String code = r.bs("code");
        refuse(code.isEmpty(), 1003001, "Authorization failed");
        Integer id = s.social.get(r.bs("source") + ":" + code);
        if (id != null) {
            return login(s.accounts.get(id), false, 0, r);
        }
        Account a = s.newAccount(false, base);
        s.social.put(r.bs("source") + ":" + code, a.userId);
        a.bonus += s.seed.awards.register;
        return login(a, true, s.seed.awards.register, r);
    }

    private Object emailLogin(Req r) {
        String email = r.bs("email");
        checkEmail(email);
        Account a = s.byEmail(email);
        refuse(a == null, NO_ACCOUNT, "This account does not exist");
        refuse(!a.password.equals(r.bs("password")), WRONG_PASSWORD, "The password is incorrect");
        long now = System.currentTimeMillis();
        if (now - a.lastLoginAt >= s.seed.awards.recallDays * Store.DAY) {
            a.recallAward = s.seed.awards.recall;
        }
        a.lastLoginAt = now;
        return login(a, false, 0, r);
    }

    private Object register(Req r) {
        String email = r.bs("email");
        checkEmail(email);
        checkPassword(r.bs("password"));
        refuse(s.byEmail(email) != null, EMAIL_TAKEN, "This email has already been registered");
        Account a = r.user();
        if (a == null || !a.guest) {
            a = s.newAccount(false, base);
        }
        a.guest = false;
        a.email = email;
        a.password = r.bs("password");
        a.emailRegister = true;
        a.bonus += s.seed.awards.register;
        return login(a, true, s.seed.awards.register, r);
    }

    private Object verifyCode(Req r) {
        String email = r.q("email");
        checkEmail(email);
        refuse(s.byEmail(email) == null, NO_ACCOUNT, "This account does not exist");
        // This stub never emails the six-digit code. It only keeps it in the store, keyed by the
        // lower-cased address, so that resetPassword can compare it, yet it still replies that the
        // code has been sent.
        s.verifyCodes.put(email.toLowerCase(Locale.ROOT), String.format(Locale.US, "%06d", random.nextInt(1000000)));
        r.msg = "The verification code has been sent";
        return m();
    }

    private Object resetPassword(Req r) {
        String email = r.bs("email");
        checkEmail(email);
        String code = s.verifyCodes.get(email.toLowerCase(Locale.ROOT));
        refuse(code == null || !code.equals(r.bs("emailCode")), WRONG_CODE, "The verification code is incorrect");
        checkPassword(r.bs("password"));
        Account a = s.byEmail(email);
        a.password = r.bs("password");
        s.verifyCodes.remove(email.toLowerCase(Locale.ROOT));
        a.lastLoginAt = System.currentTimeMillis();
        return login(a, false, 0, r);
    }

    private Object welcomeBack(Account a) {
        Integer award = a.recallAward;
        if (award != null) {
            a.bonus += award;
            a.recallAward = null;
        }
        return m("emailRecallAward", award);
    }

    private Object profile(Account a) {
        boolean vip = Store.vip(a);
        int todo = 0;
        if (!Store.today().equals(a.lastSignDate)) {
            boolean streak = Store.yesterday().equals(a.lastSignDate);
            todo += s.seed.signDays.get((streak ? a.signStreak : 0) % 7).bonus;
        }
        for (Seed.ReadTask t : s.seed.readTasks) {
            todo += a.tasksDone.contains(Store.today() + "|" + t.readType) ? 0 : t.bonus;
        }
        return m("userId", a.userId, "avatar", a.avatar, "gender", a.gender, "nickname", a.nickname, "phone", "",
                "vip", vip, "coinVip", vip, "vipExpireAt", a.vipExpireAt, "coinVipExpireAt", a.vipExpireAt,
                "coin", a.coin, "bonus", a.bonus, "freePass", a.freePass, "todayTotal", todo, "author", a.author,
                "birthday", a.birthday, "email", a.email, "emailRegister", a.emailRegister);
    }

    private Object verifyEmail(Req r) {
        Account a = r.need();
        refuse(a.email.isEmpty(), NO_EMAIL, "Please set your email first");
        // No email is sent in this stub. The call only refuses an account without an email and
        // then returns the sent-successfully message.
        r.msg = "Email sent successfully, please go to confirm";
        return m();
    }

    private Object updateProfile(Req r) {
        Account a = r.need();
        String nickname = r.bs("nickname");
        refuse(nickname.isEmpty(), BAD_REQUEST, "Please write your name");
        String email = r.bs("email");
        if (!a.emailRegister && !email.isEmpty() && !email.equalsIgnoreCase(a.email)) {
            checkEmail(email);
            refuse(s.byEmail(email) != null, EMAIL_TAKEN, "This email has already been used");
            a.email = email;
        }
        a.nickname = nickname;
        if (!r.bs("avatar").isEmpty()) {
            a.avatar = r.bs("avatar");
        }
        a.gender = r.bi("gender");
        a.birthday = r.bs("birthday");
        r.msg = "Saved successfully";
        return m();
    }

    private Object membershipRecord(Req r) {
        Account a = r.need();
        List<Object> list = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (o.userId == a.userId && o.vip && "2".equals(o.state)) {
                list.add(0, m("name", o.product.typeName, "price", o.product.price, "buyTime", o.paidTime,
                        "effectiveTime", o.paidTime, "expireTime", o.expireTime, "payType", o.paymentType, "orderNo", o.orderNo));
            }
        }
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private Object passRecords(Req r) {
        Account a = r.need();
        boolean in = r.qi("type") == 0;
        List<Map<String, Object>> list = a.passRecords.stream().filter(x -> x.get("flowIn").equals(in)).collect(Collectors.toList());
        return page(list, r.qi("offset"), r.qi("limit"));
    }

    private Object setPreference(Req r) {
        Account a = r.need();
        JsonElement ids = r.b("tagIdList");
        a.tagIds.clear();
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(e -> a.tagIds.add(e.getAsInt()));
        }
        return m();
    }

    // ---- pay

    private Object googleProducts() {
        List<Object> list = new ArrayList<>();
        s.seed.coinProducts.forEach(p -> list.add(m("productId", p.productId, "supportSubs", false)));
        s.seed.vipProducts.forEach(p -> list.add(m("productId", p.productId, "supportSubs", true)));
        return list;
    }

    private Object newOrder(Req r) {
        Account a = r.need();
        Store.Order o = new Store.Order();
        o.product = s.product(r.q("vo"));
        o.vip = s.seed.vipProducts.contains(o.product);
        o.orderNo = "GP" + (100000 + s.nextOrder++);
        o.userId = a.userId;
        o.chargeType = r.qi("chargeType");
        o.paymentType = r.qi("paymentType");
        o.createTime = System.currentTimeMillis();
        s.orders.put(o.orderNo, o);
        return o.orderNo;
    }

    private Object googlePay(Req r) {
        Account a = r.need();
        Store.Order o = s.orders.get(r.bs("orderId"));
        refuse(o == null || o.userId != a.userId, 5008002, "The order does not exist");
        if ("2".equals(o.state)) {
            return m();
        }
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(r.bs("purchaseData")).getAsJsonObject();
        } catch (RuntimeException e) {
            purchase = new JsonObject();
        }
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        if (!o.product.productId.equals(productId) || token.isEmpty()) {
            o.state = "3";
            throw new Fail(5008003, "The purchase could not be verified");
        }
        long now = System.currentTimeMillis();
        o.state = "2";
        o.paidTime = now;
        a.purchased = true;
        if (o.vip) {
            a.vipExpireAt = Math.max(now, a.vipExpireAt) + o.product.days * Store.DAY;
            a.vipDayCoins = num(o.product.dayCoinValue);
            a.coin += num(o.product.onceCoinValue);
            o.expireTime = a.vipExpireAt;
        } else {
            a.coin += num(o.product.coinValue);
            a.bonus += num(o.product.bonusValue);
        }
        return m();
    }

    private static int num(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private Object orderState(Req r) {
        Account a = r.need();
        Store.Order o = s.orders.get(r.q("orderNo"));
        return o == null || o.userId != a.userId ? "-1" : o.state;
    }

    private Object dayCoins(Account a) {
        if (!Store.vip(a) || Store.today().equals(a.dayCoinsDate)) {
            return m("coinsValue", 0);
        }
        a.dayCoinsDate = Store.today();
        a.coin += a.vipDayCoins;
        return m("coinsValue", a.vipDayCoins);
    }

    // ---- books and reading

    private List<Object> catalogue(Account a, Seed.Book b) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= b.chapters.size(); i++) {
            Seed.Chapter c = b.chapters.get(i - 1);
            list.add(m("bookId", b.id, "chapter", i, "name", c.name, "isFree", s.open(a, b, i), "needCoin", c.coin,
                    "needBonus", c.coin, "needPassCard", c.coin > 0 ? 1 : 0, "unlockType", 0,
                    "isFreeChapter", b.free || i <= b.freeChapters));
        }
        return list;
    }

    private Map<String, Object> detail(Account a, Seed.Book b) {
        List<Seed.Book> same = books(x -> x.category == b.category);
        int rank = same.indexOf(b) + 1;
        Account.Read read = a == null ? null : a.history.get(b.id);
        int ads = a == null ? 0 : a.adCounts.getOrDefault(Store.today() + "|" + b.id, 0);
        return m("bookId", b.id, "bookName", b.name, "cover", b.cover, "intro", b.intro, "authorName", b.author,
                "copyrightName", b.copyright, "stateName", stateName(b), "types", List.of(s.categoryName(b.category)),
                "cid", b.category, "tags", b.tags.stream().map(t -> m("tagId", t, "tagName", s.tagName(t))).collect(Collectors.toList()),
                "score", b.score, "nowReadCount", reads(b.reads), "nowChapter", b.chapters.size(), "rank", rank,
                "rankCidName", s.categoryName(b.category), "rankPercent", (100 * (same.size() - rank + 1) / same.size()) + "%",
                "onBookshelf", a != null && a.shelf.contains(b.id), "progress", read == null ? 0 : read.chapter,
                "percent", read == null ? 0 : read.percent, "isFree", b.free, "freeChapter", b.freeChapters,
                "coinUnlocked", a != null && a.coinBooks.contains(b.id), "countAdUnlocked", ads,
                "adTimesPerday", b.adTimesPerDay, "catalogues", catalogue(a, b));
    }

    /** The book with up to four of the same genre around it; the asked-for one is shown at index 2 (or 0 alone). */
    private Object detailList(Req r) {
        Seed.Book b = s.book(r.qi("bookId"));
        List<Seed.Book> others = similar(b);
        List<Seed.Book> list = new ArrayList<>();
        if (others.size() >= 2) {
            list.addAll(others.subList(0, Math.min(4, others.size())));
            list.add(2, b);
        } else {
            list.add(b);
        }
        return list.stream().map(x -> detail(r.user(), x)).collect(Collectors.toList());
    }

    private List<Seed.Book> similar(Seed.Book b) {
        List<Seed.Book> list = books(x -> x != b);
        list.sort(Comparator.comparingInt((Seed.Book x) -> x.category == b.category ? 0 : x.tags.stream().anyMatch(b.tags::contains) ? 1 : 2));
        return list;
    }

    private Object similarBooks(Req r) {
        return items(page(similar(s.book(r.qi("bookId"))), 0, 6).stream()
                .map(x -> m("bookId", x.id, "bookName", x.name, "cover", x.cover)).collect(Collectors.toList()));
    }

    private Object catalogues(Req r) {
        Seed.Book b = s.book(r.qi("bookId"));
        List<Object> ranges = new ArrayList<>();
        for (int start = 1; start <= b.chapters.size(); start += 50) {
            int end = Math.min(start + 49, b.chapters.size());
            ranges.add(m("rangeName", start + "-" + end, "startIndex", start, "endIndex", end, "select", start == 1));
        }
        return m("catalogues", catalogue(r.user(), b), "catalogueStatusS", ranges);
    }

    private Map<String, Object> zip(Seed.Book b, int chapter) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        s.tickets.put(ticket, new int[]{b.id, chapter});
        return m("chapter", chapter, "name", s.chapter(b, chapter).name, "url", base + "files/chapter/" + ticket,
                "unzipCode", s.unzipCode(b.id, chapter), "crc", Bytes.crc(s.chapterFile(b.id, chapter)));
    }

    /** The chapter file link; a locked chapter is charged when the user has auto-unlock on for the book. */
    private Object download(Req r) {
        Seed.Book b = s.book(r.qi("bookId"));
        int chapter = r.qi("chapter");
        Account a = r.user();
        if (!s.open(a, b, chapter) && !Store.vip(a)) {
            a = r.need();
            refuse(!a.autoUnlock.contains(b.id), 5003024, "This chapter is locked");
            try {
                s.unlock(a, b, chapter, Store.unlockType(a, s.chapter(b, chapter).coin));
            } catch (Fail e) {
                throw new Fail(5003022, e.getMessage()); // auto-unlock could not pay: the app shows the unlock page
            }
        }
        return zip(b, chapter);
    }

    /** Batch options from a chapter on: all remaining (20% off), and the next 5 / 10 when there are more. */
    private List<Map<String, Object>> options(Account a, Seed.Book b, int start) {
        List<Map<String, Object>> list = new ArrayList<>();
        int remaining = b.chapters.size() - Math.max(start, 1) + 1;
        int[][] kinds = {{3, -1, 20}, {1, 5, 0}, {2, 10, 10}};
        for (int[] k : kinds) {
            if (k[1] > 0 && remaining <= k[1]) {
                continue;
            }
            int end = k[1] < 0 ? b.chapters.size() : Math.max(start, 1) + k[1] - 1;
            int cost = 0;
            int locked = 0;
            for (int i = Math.max(start, 1); i <= end; i++) {
                if (!s.open(a, b, i)) {
                    cost += b.chapters.get(i - 1).coin;
                    locked++;
                }
            }
            if (locked > 0) {
                list.add(m("unlockType", k[0], "unlockTypeDes", k[1] < 0 ? "All remaining chapters" : "Next " + k[1] + " chapters",
                        "coinConsume", cost * (100 - k[2]) / 100, "chapterNum", locked, "discount", k[2],
                        "unlockChapterNum", k[1], "end", end));
            }
        }
        return list;
    }

    private Object batchButton(Req r) {
        Seed.Book b = s.book(r.qi("bookId"));
        List<Map<String, Object>> options = options(r.user(), b, 1);
        return m("showDownload", !options.isEmpty(), "showOff", options.stream().anyMatch(o -> (int) o.get("discount") > 0));
    }

    private Object batchUnlock(Req r) {
        Account a = r.need();
        Seed.Book b = s.book(r.bi("bookId"));
        int start = Math.max(r.bi("startChapterIndex"), 1);
        Map<String, Object> option = options(a, b, start).stream().filter(o -> (int) o.get("unlockType") == r.bi("unlockType"))
                .findFirst().orElseThrow(() -> new Fail(5003004, "There is nothing to unlock"));
        Store.spend(a, (int) option.get("coinConsume"));
        int end = (int) option.get("end");
        List<Object> files = new ArrayList<>();
        for (int i = end; i >= start; i--) {
            a.unlocked.add(b.id + "-" + i);
            files.add(zip(b, i));
        }
        a.coinBooks.add(b.id);
        return files;
    }

    private Object switchAutoUnlock(Req r) {
        Account a = r.need();
        int bookId = s.book(r.qi("bookId")).id;
        if (r.qi("switchOn") == 1) {
            a.autoUnlock.add(bookId);
        } else {
            a.autoUnlock.remove(bookId);
        }
        return m();
    }

    private Object autoUnlockList(Req r) {
        Account a = r.need();
        List<Object> list = books(b -> a.autoUnlock.contains(b.id)).stream()
                .map(b -> m("bookId", b.id, "bookName", b.name, "cover", b.cover)).collect(Collectors.toList());
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private Object unlock(Req r) {
        Account a = r.need();
        Seed.Book b = s.book(r.qi("bookId"));
        s.unlock(a, b, r.qi("chapter"), r.qi("type"));
        r.msg = "Unlocked successfully";
        return m("chapter", r.qi("chapter"), "coin", a.coin, "bonus", a.bonus, "freePass", a.freePass);
    }

    private Object libraryRecommend(Req r) {
        Account a = r.user();
        List<Seed.Book> list = r.qi("type") == 1 ? liked(a, true) : books(b -> true);
        return items(page(list, 0, 6).stream().map(b -> m("bookId", b.id, "bookName", b.name, "cover", b.cover,
                "intro", b.intro, "nowReadCount", reads(b.reads))).collect(Collectors.toList()));
    }

    // ---- bookshelf and history

    private Object shelf(Account a) {
        List<Object> list = new ArrayList<>();
        for (int id : a.shelf) {
            Seed.Book b = s.book(id);
            Account.Read read = a.history.get(id);
            list.add(m("bookId", id, "libraryId", a.libraryIds.get(id), "bookName", b.name, "cover", b.cover,
                    "percent", read == null ? 0 : read.percent, "progress", read == null ? 0 : read.chapter,
                    "chapterTotal", b.chapters.size(), "recommend", 0, "state", b.completed ? 1 : 0, "stateName", stateName(b),
                    "type", 0, "updateTime", s.startedAt, "lastReadTime", read == null ? 0 : read.time, "comicLastChapterPages", 0));
        }
        Seed.Banner banner = s.seed.libraryBanner;
        return m("items", list, "banner", banner != null ? banner : m("id", -1, "cover", "", "cmd", ""));
    }

    private Object addToShelf(Req r) {
        Account a = r.need();
        int bookId = r.bi("bookId");
        int award = 0;
        if (!a.shelf.contains(bookId)) {
            s.shelve(a, bookId);
            if (!a.shelfAwarded) {
                a.shelfAwarded = true;
                award = s.seed.awards.shelf;
                a.bonus += award;
            }
        }
        r.msg = "Added to library";
        return m("awardAmount", award);
    }

    private Object removeFromShelf(Req r) {
        Account a = r.need();
        List<Integer> ids = new ArrayList<>();
        if (r.b("delVOs") != null) {
            for (JsonElement e : r.b("delVOs").getAsJsonArray()) {
                int libraryId = e.getAsJsonObject().get("libraryId").getAsInt();
                a.libraryIds.forEach((bookId, lib) -> {
                    if (lib == libraryId) {
                        ids.add(bookId);
                    }
                });
            }
        } else {
            ids.add(r.bi("bookId"));
        }
        refuse(!a.shelf.containsAll(ids) || ids.isEmpty(), 5001404, "The book is not in your library");
        a.shelf.removeAll(ids);
        ids.forEach(a.libraryIds::remove);
        r.msg = "Removed from library";
        return null;
    }

    private Object continueReading(Account a) {
        List<Object> list = new ArrayList<>();
        if (a == null) {
            return items(list);
        }
        List<Integer> recent = new ArrayList<>(a.history.keySet());
        Collections.reverse(recent);
        for (int id : page(recent, 0, 3)) {
            Seed.Book b = s.book(id);
            list.add(m("bookId", id, "bookName", b.name, "cover", b.cover, "chapter", a.history.get(id).chapter,
                    "progress", a.history.get(id).chapter, "isRecommend", false, "types", List.of(s.categoryName(b.category))));
        }
        if (!list.isEmpty()) {
            liked(a, false).stream().filter(b -> !a.history.containsKey(b.id)).findFirst().ifPresent(b ->
                    list.add(m("bookId", b.id, "bookName", b.name, "cover", b.cover, "chapter", 1, "progress", 1,
                            "isRecommend", true, "types", List.of(s.categoryName(b.category)))));
        }
        return items(list);
    }

    private Object history(Req r) {
        Account a = r.need();
        List<Object> list = new ArrayList<>();
        a.history.forEach((id, read) -> {
            Seed.Book b = s.book(id);
            list.add(0, m("id", id, "bookId", id, "bookName", b.name, "cover", b.cover, "chapter", b.chapters.size(),
                    "progress", read.chapter, "percent", read.percent, "state", b.completed ? 1 : 0, "time", read.time,
                    "bookType", 0, "onBookshelf", a.shelf.contains(id), "comicLastChapterPages", 0));
        });
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private Object deleteHistory(Req r) {
        refuse(r.need().history.remove(r.bi("id")) == null, 5001404, "The record does not exist");
        return m();
    }

    private Object uploadHistory(Req r) {
        Account a = r.need();
        Seed.Book b = s.book(r.bi("bookId"));
        s.chapter(b, r.bi("chapter"));
        s.read(a, b.id, r.bi("chapter"), r.b("percent") == null ? 0 : r.b("percent").getAsDouble());
        if (a.shelf.remove((Integer) b.id)) {
            a.shelf.add(0, b.id);
        }
        if (!Store.today().equals(a.readDate)) {
            a.readDate = Store.today();
            a.readSeconds = 0;
            a.sessionSeconds.clear();
        }
        int session = Math.max(r.bi("readTime"), 0); // the reader sends its session's time so far at each save
        Integer before = a.sessionSeconds.put(b.id, session);
        a.readSeconds += before != null && session >= before ? session - before : session;
        return m();
    }

    // ---- discover, genres, search

    private Seed.Tab tab(int id) {
        return s.seed.tabs.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(5001404, "Tab not found"));
    }

    private List<Seed.Book> sectionBooks(Seed.Tab t, Seed.Section section) {
        if (section.books != null) {
            return section.books.stream().map(s::book).collect(Collectors.toList());
        }
        return books(b -> t.category == 0 || b.category == t.category);
    }

    private Object discoverIndex(Req r) {
        Seed.Tab t = tab(r.qi("typeId"));
        List<Object> sections = new ArrayList<>();
        for (Seed.Section section : t.sections) {
            sections.add(m("typeId", section.id, "typeName", section.name, "banners", List.of(),
                    "items", page(sectionBooks(t, section), 0, section.show).stream().map(b -> item(r.user(), b)).collect(Collectors.toList())));
        }
        return items(List.of(m("banners", t.banners, "items", sections)));
    }

    private Object discoverList(Req r) {
        Seed.Tab t = tab(r.qi("typeId"));
        Seed.Section section = t.sections.stream().filter(x -> x.id == r.qi("innerTypeId")).findFirst()
                .orElseThrow(() -> new Fail(5001404, "Section not found"));
        return items(page(sectionBooks(t, section), r.qi("offset"), r.qi("limit")).stream().map(b -> item(r.user(), b)).collect(Collectors.toList()));
    }

    private Object categoryTags() {
        List<Object> list = new ArrayList<>();
        s.seed.categories.forEach(c -> list.add(m("cid", c.id, "name", c.name, "type", 1, "cover", c.cover)));
        s.seed.tags.forEach(t -> list.add(m("cid", t.id, "name", t.name, "type", 2, "cover", "")));
        return items(list);
    }

    private Object categoryTagList(Req r) {
        int cid = r.qi("cid");
        boolean category = r.qi("type") == 1;
        List<Seed.Book> list = books(b -> b.category == cid || (!category && b.tags.contains(cid)));
        return items(page(list, r.qi("offset"), r.qi("limit")).stream().map(b -> item(r.user(), b)).collect(Collectors.toList()));
    }

    private Object searchHot() {
        List<Object> list = new ArrayList<>();
        page(books(b -> true), 0, 3).forEach(b -> list.add(m("name", b.name, "type", 3, "bookId", b.id)));
        page(s.seed.tags, 0, 3).forEach(t -> list.add(m("name", t.name, "type", 2, "bookId", 0)));
        return items(list);
    }

    private Object searchHint(Req r) {
        String key = r.q("keyword").replace("#", "").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        if (!key.isEmpty()) {
            books(b -> b.name.toLowerCase(Locale.ROOT).contains(key)).forEach(b -> list.add(m("keyWord", b.name, "type", 0)));
            s.seed.categories.stream().filter(c -> c.name.toLowerCase(Locale.ROOT).contains(key)).forEach(c -> list.add(m("keyWord", c.name, "type", 1)));
            s.seed.tags.stream().filter(t -> t.name.toLowerCase(Locale.ROOT).contains(key)).forEach(t -> list.add(m("keyWord", t.name, "type", 2)));
        }
        return items(list);
    }

    private Object search(Req r) {
        String keyword = r.q("keyword");
        String key = keyword.replace("#", "").trim().toLowerCase(Locale.ROOT);
        Predicate<Seed.Book> match;
        if (r.qi("type") == 4) {
            match = b -> String.valueOf(b.id).equals(key);
        } else if (keyword.startsWith("#")) {
            match = b -> s.categoryName(b.category).equalsIgnoreCase(key) || b.tags.stream().anyMatch(t -> s.tagName(t).equalsIgnoreCase(key));
        } else {
            match = b -> !key.isEmpty() && (b.name.toLowerCase(Locale.ROOT).contains(key) || b.author.toLowerCase(Locale.ROOT).contains(key));
        }
        return items(page(books(match), r.qi("offset"), r.qi("limit")).stream().map(b -> m("bookId", b.id, "bookName", b.name,
                "cover", b.cover, "intro", b.intro, "score", b.score, "stateName", stateName(b), "types", List.of(s.categoryName(b.category)),
                "tags", b.tags.stream().map(t -> m("tagName", s.tagName(t))).collect(Collectors.toList()))).collect(Collectors.toList()));
    }

    // ---- activities

    private Object signPanel(Account a) {
        boolean today = Store.today().equals(a.lastSignDate);
        int streak = today || Store.yesterday().equals(a.lastSignDate) ? a.signStreak : 0;
        int done = today ? (streak - 1) % 7 + 1 : streak % 7;
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            Seed.SignDay day = s.seed.signDays.get(d - 1);
            days.add(m("day", d, "state", d <= done ? 1 : !today && d == done + 1 ? 2 : 0, "bonusAmount", day.bonus, "ticketAmount", day.ticket));
        }
        return m("continuousSignIn", streak, "signedToday", today, "items", days);
    }

    private Object sign(Req r) {
        Account a = r.need();
        refuse(Store.today().equals(a.lastSignDate), 5005001, "You have already checked in today");
        a.signStreak = Store.yesterday().equals(a.lastSignDate) ? a.signStreak + 1 : 1;
        a.lastSignDate = Store.today();
        Seed.SignDay day = s.seed.signDays.get((a.signStreak - 1) % 7);
        a.bonus += day.bonus;
        for (int i = 0; i < day.ticket; i++) {
            a.freePass++;
            s.passRecord(a, true, "Check-in reward", "Day " + ((a.signStreak - 1) % 7 + 1));
        }
        r.msg = "Check in success";
        return m("bonusAmount", day.bonus, "ticketAmount", day.ticket);
    }

    private Object readTasks(Account a) {
        return items(s.seed.readTasks.stream().map(t -> m("taskType", 2, "readType", t.readType, "needTime", t.needTime,
                "done", a.tasksDone.contains(Store.today() + "|" + t.readType))).collect(Collectors.toList()));
    }

    private Object doneReadTask(Req r) {
        Account a = r.need();
        Seed.ReadTask task = s.seed.readTasks.stream().filter(t -> t.readType == r.bi("taskType")).findFirst()
                .orElseThrow(() -> new Fail(5004002, "The task does not exist"));
        refuse(s.readToday(a) < task.needTime, 5004001, "Keep reading to finish the task");
        refuse(!a.tasksDone.add(Store.today() + "|" + task.readType), 5004003, "The task is already done");
        a.bonus += task.bonus;
        return m();
    }

    private Object events(Req r) {
        long now = System.currentTimeMillis();
        List<Object> list = s.seed.events.stream().map(e -> m("id", e.id, "theme", e.theme, "post_url", e.url,
                "post_img", e.img, "startTime", s.startedAt + e.startDays * Store.DAY, "endTime", s.startedAt + e.endDays * Store.DAY,
                "priority", e.priority, "status", s.startedAt + e.endDays * Store.DAY > now ? 1 : 0)).collect(Collectors.toList());
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private Object onceAward(Account a, boolean notify) {
        int award = 0;
        if (notify ? !a.notifyAwarded : !a.fiveStarAwarded) {
            award = notify ? s.seed.awards.notify : s.seed.awards.fiveStar;
            a.bonus += award;
            a.notifyAwarded |= notify;
            a.fiveStarAwarded |= !notify;
        }
        return m("awardAmount", award);
    }

    private Object redeem(Req r) {
        Account a = r.need();
        Seed.Code code = s.seed.redeemCodes.stream().filter(c -> c.code.equalsIgnoreCase(r.bs("code"))).findFirst()
                .orElseThrow(() -> new Fail(5007001, "The redeem code is invalid"));
        refuse(!a.redeemed.add(code.code), 5007002, "This code has already been used");
        a.bonus += code.bonus;
        return code.bonus;
    }

    private Object videoStart(Req r) {
        r.need().videoStarted.add(r.qi("bookId") + "|" + r.qi("chapter") + "|" + r.qi("type"));
        return m();
    }

    /** A reader video unlocks the chapter (limited per book and day); an H5 video gives bonus. */
    private Object videoFinish(Req r) {
        Account a = r.need();
        int bookId = r.qi("bookId");
        refuse(!a.videoStarted.remove(bookId + "|" + r.qi("chapter") + "|" + r.qi("type")), 5003005, "No video was started");
        String key = Store.today() + "|" + bookId;
        int count = a.adCounts.getOrDefault(key, 0);
        if (bookId > 0) {
            Seed.Book b = s.book(bookId);
            s.chapter(b, r.qi("chapter"));
            refuse(count >= b.adTimesPerDay, 5003003, "No more video unlocks for this book today");
            a.unlocked.add(bookId + "-" + r.qi("chapter"));
        } else {
            a.bonus += s.seed.awards.video;
        }
        a.adCounts.put(key, count + 1);
        return m("countAdUnlocked", count + 1);
    }

    private Object notifications(Req r) {
        Account a = r.user();
        int type = r.qi("pushMessageType");
        long since;
        try {
            since = Long.parseLong(r.q("timeStamp"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seed.Message msg : s.seed.messages) {
            list.add(message(msg, s.startedAt - msg.minutesAgo * 60000L));
        }
        for (Store.UserMessage um : s.userMessages) {
            if (a != null && um.userId == a.userId) {
                list.add(message(um.message, um.time));
            }
        }
        long after = since;
        list.removeIf(x -> (int) x.get("pushMessageType") != type || (long) x.get("notifyTime") <= after);
        list.sort(Comparator.comparingLong(x -> -(long) x.get("notifyTime")));
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private static Map<String, Object> message(Seed.Message msg, long time) {
        return m("id", msg.id, "notifyTitle", msg.title, "notifyContent", msg.content, "notifyTime", time,
                "link", msg.link, "cover", msg.cover, "pushMessageType", msg.type);
    }

    private Object feedback(Req r) {
        refuse(r.bs("desc").isEmpty(), BAD_REQUEST, "Content can not be empty");
        return note("feedback: " + r.body(), r);
    }

    private Object upload(Req r) {
        r.need();
        byte[] image = r.part("image");
        refuse(image.length == 0, BAD_REQUEST, "No image was uploaded");
        String name = "upload/" + s.nextUpload++ + ".jpg";
        s.uploads.put(name, image);
        return m("fullPath", base + "img/" + name);
    }

    // ---- author

    private static Account author(Account a) {
        refuse(!a.author, 5006001, "Please become an author first");
        return a;
    }

    private Object authorProfile(Account a) {
        return m("authorId", a.authorId, "authorName", a.authorName, "authorRealName", a.authorName, "avatar", a.authorAvatar,
                "cashOut", 0.0, "desc", a.authorDesc, "email", a.authorEmail, "emailUpdateTimes", a.emailUpdateTimes,
                "gender", a.authorGender, "totalIncome", 0.0, "totalReader", "0", "userId", a.userId, "emailVerify", 0);
    }

    private Object authorRegister(Req r) {
        Account a = r.need();
        refuse(a.author, 5006002, "You are already an author");
        String name = r.bs("authorName");
        refuse(name.isEmpty() || name.length() > 100, BAD_REQUEST, "Please write your pen name (at most 100 characters)");
        checkEmail(r.bs("email"));
        a.author = true;
        a.authorId = a.userId;
        a.authorName = name;
        a.authorEmail = r.bs("email");
        a.authorAvatar = r.bs("avatar");
        a.authorGender = r.bi("gender");
        a.authorDesc = r.bs("desc");
        s.message(a, 2, "Welcome, " + name, "Your author account is ready. Create your first book to start writing.");
        r.msg = "Submitted successfully";
        return m();
    }

    private Object authorUpdate(Req r) {
        Account a = author(r.need());
        String email = r.bs("email");
        if (!email.equalsIgnoreCase(a.authorEmail)) {
            refuse(a.emailUpdateTimes >= 3, 5006004, "The email can be changed at most 3 times");
            checkEmail(email);
            a.authorEmail = email;
            a.emailUpdateTimes++;
        }
        if (!r.bs("avatar").isEmpty()) {
            a.authorAvatar = r.bs("avatar");
        }
        a.authorGender = r.bi("gender");
        a.authorDesc = r.bs("desc");
        r.msg = "Saved successfully";
        return m();
    }

    private static Account.Work work(Account a, int bookId) {
        return a.works.stream().filter(w -> w.bookId == bookId).findFirst().orElseThrow(() -> new Fail(5001404, "Book not found"));
    }

    private Object deleteWork(Req r) {
        Account.Work w = work(r.need(), r.bi("bookId"));
        refuse(w.chapters.stream().anyMatch(d -> d.state < 4), 5006005, "Book is online");
        r.need().works.remove(w);
        return m();
    }

    private Map<String, Object> workItem(Account a, Account.Work w) {
        List<Account.Draft> published = w.chapters.stream().filter(d -> d.state < 4).collect(Collectors.toList());
        int words = published.stream().mapToInt(d -> d.content.trim().isEmpty() ? 0 : d.content.trim().split("\\s+").length).sum();
        return m("bookId", w.bookId, "bookType", 0, "authorId", a.authorId, "bookName", w.bookName, "cover", w.cover,
                "auditState", w.auditState, "state", w.state, "chapterSize", published.size(), "stateName", w.state == 0 ? "Completed" : "Serial",
                "createTime", w.createTime, "lastUpdate", w.lastUpdate, "nowReadCount", "0", "nowIncome", 0.0, "intro", w.summary,
                "score", "0", "type", m("categoryId", w.typeId, "categoryName", s.categoryName(w.typeId)),
                "tags", w.tagIds.stream().map(t -> m("tagId", t, "tagName", s.tagName(t))).collect(Collectors.toList()),
                "wordSize", words, "online", published.isEmpty() ? 1 : 0); // 0 = chapters are out: the app keeps the book
    }

    private Object workList(Req r) {
        Account a = r.need();
        List<Object> list = new ArrayList<>();
        a.works.forEach(w -> list.add(0, workItem(a, w)));
        return items(page(list, r.qi("offset"), r.qi("limit")));
    }

    private void fillWork(Account.Work w, Req r) {
        refuse(r.bs("bookName").isEmpty(), BAD_REQUEST, "Please write the book name");
        refuse(s.categoryName(r.bi("typeId")).isEmpty(), BAD_REQUEST, "Please choose a genre");
        w.bookName = r.bs("bookName");
        w.typeId = r.bi("typeId");
        w.state = r.bi("state");
        w.tagIds = new ArrayList<>();
        if (r.b("tagIds") != null && r.b("tagIds").isJsonArray()) {
            for (JsonElement e : r.b("tagIds").getAsJsonArray()) {
                w.tagIds.add(e.getAsInt());
            }
        }
        if (r.b("cover") != null) {
            w.cover = r.bs("cover");
        }
        if (r.b("summary") != null) {
            w.summary = r.bs("summary");
        }
        w.lastUpdate = System.currentTimeMillis();
    }

    private Object addWork(Req r) {
        Account a = author(r.need());
        Account.Work w = new Account.Work();
        fillWork(w, r);
        w.bookId = s.nextWorkId++;
        w.createTime = w.lastUpdate;
        a.works.add(w);
        r.msg = "Book created";
        return m("bookId", w.bookId);
    }

    private Object updateWork(Req r) {
        Account a = author(r.need());
        fillWork(work(a, r.bi("bookId")), r);
        r.msg = "Book update success";
        return m();
    }

    private Object workChapters(Req r) {
        Account.Work w = work(r.need(), r.qi("bookId"));
        return m("list", group(w, d -> d.state < 4), "draft", group(w, d -> d.state == 4), "recycle", group(w, d -> d.state == 5));
    }

    private static Map<String, Object> group(Account.Work w, Predicate<Account.Draft> filter) {
        List<Object> list = w.chapters.stream().filter(filter).sorted(Comparator.comparingInt((Account.Draft d) -> d.chapterIndex))
                .map(d -> m("id", d.id, "chapterIndex", d.chapterIndex, "title", d.title, "state", d.state, "createAt", d.createAt))
                .collect(Collectors.toList());
        return m("count", list.size(), "list", list);
    }

    private static Account.Draft draft(Account.Work w, int id) {
        return w.chapters.stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> new Fail(5001404, "Chapter not found"));
    }

    private Object draftItem(Account.Work w, int id) {
        Account.Draft d = draft(w, id);
        return m("id", d.id, "bookId", w.bookId, "chapterIndex", d.chapterIndex, "state", d.state, "title", d.title, "content", d.content);
    }

    private Object updateDraft(Req r) {
        Account.Work w = work(r.need(), r.bi("bookId"));
        Account.Draft d;
        if (r.bi("id") <= 0) {
            d = new Account.Draft();
            d.id = s.nextDraftId++;
            d.createAt = System.currentTimeMillis();
            d.chapterIndex = w.chapters.stream().mapToInt(x -> x.chapterIndex).max().orElse(0) + 1;
            w.chapters.add(d);
        } else {
            d = draft(w, r.bi("id"));
        }
        d.title = r.bs("title");
        d.content = r.bs("content");
        d.state = r.bi("state") == 0 ? 4 : r.bi("state");
        w.lastUpdate = System.currentTimeMillis();
        r.msg = "Save success";
        return true;
    }

    private Object deleteDraft(Req r) {
        Account.Work w = work(r.need(), r.bi("bookId"));
        Account.Draft d = draft(w, r.bi("id"));
        refuse(d.state != 5, 5006003, "Only chapters in the recycle bin can be deleted");
        w.chapters.remove(d);
        r.msg = "Delete success";
        return true;
    }

    // ---- files, images, H5 pages

    private MockResponse content(String p, Req r) {
        if (p.startsWith("files/chapter/") && s.tickets.containsKey(p.substring(14))) {
            int[] t = s.tickets.get(p.substring(14));
            return file(s.chapterFile(t[0], t[1]), "application/octet-stream", r.r);
        }
        if (p.startsWith("img/")) {
            byte[] upload = s.uploads.get(p.substring(4));
            return file(upload != null ? upload : Bytes.png(p), upload != null ? "image/jpeg" : "image/png", r.r);
        }
        if (p.equals("h5") || p.startsWith("h5/")) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=UTF-8").setBody(h5(r.user()));
        }
        return new MockResponse().setResponseCode(404).setBody("Not found: " + p);
    }

    /** Bytes with HEAD and single-range support, as the downloaders expect of a file server. */
    private static MockResponse file(byte[] data, String type, RecordedRequest request) {
        MockResponse response = new MockResponse().setHeader("Content-Type", type).setHeader("Accept-Ranges", "bytes");
        String range = request.getHeader("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Math.min(Integer.parseInt(ends[0]), data.length);
            int to = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            data = Arrays.copyOfRange(data, from, Math.max(from, to + 1));
        }
        if ("HEAD".equals(request.getMethod())) {
            return response.setHeader("Content-Length", data.length);
        }
        return response.setBody(new okio.Buffer().write(data));
    }

    /** The page for every hash route the app opens (#/welfareNew, #/termsOfService, ...), filled for the caller. */
    private String h5(Account a) {
        StringBuilder orders = new StringBuilder();
        for (Store.Order o : s.orders.values()) {
            if (a != null && o.userId == a.userId && "2".equals(o.state)) {
                orders.append("<li>").append(o.orderNo).append(" ").append(o.product.productId).append(" $").append(o.product.price).append("</li>");
            }
        }
        String balance = a == null ? "<p><a href=\"inovel://app/goToNative?page=login\">Log in</a> to earn bonus.</p>"
                : "<p>Coins: " + a.coin + " &middot; Bonus: " + a.bonus + " &middot; Pass cards: " + a.freePass + "</p><p>Check-in streak: "
                + a.signStreak + (Store.today().equals(a.lastSignDate) ? " (checked in today)" : "") + "</p>";
        return s.page.replace("{{balance}}", balance).replace("{{orders}}", orders.length() == 0 ? "<p>No purchase records</p>" : "<ul>" + orders + "</ul>")
                .replace("{{video}}", "" + s.seed.awards.video).replace("{{notify}}", "" + s.seed.awards.notify)
                .replace("{{fiveStar}}", "" + s.seed.awards.fiveStar);
    }
}
