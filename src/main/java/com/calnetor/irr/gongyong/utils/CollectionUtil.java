package com.calnetor.irr.gongyong.utils;

import java.util.List;

public class CollectionUtil {

    /**
     * True when the list is null or holds nothing.
     */
    public static boolean checkListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when both lists hold equal elements in the same order (two nulls count as equal).
     */
    public static boolean checkListEquals(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equals(second);
    }
}
