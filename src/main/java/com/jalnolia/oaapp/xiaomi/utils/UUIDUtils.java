package com.jalnolia.oaapp.xiaomi.utils;

import java.util.UUID;

/**
 * Ids for the conversation rows (SecondMesbean.setUUID).
 */
public class UUIDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
