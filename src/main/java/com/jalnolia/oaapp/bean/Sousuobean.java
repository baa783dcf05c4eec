package com.jalnolia.oaapp.bean;

/**
 * Posted by the notice centre's search box: the text to look for.
 */
public class Sousuobean {
    private final String s;

    public Sousuobean(String s) {
        this.s = s;
    }

    public String getS() {
        return s;
    }
}
