/* Stand-in for the app's own backend (its data store): everything the replacement server knows,
 * kept in memory and, when the system property backend.dataFile names a file, saved there as JSON
 * after every change and read back at start. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class Store {

    public static class User {
        public String id, phone, countryCode = "+86", nickname = "", avatar = "", background = "", signature = "",
                birthday = "", location = "";
        public int sex;
        /** 0 active, 1 cancelled (account deleted by its owner). */
        public int state;
        /** Banned by the operators: the IM service refuses to sign the user in. */
        public boolean banned;
        public boolean profileDone;
        public long createdAt;
        public String qqOpenId, qqUnionId, qqNickname, wxOpenId, wxUnionId, wxNickname;
        public LinkedHashMap<String, Integer> notify = new LinkedHashMap<>();
        public LinkedHashSet<String> dislikedUsers = new LinkedHashSet<>();
        public LinkedHashSet<String> dislikedDynamics = new LinkedHashSet<>();
    }

    /** One form field of a game's card. type 1 single choice, 2 multiple choice, 3 free text. */
    public static class GameField {
        public int id, type, maxWords, required;
        public String name;
        public List<String> options = new ArrayList<>();
    }

    public static class Game {
        public String id, name, logo;
        public int userGameIdState = 1;
        public List<String> wantFind = new ArrayList<>();
        public List<GameField> fields = new ArrayList<>();
    }

    public static class Card {
        public String id, userId, gameId, userGameId = "", manifesto = "";
        /** Values in the order of the game's fields. */
        public List<String> gameInfo = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<String> wantFind = new ArrayList<>();
        public long createdAt;
    }

    public static class Bottle {
        public String id, userId, content;
        public long createdAt;
        public LinkedHashSet<String> pickedBy = new LinkedHashSet<>();
        public LinkedHashSet<String> answeredBy = new LinkedHashSet<>();
    }

    public static class Place {
        public String city, name;
        public double lat, lon;
    }

    public static class Dynamic {
        public String id, userId, content = "", gameCardId;
        public List<String> images = new ArrayList<>();
        public List<String> topics = new ArrayList<>(), circles = new ArrayList<>(), atUsers = new ArrayList<>();
        public Place location;
        public long createdAt;
        public boolean deleted;
        public LinkedHashSet<String> likes = new LinkedHashSet<>();
    }

    public static class Comment {
        public String id, dynamicId, userId, topCommentId, replyToId, replyToUserId, content = "", image, gameCardId;
        public List<String> atUsers = new ArrayList<>();
        public long createdAt;
        public boolean deleted;
        public LinkedHashSet<String> likes = new LinkedHashSet<>();
    }

    public static class Circle {
        public String id, name, logo, describe;
        /** Sub-columns of the circle page: id, name and the words a dynamic must contain. */
        public List<Column> columns = new ArrayList<>();
        public LinkedHashSet<String> followers = new LinkedHashSet<>();
    }

    public static class Topic {
        public String id, name, describe = "";
        public long createdAt;
    }

    /** A square column (tab). state 1 shown, 2 withdrawn. */
    public static class Column {
        public String id, name;
        public int state = 1;
        public List<String> words = new ArrayList<>();
    }

    /**
     * Something that happened to a user. kind "comment" (type 1 comment on my dynamic, 2 reply to my
     * comment, 3 @ in a dynamic, 4 @ in a comment, 5 @ in a reply), "like" (type 1 my dynamic, 2 my
     * comment), "follow", "system".
     */
    public static class Notice {
        public String id, toUserId, kind, fromUserId, dynamicId, commentId, replyId;
        public int type;
        public String title, content, iconUrl, clickUrl;
        public int clickType;
        public long createdAt;
        public boolean read;
    }

    public static class Report {
        public String id, reporterId, userId, category, contentId, content;
        public List<String> reasons = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public long createdAt;
    }

    public static class SmsCode {
        public String code;
        public int type;
        public long expiresAt;
    }

    public long nextId = 100001;
    public LinkedHashMap<String, User> users = new LinkedHashMap<>();
    public LinkedHashMap<String, String> tokens = new LinkedHashMap<>();
    public LinkedHashMap<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public LinkedHashMap<String, Game> games = new LinkedHashMap<>();
    public LinkedHashMap<String, Card> cards = new LinkedHashMap<>();
    public LinkedHashMap<String, Bottle> bottles = new LinkedHashMap<>();
    public LinkedHashMap<String, Dynamic> dynamics = new LinkedHashMap<>();
    public LinkedHashMap<String, Comment> comments = new LinkedHashMap<>();
    public LinkedHashMap<String, Circle> circles = new LinkedHashMap<>();
    public LinkedHashMap<String, Topic> topics = new LinkedHashMap<>();
    public LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
    /** follower id → ids of the users they follow. */
    public LinkedHashMap<String, LinkedHashSet<String>> follows = new LinkedHashMap<>();
    /** (follower + ">" + followed) → time the follow began, in ms. */
    public LinkedHashMap<String, Long> followTimes = new LinkedHashMap<>();
    /** blocker id → ids of the users they block. */
    public LinkedHashMap<String, LinkedHashSet<String>> blocks = new LinkedHashMap<>();
    public LinkedHashMap<String, Notice> notices = new LinkedHashMap<>();
    public List<Report> reports = new ArrayList<>();
    /** Receiver id → the IM messages kept for them until their client takes them. */
    public LinkedHashMap<String, List<JsonObject>> imInbox = new LinkedHashMap<>();
    /** Uploaded file name → original file name. The bytes live in the upload folder. */
    public LinkedHashMap<String, String> uploads = new LinkedHashMap<>();
    /** Server settings (privacy version, app release, one-login phone …), see Seed.settings. */
    public LinkedHashMap<String, String> settings = new LinkedHashMap<>();
    public List<String> emojis = new ArrayList<>();
    public List<String[]> countries = new ArrayList<>();
    public List<String> reportReasons = new ArrayList<>();
    public List<String> bannedWords = new ArrayList<>();

    transient File file;

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Reads the store from the file, or seeds a new one when there is no file or it is empty. */
    static Store open(File file) throws IOException {
        Store s = null;
        if (file != null && file.isFile() && file.length() > 0) {
            s = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class);
        }
        if (s == null) {
            s = new Store();
            Seed.fill(s);
        }
        s.file = file;
        Seed.settings(s);
        return s;
    }

    void save() {
        if (file == null) return;
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("backend: could not save " + file + ": " + e);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String setting(String key) {
        return settings.getOrDefault(key, "");
    }

    // ---- relations -------------------------------------------------------------------------

    boolean follows(String a, String b) {
        LinkedHashSet<String> s = follows.get(a);
        return s != null && s.contains(b);
    }

    boolean blocks(String a, String b) {
        LinkedHashSet<String> s = blocks.get(a);
        return s != null && s.contains(b);
    }

    /** Either side blocks the other. */
    boolean blockedEitherWay(String a, String b) {
        return a != null && b != null && (blocks(a, b) || blocks(b, a));
    }

    /**
     * How `me` stands to `other`, as the app's lists read it: 1 both follow, 2 only I follow, 0 only
     * they follow me, 3 neither.
     */
    int followState(String me, String other) {
        if (me == null || other == null) return 3;
        boolean mine = follows(me, other), theirs = follows(other, me);
        return mine && theirs ? 1 : mine ? 2 : theirs ? 0 : 3;
    }

    /** What a user is to me in the message center: 0 none, 1 I follow, 2 friends, 4 my fan. */
    int relationTag(String me, String other) {
        switch (followState(me, other)) {
            case 1: return 2;
            case 2: return 1;
            case 0: return 4;
            default: return 0;
        }
    }

    List<String> followersOf(String userId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> e : follows.entrySet()) {
            if (e.getValue().contains(userId) && active(e.getKey())) out.add(e.getKey());
        }
        return out;
    }

    boolean active(String userId) {
        User u = users.get(userId);
        return u != null && u.state == 0;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.state == 0 && phone.equals(u.phone)) return u;
        }
        return null;
    }

    // ---- time text ---------------------------------------------------------------------------

    static String ago(long t) {
        long d = System.currentTimeMillis() - t;
        if (d < 60_000) return "刚刚";
        if (d < 3_600_000) return d / 60_000 + "分钟前";
        if (d < 86_400_000) return d / 3_600_000 + "小时前";
        if (d < 7 * 86_400_000L) return d / 86_400_000 + "天前";
        String y = new SimpleDateFormat("yyyy").format(new Date());
        String f = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
        return f.startsWith(y) ? f.substring(5) : f;
    }
}
