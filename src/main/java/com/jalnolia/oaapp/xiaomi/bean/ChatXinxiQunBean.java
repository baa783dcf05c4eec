package com.jalnolia.oaapp.xiaomi.bean;

import java.util.List;

/**
 * Gson bean of a MIMC topic (group) reply: data.topicInfo and data.members. topicInfo.topicName
 * holds the members' names, extra the group's display name.
 */
public class ChatXinxiQunBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopicInfoBean topicInfo;
        private List<MembersBean> members;

        public TopicInfoBean getTopicInfo() {
            return topicInfo;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public static class TopicInfoBean {
            private String topicId;
            private String ownerAccount;
            private String topicName;
            private String bulletin;
            private String extra;

            public String getTopicId() {
                return topicId;
            }

            public String getOwnerAccount() {
                return ownerAccount;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getBulletin() {
                return bulletin;
            }

            public String getExtra() {
                return extra;
            }
        }

        public static class MembersBean {
            private String account;

            public String getAccount() {
                return account;
            }
        }
    }
}
