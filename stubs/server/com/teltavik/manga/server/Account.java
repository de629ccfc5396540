package com.teltavik.manga.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A user of the backend stand-in; tests read the fields, only the server writes them. */
public final class Account {
    public int userId;
    public boolean guest, emailRegister;
    public String email = "";
    public String password = "";
    public String nickname = "";
    public String avatar = "";
    public String birthday = "";
    public int gender;
    public int coin, bonus, freePass;
    public long vipExpireAt;
    public int vipDayCoins;
    public boolean purchased;
    /** book ids, newest first */
    public final List<Integer> shelf = new ArrayList<>();
    /** by book id, most recent last */
    public final Map<Integer, Read> history = new LinkedHashMap<>();
    /** "bookId-chapter" */
    public final Set<String> unlocked = new HashSet<>();
    public final Set<Integer> autoUnlock = new HashSet<>();
    public final List<Integer> tagIds = new ArrayList<>();
    public int signStreak;
    public String lastSignDate = "";
    public final Set<String> redeemed = new HashSet<>();
    public boolean author;
    public int authorId, authorGender, emailUpdateTimes;
    public String authorName = "", authorEmail = "", authorDesc = "", authorAvatar = "";
    public final List<Work> works = new ArrayList<>();

    final Map<Integer, Integer> libraryIds = new HashMap<>();
    final Set<Integer> coinBooks = new HashSet<>();
    final Map<String, Integer> adCounts = new HashMap<>();
    final Map<Integer, Integer> sessionSeconds = new HashMap<>();
    final Set<String> videoStarted = new HashSet<>();
    final Set<String> tasksDone = new HashSet<>();
    final List<Map<String, Object>> passRecords = new ArrayList<>();
    String readDate = "", dayCoinsDate = "";
    int readSeconds;
    long lastLoginAt;
    Integer recallAward;
    boolean shelfAwarded, notifyAwarded, fiveStarAwarded;

    public static final class Read {
        public int chapter;
        public double percent;
        public long time;
    }

    /** A book written by this user (author centre). */
    public static final class Work {
        public int bookId, typeId, state;
        public int auditState = 1;
        public String bookName = "", cover = "", summary = "";
        public List<Integer> tagIds = new ArrayList<>();
        public long createTime, lastUpdate;
        public final List<Draft> chapters = new ArrayList<>();
    }

    /** A chapter of a Work; state 1 submitted, 4 draft, 5 recycle bin. */
    public static final class Draft {
        public int id, chapterIndex, state;
        public String title = "", content = "";
        public long createAt;
    }
}
