package com.teltavik.manga.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/** The in-memory state of the backend stand-in, built from seed.json. */
final class Store {
    static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    static final long DAY = 24L * 3600 * 1000;

    /** An answer with a non-zero code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void refuse(boolean when, int code, String msg) {
        if (when) {
            throw new Fail(code, msg);
        }
    }

    static final class Seed {
        static final class Cat { int id; String name; String cover; }
        static final class Tag { int id; String name; }
        static final class Chapter { String name; int coin; String text; }
        static final class Book {
            int id, category, freeChapters, adTimesPerDay;
            String name, author, copyright, cover, intro, score;
            List<Integer> tags;
            long reads;
            boolean completed, free;
            List<Chapter> chapters;
        }
        static final class Banner { int id; String cover; String cmd; }
        static final class Section { int id; String name; List<Integer> books; int show; }
        static final class Tab { int id; String name; int category; List<Banner> banners; List<Section> sections; }
        static final class Product {
            String productId, coinValue, bonusValue, price, originalPrice, typeName, dayCoinValue, onceCoinValue, totalCoinValue;
            int type, percent, days;
        }
        static final class Message { int id, type, minutesAgo; String title, content, link, cover; }
        static final class Event { int id, startDays, endDays, priority; String theme, url, img; }
        static final class Pop { String cover; String cmd; int styleCode; }
        static final class Code { String code; int bonus; }
        static final class SignDay { int bonus; int ticket; }
        static final class ReadTask { int readType; int needTime; int bonus; }
        static final class Rule { String consumed; String proportion; String income; }
        static final class Awards { int register, shelf, recall, recallDays, video, notify, fiveStar; }
        static final class User {
            String email, password, nickname;
            int coin, bonus, freePass, lastLoginDaysAgo;
            List<Integer> shelf, tags;
            Map<Integer, Integer> history;
        }

        List<Cat> categories;
        List<Tag> tags;
        List<Book> books;
        List<Tab> tabs;
        List<Banner> meBanners;
        Banner libraryBanner;
        List<Product> coinProducts, vipProducts;
        String readProduct;
        List<Message> messages;
        List<Event> events;
        List<Pop> popups;
        List<Code> redeemCodes;
        List<SignDay> signDays;
        List<ReadTask> readTasks;
        List<Rule> incomeRule;
        JsonObject config;
        Awards awards;
        List<User> accounts;
    }

    static final class Order {
        String orderNo;
        String state = "1";
        int userId, chargeType, paymentType;
        Seed.Product product;
        boolean vip;
        long createTime, paidTime, expireTime;
    }

    /** A message for one user only (e.g. the author inbox). */
    static final class UserMessage {
        int userId;
        Seed.Message message;
        long time;
    }

    final Seed seed;
    final String page;
    final long startedAt = System.currentTimeMillis();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> social = new HashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<String, int[]> tickets = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<UserMessage> userMessages = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final Map<String, Integer> clicks = new HashMap<>();
    final Map<String, Integer> events = new HashMap<>();
    int nextUserId = 10001, nextLibraryId = 1, nextWorkId = 1001, nextDraftId = 1, nextMessageId = 1001, nextOrder = 1, nextUpload = 1;

