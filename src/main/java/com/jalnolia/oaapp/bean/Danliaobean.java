/*
 * Pairs an account string with an extra string, both set by the constructor, and renders them for
 * logging through toString.
 */
package com.jalnolia.oaapp.bean;

public class Danliaobean {

    String account;
    String extra;

    public Danliaobean(String account, String extra) {
        this.account = account;
        this.extra = extra;
    }

    /**
     * Puts each value in single quotes; a null field prints as account='null', which looks the
     * same as the four-letter string "null".
     */
    @Override
    public String toString() {
        return "Danliaobean{" +
                "account='" + account + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
