/*
 * Pairs a topic ID with an extra string and prints both through toString.
 */
package com.jalnolia.oaapp.bean;

public class IdAndExtraBean {
    String topicId;
    String extra;

    public IdAndExtraBean(String topicId, String extra) {
        this.topicId = topicId;
        this.extra = extra;
    }

    /**
     * A null field prints as topicId='null', indistinguishable from the text "null".
     */
    @Override
    public String toString() {
        return "IdAndExtraBean{" +
                "topicId='" + topicId + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