    Store(String seedJson, String page, String baseUrl) {
        seed = new Gson().fromJson(seedJson.replace("\"img/", "\"" + baseUrl + "img/"), Seed.class);
        this.page = page;
        for (Seed.User u : seed.accounts) {
            Account a = newAccount(false, baseUrl);
            a.email = u.email;
            a.password = u.password;
            a.emailRegister = true;
            a.nickname = u.nickname;
            a.coin = u.coin;
            a.bonus = u.bonus;
            a.freePass = u.freePass;
            a.lastLoginAt = startedAt - u.lastLoginDaysAgo * DAY;
            for (int i = u.shelf.size() - 1; i >= 0; i--) {
                shelve(a, u.shelf.get(i));
            }
            a.tagIds.addAll(u.tags);
            u.history.forEach((bookId, chapter) -> read(a, bookId, chapter, 0));
            for (int i = 0; i < u.freePass; i++) {
                passRecord(a, true, "Welcome gift", "Pass card reward");
            }
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String yesterday() {
        return LocalDate.now().minusDays(1).toString();
    }

    Account newAccount(boolean guest, String baseUrl) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.guest = guest;
        a.nickname = (guest ? "Guest" : "Reader") + a.userId;
        a.avatar = baseUrl + "img/avatar/" + a.userId + ".png";
        a.lastLoginAt = System.currentTimeMillis();
        accounts.put(a.userId, a);
        return a;
    }

    String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.userId);
        return token;
    }

    Account byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (!a.email.isEmpty() && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    Seed.Book book(int id) {
        for (Seed.Book b : seed.books) {
            if (b.id == id) {
                return b;
            }
        }
        throw new Fail(5001404, "Book not found");
    }

    Seed.Chapter chapter(Seed.Book b, int chapter) {
        refuse(chapter < 1 || chapter > b.chapters.size(), 5001404, "Chapter not found");
        return b.chapters.get(chapter - 1);
    }

    String categoryName(int id) {
        for (Seed.Cat c : seed.categories) {
            if (c.id == id) {
                return c.name;
            }
        }
        return "";
    }

    String tagName(int id) {
        for (Seed.Tag t : seed.tags) {
            if (t.id == id) {
                return t.name;
            }
        }
        return "";
    }

    Seed.Product product(String productId) {
        List<Seed.Product> all = new ArrayList<>(seed.coinProducts);
        all.addAll(seed.vipProducts);
        for (Seed.Product p : all) {
            if (p.productId.equals(productId)) {
                return p;
            }
        }
        throw new Fail(5008001, "Product not found");
    }

    static boolean vip(Account a) {
        return a != null && a.vipExpireAt > System.currentTimeMillis();
    }

    /** Whether the user may read the chapter without paying (VIP is decided by the client). */
    boolean open(Account a, Seed.Book b, int chapter) {
        return b.free || chapter <= b.freeChapters || chapter(b, chapter).coin == 0
                || (a != null && a.unlocked.contains(b.id + "-" + chapter));
    }

    /** The unlock type the app picks for these balances (ChapterUnlockView.getUnlockType). */
    static int unlockType(Account a, int price) {
        return a.coin >= price ? 0 : (a.coin > 0 && a.coin + a.bonus >= price) ? 3 : a.bonus >= price ? 1 : 4;
    }

    /** Spends the balance for one chapter: 0 coins, 1 bonus, 3 coins then bonus, 4 a pass card. */
    void unlock(Account a, Seed.Book b, int chapter, int type) {
        if (open(a, b, chapter)) {
            return;
        }
        int price = chapter(b, chapter).coin;
        if (type == 0 && a.coin >= price) {
            a.coin -= price;
        } else if (type == 1 && a.bonus >= price) {
            a.bonus -= price;
        } else if (type == 3 && a.coin + a.bonus >= price) {
            a.bonus -= price - a.coin;
            a.coin = 0;
        } else if (type == 4 && a.freePass > 0) {
            a.freePass--;
            passRecord(a, false, b.name, chapter(b, chapter).name);
        } else {
            throw new Fail(5003001, "Insufficient balance");
        }
        if (type == 0 || type == 3) {
            a.coinBooks.add(b.id);
        }
        a.unlocked.add(b.id + "-" + chapter);
    }

    /** Pays coins first, then bonus. */
    static void spend(Account a, int amount) {
        refuse(a.coin + a.bonus < amount, 5003001, "Insufficient balance");
        int fromCoins = Math.min(a.coin, amount);
        a.coin -= fromCoins;
        a.bonus -= amount - fromCoins;
    }

    void passRecord(Account a, boolean in, String title, String detail) {
        Map<String, Object> r = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        r.put("flowIn", in);
        r.put("title", title);
        r.put("detail", detail);
        r.put("createTime", now);
        r.put("useTime", in ? 0 : now);
        r.put("expireTime", in ? now + 30 * DAY : 0);
        a.passRecords.add(0, r);
    }

    void message(Account a, int type, String title, String content) {
        UserMessage um = new UserMessage();
        um.userId = a.userId;
        um.time = System.currentTimeMillis();
        um.message = new Seed.Message();
        um.message.id = nextMessageId++;
        um.message.type = type;
        um.message.title = title;
        um.message.content = content;
        um.message.link = "";
        um.message.cover = "";
        userMessages.add(um);
    }

    void shelve(Account a, int bookId) {
        book(bookId);
        if (!a.shelf.contains(bookId)) {
            a.shelf.add(0, bookId);
            a.libraryIds.put(bookId, nextLibraryId++);
        }
    }

    void read(Account a, int bookId, int chapter, double percent) {
        Account.Read r = a.history.remove(bookId);
        if (r == null) {
            r = new Account.Read();
        }
        r.chapter = chapter;
        r.percent = percent;
        r.time = System.currentTimeMillis();
        a.history.put(bookId, r);
    }

    int readToday(Account a) {
        return today().equals(a.readDate) ? a.readSeconds : 0;
    }

    String unzipCode(int bookId, int chapter) {
        return Bytes.md5("chapter-" + bookId + "-" + chapter).substring(0, 12);
    }

    byte[] chapterFile(int bookId, int chapter) {
        return Bytes.chapterFile(chapter(book(bookId), chapter).text, unzipCode(bookId, chapter));
    }
}
