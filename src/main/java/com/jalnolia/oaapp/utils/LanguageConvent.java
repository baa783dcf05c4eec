package com.jalnolia.oaapp.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a text for the letter index: each Chinese character becomes its (first) reading in capitals without
 * tone, other characters stay as they are (letters in capitals), e.g. "张伟" gives "ZHANGWEI".
 */
public class LanguageConvent {

    public static String getPinYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(ch).toUpperCase());
        }
        return out.toString();
    }
}
