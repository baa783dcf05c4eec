/*
 * Pairs an app type with an app version number, both strings, so any comparison of versions is
 * textual unless the reader parses them.
 */
package com.jalnolia.oaapp.bean;

public class UpdateBean {
    String systemAppType;
    String systemAppVersionNO;

    public UpdateBean(String systemAppType, String systemAppVersionNO) {
        this.systemAppType = systemAppType;
        this.systemAppVersionNO = systemAppVersionNO;
    }
}
