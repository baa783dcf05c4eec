// TEMPORARY placeholder (issue 10 only) for the letter index of DeletePeopleAty and FaqiQunliaoAty while the real
// src/main/java/.../utils/LanguageConvent.java (issue 8) is not on this branch. Delete this file when it comes in.
package com.jalnolia.oaapp.utils;

import android.icu.text.Transliterator;

public class LanguageConvent {
    /** The text in Latin letters, capitals, e.g. "张伟" gives "ZHANG WEI". */
    public static String getPinYin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).toUpperCase();
    }
}
