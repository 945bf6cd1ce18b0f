/*
 * Static helpers for null-tolerant equality, comparison and string conversion, and for converting
 * between primitive and boxed long and int arrays.
 */
package com.solnoza.wallpaper.utils;

/**
 * Object工具类
 */

public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 比较两个对象是否一样.
     */
    public static boolean isEquals(Object actual, Object expected) {
        // Identical references, two nulls included, short-circuit to true; otherwise a null actual
        // equals only a null expected, and a non-null actual decides through its own equals.
        return actual == expected || (actual == null ? expected == null : actual
                .equals(expected));
    }

    /**
     * 如果对象为null，转为""
     */
    public static String nullStrToEmpty(Object str) {
        return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
    }

    /**
     * 将原始类型long的数组转成Long包装类对象的数组
     */
    public static Long[] transformLongArray(long[] longs) {
        Long[] objects = new Long[longs.length];
        for (int i = 0; i < longs.length; i++) objects[i] = longs[i];
        return objects;
    }

    /**
     * 将Long包装类对象的数组转成原始类型long的数组
     */
    public static long[] transformLongArray(Long[] objects) {
        long[] longs = new long[objects.length];
        // Auto-unboxing a null element throws NullPointerException, and an empty array yields an
        // empty result; the Integer overload below behaves the same way.
        for (int i = 0; i < objects.length; i++) longs[i] = objects[i];
        return longs;
    }

    /**
     * 将原始类型int的数组转成Integer包装类对象的数组
     */
    public static Integer[] transformIntArray(int[] ints) {
        Integer[] integers = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++) integers[i] = ints[i];
        return integers;
    }

    /**
     * 将Integer包装类对象的数组转成原始类型int的数组
     */
    public static int[] transformIntArray(Integer[] integers) {
        int[] ints = new int[integers.length];
        for (int i = 0; i < integers.length; i++) ints[i] = integers[i];
        return ints;
    }

    /**
     * 比较两个对象的大小
     */
    public static <V> int compare(V lo, V ro) {
        // Null sorts before any non-null value and two nulls are equal: compare(null, 5) gives -1
        // and compare(5, null) gives 1. A non-null lo that is not Comparable throws
        // ClassCastException at the cast.
        if (lo == null) return ro == null ? 0 : -1;
        if (ro == null) return 1;

        Comparable lc = (Comparable) lo;
        return lc.compareTo(ro);
    }

}
