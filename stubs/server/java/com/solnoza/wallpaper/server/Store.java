/*
 * Keeps all data in memory, loaded with Gson from seed.json on the class path, and throws
 * IllegalStateException if that resource is absent. Lookups scan the seed lists, and a new user,
 * topic, post or comment gets the largest existing id plus one. One counter, seq, orders posts,
 * comments and praises: seeded ones are numbered in file order and each new one takes the next
 * value. Topic views and message read marks record the current seq, so topic news and unread
 * counts compare each item's seq against that mark. Uploads are stored under "upload/N.ext", where
 * N is the upload count plus one.
 */
package com.solnoza.wallpaper.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's server data: an in-memory store seeded from standin-server/seed.json
 * (test resources). Holds users and their tokens, SMS codes, follows, collects, pictures, live
 * wallpapers, topics, circle posts with comments and praises, and uploaded files. Every method
 * is synchronized: the HTTP server answers on several threads.
 */
public class Store {

    static final String SEED = "/standin-server/seed.json";

    // ---- records (field names = the seed file's keys) ----

    static class User {
        int userid;
        String mobile, password, nickname, avatar, banner, signature, openid, oauthType;
        int sex, age;
    }

    static class Follow {
        int userid;
        String type;
        int id;
    }

    static class Classify {
        int linkageid;
        String name, thumb;
    }

    static class Tag {
        int tagid;
        String tag;
    }

    static class Special {
        int id;
        String title, description, thumb, inputtime;
    }

    /** A picture set: one or more images under one id; the first image is its thumb. */
    static class Picture {
        int id, linkageid, specialid;
        String title, inputtime;
        boolean choice;
        List<String> urls = new ArrayList<>();
        List<String> tags = new ArrayList<>();

        String thumb() {
            return urls.isEmpty() ? null : urls.get(0);
        }
    }

    static class PictureComment {
        int id, pictureid, userid;
        String content, ctime;
    }

    static class Collect {
        int userid, type, id;
    }

    static class LiveClassify {
        int classify_id;
        String classify_name, thumb;
    }

    static class Live {
        int id, classify_id, hits;
        String title, thumb, vedio, sub_vedio, size, duration, inputtime;
    }

    static class Topic {
        int topid, userid;
        String title, description, thumb, inputtime;
    }

    static class Post {
        int id, userid, topicid, is_hot;
        String description, inputtime;
        List<String> pictures = new ArrayList<>();
        long seq;
    }

    static class Comment {
        int id, circleid, userid, data_id, reply_id;
        String content, ctime;
        Set<Integer> praisedBy = new HashSet<>();
        long seq;
    }

    static class Praise {
        int circleid, userid;
        String time;
        long seq;
    }

    /** What a banner or an ad opens: a topic, picture set, special, classify or tag. */
    static class LinkData {
        Integer topid, id, linkageid;
        String name;
    }

    static class CircleAd {
        String type, imageurl, name, linkurl;
        LinkData data;
    }

    static class Banner {
        String type, name, imageurl, linkurl;
        LinkData data;
    }

    static class Texts {
        String protocol, postTip, qqgroup, problemContent, helpingContent, redPacketUrl;
        List<String> problemItems = new ArrayList<>(), helpingItems = new ArrayList<>();
        boolean adToggle;
    }

    static class Update {
        String name, description, apk;
        int versioncode, forceVersion;
    }

