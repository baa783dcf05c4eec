package com.jalnolia.oaapp.bean;

/**
 * Posted by the work tab: whether the company has a work-log button ("1") or not ("2"), and that button's id.
 */
public class RizhiButton {
    private final String string;
    private final String url;

    public RizhiButton(String string, String url) {
        this.string = string;
        this.url = url;
    }

    public String getString() {
        return string;
    }

    public String getUrl() {
        return url;
    }
}
