/*
 * Stand-in for the Xiaomi MIMC cloud itself (no class of the SDK): the in-process hub behind MIMCUser. It keeps
 * who is logged in and under which token, hands out message sequence numbers, and holds the topics (groups)
 * with their members. Messages reach only users of this process that are logged in.
 *
 * The topic state is public so that the OA back end's stand-in (stubs/server) can answer the MIMC REST calls
 * (/api/topic/...) from it: it creates, changes and removes topics here, and finds the caller of a REST call
 * from the "token" header with accountOfToken.
 */
package com.xiaomi.mimc;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MimcCloud {

    /** A topic (group chat): its members are app accounts, the owner among them. */
    public static final class Topic {
        public final long topicId;
        public volatile String topicName;
        public volatile String ownerAccount;
        public volatile String bulletin = "";
        public volatile String extra = "";
        public final List<String> members = new CopyOnWriteArrayList<>();

        Topic(long topicId) {
            this.topicId = topicId;
        }
    }

    private static final Map<String, MIMCUser> ONLINE = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<Long, Topic> TOPICS = new ConcurrentHashMap<>();
    private static final AtomicLong SEQUENCES = new AtomicLong();
    private static final AtomicLong PACKETS = new AtomicLong();
    private static final AtomicLong TOPIC_IDS = new AtomicLong(100000);

    private MimcCloud() {
    }

    /** Makes a topic owned by ownerAccount, with the owner and the given accounts as members. */
    public static Topic createTopic(String ownerAccount, String topicName, Collection<String> accounts) {
        Topic topic = new Topic(TOPIC_IDS.incrementAndGet());
        topic.topicName = topicName;
        topic.ownerAccount = ownerAccount;
        topic.members.add(ownerAccount);
        for (String account : accounts) {
            if (!topic.members.contains(account)) {
                topic.members.add(account);
            }
        }
        TOPICS.put(topic.topicId, topic);
        return topic;
    }

    /** The topic, or null when there is none (never made, or dismissed). */
    public static Topic getTopic(long topicId) {
        return TOPICS.get(topicId);
    }

    /** Dismisses the topic; returns it, or null when there was none. */
    public static Topic removeTopic(long topicId) {
        return TOPICS.remove(topicId);
    }

    /** The account logged in under this token, or null when no logged-in user holds it. */
    public static String accountOfToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    static String login(MIMCUser user) {
        String token = UUID.randomUUID().toString();
        ONLINE.put(user.getAppAccount(), user);
        TOKENS.put(token, user.getAppAccount());
        return token;
    }

    static void logout(MIMCUser user, String token) {
        TOKENS.remove(token);
        ONLINE.remove(user.getAppAccount(), user);
    }

    static MIMCUser online(String account) {
        return account == null ? null : ONLINE.get(account);
    }

    static long nextSequence() {
        return SEQUENCES.incrementAndGet();
    }

    static String nextPacketId() {
        return "packet-" + PACKETS.incrementAndGet();
    }

    /** Runs a callback later on the main thread, as the SDK calls back from its own thread. */
    static void post(Runnable callback) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(callback);
        } else {
            callback.run();
        }
    }
}