    static class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Shape of seed.json. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Follow> follows = new ArrayList<>();
        List<Classify> classifies = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Special> specials = new ArrayList<>();
        List<Picture> pictures = new ArrayList<>();
        List<PictureComment> pictureComments = new ArrayList<>();
        List<Collect> collects = new ArrayList<>();
        List<LiveClassify> liveClassifies = new ArrayList<>();
        List<Live> lives = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Praise> praises = new ArrayList<>();
        List<CircleAd> circleAds = new ArrayList<>();
        List<Banner> recommendBanners = new ArrayList<>();
        Texts texts = new Texts();
        Update update = new Update();
    }

    final Seed data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** userid → topic ids viewed, most recent first. */
    private final Map<Integer, List<Integer>> topicHistory = new HashMap<>();
    /** "userid:topid" → seq at the user's last view of that topic. */
    private final Map<String, Long> topicViews = new HashMap<>();
    /** "userid:comment" / "userid:praise" → seq up to which messages were read. */
    private final Map<String, Long> msgRead = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private long seq;
    private int tagShift;

    Store() {
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed data not on the class path: " + SEED);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Seeded posts, comments and praises are older than anything made later; they are
        // numbered in file order.
        for (Post p : data.posts) p.seq = ++seq;
        for (Comment c : data.comments) c.seq = ++seq;
        for (Praise p : data.praises) p.seq = ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---------------------------------------------------------------- users and tokens

    synchronized User user(int userid) {
        for (User u : data.users) if (u.userid == userid) return u;
        return null;
    }

    synchronized User userByMobile(String mobile) {
        for (User u : data.users) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Returns the user id a userid+token pair belongs to, or 0 when they do not match. */
    synchronized int auth(String userid, String token) {
        if (userid == null || token == null) return 0;
        Integer owner = tokens.get(token);
        return owner != null && String.valueOf(owner).equals(userid.trim()) ? owner : 0;
    }

    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userid);
        return token;
    }

    synchronized User login(String mobile, String password) {
        User u = userByMobile(mobile);
        return u != null && u.password != null && u.password.equals(password) ? u : null;
    }

    synchronized User register(String mobile, String password, String nickname) {
        User u = new User();
        u.userid = nextUserId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname : "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = "media/avatar1.png";
        u.banner = "media/banner.jpg";
        u.signature = "";
        u.sex = 1;
        data.users.add(u);
        return u;
    }

    /** Finds the user bound to a third-party account, creating one on first sign-in. */
    synchronized User oauthUser(String type, String openid, String nickname, String avatar, int sex, String signature) {
        for (User u : data.users) {
            if (openid.equals(u.openid) && type.equals(u.oauthType)) return u;
        }
        User u = new User();
        u.userid = nextUserId();
        u.openid = openid;
        u.oauthType = type;
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname : "用户" + u.userid;
        u.avatar = avatar != null && !avatar.isEmpty() ? avatar : "media/avatar1.png";
        u.banner = "media/banner.jpg";
        u.signature = signature != null ? signature : "";
        u.sex = sex;
        data.users.add(u);
        return u;
    }

    private int nextUserId() {
        int max = 0;
        for (User u : data.users) max = Math.max(max, u.userid);
        return max + 1;
    }

    synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized boolean checkSmsCode(String mobile, String code) {
        String kept = smsCodes.get(mobile);
        return kept != null && kept.equals(code);
    }

    // ---------------------------------------------------------------- follows

    synchronized boolean follows(int userid, String type, int id) {
        for (Follow f : data.follows) {
            if (f.userid == userid && f.type.equals(type) && f.id == id) return true;
        }
        return false;
    }

    synchronized boolean follow(int userid, String type, int id) {
        if (follows(userid, type, id)) return false;
        Follow f = new Follow();
        f.userid = userid;
        f.type = type;
        f.id = id;
        data.follows.add(f);
        return true;
    }

    synchronized boolean unfollow(int userid, String type, int id) {
        for (Iterator<Follow> it = data.follows.iterator(); it.hasNext(); ) {
            Follow f = it.next();
            if (f.userid == userid && f.type.equals(type) && f.id == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Ids the user follows of one type, most recent first. */
    synchronized List<Integer> followedIds(int userid, String type) {
        List<Integer> ids = new ArrayList<>();
        for (Follow f : data.follows) if (f.userid == userid && f.type.equals(type)) ids.add(0, f.id);
        return ids;
    }

    /** Users following the given user, most recent first. */
    synchronized List<Integer> fans(int userid) {
        List<Integer> ids = new ArrayList<>();
        for (Follow f : data.follows) if (f.type.equals("user") && f.id == userid) ids.add(0, f.userid);
        return ids;
    }

    // ---------------------------------------------------------------- pictures and collects

    synchronized Picture picture(int id) {
        for (Picture p : data.pictures) if (p.id == id) return p;
        return null;
    }

    synchronized Tag tag(int tagid) {
        for (Tag t : data.tags) if (t.tagid == tagid) return t;
        return null;
    }

    synchronized Tag tagByName(String name) {
        for (Tag t : data.tags) if (t.tag.equals(name)) return t;
        return null;
    }

    synchronized Special special(int id) {
        for (Special s : data.specials) if (s.id == id) return s;
        return null;
    }

    synchronized Classify classify(int linkageid) {
        for (Classify c : data.classifies) if (c.linkageid == linkageid) return c;
        return null;
    }

    /** All picture sets, newest first. */
    synchronized List<Picture> pictures() {
        List<Picture> list = new ArrayList<>(data.pictures);
        Collections.sort(list, new Comparator<Picture>() {
            @Override
            public int compare(Picture a, Picture b) {
                return b.inputtime.compareTo(a.inputtime);
            }
        });
        return list;
    }

    synchronized List<Picture> picturesWithTag(String tag) {
        List<Picture> list = new ArrayList<>();
        for (Picture p : pictures()) if (p.tags.contains(tag)) list.add(p);
        return list;
    }

    /** Pictures whose title or one of whose tags contains the word (an empty word matches all). */
    synchronized List<Picture> searchPictures(String word) {
        String w = word == null ? "" : word.trim();
        List<Picture> list = new ArrayList<>();
        for (Picture p : pictures()) {
            boolean hit = p.title.contains(w);
            for (String t : p.tags) hit |= t.contains(w);
            if (hit) list.add(p);
        }
        return list;
    }

    /** Tags ordered by how many pictures carry them, most first. */
    synchronized List<Tag> tagsByUse() {
        List<Tag> list = new ArrayList<>(data.tags);
        Collections.sort(list, new Comparator<Tag>() {
            @Override
            public int compare(Tag a, Tag b) {
                return picturesWithTag(b.tag).size() - picturesWithTag(a.tag).size();
            }
        });
        return list;
    }

    /**
     * Where the hot-tag list starts: each "换一批" request (fresh) moves the start one batch of
     * {@code step} tags further; other requests (such as the next page) keep it.
     */
    synchronized int tagShift(boolean fresh, int step, int count) {
        if (fresh && count > 0) tagShift = (tagShift + step) % count;
        return tagShift;
    }

    synchronized boolean collected(int userid, int type, int id) {
        for (Collect c : data.collects) if (c.userid == userid && c.type == type && c.id == id) return true;
        return false;
    }

    synchronized boolean collect(int userid, int type, int id) {
        if (collected(userid, type, id)) return false;
        Collect c = new Collect();
        c.userid = userid;
        c.type = type;
        c.id = id;
        data.collects.add(c);
        return true;
    }

    synchronized int uncollect(int userid, int type, List<Integer> ids) {
        int removed = 0;
        for (Iterator<Collect> it = data.collects.iterator(); it.hasNext(); ) {
            Collect c = it.next();
            if (c.userid == userid && c.type == type && ids.contains(c.id)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Collected ids of one type (0 pictures, 1 live wallpapers), most recent first. */
    synchronized List<Integer> collectedIds(int userid, int type) {
        List<Integer> ids = new ArrayList<>();
        for (Collect c : data.collects) if (c.userid == userid && c.type == type) ids.add(0, c.id);
        return ids;
    }

    synchronized List<PictureComment> pictureComments(int pictureid) {
        List<PictureComment> list = new ArrayList<>();
        for (PictureComment c : data.pictureComments) if (c.pictureid == pictureid) list.add(0, c);
        return list;
    }

    synchronized PictureComment addPictureComment(int pictureid, int userid, String content) {
        PictureComment c = new PictureComment();
        int max = 0;
        for (PictureComment o : data.pictureComments) max = Math.max(max, o.id);
        c.id = max + 1;
        c.pictureid = pictureid;
        c.userid = userid;
        c.content = content;
        c.ctime = now();
        data.pictureComments.add(c);
        return c;
    }

    // ---------------------------------------------------------------- live wallpapers

    synchronized Live live(int id) {
        for (Live l : data.lives) if (l.id == id) return l;
        return null;
    }

    /** Live wallpapers of a class (0 = all), newest first or by download hits. */
    synchronized List<Live> lives(int classifyId, final boolean byHits) {
        List<Live> list = new ArrayList<>();
        for (Live l : data.lives) if (classifyId <= 0 || l.classify_id == classifyId) list.add(l);
        Collections.sort(list, new Comparator<Live>() {
            @Override
            public int compare(Live a, Live b) {
                return byHits ? b.hits - a.hits : b.inputtime.compareTo(a.inputtime);
            }
        });
        return list;
    }

    synchronized List<Live> searchLives(String word) {
        String w = word == null ? "" : word.trim();
        List<Live> list = new ArrayList<>();
        for (Live l : data.lives) if (l.title.contains(w)) list.add(l);
        return list;
    }

    synchronized void countDownload(Live l) {
        l.hits++;
    }

    // ---------------------------------------------------------------- topics

    synchronized Topic topic(int topid) {
        for (Topic t : data.topics) if (t.topid == topid) return t;
        return null;
    }

    synchronized Topic topicByTitle(String title) {
        for (Topic t : data.topics) if (t.title.equals(title)) return t;
        return null;
    }

    /** Topics whose title contains the word, those with most posts first. */
    synchronized List<Topic> topics(String word) {
        String w = word == null ? "" : word.trim();
        List<Topic> list = new ArrayList<>();
        for (Topic t : data.topics) if (t.title.contains(w)) list.add(t);
        Collections.sort(list, new Comparator<Topic>() {
            @Override
            public int compare(Topic a, Topic b) {
                int d = topicPosts(b.topid).size() - topicPosts(a.topid).size();
                return d != 0 ? d : b.topid - a.topid;
            }
        });
        return list;
    }

    /** The user's topics, newest first: those the user created or has posted into. */
    synchronized List<Topic> topicsOf(int userid) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : data.topics) if (isMember(userid, t)) list.add(0, t);
        return list;
    }

    synchronized boolean isMember(int userid, Topic t) {
        if (t.userid == userid) return true;
        for (Post p : topicPosts(t.topid)) if (p.userid == userid) return true;
        return false;
    }

    synchronized Topic addTopic(int userid, String title, String description, String thumb) {
        Topic t = new Topic();
        int max = 0;
        for (Topic o : data.topics) max = Math.max(max, o.topid);
        t.topid = max + 1;
        t.userid = userid;
        t.title = title;
        t.description = description;
        t.thumb = thumb;
        t.inputtime = now();
        data.topics.add(t);
        return t;
    }

    /** Records that a user opened a topic (history, and the unread dot of a topic of the user's). */
    synchronized void viewTopic(int userid, int topid) {
        List<Integer> history = topicHistory.get(userid);
        if (history == null) {
            history = new ArrayList<>();
            topicHistory.put(userid, history);
        }
        history.remove(Integer.valueOf(topid));
        history.add(0, topid);
        topicViews.put(userid + ":" + topid, seq);
    }

    synchronized List<Topic> topicHistory(int userid) {
        List<Topic> list = new ArrayList<>();
        List<Integer> history = topicHistory.get(userid);
        if (history != null) {
            for (int id : history) {
                Topic t = topic(id);
                if (t != null) list.add(t);
            }
        }
        return list;
    }

    synchronized void clearTopicHistory(int userid) {
        topicHistory.remove(userid);
    }

    /** True when someone else posted in one of the user's topics since the user last opened it. */
    synchronized boolean topicHasNews(int userid, Topic t) {
        if (!isMember(userid, t)) return false;
        Long seen = topicViews.get(userid + ":" + t.topid);
        for (Post p : topicPosts(t.topid)) {
            if (p.userid != userid && (seen == null || p.seq > seen)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- circle posts

    synchronized Post post(int id) {
        for (Post p : data.posts) if (p.id == id) return p;
        return null;
    }

    /** All posts, newest first. */
    synchronized List<Post> posts() {
        List<Post> list = new ArrayList<>(data.posts);
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                int d = b.inputtime.compareTo(a.inputtime);
                return d != 0 ? d : b.id - a.id;
            }
        });
        return list;
    }

    synchronized List<Post> postsOf(int userid) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts()) if (p.userid == userid) list.add(p);
        return list;
    }

    synchronized List<Post> postsOfUsers(List<Integer> userids) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts()) if (userids.contains(p.userid)) list.add(p);
        return list;
    }

    synchronized List<Post> topicPosts(int topid) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts()) if (p.topicid == topid) list.add(p);
        return list;
    }

    synchronized Post addPost(int userid, String description, int topicid, List<String> pictures) {
        Post p = new Post();
        int max = 0;
        for (Post o : data.posts) max = Math.max(max, o.id);
        p.id = max + 1;
        p.userid = userid;
        p.description = description != null ? description : "";
        p.topicid = topicid;
        p.pictures.addAll(pictures);
        p.inputtime = now();
        p.seq = ++seq;
        data.posts.add(p);
        return p;
    }

    synchronized void deletePost(Post p) {
        data.posts.remove(p);
        for (Iterator<Comment> it = data.comments.iterator(); it.hasNext(); ) {
            if (it.next().circleid == p.id) it.remove();
        }
        for (Iterator<Praise> it = data.praises.iterator(); it.hasNext(); ) {
            if (it.next().circleid == p.id) it.remove();
        }
    }

    synchronized void report(int userid, int circleid, String msg) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("userid", String.valueOf(userid));
        r.put("id", String.valueOf(circleid));
        r.put("msg", msg);
        reports.add(r);
    }

    synchronized List<Praise> praises(int circleid) {
        List<Praise> list = new ArrayList<>();
        for (Praise p : data.praises) if (p.circleid == circleid) list.add(p);
        return list;
    }

    synchronized boolean praised(int circleid, int userid) {
        for (Praise p : data.praises) if (p.circleid == circleid && p.userid == userid) return true;
        return false;
    }

    synchronized boolean praise(int circleid, int userid) {
        if (praised(circleid, userid)) return false;
        Praise p = new Praise();
        p.circleid = circleid;
        p.userid = userid;
        p.time = now();
        p.seq = ++seq;
        data.praises.add(p);
        return true;
    }

    synchronized boolean cancelPraise(int circleid, int userid) {
        for (Iterator<Praise> it = data.praises.iterator(); it.hasNext(); ) {
            Praise p = it.next();
            if (p.circleid == circleid && p.userid == userid) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    synchronized Comment comment(int id) {
        for (Comment c : data.comments) if (c.id == id) return c;
        return null;
    }

    /** All comments of a post (top-level and replies), oldest first. */
    synchronized List<Comment> comments(int circleid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : data.comments) if (c.circleid == circleid) list.add(c);
        return list;
    }

    synchronized Comment addComment(int circleid, int userid, String content, int dataId, int replyId) {
        Comment c = new Comment();
        int max = 0;
        for (Comment o : data.comments) max = Math.max(max, o.id);
        c.id = max + 1;
        c.circleid = circleid;
        c.userid = userid;
        c.content = content;
        c.data_id = dataId;
        c.reply_id = replyId;
        c.ctime = now();
        c.seq = ++seq;
        data.comments.add(c);
        return c;
    }

    // ---------------------------------------------------------------- messages

    /** Comments on the user's posts and replies to the user's comments by others, newest first. */
    synchronized List<Comment> commentMessages(int userid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : data.comments) {
            if (c.userid == userid) continue;
            Post p = post(c.circleid);
            Comment target = c.reply_id > 0 ? comment(c.reply_id) : null;
            boolean onMyPost = c.data_id == 0 && p != null && p.userid == userid;
            boolean toMyComment = target != null && target.userid == userid;
            if (onMyPost || toMyComment) list.add(c);
        }
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                int d = b.ctime.compareTo(a.ctime);
                return d != 0 ? d : Long.compare(b.seq, a.seq);
            }
        });
        return list;
    }

    /** Praises of the user's posts by others, newest first. */
    synchronized List<Praise> praiseMessages(int userid) {
        List<Praise> list = new ArrayList<>();
        for (Praise pr : data.praises) {
            Post p = post(pr.circleid);
            if (pr.userid != userid && p != null && p.userid == userid) list.add(pr);
        }
        Collections.sort(list, new Comparator<Praise>() {
            @Override
            public int compare(Praise a, Praise b) {
                int d = b.time.compareTo(a.time);
                return d != 0 ? d : Long.compare(b.seq, a.seq);
            }
        });
        return list;
    }

    synchronized int unreadComments(int userid) {
        long read = readMark(userid, "comment");
        int n = 0;
        for (Comment c : commentMessages(userid)) if (c.seq > read) n++;
        return n;
    }

    synchronized int unreadPraises(int userid) {
        long read = readMark(userid, "praise");
        int n = 0;
        for (Praise p : praiseMessages(userid)) if (p.seq > read) n++;
        return n;
    }

    synchronized void markRead(int userid, String type) {
        msgRead.put(userid + ":" + type, seq);
    }

    private long readMark(int userid, String type) {
        Long read = msgRead.get(userid + ":" + type);
        return read == null ? 0 : read;
    }

    // ---------------------------------------------------------------- uploads and feedback

    /** Keeps an uploaded file and returns its path under the server ("upload/N.ext"). */
    synchronized String putUpload(String filename, String contentType, byte[] bytes) {
        String ext = "";
        if (filename != null && filename.lastIndexOf('.') >= 0) {
            ext = filename.substring(filename.lastIndexOf('.')).toLowerCase();
        }
        String path = "upload/" + (uploads.size() + 1) + ext;
        uploads.put(path, new Upload(contentType, bytes));
        return path;
    }

    synchronized Upload upload(String path) {
        return uploads.get(path);
    }

    synchronized int addFeedback(Map<String, String> fields) {
        feedbacks.add(new LinkedHashMap<>(fields));
        return feedbacks.size();
    }

    synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void publishAppAd(String name, byte[] apk) {
        CircleAd ad = new CircleAd();
        ad.type = "app";
        ad.imageurl = "media/banner.jpg";
        ad.name = name;
        ad.linkurl = putUpload(name + ".apk", "application/vnd.android.package-archive", apk);
        ad.data = new LinkData();
        ad.data.name = name;
        data.circleAds.add(ad);
    }

    synchronized void publishUpdate(int versioncode, String description, byte[] apk) {
        data.update.versioncode = versioncode;
        data.update.description = description;
        data.update.apk = putUpload(data.update.name + versioncode + ".apk", "application/vnd.android.package-archive", apk);
    }
}
