/*
 * Null-aware helpers for equality and ordering, plus element-by-element conversions between
 * primitive and boxed long and int arrays.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class ObjectUtils {
    public static boolean isEquals(Object o1, Object o2) {
        // Reference equality is checked first, so two nulls or the same object compare equal
        // without calling equals, and null equals only null.
        return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
    }

    public static Long[] transformLongArray(long[] array) {
        Long[] longArray = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            longArray[i] = array[i];
        }

        return longArray;
    }

    public static long[] transformLongArray(Long[] array) {
        long[] longArray = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            // Unboxing throws NullPointerException on a null element, and a null array throws at
            // array.length.
            longArray[i] = array[i];
        }

        return longArray;
    }

    public static Integer[] transformIntArray(int[] array) {
        Integer[] longArray = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            longArray[i] = array[i];
        }

        return longArray;
    }

    public static int[] transformIntArray(Integer[] array) {
        int[] longArray = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            longArray[i] = array[i];
        }

        return longArray;
    }

    /**
     * Nulls sort first: compare(null, 5) is -1 and compare(5, null) is 1. Otherwise lhs must be
     * Comparable, or the cast throws ClassCastException.
     */
    public static <V> int compare(V lhs, V rhs) {
        if (lhs == null) {
            return (rhs == null) ? 0 : (-1);
        }
        if (rhs == null) {
            return 1;
        }
        return ((Comparable) lhs).compareTo(rhs);
    }
}
