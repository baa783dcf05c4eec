/*
 * Builds message IDs by joining a random five-character prefix and a hyphen with a counter that
 * rises on each call. This gives IDs such as "k3Fz0-0" and then "k3Fz0-1".
 */
package com.jalnolia.oaapp.xiaomi.common;

import java.util.Random;

public class MsgHelper {

    private static String sIDPrefix = randomString(5) + "-";
    private static long id = 0;

    /**
     * Synchronized so that callers on different threads never receive the same counter value.
     */
    public synchronized static String nextID() {
        return sIDPrefix + Long.toString(id++);
    }

    /**
     * 随机生成N个字母或数字字符
     */
    public static String randomString(int length) {
        // Returns null when length is zero or negative.
        if (length < 1) {
            return null;
        }
        // 创建一个Random类对象
        Random random = new Random();
        // 创建一个StringBuffer来存放字符串
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
                // Digits appear twice in this set, so each digit is twice as likely to be picked
                // as any single letter.
                String str = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }



}
