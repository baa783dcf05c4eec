/*
 * Stand-in for the Tencent IM cloud itself (no class of the SDK): the in-process service behind V2TIMManager and
 * the TUIKit stand-ins. It holds, in memory, the accounts (imported by the OA back end's stand-in, or made at the
 * first login), who is signed in on this device, friends with their remarks, pending friend requests, groups,
 * messages and each user's conversations (pinned, unread count, hidden after a delete until the next message).
 * Every user of the process sees the same state: a request or a message one user sends shows for the other.
 *
 * The public methods are what the TUIKit stand-ins and the OA back end's stand-in use; a test acts as another
 * user through them (addFriend, sendText). Listeners hear of every change on the main thread.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImCloud {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_FRIEND_EXIST = 30001;
    public static final int ERR_ADD_SELF = 30002;
    public static final int ERR_ACCOUNT_NOT_FOUND = 30003;
    public static final int ERR_NOT_FRIEND = 30007;
    public static final int ERR_FORBID_ADD = 30516;
    public static final int ERR_NEED_CONFIRM = 30539;
    public static final int ERR_APPLICATION_NOT_FOUND = 30614;

    /** Told of every change, on the main thread; it reads what it shows again. */
    public interface Listener {
        void onChanged();
    }

    /** A message of a one-to-one chat (receiver set) or of a group (groupID set); tips are group notices. */
    public static final class Message {
        public final String msgID;
        public final String sender;
        public final String receiver;
        public final String groupID;
        public final String text;
        public final long time;
        public final boolean tips;

        Message(String msgID, String sender, String receiver, String groupID, String text, long time, boolean tips) {
            this.msgID = msgID;
            this.sender = sender;
            this.receiver = receiver;
            this.groupID = groupID;
            this.text = text;
            this.time = time;
            this.tips = tips;
        }
    }

    /** One user's view of a chat: the other user or the group, pinned, unread count and the last message. */
    public static final class Conversation {
        public final String conversationID;
        public final String targetID;
        public final boolean group;
        boolean top;
        int unread;
        boolean shown;
        Message last;

        Conversation(String targetID, boolean group) {
            this.targetID = targetID;
            this.group = group;
            this.conversationID = conversationID(targetID, group);
        }

        Conversation copy() {
            Conversation c = new Conversation(targetID, group);
            c.top = top;
            c.unread = unread;
            c.shown = shown;
            c.last = last;
            return c;
        }

        public boolean isTop() {
            return top;
        }

        public int getUnread() {
            return unread;
        }

        public Message getLastMessage() {
            return last;
        }
    }

    private static final class Account {
        String nickName = "";
        String faceUrl = "";
        int allowType = V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM;
    }

    private static final class Application {
        String from;
        String to;
        String wording;
        String remark;
        long addTime;
    }

    private static final class Group {
        String groupID;
        String name;
        String type;
        String owner;
        final List<String> members = new ArrayList<>();
    }

    private static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    /** user -> (friend -> the remark the user gave the friend) */
    private static final Map<String, Map<String, String>> FRIENDS = new HashMap<>();
    private static final List<Application> APPLICATIONS = new ArrayList<>();
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    /** chat key ("c2c:a|b" or "group:id") -> its messages, oldest first */
    private static final Map<String, List<Message>> MESSAGES = new HashMap<>();
    /** user -> (conversation id -> the user's conversation) */
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static String loginUser;
    private static long counter;

    private ImCloud() {
    }

    // ---- the cloud's life ----

    /** Empties the cloud: no accounts, nobody signed in. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        FRIENDS.clear();
        APPLICATIONS.clear();
        GROUPS.clear();
        MESSAGES.clear();
        CONVERSATIONS.clear();
        LISTENERS.clear();
        loginUser = null;
    }

    /** Imports (or updates) an account with its profile, as a back end imports its users into the IM cloud. */
    public static synchronized void importAccount(String userID, String nickName, String faceUrl) {
        Account a = account(userID);
        a.nickName = nickName == null ? "" : nickName;
        a.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    /** Signs the user in on this device; an account unknown so far is made. */
    public static synchronized void login(String userID) {
        account(userID);
        loginUser = userID;
        changed();
    }

    public static synchronized void logout() {
        loginUser = null;
        changed();
    }

    /** The user signed in on this device, or null. */
    public static synchronized String loginUser() {
        return loginUser;
    }

    public static void addListener(Listener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    // ---- profiles ----

    public static synchronized boolean exists(String userID) {
        return userID != null && ACCOUNTS.containsKey(userID);
    }

    public static synchronized String nickName(String userID) {
        Account a = userID == null ? null : ACCOUNTS.get(userID);
        return a == null ? "" : a.nickName;
    }

    public static synchronized String faceUrl(String userID) {
        Account a = userID == null ? null : ACCOUNTS.get(userID);
        return a == null ? "" : a.faceUrl;
    }

    static synchronized V2TIMUserFullInfo profile(String userID) {
        Account a = userID == null ? null : ACCOUNTS.get(userID);
        if (a == null) return null;
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickName = a.nickName;
        info.faceUrl = a.faceUrl;
        info.allowType = a.allowType;
        return info;
    }

    static synchronized void updateProfile(String userID, V2TIMUserFullInfo info) {
        Account a = account(userID);
        if (info.nickName != null) a.nickName = info.nickName;
        if (info.faceUrl != null) a.faceUrl = info.faceUrl;
        if (info.allowType != null) a.allowType = info.allowType;
        changed();
    }

    // ---- friends ----

    /** The user's friends with their remarks and profiles. */
    public static synchronized List<V2TIMFriendInfo> friends(String userID) {
        List<V2TIMFriendInfo> out = new ArrayList<>();
        for (Map.Entry<String, String> e : friendsOf(userID).entrySet()) {
            V2TIMFriendInfo f = new V2TIMFriendInfo();
            f.setUserID(e.getKey());
            f.setFriendRemark(e.getValue());
            f.userProfile = profile(e.getKey());
            out.add(f);
        }
        return out;
    }

    public static synchronized boolean isFriend(String userID, String other) {
        return friendsOf(userID).containsKey(other);
    }

    /** The remark the user gave a friend ("" when none), or null when the other is no friend. */
    public static synchronized String remark(String userID, String friend) {
        return friendsOf(userID).get(friend);
    }

    /**
     * The user asks to add another: the result code of the IM friendship service. A user who lets anyone add them
     * becomes a friend at once (0); one who confirms gets a pending request (30539); one who lets nobody refuses.
     */
    public static synchronized V2TIMFriendOperationResult addFriend(String from, String to, String wording,
                                                                    String remark, String source) {
        if (to == null || !ACCOUNTS.containsKey(to)) {
            return new V2TIMFriendOperationResult(to, ERR_ACCOUNT_NOT_FOUND, "Err_SNS_FriendAdd_Account_Not_Found");
        }
        if (to.equals(from)) return new V2TIMFriendOperationResult(to, ERR_ADD_SELF, "Err_SNS_FriendAdd_Add_Self");
        if (isFriend(from, to)) {
            return new V2TIMFriendOperationResult(to, ERR_FRIEND_EXIST, "Err_SNS_FriendAdd_Friend_Exist");
        }
        int allow = ACCOUNTS.get(to).allowType;
        if (allow == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
            return new V2TIMFriendOperationResult(to, ERR_FORBID_ADD, "Err_SNS_FriendAdd_Forbid");
        }
        if (allow == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
            friendsOf(from).put(to, remark == null ? "" : remark);
            friendsOf(to).put(from, "");
            changed();
            return new V2TIMFriendOperationResult(to, 0, "OK");
        }
        removeApplication(from, to);
        Application a = new Application();
        a.from = from;
        a.to = to;
        a.wording = wording == null ? "" : wording;
        a.remark = remark == null ? "" : remark;
        a.addTime = System.currentTimeMillis() / 1000;
        APPLICATIONS.add(a);
        changed();
        return new V2TIMFriendOperationResult(to, ERR_NEED_CONFIRM, "Err_SNS_FriendAdd_Need_Confirm");
    }

    /** The user's pending requests, newest first: those sent to the user (type 1) and by the user (type 2). */
    public static synchronized List<V2TIMFriendApplication> applications(String userID) {
        List<V2TIMFriendApplication> out = new ArrayList<>();
        for (int i = APPLICATIONS.size() - 1; i >= 0; i--) {
            Application a = APPLICATIONS.get(i);
            boolean in = a.to.equals(userID);
            if (!in && !a.from.equals(userID)) continue;
            V2TIMFriendApplication v = new V2TIMFriendApplication();
            v.userID = in ? a.from : a.to;
            v.nickname = nickName(v.userID);
            v.faceUrl = faceUrl(v.userID);
            v.addWording = a.wording;
            v.addTime = a.addTime;
            v.type = in ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                    : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
            out.add(v);
        }
        return out;
    }

    /** The user accepts the applicant's request: the applicant gets the user as a friend, and back when andAdd. */
    static synchronized V2TIMFriendOperationResult accept(String userID, String applicant, boolean andAdd) {
        Application a = removeApplication(applicant, userID);
        if (a == null) {
            return new V2TIMFriendOperationResult(applicant, ERR_APPLICATION_NOT_FOUND, "Err_SNS_Pendency_Not_Found");
        }
        friendsOf(applicant).put(userID, a.remark);
        if (andAdd) {
            friendsOf(userID).put(applicant, "");
            removeApplication(userID, applicant);
        }
        changed();
        return new V2TIMFriendOperationResult(applicant, 0, "OK");
    }

    /** Sets the remark the user gives a friend; false when the other is no friend. */
    static synchronized boolean setRemark(String userID, String friend, String remark) {
        Map<String, String> friends = friendsOf(userID);
        if (!friends.containsKey(friend)) return false;
        friends.put(friend, remark == null ? "" : remark);
        changed();
        return true;
    }

    // ---- groups ----

    /** Makes a group owned by the owner with the given members; its conversation opens with a notice. */
    public static synchronized String createGroup(String owner, String name, String type, Collection<String> members) {
        Group g = new Group();
        g.groupID = "@TGS#" + (++counter);
        g.name = name;
        g.type = type;
        g.owner = owner;
        g.members.add(owner);
        for (String m : members) {
            if (m != null && !g.members.contains(m)) g.members.add(m);
        }
        GROUPS.put(g.groupID, g);
        deliver(new Message(newMsgID(), owner, null, g.groupID, nickNameOrId(owner) + "创建群组",
                System.currentTimeMillis(), true));
        return g.groupID;
    }

    /** The groups the user is in, oldest first. */
    public static synchronized List<String> joinedGroups(String userID) {
        List<String> out = new ArrayList<>();
        for (Group g : GROUPS.values()) {
            if (g.members.contains(userID)) out.add(g.groupID);
        }
        return out;
    }

    /** The group's members, or null when there is no such group. */
    public static synchronized List<String> groupMembers(String groupID) {
        Group g = GROUPS.get(groupID);
        return g == null ? null : new ArrayList<>(g.members);
    }

    public static synchronized String groupName(String groupID) {
        Group g = GROUPS.get(groupID);
        return g == null ? groupID : g.name;
    }

    static synchronized V2TIMGroupInfo groupInfo(String groupID) {
        Group g = GROUPS.get(groupID);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = g.groupID;
        info.groupName = g.name;
        info.groupType = g.type;
        info.owner = g.owner;
        info.memberCount = g.members.size();
        return info;
    }

    // ---- messages and conversations ----

    /** Sends a text to a user (receiver) or a group (groupID); returns the message, or null when it cannot go. */
    public static synchronized Message sendText(String sender, String receiver, String groupID, String text) {
        if (groupID != null) {
            Group g = GROUPS.get(groupID);
            if (g == null || !g.members.contains(sender)) return null;
        } else if (receiver == null || !ACCOUNTS.containsKey(receiver)) {
            return null;
        }
        Message m = new Message(newMsgID(), sender, groupID == null ? receiver : null, groupID, text,
                System.currentTimeMillis(), false);
        deliver(m);
        return m;
    }

    /** The messages of the user's chat with a user or in a group, oldest first. */
    public static synchronized List<Message> messages(String userID, String targetID, boolean group) {
        List<Message> list = MESSAGES.get(group ? "group:" + targetID : c2cKey(userID, targetID));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The user's shown conversations: pinned first, then the latest message first. */
    public static synchronized List<Conversation> conversations(String userID) {
        List<Conversation> out = new ArrayList<>();
        Map<String, Conversation> map = CONVERSATIONS.get(userID);
        if (map != null) {
            for (Conversation c : map.values()) {
                if (c.shown) out.add(c.copy());
            }
        }
        Collections.sort(out, (a, b) -> {
            if (a.top != b.top) return a.top ? -1 : 1;
            return Long.compare(b.last == null ? 0 : b.last.time, a.last == null ? 0 : a.last.time);
        });
        return out;
    }

    /** The title the user sees for a chat: the group's name, or the remark, nickname or id of the other user. */
    public static synchronized String title(String userID, String targetID, boolean group) {
        if (group) return groupName(targetID);
        String remark = remark(userID, targetID);
        if (remark != null && !remark.isEmpty()) return remark;
        return nickNameOrId(targetID);
    }

    public static synchronized void setTop(String userID, String conversationID, boolean top) {
        Conversation c = conversation(userID, conversationID);
        if (c == null) return;
        c.top = top;
        changed();
    }

    /** Removes the conversation from the user's list until a new message comes. */
    public static synchronized void deleteConversation(String userID, String conversationID) {
        Conversation c = conversation(userID, conversationID);
        if (c == null) return;
        c.shown = false;
        c.top = false;
        c.unread = 0;
        changed();
    }

    public static synchronized void markRead(String userID, String targetID, boolean group) {
        Conversation c = conversation(userID, conversationID(targetID, group));
        if (c == null || c.unread == 0) return;
        c.unread = 0;
        changed();
    }

    public static String conversationID(String targetID, boolean group) {
        return (group ? "group_" : "c2c_") + targetID;
    }

    // ---- callbacks on the main thread ----

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    /** Runs later on the main thread, as the SDK calls back. */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(r);
        } else {
            r.run();
        }
    }

    // ---- inside ----

    private static Account account(String userID) {
        Account a = ACCOUNTS.get(userID);
        if (a == null) {
            a = new Account();
            ACCOUNTS.put(userID, a);
        }
        return a;
    }

    private static String nickNameOrId(String userID) {
        String n = nickName(userID);
        return n.isEmpty() ? userID : n;
    }

    private static Map<String, String> friendsOf(String userID) {
        Map<String, String> m = FRIENDS.get(userID);
        if (m == null) {
            m = new LinkedHashMap<>();
            FRIENDS.put(userID, m);
        }
        return m;
    }

    private static Application removeApplication(String from, String to) {
        for (int i = 0; i < APPLICATIONS.size(); i++) {
            Application a = APPLICATIONS.get(i);
            if (a.from.equals(from) && a.to.equals(to)) return APPLICATIONS.remove(i);
        }
        return null;
    }

    private static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c:" + a + "|" + b : "c2c:" + b + "|" + a;
    }

    private static Conversation conversation(String userID, String conversationID) {
        Map<String, Conversation> map = CONVERSATIONS.get(userID);
        return map == null ? null : map.get(conversationID);
    }

    /** Stores the message and shows it in the conversation of each user it reaches. */
    private static void deliver(Message m) {
        boolean group = m.groupID != null;
        String key = group ? "group:" + m.groupID : c2cKey(m.sender, m.receiver);
        List<Message> list = MESSAGES.get(key);
        if (list == null) {
            list = new ArrayList<>();
            MESSAGES.put(key, list);
        }
        list.add(m);
        List<String> users = group ? GROUPS.get(m.groupID).members : java.util.Arrays.asList(m.sender, m.receiver);
        for (String user : users) {
            String target = group ? m.groupID : (user.equals(m.sender) ? m.receiver : m.sender);
            Map<String, Conversation> map = CONVERSATIONS.get(user);
            if (map == null) {
                map = new LinkedHashMap<>();
                CONVERSATIONS.put(user, map);
            }
            String id = conversationID(target, group);
            Conversation c = map.get(id);
            if (c == null) {
                c = new Conversation(target, group);
                map.put(id, c);
            }
            c.shown = true;
            c.last = m;
            if (!user.equals(m.sender)) c.unread++;
        }
        changed();
    }

    private static String newMsgID() {
        return "msg-" + (++counter);
    }

    private static void changed() {
        for (Listener l : LISTENERS) {
            post(l::onChanged);
        }
    }
}
